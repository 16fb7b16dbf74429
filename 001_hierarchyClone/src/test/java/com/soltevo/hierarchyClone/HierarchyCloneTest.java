/*
 * Tests the HierarchyClone applet end to end, so a display is required. One server is started
 * before all tests from an XML data file and a keystore, and it is stopped after them. Each test
 * builds a fresh applet whose host has a base URL on the server's DFM HTTP port and whose
 * showDocument records its arguments in the shown field. Tests reach the graph view through the
 * applet's content pane and check the volumes and links drawn, the layout buttons, the
 * double-click action and the load-error case.
 */
package com.soltevo.hierarchyClone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.IlvGrapher;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.graphic.IlvLabel;
import ilog.views.graphic.IlvPolylineLinkImage;
import ilog.views.swing.IlvJScrollManagerView;

import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.util.TreeSet;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.AppletHost;
import standin.StandInServer;

/** Runs the applet in the example host against the stand-in DFM server; needs a display. */
class HierarchyCloneTest {

	/**
	 * Shared by every test; it is assigned in serve and stopped in stop.
	 */
	private static StandInServer server;
	/**
	 * Holds the last URL and target passed to showDocument, as "url target". It is null until the
	 * applet asks to show a page.
	 */
	private String shown;

	@BeforeAll
	static void serve() throws Exception {
		// The data and keystore files are looked up in the folder of the file named by the
		// jdk.net.hosts.file property. If that property is unset, new File(null) throws a
		// NullPointerException.
		File stubs = new File(System.getProperty("jdk.net.hosts.file")).getParentFile();
		server = new StandInServer(new File(stubs, "standin-data.xml"), new File(stubs, "keystore.jks"));
		server.start(0, 0, 0, 0);
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * The stub is set before init because applet methods such as getDocumentBase depend on the
	 * stub. The second AppletHost argument is the parameter string given with the base URL.
	 */
	private HierarchyClone load(int port) throws Exception {
		HierarchyClone applet = new HierarchyClone();
		applet.setStub(new AppletHost(new URL("http://dfm.example:" + port + "/"), "?volume=31") {
			public void showDocument(URL url, String target) {
				shown = url + " " + target;
			}
		});
		applet.init();
		return applet;
	}

	/**
	 * Assumes the content pane's first component is an IlvJScrollManagerView whose viewport view
	 * is the IlvManagerView. A different layout makes the casts throw ClassCastException.
	 */
	private static IlvManagerView view(HierarchyClone applet) {
		return (IlvManagerView) ((IlvJScrollManagerView) applet.getContentPane().getComponent(0)).getViewport().getView();
	}

	/**
	 * Linear search by id that returns null when no node matches. Every node is cast to Volume, so
	 * a grapher holding a label node would throw ClassCastException.
	 */
	private static HierarchyClone.Volume volume(IlvGrapher grapher, int volId) {
		for (int i = 0; i < grapher.getNodes().size(); i++) {
			HierarchyClone.Volume v = (HierarchyClone.Volume) grapher.getNodes().get(i);
			if (v.volId == volId) {
				return v;
			}
		}
		return null;
	}

	@Test
	void drawsOneVolumePerIdAndALinkFromParentToClone() throws Exception {
		IlvGrapher grapher = view(load(server.getDfmHttpPort())).getManager();
		// The TreeSet sorts the "title=volId" strings, so the assertion does not depend on the
		// grapher's node order.
		TreeSet nodes = new TreeSet();
		for (int i = 0; i < grapher.getNodes().size(); i++) {
			HierarchyClone.Volume v = (HierarchyClone.Volume) grapher.getNodes().get(i);
			nodes.add(v.title + "=" + v.volId);
		}
		assertEquals("[filer1.example:vol1=31, filer1.example:vol1_clone=32, filer2.example:vol1=34, filer2.example:vol1_clone=35]", nodes.toString());
		// Each link becomes a "from>to" title string, sorted the same way as the nodes.
		TreeSet links = new TreeSet();
		for (int i = 0; i < grapher.getLinks().size(); i++) {
			IlvPolylineLinkImage l = (IlvPolylineLinkImage) grapher.getLinks().get(i);
			links.add(((HierarchyClone.Volume) l.getFrom()).title + ">" + ((HierarchyClone.Volume) l.getTo()).title);
		}
		assertEquals("[filer1.example:vol1>filer1.example:vol1_clone, filer1.example:vol1>filer2.example:vol1, "
				+ "filer2.example:vol1>filer2.example:vol1_clone]", links.toString());
	}

	@Test
	void topToBottomPutsTheRootAboveItsClones() throws Exception {
		HierarchyClone applet = load(server.getDfmHttpPort());
		IlvGrapher grapher = view(applet).getManager();
		// The buttons sit in the first child of the content pane's second component. Button 1 must
		// stack volume 31 above volume 34, and button 0 must then put volume 31 to the right of
		// volume 34.
		Container buttons = (Container) ((Container) applet.getContentPane().getComponent(1)).getComponent(0);
		((JButton) buttons.getComponent(1)).doClick();
		Rectangle2D root = volume(grapher, 31).boundingBox();
		assertTrue(root.getMaxY() < volume(grapher, 34).boundingBox().getY());
		((JButton) buttons.getComponent(0)).doClick();
		assertTrue(root.getX() > volume(grapher, 34).boundingBox().getMaxX());
	}

	@Test
	void doubleClickOnAVolumeShowsItsDetailsPage() throws Exception {
		int port = server.getDfmHttpPort();
		IlvManagerView view = view(load(port));
		Rectangle2D r = volume(view.getManager(), 35).boundingBox();
		// Gives the manager coordinates of view pixel (0,0). Subtracting it turns the volume's
		// centre into view pixels, which holds only while the view is unscaled. For example, a
		// centre at (120,80) with an origin of (20,10) gives the pixel (100,70).
		IlvPoint origin = view.toManager(new IlvPoint());
		// A single MOUSE_PRESSED event with a click count of 2 is what the applet is expected to
		// treat as a double click.
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK,
				(int) (r.getCenterX() - origin.x), (int) (r.getCenterY() - origin.y), 2, false, MouseEvent.BUTTON1));
		assertEquals("http://dfm.example:" + port + "/dfm/report/volume-details/35 _self", shown);
	}

	@Test
	void unreachableServerShowsTheLoadErrorOnly() throws Exception {
		// Binding and then closing a socket on port 0 yields a free port with nothing listening,
		// so loading the applet against it fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		IlvGrapher grapher = view(load(closed.getLocalPort())).getManager();
		assertEquals(1, grapher.getNodes().size());
		// The label must match exactly, including its spelling.
		assertEquals("Unable to prorperly load hierarchydata!", ((IlvLabel) grapher.getNodes().get(0)).getLabel());
		assertEquals(0, grapher.getLinks().size());
	}
}
