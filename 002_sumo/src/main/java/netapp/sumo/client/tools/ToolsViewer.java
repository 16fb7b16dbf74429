/*
 * Explorer page that shows the ToolsHierarchy tree as tiles and launches tools. The constructor
 * sets a leaf-node filter, the tiles view, a 590 by 230 preferred size and the root. It then adds
 * a default controller and a page controller. On double-click, the page controller fires the
 * clicked tool's action on a worker thread. The Open action is offered among the dynamic actions
 * with this page as its view, and in the popup with no view.
 */
package netapp.sumo.client.tools;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.DefaultNodeController;
import netapp.sumo.toolkit.gui.SExplorerPage;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.node.LeafNodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.SumoWorker;

/**
 * Explorer page listing the available tools.
 */
@SuppressWarnings("serial")
public class ToolsViewer extends SExplorerPage {

    private static final String TOOL_NAME = "Tools";

    public ToolsViewer() {
        setName(TOOL_NAME);
        setNodeFilter(new LeafNodeFilter());
        setView("SExplorerPage.viewTiles");
        setPreferredSize(new Dimension(590, 230));
        setRootNode(new ToolsHierarchy());
        addController(new DefaultNodeController());
        addController(new ExplorerPageController(this));
    }

    public void getDynamicActions(List actions) {
        super.getDynamicActions(actions);
        // Passing this page lets FileOpenOp read its selection, so this Open action can be enabled
        // when ActionNodes are selected.
        actions.add(ToolsActions.createFileOpenAction(2, this));
    }

    public List getPopupActions() {
        ArrayList actions = new ArrayList();
        // With a null view, FileOpenOp's isEnabled returns false, so this popup Open action starts
        // disabled.
        actions.add(ToolsActions.createFileOpenAction(2, null));
        return actions;
    }

    static class ExplorerPageController extends DefaultNodeController {

        private final ToolsViewer viewer;

        private ExplorerPageController(ToolsViewer viewer) {
            this.viewer = viewer;
        }

        // Runs the double-clicked tool's action on a worker thread
        public void onDoubleClick(JComponent comp, MouseEvent event) {
            final STreeComponent stree = (STreeComponent) comp;
            PresentationNode nodeAt = stree.getNodeAt(event.getPoint());
            // A double-click on empty space does nothing, and nodes that are not ActionNodes are
            // skipped below.
            if (nodeAt == null) return;
            final ActionNode node;
            if (nodeAt instanceof ActionNode) {
                node = (ActionNode) nodeAt;
                // fireActionPerformed runs inside SumoWorker.execute, and updateComponent is left
                // empty because no component needs refreshing afterwards.
                new SumoWorker() {
                    public void execute() {
                        node.fireActionPerformed();
                    }
                    public void updateComponent() {
                    }
                }.start();
            }
        }
    }

}
