/*
 * Checks the Namespaces browser's tree model against the DFM from StandIn.dfm. It covers the roots
 * under the first child of the tree root, the links of the first root, and the share connections
 * of its first link. It also checks that a refresh picks up a root created through the API. The
 * static helpers run, names and allNamespaces are also used by NamespacesJobsTest to build the
 * browser and read the tree. Model work runs on the event thread through run, which waits for it,
 * so tree reads see the rebuilt model.
 */
package netapp.sumo.client.namespace;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.client.namespace.targets.ShareConnectionNode;
import netapp.sumo.client.namespace.targets.report.ShareConnectionsFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Namespaces browser (behind the licence check of the Tools hub, so opened directly) on the
 * stand-in: its tree of roots and links, a link's share connections, and a refresh after a new root.
 */
class NamespacesBrowserTest {

    @BeforeAll
    static void setUp() throws Exception {
        // Runs once for the class; the browser reads from the current DFM, so it must be set
        // before the browser is built.
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
    }

    /** Runs the job on the event thread and waits until it has run. */
    static void run(final Runnable job) throws Exception {
        // A one-element array gives the anonymous Runnable a flag that it can set, since captured
        // locals must be final.
        final boolean[] done = new boolean[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                job.run();
                done[0] = true;
            }
        });
        // Blocks the test thread until the job has run; if the job throws, the flag is never set
        // and the wait does not succeed.
        Gui.waitFor("the job", new Callable() {
            public Object call() {
                return Boolean.valueOf(done[0]);
            }
        });
    }

    static List names(PresentationNode parent) {
        List names = new ArrayList();
        // Names are the children's toString values in tree order; a parent with no children gives
        // an empty list, printed as [].
        for (Object child : Collections.list(parent.children())) {
            names.add(child.toString());
        }
        return names;
    }

    static PresentationNode allNamespaces() {
        // The All Namespaces folder is the first child of the model's root node; the model is
        // reached through static calls, so this reads whatever the last refresh built.
        return (PresentationNode) NamespacesModel.getTreeModel().getRootNode().getChildAt(0);
    }

    @Test
    void showsRootsLinksAndShareConnectionsThenRefreshes() throws Exception {
        run(new Runnable() {
            public void run() {
                // The browser is built on the event thread and found afterwards by its title, not
                // kept from the constructor.
                new NamespacesBrowser();
            }
        });
        Window browser = Gui.window(Frame.class, "Namespaces");
        PresentationNode all = allNamespaces();
        assertEquals("[\\\\EXAMPLE\\eng]", names(all).toString());
        RootNode eng = (RootNode) all.getChildAt(0);
        assertEquals("[docs, archive]", names(eng).toString());

        // The filter builds a node whose children are the share connections of the first link,
        // docs; two are expected, the first with a current-connections value of "12".
        PresentationNode connections = new ShareConnectionsFilter().getFilteredNodes((LinkNode) eng.getChildAt(0));
        assertEquals(2, connections.getChildCount());
        assertEquals("12", ((ShareConnectionNode) connections.getChildAt(0)).getObject().getCurrentConnections());

        Root root = new Root();
        root.setParentServer(Sumo.getCurrentDFM());
        root.setName("projects2");
        root.setServerName("filer2.example");
        root.setShareName("projects");
        root.setIsStandalone(true);
        // create writes the root to the DFM only; the tree shows it after NamespacesModel.refresh
        // runs.
        root.create();
        run(new Runnable() {
            public void run() {
                NamespacesModel.refresh();
            }
        });
        // The new root is shown as \\filer2\projects2: the tree's name keeps the server name only
        // up to its first dot.
        assertEquals("[\\\\EXAMPLE\\eng, \\\\filer2\\projects2]", names(allNamespaces()).toString());
        // The root is deleted so the DFM holds only \\EXAMPLE\eng again for the other tests that
        // read it.
        root.deleteRoot();
        browser.dispose();
    }
}
