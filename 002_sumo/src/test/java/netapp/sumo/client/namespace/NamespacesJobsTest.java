/*
 * Drives the Namespaces browser's jobs on roots, links and targets through the browser's operation
 * classes, dialogs and simulated mouse clicks. The browser is opened once for the class. Each test
 * gets its own server from StandIn.create and a DFM pointed at that server's HTTPS port, then
 * refreshes the tree from it. After each test the shared DFM is made current again, the tree is
 * refreshed and the server is stopped. Helpers find nodes by name, click or select them, and wait
 * until selection and focus settle, since operations read the selection when they run. Results are
 * checked both in the tree and directly on the DFM through serverLink and targets.
 */
package netapp.sumo.client.namespace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.link.LinkActions;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.link.LinkOperations;
import netapp.sumo.client.namespace.link.LinkProperties;
import netapp.sumo.client.namespace.link.LinkTransferable;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.client.namespace.root.RootOperations;
import netapp.sumo.client.namespace.targets.TargetNode;
import netapp.sumo.client.namespace.targets.TargetOperations;
import netapp.sumo.client.namespace.targets.report.TargetNodeFilter;
import netapp.sumo.client.namespace.targets.report.TargetsReport;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDefaultViewer;
import netapp.sumo.toolkit.gui.SObjectSelector;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * The Namespaces browser's jobs on roots, links and targets (behind the licence check, so the
 * browser is opened directly), each against a stand-in of its own.
 */
class NamespacesJobsTest {

    /**
     * Shared by every test and static helper; set in open and disposed in close.
     */
    static Window browser;
    /**
     * The selector of the tree of objects; the root and link operations are built on it and read
     * their selection from it.
     */
    static SObjectSelector selector;
    /**
     * Created for each test in start and stopped in stop.
     */
    StandInServer server;
    /**
     * Points at this test's server; serverLink reads from it instead of from the browser's tree.
     */
    DFM dfm;

    @BeforeAll
    static void open() throws Exception {
        LookAndFeel.setLookAndFeel();
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        NamespacesBrowserTest.run(new Runnable() {
            public void run() {
                new NamespacesBrowser();
            }
        });
        browser = Gui.window(Frame.class, "Namespaces");
        // The object selector is taken from the browser's default viewer, which is found by its
        // class.
        selector = ((SDefaultViewer) Gui.find(browser, SDefaultViewer.class, null)).getObjectSelector();
    }

    @AfterAll
    static void close() throws Exception {
        browser.dispose();
    }

    @BeforeEach
    void start() throws Exception {
        server = StandIn.create(0);
        dfm = new DFM("dfm.example", new Credentials("admin", "admin-pw"));
        // The host name stays fixed; only the port ties this DFM to the test's own server.
        dfm.setPort(server.getDfmHttpsPort());
        Sumo.setCurrentDFM(dfm);
        // The refresh rebuilds the tree from the new DFM, so each test starts from that server's
        // contents: \\EXAMPLE\eng with docs and archive, going by the assertions.
        refresh();
    }

    @AfterEach
    void stop() throws Exception {
        // the tree shows the shared stand-in again, as the other tests of the browser expect
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        // The refresh runs before server.stop, so the tree is rebuilt from the shared DFM while
        // this test's server is still up.
        refresh();
        server.stop();
    }

    /**
     * Rebuilds the static model on the event thread and waits, through NamespacesBrowserTest.run,
     * until the rebuild has run.
     */
    static void refresh() throws Exception {
        NamespacesBrowserTest.run(new Runnable() {
            public void run() {
                NamespacesModel.refresh();
            }
        });
    }

    /**
     * Returns the first child whose toString equals name, or null when none matches; waits that
     * return it treat null as not ready yet.
     */
    static PresentationNode child(PresentationNode parent, String name) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).toString().equals(name)) {
                return (PresentationNode) parent.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Roots are looked up by their name in the tree, such as \\EXAMPLE\eng, not by the server's
     * full name.
     */
    static RootNode root(String name) {
        return (RootNode) child(NamespacesBrowserTest.allNamespaces(), name);
    }

    /** Clicks the node of the tree of objects or reports, as a user does. */
    static void click(final STreeComponent tree, final PresentationNode node) throws Exception {
        // Keys of 0 send a plain click; the wait is needed because the click only dispatches
        // events, and the selection follows later.
        click(tree, node, 0);
        focused(tree, node);
    }

    /** Clicks the node with those keys (Ctrl, Shift) held down. */
    static void click(final STreeComponent tree, final PresentationNode node, final int keys) throws Exception {
        // The view is the JTree inside the STreeComponent, and events are sent straight to it.
        final JTree view = (JTree) tree.getViewComponent();
        Gui.onEventThread(new Runnable() {
            public void run() {
                TreePath path = new TreePath(node.getPath());
                // makeVisible expands the parent nodes; getPathBounds returns null for a path that
                // is not viewable, which would break r.x below.
                view.makeVisible(path);
                Rectangle r = view.getPathBounds(path);
                // MOUSE_PRESSED (501) and MOUSE_RELEASED (502) are consecutive ids, so the loop
                // sends one press and one release and no click event.
                for (int id = MouseEvent.MOUSE_PRESSED; id <= MouseEvent.MOUSE_RELEASED; id++) {
                    // The point is 5 pixels into the row, at its vertical middle; with
                    // CTRL_DOWN_MASK the tree toggles the node in the selection instead of
                    // replacing the selection.
                    view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK | keys,
                        r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
                }
            }
        });
    }

    /** Selects the node (a row of a report) and focuses its tree. */
    static void select(final STreeComponent tree, final PresentationNode node) throws Exception {
        Gui.onEventThread(new Runnable() {
            public void run() {
                // The selection is set through the component instead of by mouse, for report rows:
                // the Targets report's view is a JTable, which the JTree cast in click would not
                // accept.
                tree.setSelectionNode(node);
                tree.getViewComponent().requestFocus();
            }
        });
        focused(tree, node);
    }

    /** Waits for the selection and the focus, which the browser may get back late from a dialog. */
    static void focused(final STreeComponent tree, final PresentationNode node) throws Exception {
        Gui.waitFor("the selection", new Callable() {
            public Object call() {
                // While the tree lacks permanent focus, for example after a dialog closes, each
                // poll brings the browser to the front and asks for focus again.
                if (!tree.isPermanentFocusOwner()) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            browser.toFront();
                            tree.getViewComponent().requestFocus();
                        }
                    });
                }
                // The node is compared by identity, so the caller must pass the node that the tree
                // holds, not an equal copy.
                return Boolean.valueOf(tree.isPermanentFocusOwner() && tree.getSelectionNode() == node);
            }
        });
    }

    /** Presses the button of the message or question that the job shows. */
    static void answer(String title, String button) throws Exception {
        Gui.press(Gui.window(Dialog.class, title), button);
    }

    /** Runs the operation on the selection as its menu item does. */
    static void perform(final AsyncOperation op) throws Exception {
        // The operation must already be enabled for the current selection; actionPerformed then
        // runs on the event thread with a null event, as a menu would trigger it.
        assertTrue(op.isEnabled());
        Gui.onEventThread(new Runnable() {
            public void run() {
                op.actionPerformed(null);
            }
        });
    }

    /** Shows the dialog later on the event thread: it is modal. */
    static void show(final Runnable display) {
        // The dialog is queued with invokeLater, so the test thread goes on and can work the modal
        // dialog while it is open.
        javax.swing.SwingUtilities.invokeLater(display);
    }

    static String names(PresentationNode parent) {
        return NamespacesBrowserTest.names(parent).toString();
    }

    /** The reports the Reports panel lists. */
    static List reports() {
        // The Reports panel is the browser's second JTree (index 1); only the rows that are
        // visible now are counted.
        JTree reports = (JTree) Gui.get(browser, JTree.class, 1);
        List names = new ArrayList();
        for (int i = 0; i < reports.getRowCount(); i++) {
            names.add(reports.getPathForRow(i).getLastPathComponent().toString());
        }
        return names;
    }

    /**
     * Reads the server directly, not the tree: full names use the host name, such as
     * \\filer2.example\projects where the tree shows \\filer2\projects. Returns null when the root
     * or the link is absent.
     */
    Link serverLink(String root, String link) throws Exception {
        for (Iterator i = Root.getRoots(dfm).iterator(); i.hasNext();) {
            Root r = (Root) i.next();
            if (r.getFullName().equals(root)) {
                for (Iterator j = r.getLinks(dfm).iterator(); j.hasNext();) {
                    Link l = (Link) j.next();
                    if (l.getName().equals(link)) {
                        return l;
                    }
                }
            }
        }
        return null;
    }

    static String targets(Link link) {
        StringBuffer s = new StringBuffer();
        for (Iterator i = link.getTargets().iterator(); i.hasNext();) {
            Target t = (Target) i.next();
            // Each target is written as its UNC path, plus " (no referral)" when referral is off,
            // and followed by a space; trim drops the last space, so one enabled target gives just
            // its path.
            s.append(t.getUNCPath()).append(t.getReferralEnabled() ? "" : " (no referral)").append(' ');
        }
        return s.toString().trim();
    }

    /**
     * A Ctrl-click on the one selected folder empties the selection, which falls back to the
     * tree's hidden root; that has no reports, so the Reports panel keeps the folder's.
     */
    @Test
    void aCtrlClickThatEmptiesTheSelectionKeepsTheReports() throws Exception {
        click(selector, NamespacesBrowserTest.allNamespaces());
        // The folder's report list is saved after a plain click, so the list after the Ctrl-click
        // can be compared with it.
        List folder = reports();
        click(selector, NamespacesBrowserTest.allNamespaces(), InputEvent.CTRL_DOWN_MASK);
        assertEquals(folder, reports());
    }

    /**
     * The import wizard brings a root of a DFS server into the tree; the refresh that follows
     * selects All Namespaces, and the Reports panel lists that folder's reports even though a root
     * was clicked last.
     */
    @Test
    void importsARootWithTheWizard() throws Exception {
        click(selector, root("\\\\EXAMPLE\\eng"));
        // Five reports are listed while a root is selected, before the import.
        assertEquals(5, reports().size());

        perform(new RootOperations.RootImportOp());
        Window wizard = Gui.window(Dialog.class, "DFS Root Import Wizard");
        Gui.press(wizard, "Next >");
        // These lookups by page text check that each page has been reached before it is filled in
        // or advanced.
        Gui.window(Dialog.class, "Enter the name of the server");
        Gui.type(wizard, 0, "filer2.example");
        Gui.press(wizard, "Next >");
        Gui.window(Dialog.class, "Select the namespace that you wish to import");
        Gui.press(wizard, "Next >");
        Gui.window(Dialog.class, "Root Image");
        Gui.press(wizard, "Next >");
        Gui.press(wizard, "Commit");
        // The import is done once the tree has a root named \\filer2\projects; only then is Finish
        // pressed.
        Gui.waitFor("the import", new Callable() {
            public Object call() {
                return root("\\\\filer2\\projects");
            }
        });
        Gui.press(wizard, "Finish");
        // The imported root brings its link tools.
        assertEquals("[tools]", names(root("\\\\filer2\\projects")));
        assertEquals("[Namespace Root Details, Namespace Link Details]", reports().toString());
    }

    /**
     * Copies or cuts (the operation, which reads the selection when it runs) a link of
     * \\EXAMPLE\eng, then pastes it on \\filer2\projects.
     */
    static void paste(String link, AsyncOperation copyOrCut) throws Exception {
        click(selector, child(root("\\\\EXAMPLE\\eng"), link));
        perform(copyOrCut);
        // This wait keeps the paste from running before the copy or cut has put links on the
        // clipboard.
        Gui.waitFor("the links on the clipboard", new Callable() {
            public Object call() {
                return LinkTransferable.getTransferableFromClipboard();
            }
        });
        // The paste goes to the selected root, so this click must come before the paste operation
        // runs.
        click(selector, root("\\\\filer2\\projects"));
        perform(new RootOperations.RootPasteLinkOp(selector));
    }

    /** Copy and Paste, then Cut and Paste, of links from one root onto another. */
    @Test
    void copiesAndMovesLinksBetweenRoots() throws Exception {
        // The root that receives the paste is imported directly through the API, and the refresh
        // then shows it in the tree.
        Root.pullRootFromDFSServer("\\\\filer2.example\\projects", true, true, dfm);
        refresh();
        paste("docs", new LinkOperations.LinkCopyOp(selector));
        Gui.waitFor("the copy", new Callable() {
            public Object call() {
                return child(root("\\\\filer2\\projects"), "docs");
            }
        });
        // The copy keeps both targets of docs on the new link, and the next line checks that the
        // source root still has both links.
        assertEquals("\\\\filer1.example\\docs \\\\filer2.example\\docs",
            targets(serverLink("\\\\filer2.example\\projects", "docs")));
        assertEquals("[docs, archive]", names(root("\\\\EXAMPLE\\eng")));

        paste("archive", new LinkOperations.LinkCutOp(selector));
        Gui.waitFor("the move", new Callable() {
            public Object call() {
                // The move is done when archive has left \\EXAMPLE\eng; the paste puts it after
                // tools and docs on the target root.
                return Boolean.valueOf(names(root("\\\\EXAMPLE\\eng")).equals("[docs]"));
            }
        });
        assertEquals("[tools, docs, archive]", names(root("\\\\filer2\\projects")));
        assertNull(serverLink("\\\\EXAMPLE\\eng", "archive"));
        click(selector, root("\\\\filer2\\projects"));
        // After the cut has been pasted, the paste operation is disabled on the same root.
        assertFalse(new RootOperations.RootPasteLinkOp(selector).isEnabled());
    }

    /**
     * Link Properties: a target added through Add..., its referral turned off through Modify...,
     * another removed through Delete...; the Targets report then lists what is left.
     */
    @Test
    void addsChangesAndRemovesTargetsOfALink() throws Exception {
        // The link object comes from the tree node; the properties dialog is modal, so it is
        // opened through show.
        final Link docs = ((LinkNode) child(root("\\\\EXAMPLE\\eng"), "docs")).getObject();
        show(new Runnable() {
            public void run() {
                new LinkProperties(docs, null).display();
            }
        });
        // The title quotes the link's full path; in Java source each backslash is doubled.
        Window properties = Gui.window(Dialog.class, "'\\\\EXAMPLE\\eng\\docs' Properties");
        final JTable table = (JTable) Gui.get(properties, JTable.class, 0);
        Gui.press(properties, "Add...");
        Window add = Gui.window(Dialog.class, "Add Target");
        Gui.type(add, 0, "\\\\filer2.example\\tools");
        Gui.press(add, "OK");
        // The table gains a third row once the add is done; the DFM check that follows reads the
        // new target back from the server.
        Gui.waitFor("the new target", new Callable() {
            public Object call() {
                return Boolean.valueOf(table.getRowCount() == 3);
            }
        });
        assertEquals("\\\\filer1.example\\docs \\\\filer2.example\\docs \\\\filer2.example\\tools",
            targets(serverLink("\\\\EXAMPLE\\eng", "docs")));

        Gui.onEventThread(new Runnable() {
            public void run() {
                // Row 2 is the new tools target, third in the table.
                table.setRowSelectionInterval(2, 2);
            }
        });
        Gui.press(properties, "Modify...");
        Window target = Gui.window(Dialog.class, "Referral Enabled");
        final JCheckBox referral = (JCheckBox) Gui.get(target, JCheckBox.class, 0);
        Gui.onEventThread(new Runnable() {
            public void run() {
                referral.doClick();
            }
        });
        Gui.press(target, "OK");
        Gui.waitFor("the referral", new Callable() {
            public Object call() throws Exception {
                // Referral is now off on tools, so targets() ends with its marker; this polls the
                // DFM, not the table.
                return Boolean.valueOf(targets(serverLink("\\\\EXAMPLE\\eng", "docs")).endsWith("tools (no referral)"));
            }
        });

        Gui.onEventThread(new Runnable() {
            public void run() {
                // Row 0 is \\filer1.example\docs, the target that Delete... removes.
                table.setRowSelectionInterval(0, 0);
            }
        });
        Gui.press(properties, "Delete...");
        Gui.press(Gui.window(Dialog.class, "DFS Target Delete"), "Yes");
        Gui.waitFor("the removed target", new Callable() {
            public Object call() {
                return Boolean.valueOf(table.getRowCount() == 2);
            }
        });
        // Two targets remain, and tools still has referral off.
        assertEquals("\\\\filer2.example\\docs \\\\filer2.example\\tools (no referral)",
            targets(serverLink("\\\\EXAMPLE\\eng", "docs")));
        Gui.press(properties, "OK");

        // The Targets report filter applied to the docs node gives one row for each remaining
        // target.
        PresentationNode rows = new TargetNodeFilter().getFilteredNodes(child(root("\\\\EXAMPLE\\eng"), "docs"));
        assertEquals(2, rows.getChildCount());
    }

    /**
     * Check Health of a root, a link and a share (a row of the Targets report), the properties of
     * that share, and Root Properties: a new comment, Check Now, and a link deleted from its list.
     */
    @Test
    void checksHealthAndChangesPropertiesOfRootsAndShares() throws Exception {
        click(selector, root("\\\\EXAMPLE\\eng"));
        // Health checks of the root and then of the link each end in a message that must be closed
        // before the next step.
        perform(new RootOperations.RootCheckHealthOp(selector));
        answer("Namespace Heath Check", "OK");
        LinkNode docs = (LinkNode) child(root("\\\\EXAMPLE\\eng"), "docs");
        click(selector, docs);
        perform(new LinkOperations.LinkCheckHealthOp(selector));
        answer("Link Heath Check", "OK");

        JTree reports = (JTree) Gui.get(browser, JTree.class, 1);
        // The Reports panel's second row is clicked; the node comes from the JTree's path for that
        // row.
        click((STreeComponent) SwingUtilities.getAncestorOfClass(STreeComponent.class, reports),
            (PresentationNode) reports.getPathForRow(1).getLastPathComponent());
        // The result of Gui.waitFor is used as the report, so this waits until a TargetsReport is
        // found in the browser.
        STreeComponent targets = (STreeComponent) Gui.waitFor("the Targets report", new Callable() {
            public Object call() {
                return Gui.find(browser, TargetsReport.class, null);
            }
        });
        // Row 1 of the report's table is \\filer2.example\docs; getNodeAt maps a point at the
        // middle of that row back to its node.
        Rectangle row = ((JTable) targets.getViewComponent()).getCellRect(1, 0, true);
        TargetNode share = (TargetNode) targets.getNodeAt(new java.awt.Point(row.x + 5, row.y + row.height / 2));
        assertEquals("\\\\filer2.example\\docs", share.getObject().getUNCPath());
        // select is repeated before each target operation, because the previous operation's
        // message dialog can take away the focus that focused waits for.
        select(targets, share);
        perform(new TargetOperations.TargetCheckHealthOp(targets));
        answer("Target Health Check", "OK");
        select(targets, share);
        perform(new TargetOperations.TargetPropertiesOp(targets));
        // Target properties open the same Referral Enabled dialog that Modify... uses; OK closes
        // it unchanged.
        answer("Referral Enabled", "OK");

        click(selector, root("\\\\EXAMPLE\\eng"));
        perform(new RootOperations.RootPropertiesOp(selector));
        final Window properties = Gui.window(Dialog.class, "\\\\EXAMPLE\\eng Properties");
        Gui.setText((JTextArea) Gui.get(properties, JTextArea.class, 0), "Engineering shares");
        final JList links = (JList) Gui.get(properties, JList.class, 0);
        Gui.onEventThread(new Runnable() {
            public void run() {
                // Index 1 of the root's link list is archive, the link that Delete... below
                // removes.
                links.setSelectedIndex(1);
            }
        });
        Gui.press(properties, "Delete...");
        answer("Deleting Links", "Yes");
        Gui.waitFor("the deleted link", new Callable() {
            public Object call() {
                return Boolean.valueOf(links.getModel().getSize() == 1);
            }
        });
        assertEquals("[docs]", names(root("\\\\EXAMPLE\\eng")));
        assertNull(serverLink("\\\\EXAMPLE\\eng", "archive"));
        // The second tab of the properties dialog is chosen before Check Now is pressed.
        final JTabbedPane tabs = (JTabbedPane) Gui.get(properties, JTabbedPane.class, 0);
        Gui.onEventThread(new Runnable() {
            public void run() {
                tabs.setSelectedIndex(1);
            }
        });
        Gui.press(properties, "Check Now");
        Gui.press(properties, "OK");
        Gui.waitFor("the saved comment", new Callable() {
            public Object call() throws Exception {
                // Done when the dialog has closed and the first root on the server carries the new
                // comment.
                return Boolean.valueOf(!properties.isShowing() && "Engineering shares".equals(((Root) Root.getRoots(dfm).get(0)).getComment()));
            }
        });
    }

    /** Delete of a link; Migrate... stays refused without the data migration licence. */
    @Test
    void deletesALinkAndRefusesItsMigration() throws Exception {
        click(selector, child(root("\\\\EXAMPLE\\eng"), "archive"));
        // Both the operation and the action built by LinkActions are checked, so neither route
        // offers Migrate... for this link.
        assertFalse(new LinkOperations.LinkMigrateOp(selector).isEnabled());
        assertFalse(LinkActions.createLinkMigrateAction(2, selector).isEnabled());
        perform(new LinkOperations.LinkDeleteOp(selector));
        answer("Deleting Links", "Yes");
        Gui.waitFor("the deleted link", new Callable() {
            public Object call() {
                return Boolean.valueOf(names(root("\\\\EXAMPLE\\eng")).equals("[docs]"));
            }
        });
        // The server, not only the tree, no longer has archive.
        assertNull(serverLink("\\\\EXAMPLE\\eng", "archive"));
    }
}
