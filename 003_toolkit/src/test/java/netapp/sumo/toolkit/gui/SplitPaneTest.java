/*
 * Checks that a page placed in an SSplitPane passes its events and its dynamic actions up to the
 * split pane. A ShowEvent fired by the page must reach the split pane's controller. The action
 * that the page's own controller supplies must appear among the split pane's actions.
 */
package netapp.sumo.toolkit.gui;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.event.ShowEvent;
import netapp.sumo.toolkit.gui.event.SumoEvent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.splitpane.TitledPaneContents;

import org.junit.jupiter.api.Test;

class SplitPaneTest {

    @Test
    void eventsAndActionsOfAPaneReachTheSplitPane() {
        final ActionNode refresh = new ActionNode("Refresh");
        SComponent page = new SComponent() { };
        page.addController(new Controller() {
            public void getDynamicActions(JComponent component, List actions) { actions.add(refresh); }
        });
        SSplitPane splitPane = new SSplitPane();
        splitPane.addPane(new TitledPaneContents("Objects", page), .5);

        final List received = new ArrayList();
        splitPane.addController(new Controller() {
            public void onSumoEvent(JComponent component, SumoEvent event) { received.add(event); }
        });
        ShowEvent show = new ShowEvent();
        page.fireSumoEvent(show);
        // assertSame checks that the very event object the page fired is what arrives, not a copy
        // or a new event.
        assertSame(show, received.get(0));

        List actions = new ArrayList();
        splitPane.getDynamicActions(actions);
        // Only the page's controller adds refresh, so finding it here shows the split pane
        // gathered actions from its panes.
        assertTrue(actions.contains(refresh));
    }
}
