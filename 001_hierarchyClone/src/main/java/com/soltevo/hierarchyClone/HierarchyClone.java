/*
 * Applet, also runnable in a frame through main, that fetches clone records from the server it was
 * loaded from and draws them as a tree of volumes joined by links. init builds the grapher, the
 * tree layout and the view. loadTopologyData then parses the records into Clone objects and hands
 * them to addClones, which makes one Volume node per distinct volume id and a Link per VSM clone.
 * showTopologyData lays the result out. The buttons and the select interactor all work on the same
 * grapher and treeLayout fields, so init must finish before either is used, and double-clicking a
 * volume opens its report page.
 */
package com.soltevo.hierarchyClone;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvObjectInteractorContext;
import ilog.views.IlvPoint;
import ilog.views.IlvUtil;
import ilog.views.graphic.IlvFilledLabel;
import ilog.views.graphic.IlvLabel;
import ilog.views.graphic.IlvPolylineLinkImage;
import ilog.views.graphlayout.IlvGraphLayoutException;
import ilog.views.graphlayout.tree.IlvTreeLayout;
import ilog.views.interactor.IlvSelectInteractor;
import ilog.views.objectinteractor.IlvMoveObjectInteractor;
import ilog.views.swing.IlvJScrollManagerView;
import ilog.views.swing.IlvToolTipManager;

import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class HierarchyClone extends JApplet {

	private boolean isApplet = true;
	private IlvGrapher grapher = null;
	/**
	 * Every Volume created so far; addClones searches it by volId so each id yields a single node.
	 */
	private Vector volumes = null;
	private IlvTreeLayout treeLayout = null;
	private IlvManagerView mgrView = null;
	private HierarchySelectInteractor interactor = null;

	public static void main(String args[]) {
		HierarchyClone frame = new HierarchyClone();
		JFrame f = new JFrame("Volume Clone Hierarchy");
		// init runs while isApplet is still true and before the applet is placed in the frame.
		frame.init();
		frame.isApplet = false;
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(600, 600);
		f.getContentPane().add(frame);
		f.setVisible(true);
	}

	// init
	public void init () {
		super.init();
		// Keys are registered before any JViews object below is created.
		licenseJViews();

		grapher = new IlvGrapher();
		volumes = new Vector();

		// Attach a treeLayout to the grapher.
		treeLayout = new IlvTreeLayout();
		treeLayout.setGlobalLinkStyle(2);
		treeLayout.setLayoutMode(0);
		treeLayout.setGlobalAlignment(0);
		treeLayout.setFlowDirection(8);
		// Attached before any node exists, so setRoot and performLayout later act on the grapher
		// that addClones fills.
		treeLayout.attach(grapher);

		mgrView = new IlvManagerView(grapher);
		mgrView.setAntialiasing(true);
		mgrView.setBackground(Color.white);
		IlvToolTipManager.registerView(mgrView);

		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(new IlvJScrollManagerView(mgrView), "Center");

		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel();
		JButton button;
		getContentPane().add("South", p1);
		p1.setLayout(new BorderLayout());
		p1.add("North", p2);
		button = new JButton("Right To Left");
		button.setToolTipText("Apply Hierarchical Layout");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionevent) {
				// Passes true, which layout turns into flow direction 2 anchored at (0, 100).
				layout(true);
			}
		});
		p2.add(button);

		button = new JButton("Top To Bottom");
		button.setToolTipText("Apply Hierarchical Layout");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionevent) {
				layout(false);
			}
		});
		p2.add(button);

		// The interactor holds this applet so a double-clicked Volume can reach getCodeBase and
		// getAppletContext.
		interactor = new HierarchySelectInteractor(this);
		mgrView.setInteractor(interactor);

		interactor.setMoveAllowed(true);

		// Loading comes first because showTopologyData lays out whatever nodes the load added,
		// including the error label after a failure.
		loadTopologyData();
		showTopologyData();
	}

	public void stop() {
		super.stop();
	}

	/**
	 * license key
	 */
	private void licenseJViews() {
		IlvUtil.registerKey("JViews-Charts 5.5 LICENSE_KEY_PLACEHOLDER");

		IlvUtil.registerKey("JViews-Gantt-Chart 5.5 LICENSE_KEY_PLACEHOLDER");

		IlvUtil.registerKey("JViews-Graph-Layout 5.5 LICENSE_KEY_PLACEHOLDER");

		IlvUtil.registerKey("JViews-Graphics-Framework 5.5 LICENSE_KEY_PLACEHOLDER");

		IlvUtil.registerKey("JViews-Maps 5.5 LICENSE_KEY_PLACEHOLDER");

		IlvUtil.registerKey("JViews-SDM 5.5 LICENSE_KEY_PLACEHOLDER");
	}

	/**
	 * Fetches the records over a URL connection to the code base host and port, then builds the
	 * graph from them.
	 */
	private void loadTopologyData() {
		Clone clone;
		Vector clonesVector;

		InputStream in = null;
		URLConnection conn = null;
		BufferedReader reader = null;

		IlvPoint loc = new IlvPoint();
		IlvLabel label = null;

		clonesVector = new Vector();

		try {
			// Read the context from the webpage.
			URL codeBase = getCodeBase();
			String protocol = codeBase.getProtocol();
			String host = codeBase.getHost();
			int port = codeBase.getPort();
			String query = getParameter("query");

			// The query parameter is concatenated straight after the fixed path, with no separator
			// added.
			URL fileURL = new URL(protocol, host, port, "/dfm/volume/hierarchy" + query);

			conn = fileURL.openConnection();
			// Caching is turned off so each load reads the server's current data.
			conn.setUseCaches(false);
			in = conn.getInputStream();
			reader = new BufferedReader(new InputStreamReader(in));

			// Each pass reads one five-line record; see Clone for the line order. read() waits for
			// the next record, where ready() could end the loop before the body had arrived.
			for (reader.mark(1); reader.read() != -1; reader.mark(1)) {
				reader.reset();
				// A short or non-numeric record throws here, which leaves the loop through the
				// catch below.
				clone = new Clone(reader);
				clonesVector.add(clone);
			}

			reader.close ();
		} catch (Exception e) {
			// On any failure a text node at the origin shows the error; the return still runs the
			// finally block, so records parsed before the failure are added too.
			label = new IlvLabel(loc, "Unable to prorperly load hierarchydata!");
			grapher.addNode(label, true);
			e.printStackTrace();
			return;
		} finally {
			try {
				// Closing the reader also closes the stream it wraps, so the stream is closed
				// directly only when the reader was never built.
				if (null != reader) {
					reader.close();
				} else if (null != in) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Runs on success and failure alike; an empty vector adds no volumes and sets no root.
			addClones(clonesVector);
		}
	}

	private void showTopologyData() {
		layout(true);
	}

	/**
	 * Walks the records from last to first, reusing a Volume whose volId matches and creating one
	 * otherwise. Example: records read as A (child 2, parent 1) then B (child 3, parent 2); B is
	 * handled first and creates volumes 3 and 2, then A finds 2 and creates 1, and since A is
	 * index 0, volume 1 becomes the root.
	 */
	private void addClones(Vector clonesVector) {
		Clone clone;
		Volume volume = null;
		Volume childVolume;
		Volume parentVolume;
		Link link = null;
		int i;
		int j;

		for (i = clonesVector.size() - 1; i >= 0; i--) {
			clone = (Clone) clonesVector.get(i);

			link = null;
			childVolume = null;
			parentVolume = null;

			for (j = 0; j < volumes.size(); j++) {
				volume = (Volume) volumes.get(j);
				if (clone.childVolId == volume.volId) {
					childVolume = volume;
				}
			}
			if (null == childVolume) {
				// true takes the child's id and name from the record.
				childVolume = new Volume(this, clone, true);
				volumes.add(childVolume);
				grapher.addNode(childVolume, false);
			}

			for (j = 0; j < volumes.size(); j++) {
				volume = (Volume) volumes.get(j);
				if (clone.parentVolId == volume.volId) {
					parentVolume = volume;
				}
			}
			if (null == parentVolume) {
				// false takes the parent's id and name.
				parentVolume = new Volume(this, clone, false);
				volumes.add(parentVolume);
				grapher.addNode(parentVolume, false);
			}

			if (clone.vsm) {
				// The link runs from the parent volume to the child volume.
				link = new Link(this, clone, parentVolume, childVolume);
				grapher.addLink(link, false);
			}

			// Only the first record read reaches this at index 0, so its parent is the root.
			if (0 == i) {
				treeLayout.setRoot(parentVolume);
			}
		}

		// add volume labels to the view.
		for (j = 0; j < volumes.size(); j++) {
			volume = (Volume) volumes.get(j);
			volume.showLabel();
		}
	}

	/**
	 * Calls <code>performLayout</code> on the tree layout, flowing horizontally
	 * if <code>horizontal</code> is true and vertically otherwise.
	 */
	final void layout(boolean horizontal) {
		IlvPoint loc = new IlvPoint();

		try {
			// Offsets and position are set on every call, so each button replaces the settings the
			// other one left.
			treeLayout.setSiblingOffset(8);
			treeLayout.setParentChildOffset(32);

			if (horizontal) {
				loc.move(0, 100);
				treeLayout.setFlowDirection(2);
			} else {
				loc.move(300, 0);
				treeLayout.setFlowDirection(8);
			}

			// The anchor is (0, 100) for horizontal flow and (300, 0) for vertical.
			treeLayout.setPosition(loc, true);

			treeLayout.performLayout(false, false, true);

		} catch (IlvGraphLayoutException exc) {
			exc.printStackTrace();
		} finally {
			// Repaints even when the layout throws, so the view matches the grapher's current
			// state.
			mgrView.repaint();
		}
	}

	/**
	 * Small grapher placed as one node of the main grapher; its label becomes a node inside it
	 * once showLabel runs.
	 */
	static class Volume extends IlvGrapher {

		private final HierarchyClone hierarchyClone;

		public int volId;

		public String title;

		public IlvFilledLabel label;

		/**
		 * dest true takes the child side of the record, false the parent side.
		 */
		public Volume(HierarchyClone hierarchyClone, Clone clone, boolean dest) {
			super();

			this.hierarchyClone = hierarchyClone;

			volId = 0;
			title = null;
			label = null;

			// get the volume ID
			volId = (dest ? clone.childVolId : clone.parentVolId);

			// get the volume name
			title = (dest ? clone.childName : clone.parentName);

			// check is this VSM clone
			if (false == clone.vsm) {
				int pos = 0;
				int pos2 = 0;

				pos = title.indexOf("/");
				pos2 = title.indexOf("/", pos + 1);
				if (-1 != pos2) {
					title = title.substring(0, pos2);
				}
			}

			// Built at the origin of this Volume's own grapher; showLabel adds it later.
			label = new IlvFilledLabel(new IlvPoint(), title);
		}

		HierarchyClone getHierarchyClone() {
			return hierarchyClone;
		}

		public void showLabel() {
			label.setBackground(new Color(255, 255, 255));
			addNode(label, false);
		}

		private void showDetailsPage() {
			URL codeBase = hierarchyClone.getCodeBase();
			String protocol = codeBase.getProtocol();
			String host = codeBase.getHost();
			int port = codeBase.getPort();

			AppletContext context = hierarchyClone.getAppletContext();
			URL url = null;

			try {
				// The path ends in the numeric id, so volId 42 opens /dfm/report/volume-details/42
				// in the current browser frame.
				url = new URL(protocol, host, port, "/dfm/report/volume-details/" + volId);
				context.showDocument(url, "_self");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
	}

	static class VolumeInteractor extends IlvMoveObjectInteractor {

		private final HierarchyClone hierarchyClone;

		VolumeInteractor(HierarchyClone hierarchyClone) {
			this.hierarchyClone = hierarchyClone;
		}

		protected boolean processButtonDown(IlvGraphic obj,
				MouseEvent mouseevent, IlvObjectInteractorContext ctx) {
			System.out.println("Got a button down.");

			return true;
		}
	}

	/**
	 * Link image from src to dst, coloured by clone kind, with a child -> parent tooltip.
	 */
	static class Link extends IlvPolylineLinkImage {

		private final HierarchyClone hierarchyClone;

		public int cloneId;

		public Link(HierarchyClone hierarchyClone, Clone clone, IlvGraphic src, IlvGraphic dst) {
			super(src, dst, true, null);

			this.hierarchyClone = hierarchyClone;
			cloneId = 0;

			this.cloneId = clone.cloneId;

			if (clone.vsm) {
				// Navy for VSM clones, green otherwise.
				setForeground(new Color(0, 0, 128));
			} else {
				setForeground(new Color(0, 128, 0));
			}
			setToolTipText(clone.childName + " -> " + clone.parentName);
		}
	}

	/**
	 * One server record, read as five consecutive lines: clone id, child name, child volume id,
	 * parent name, parent volume id.
	 */
	class Clone {
		public int cloneId;

		public String childName;

		public int childVolId;

		public String parentName;

		public int parentVolId;

		public boolean vsm;

		public Clone(BufferedReader reader) throws IOException {

			cloneId = 0;
			childName = null;
			childVolId = 0;
			parentName = null;
			parentVolId = 0;
			vsm = true;

			// Integer.parseInt throws NumberFormatException on a non-numeric line or on the null
			// readLine returns at end of stream; it propagates to loadTopologyData.
			cloneId = Integer.parseInt(reader.readLine());
			childName = reader.readLine();
			childVolId = Integer.parseInt(reader.readLine());
			parentName = reader.readLine();
			parentVolId = Integer.parseInt(reader.readLine());

			// Every clone is treated as a VSM clone.
			vsm = true;
		}
	}

	/**
	 * Select interactor that opens a volume's detail page on a left double-click while keeping
	 * normal selection and moving.
	 */
	public static class HierarchySelectInteractor extends IlvSelectInteractor {

		private final HierarchyClone hierarchyClone;

		public HierarchySelectInteractor(HierarchyClone hierarchyClone) {
			this.hierarchyClone = hierarchyClone;
		}

		protected boolean mouseDown(MouseEvent mouseevent) {
			// Equality holds only for the left button with no modifier keys; with shift or ctrl
			// held, only the default handling below runs.
			if (InputEvent.BUTTON1_MASK == mouseevent.getModifiers()) {
				IlvManagerView mgrView = getManagerView();
				IlvPoint mousePoint = new IlvPoint(mouseevent.getX(), mouseevent.getY());
				IlvGraphic obj = getManager().getObject(mousePoint, mgrView);

				if (obj instanceof Volume) {
					Volume volume = (Volume) obj;

					System.out.println("Got a volume.");
					// Only a click count of exactly 2 opens the page; a third click in the same
					// series does not.
					if (2 == mouseevent.getClickCount()) {
						System.out.println("Double Click.");
						volume.showDetailsPage();
					}
				}
			}

			// Always delegated, so the press still selects or starts a move, which init allows.
			super.mouseDown(mouseevent);

			return true;
		}
	}
}
