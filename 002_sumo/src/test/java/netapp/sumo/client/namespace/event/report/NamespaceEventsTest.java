/*
 * Checks which event ids the namespace and data protection event filters select for a root node
 * and a link node. The nodes are built from the first root on the current DFM and that root's
 * first link. ids() collects the ids of the filtered children in order. getReport of the history
 * report does not return until its filter dialog is closed. It therefore runs on a thread of its
 * own while this thread fills in the dialog, and the filter the returned report carries is then
 * applied to the root.
 */
package netapp.sumo.client.namespace.event.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.node.ReportNode;
import netapp.sumo.toolkit.gui.util.calendar.JDateChooserWrapper;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

import org.junit.jupiter.api.Test;

/**
 * The namespace and data protection event reports of a root and a link, from behind the licence
 * checks: their filters on the stand-in's events, the history's filter dialog answered as a user would.
 */
class NamespaceEventsTest {

    /**
     * Applies filter to node and maps each resulting child to its event id, keeping the order. The
     * cast requires every filtered child to be an EventNode.
     */
    static List ids(NodeFilter filter, PresentationNode node) {
        List ids = new ArrayList();
        for (Iterator i = Collections.list(filter.getFilteredNodes(node).children()).iterator(); i.hasNext();) {
            ids.add(((EventNode) i.next()).getEvent().getId());
        }
        return ids;
    }

    @Test
    void listsTheEventsOfARootAndALinkAndTheHistoryThatTheDialogSelects() throws Exception {
        // Every lookup below goes through the current DFM, so it is set before any lookup is made.
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        Root root = (Root) Root.getRoots(Sumo.getCurrentDFM()).get(0);
        RootNode rootNode = new RootNode(root);
        LinkNode linkNode = new LinkNode((Link) root.getLinks(Sumo.getCurrentDFM()).get(0));
        assertEquals(Arrays.asList("133", "134"), ids(new NameSpaceEventsNodeFilter(), rootNode));
        assertEquals(Arrays.asList("135"), ids(new DPEventsNodeFilter(), linkNode));
        // the history holds deleted events too, as the acknowledgement status selects
        Vector all = new Vector(Arrays.asList("error", "warning"));
        assertEquals(Arrays.asList("136"), ids(new DPEventsHistoryNodeFilter(all, null, null, "is-acknowledged"), linkNode));

        // the history report asks for its filter: since 2008, down to information, not acknowledged
        final ReportNode history = NameSpaceEventsHistory.createReportNode();
        final JComponent[] report = new JComponent[1];
        // getReport waits on the filter dialog, so it is called off this thread, and the
        // one-element array carries its result back.
        Thread opener = new Thread(() -> report[0] = history.getReport());
        opener.start();
        JDialog dialog = (JDialog) Gui.window(JDialog.class, "Events Filter");
        // The dialog's fields are changed on the event thread, as Swing components require.
        Gui.onEventThread(() -> {
            ((JDateChooserWrapper) Gui.get(dialog, JDateChooserWrapper.class, 0)).setDate(new Date(1199000000000L));
            ((JCheckBox) Gui.find(dialog, JCheckBox.class, "Information")).doClick();
            ((JRadioButton) Gui.find(dialog, JRadioButton.class, "All Un-Acknowledged Events")).doClick();
        });
        Gui.press(dialog, "OK");
        // join waits at most ten seconds for getReport. If it has not returned by then, report[0]
        // is still null and the lookup below fails.
        opener.join(10000);
        assertEquals(Arrays.asList("133"), ids(((STreeComponent) report[0]).getNodeFilter(), rootNode));
    }
}
