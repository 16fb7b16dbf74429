package netapp.sumo.toolkit.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.tree.SumoTreeModel;
import netapp.sumo.toolkit.gui.tree.SumoTreeSelectionModel;
import netapp.sumo.toolkit.gui.tree.TreeModelView;

/**
 * The <code>STreeComponent</code> is a component that shows the
 * (optionally filtered) children of a root node and keeps a selection of them.
 */
public abstract class STreeComponent extends SComponent implements TreeModelListener {

    private NodeFilter _nodeFilter;
    private PresentationNode _rootNode;
    // remembers whether the root node had a parent when it was set, so that
    // isRootNodeDeleted() can tell when it has been removed from the tree
    private boolean _rootNodeHasParent;
    private SumoTreeModel _treeModel;
    private SumoTreeSelectionModel _treeSelectionModel;
    private TreeSelectionListener _treeSelectionListener;
    
    /**
     * Updated on every mouse move, and null after the mouse leaves or over empty space.
     */
    private PresentationNode _nodeBelowMousePointer;
    /**
     * Node under the last left press. It is null again after the release or when the mouse leaves.
     */
    private PresentationNode _nodeBelowLeftMouseButtonPressed;
    
    // Means the component will repaint on moving, pressing or releasing the mouse
    private boolean _isRepaintOnMouseActions = false;

    /**
     * Create a new STreeComponent
     */
    protected STreeComponent() {
        
        //
        // Initialise a new listener for selection changes.
        _treeSelectionListener = new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent event) {
                // Fired for every change, including those made through setSelectionNodes and the
                // other setters.
                fireSelectionChanged();
            }
        };
        
        // Created once and never replaced, so the listener added below stays attached for the
        // component's lifetime.
        _treeSelectionModel = new SumoTreeSelectionModel();
        
        //
        // Set the listener for the tree selection model.
        _treeSelectionModel.addTreeSelectionListener(_treeSelectionListener);
        
        // Add a controller to handle repainting
        addController(new AnimationController());
    }
    
    /**
     * Private class, the Animation Controller automatically repaints
     * if a property is set on this STreeComponent
     */
    private class AnimationController extends Controller {
        public void onMouseMoved(JComponent component, MouseEvent event) {
            _nodeBelowMousePointer = getNodeAt(event.getPoint());
            if (_isRepaintOnMouseActions) {
                repaint();
            }
        }
        
        public void onMouseExited(JComponent component, MouseEvent event) {
            _nodeBelowMousePointer = null;
            _nodeBelowLeftMouseButtonPressed = null;
            if (_isRepaintOnMouseActions) {
                repaint();
            }
        }
        
        public void onLeftButtonPressed(JComponent component, MouseEvent event) {
            // _nodeBelowMousePointer refers to just moving a mouse over a node
            // in this case, the mouse is actually being pressed
            _nodeBelowLeftMouseButtonPressed = getNodeAt(event.getPoint());
            if (_isRepaintOnMouseActions) {
                repaint();
            }
        }
        public void onLeftButtonReleased(JComponent component, MouseEvent event) {
            _nodeBelowLeftMouseButtonPressed = null;
            if (_isRepaintOnMouseActions) {
                repaint();
            }
        }
    }

    /**
     * Paint the whole tree whenever the mouse is moving or pressing
     */
    public void setRepaintOnMouseActions(boolean isRepaintOnMouseActions) {
        _isRepaintOnMouseActions = isRepaintOnMouseActions;
    }

    /**
     * Get the node currently below the pointer
     */
    public PresentationNode getNodeBelowMousePointer() {
        return _nodeBelowMousePointer;
    }

    /**
     * Get the node currently below a pressed left mouse button
     */
    public PresentationNode getNodeBelowLeftMouseButtonPressed() {
        return _nodeBelowLeftMouseButtonPressed;
    }
    
    /**
     * Set a node filter to control the filter of items in the model.
     */
    public void setNodeFilter(NodeFilter filter) {
        _nodeFilter = filter;
        // Reloads at once so the view reflects the new filter.
        reload();
    }

    /**
     * Get the active node filter for this model
     */
    public NodeFilter getNodeFilter() {
        return _nodeFilter;
    }

    /**
     * Return the filtered state of the underlying nodes.
     */
    public PresentationNode getFilteredNodes() {
        PresentationNode rootNode = getRootNode();
        
        // without a filter the root node is returned unchanged; with a
        // filter but no root node there is nothing to filter.
        if (_nodeFilter == null) {
            return rootNode;
        }
        else if (rootNode == null) {
            return null;
        }
        
        // there is a root node and a filter, so get the filtered result node.
        return _nodeFilter.getFilteredNodes(rootNode);
    }
    
    /**
     * Return the root node for this tree.
     *
     * @return  the root node.
     */
    public PresentationNode getRootNode() {
        return _rootNode;
    }

    /**
     * Set the root node and trigger a refresh
     */
    public void setRootNode(PresentationNode rootNode) {
        _rootNode = rootNode;
        if (_rootNode != null) {
            // Recorded at set time. A root that was set while detached is never reported as
            // deleted.
            _rootNodeHasParent = (_rootNode.getParent() != null);
        } else {
            _rootNodeHasParent = false;
        }
        // Right after setting, isRootNodeDeleted is false, so reload shows this root's filtered
        // children.
        reload();
    }
    
    /**
     * Get the current treemodel model
     */
    public SumoTreeModel getTreeModel() {
        return _treeModel;
    }

    /**
     * Set the model to use for this treemodel
     *
     */
    public void setTreeModel(SumoTreeModel model) {
        //
        // if there was an existing model, remove this as a listener.
        if (_treeModel != null) {
            // Detached first so that events from the old model no longer trigger reloads.
            _treeModel.removeTreeModelListener(this);
        }

        //
        // set the new model
        _treeModel = model;
        
        //
        // install this as a listener for the new model.
        if (_treeModel != null) {
            // Setting a model does not reload. The view changes on the model's next event or an
            // explicit reload.
            _treeModel.addTreeModelListener(this);
        }
    }

    /**
     * reload the tree
     */
    public void reload() {
        /*
         * If the root node has been removed from its tree, the root node is
         * set to null instead of showing the deleted node's children.
         */
        if (isRootNodeDeleted()) {
            // setRootNode(null) calls reload again. With no root, isRootNodeDeleted is false, so
            // the second pass clears the view and does not recurse.
            setRootNode(null);
        } else {
            ((TreeModelView) getViewComponent()).setRootNode(getFilteredNodes());
        }
    }

    /**
     * Return true if the root node had a parent when it was set,
     * but has none any more.
     *
     * @return  true if this tree's root node has now been deleted.
     */
    protected boolean isRootNodeDeleted() {
        PresentationNode rootNode = getRootNode();
        if (rootNode != null) {
            if (rootNode.getParent() == null) {
                if (_rootNodeHasParent) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * This method should return the PresentationNode found 
     * underneath the point passed in
     */
    public abstract PresentationNode getNodeAt(Point point);
    
    // TreeModelListener interface.  Callback methods from an underlying node.
    // All of these just reload this treeModel.
    
    public void treeNodesChanged(TreeModelEvent event) {
        // Every model event, wherever it happens in the tree, rebuilds the whole view.
        reload();
    }
    
    public void treeNodesInserted(TreeModelEvent event) {
        reload();
    }
    
    public void treeNodesRemoved(TreeModelEvent event) {
        reload();
    }
    
    public void treeStructureChanged(TreeModelEvent event) {
        reload();
    }

    // **********************
    // Selection Model
    // /////////////////
    
    /**
     * Get the current selection model
     */
    public SumoTreeSelectionModel getTreeSelectionModel() {
        return _treeSelectionModel;
    }
    
    /** 
     * Get the current selected node
     */
    public PresentationNode getSelectionNode() {
        PresentationNode[] nodes = getSelectionNodes();
        
        // Returns null on an empty selection, otherwise the first node in selection path order.
        if (nodes.length == 0) {
            return null;
        }
        
        return nodes[0];
    }
    
    /**
     * Get the currently selected nodes
     */
    public PresentationNode[] getSelectionNodes() {
        // Convenience method
        return _treeSelectionModel.getSelectionNodes();
    }
    
    /**
     * Get only the selected nodes if the focus 
     * is with this component.
     */
    public PresentationNode[] getFocusedSelectionNodes() {
        // Returns an empty array while another component holds permanent focus.
        if (isPermanentFocusOwner()) {
            return _treeSelectionModel.getSelectionNodes();
        }
        
        return new PresentationNode[0];
    }
    
    /**
     * Set the selected nodes
     */
    public void setSelectionNodes(PresentationNode[] nodes) {
        // Convenience method
        _treeSelectionModel.setSelectionNodes(nodes);
    }
    
    /**
     * Set the current selected node
     */
    public void setSelectionNode(PresentationNode node) {
        // Convenience method
        _treeSelectionModel.setSelectionNode(node);
    }
    
    /**
     * Remove a selected node
     */
    public void removeSelectionNode(PresentationNode node) {
        // Convenience method
        _treeSelectionModel.removeSelectionNode(node);
    }
    
    /**
     * Add a node to the selection model
     */
    public void addSelectionNode(PresentationNode node) {
        // Convenience method
        _treeSelectionModel.addSelectionNode(node);
    }
    
    /**
     * Return whether the node is selected.
     */
    public boolean isNodeSelected(PresentationNode node) {
        // Convenience method
        return _treeSelectionModel.isNodeSelected(node);
    }
    
    /**
     * Fire selection changed.
     */
    protected void fireSelectionChanged() {
        // Controllers are notified before the view repaints.
        Controller[] controllers = getControllers();
        for (int i = 0; i < controllers.length; i++) {
            controllers[i].onSelectionChanged(this);
        }
        getViewComponent().repaint();
    }
}
