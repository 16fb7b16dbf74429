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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.TreeSet;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.AppletHost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** Runs the applet in the example host against a local server of clone records; needs a display. */
class HierarchyCloneTest {

	private static HttpServer server;
	private String shown;

	@BeforeAll
	static void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/dfm/volume/hierarchy", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				byte[] body = ("1\nvol_clone1\n11\nvol0\n10\n2\nvol_clone2\n12\nvol0\n10\n"
						+ "3\nvol_clone1_c\n13\nvol_clone1\n11\n").getBytes();
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	private HierarchyClone load(int port) throws Exception {
		HierarchyClone applet = new HierarchyClone();
		applet.setStub(new AppletHost(new URL("http://127.0.0.1:" + port + "/"), "?volume=10") {
			public void showDocument(URL url, String target) {
				shown = url + " " + target;
			}
		});
		applet.init();
		return applet;
	}

	private static IlvManagerView view(HierarchyClone applet) {
		return (IlvManagerView) ((IlvJScrollManagerView) applet.getContentPane().getComponent(0)).getViewport().getView();
	}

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
		IlvGrapher grapher = view(load(server.getAddress().getPort())).getManager();
		TreeSet nodes = new TreeSet();
		for (int i = 0; i < grapher.getNodes().size(); i++) {
			HierarchyClone.Volume v = (HierarchyClone.Volume) grapher.getNodes().get(i);
			nodes.add(v.title + "=" + v.volId);
		}
		assertEquals("[vol0=10, vol_clone1=11, vol_clone1_c=13, vol_clone2=12]", nodes.toString());
		TreeSet links = new TreeSet();
		for (int i = 0; i < grapher.getLinks().size(); i++) {
			IlvPolylineLinkImage l = (IlvPolylineLinkImage) grapher.getLinks().get(i);
			links.add(((HierarchyClone.Volume) l.getFrom()).title + ">" + ((HierarchyClone.Volume) l.getTo()).title);
		}
		assertEquals("[vol0>vol_clone1, vol0>vol_clone2, vol_clone1>vol_clone1_c]", links.toString());
	}

	@Test
	void topToBottomPutsTheRootAboveItsClones() throws Exception {
		HierarchyClone applet = load(server.getAddress().getPort());
		IlvGrapher grapher = view(applet).getManager();
		Container buttons = (Container) ((Container) applet.getContentPane().getComponent(1)).getComponent(0);
		((JButton) buttons.getComponent(1)).doClick();
		Rectangle2D root = volume(grapher, 10).boundingBox();
		assertTrue(root.getMaxY() < volume(grapher, 11).boundingBox().getY());
		((JButton) buttons.getComponent(0)).doClick();
		assertTrue(root.getX() > volume(grapher, 11).boundingBox().getMaxX());
	}

	@Test
	void doubleClickOnAVolumeShowsItsDetailsPage() throws Exception {
		int port = server.getAddress().getPort();
		IlvManagerView view = view(load(port));
		Rectangle2D r = volume(view.getManager(), 12).boundingBox();
		IlvPoint origin = view.toManager(new IlvPoint());
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK,
				(int) (r.getCenterX() - origin.x), (int) (r.getCenterY() - origin.y), 2, false, MouseEvent.BUTTON1));
		assertEquals("http://127.0.0.1:" + port + "/dfm/report/volume-details/12 _self", shown);
	}

	@Test
	void unreachableServerShowsTheLoadErrorOnly() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		IlvGrapher grapher = view(load(closed.getLocalPort())).getManager();
		assertEquals(1, grapher.getNodes().size());
		assertEquals("Unable to prorperly load hierarchydata!", ((IlvLabel) grapher.getNodes().get(0)).getLabel());
		assertEquals(0, grapher.getLinks().size());
	}
}
