package netapp.sumo.toolkit.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreeNode;

import netapp.sumo.toolkit.gui.event.ShowEvent;
import netapp.sumo.toolkit.gui.node.LazyNode;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.renderer.SumoTreeCellRenderer;
import netapp.sumo.toolkit.gui.util.SumoWorker;

/**
 * A tree whose selected nodes are broadcast as a ShowEvent. Subclasses build the event in
 * createShowEvent(); a null event means nothing is broadcast.
 */
public abstract class SNodeSelector extends STree {


    private boolean _isFetchOnLeftClick = false; //retrieve data as node is selected
    private PresentationNode _firstNodeSelected; //used as primary node


    public SNodeSelector() {
        setOpaque(false);
        setRootVisible(false);
        setRepaintOnMouseActions(true);

        addTreeWillExpandListener(new ExpandListener());
        addController(new ClickController());

        //borderless look with a custom renderer
        if(LookAndFeel.isPrettyWindows()) {
            getScrollPane().setBorder(BorderFactory.createEmptyBorder());
            setCellRenderer(new CellRenderer(this, this));
            setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));
        }
    }

    /**
     * Returns the first selected node. This is the same as getSelectionNodes()[0]
     * unless a single node was remembered on a left click and is still selected.
     */
    public PresentationNode getFirstNodeSelected() {
        // Falls back to the current selection if no single node has been remembered, or if the
        // selection was since set to other nodes (a refreshed tree, the history). In that case at
        // least one node must be selected.
        if(_firstNodeSelected == null || !isNodeSelected(_firstNodeSelected))
            return getSelectionNodes()[0];
        else
            return _firstNodeSelected;
    }

    /**
     * Calling setFetchOnLeftClick(true) will make the left click retrieve
     * the data of lazy nodes before broadcasting them.
     */
    public void setFetchOnLeftClick(boolean fetchOnLeftClick) {
        _isFetchOnLeftClick = fetchOnLeftClick;
    }

    /**
     * Broadcast selected nodes to the rest of the program.
     */
    public void fireShowEvent() {
        PresentationNode[] selectedNodes = getSelectionNodes();
        // An empty selection falls back to the root node, which is also selected.
        // createShowEvent() therefore always gets at least one node.
        if(selectedNodes.length == 0) {
            selectedNodes = new PresentationNode[1];
            selectedNodes[0] = getRootNode();
            setSelectionNodes(selectedNodes);
        }

        ShowEvent event = createShowEvent(selectedNodes);
        if(event != null) {
            event.setSource(this);
            fireSumoEvent(event);
        }
    }

    /**
     * Return a ShowEvent to be broadcast using fireSumoEvent().
     */
    protected abstract ShowEvent createShowEvent(PresentationNode[] nodes);


    /**
     * Retrieve node data on left click and broadcast the node through SumoEvent
     */
    private class ClickController extends Controller {
        public void onLeftClick(JComponent source, MouseEvent e) {
            Point clickPoint = e.getPoint();
            PresentationNode node = getNodeAt(clickPoint);
            if(node != null && node.isEnabled()) {
                //normalize selection if control key or shift key is pressed
                if(e.getModifiersEx() != 0)
                    normalizeSelection(node);

                //remember the primary node when a single node is selected
                PresentationNode[] nodes = getSelectionNodes();
                // Only a single-node selection updates the primary node. A multi-node selection
                // keeps the node that was last clicked alone.
                if(nodes.length == 1)
                    _firstNodeSelected = nodes[0];

                //fetch in the background if left click fetching is enabled
                if(_isFetchOnLeftClick && fetchDescendants(nodes))
                    return;

                //refresh tree view
                fireShowEvent();

                //if this component is in a popup menu, hide it
                if(getParent() instanceof JPopupMenu)
                    SNodeSelector.this.setVisible(false);
            }
        }
    }


    /**
     * normalizeSelection() will remove all its ancestors or descendants,
     * if selected, of the given node.
     */
    private void normalizeSelection(PresentationNode node) {
        PresentationNode[] nodes = getSelectionNodes();
        // Walks a copy of the selection taken before any removal. The clicked node is compared by
        // identity and always kept.
        for(int i = 0; i < nodes.length; i++) {
            PresentationNode nodeInQueue = nodes[i];
            if(nodeInQueue != node
            && (nodeInQueue.isNodeDescendant(node) || nodeInQueue.isNodeAncestor(node))) {
                removeSelectionNode(nodeInQueue);
            }
        }
    }


    /**
     * Fetches lazy nodes in the background before firing the show event.
     * Returns true if a fetch was started.
     */
    protected boolean fetchDescendants(PresentationNode[] nodes) {
        // first, if we haven't got any of the children,
        // spin off a fetch thread to do the work.
        final ArrayList<LazyNode> lazyNodes = new ArrayList();
        // Only LazyNodes that have not fetched all their descendants are collected. Other nodes
        // are ignored.
        for(int i = 0; i < nodes.length; i++) {
            PresentationNode node = nodes[i];
            if(node instanceof LazyNode) {
                LazyNode lazyNode = (LazyNode)node;
                if(!lazyNode.isFetchedAllDescendants()) {
                    lazyNodes.add(lazyNode);
                }
            }
        }

        if(lazyNodes.size() > 0) {
            SumoWorker worker = new SumoWorker()
            {
                // onSelect() runs for each collected node in turn. The show event is fired once,
                // only after all of them return.
                public void execute() {
                    for(LazyNode lazyNode : lazyNodes)
                        lazyNode.onSelect();
                }
                public void updateComponent() {
                    SNodeSelector.this.fireShowEvent();
                }
            };
            worker.start();
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * ExpandListener is called before the expansion of a node of type
     * LazyNode. It only calls reload() on the specific node once the
     * node has been fetched in the background.
     */
    private class ExpandListener implements TreeWillExpandListener
    {
        /**
         * A worker starts on every expansion of a LazyNode, even one already fetched. Other node
         * types expand without a worker.
         */
        public void treeWillExpand(TreeExpansionEvent e) {
            final Object selObj = e.getPath().getLastPathComponent();
            if(!(selObj instanceof LazyNode))
                return;

            final LazyNode node = (LazyNode)selObj;
            SumoWorker worker = new SumoWorker()
            {
                public void execute() {
                    node.onExpand();
                }
                public void updateComponent() {
                    // Only the expanded node is reloaded, and only after onExpand() returns.
                    getTreeModel().reload((TreeNode)selObj);
                }
            };
            worker.start();
        }

        public void treeWillCollapse(TreeExpansionEvent e) { }
    }


    /**
     * Draws selected cells with non-selection colours plus a one-pixel border in the focus colour.
     */
    private static class CellRenderer extends SumoTreeCellRenderer {
        private final SNodeSelector nodeSelector;

        public CellRenderer(SNodeSelector nodeSelector, STreeComponent srt) {
            super(srt);
            this.nodeSelector = nodeSelector;
        }

        protected void setSelectionWithoutFocusDecorations(PresentationNode selNode) {
            setForeground(getTextNonSelectionColor());
            setBackgroundSelectionColor(getBackgroundNonSelectionColor());
            setBorder(BorderFactory.createLineBorder(LookAndFeel.getSelectionWithFocusColor(), 1));
        }
    }
}
