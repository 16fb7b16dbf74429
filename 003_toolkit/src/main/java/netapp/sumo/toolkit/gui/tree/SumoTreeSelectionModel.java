package netapp.sumo.toolkit.gui.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * The <code>SumoTreeSelectionModel</code> just typesafes the return values,
 * as well as adding some convenience methods.
 */
public class SumoTreeSelectionModel extends DefaultTreeSelectionModel {

    /**
     * Get back an array of returned nodes for all
     * selected rows.
     * <br>
     * If there are no selection paths, then this
     * method returns the empty array.
     *
     * @return  the selected nodes
     */
    public PresentationNode[] getSelectionNodes() {
        // getSelectionPaths returns null when nothing is selected, and that is mapped to an empty
        // array.
        TreePath[] paths = getSelectionPaths();
        if (null == paths) {
            return new PresentationNode[0];
        }

        PresentationNode[] nodes = new PresentationNode[paths.length];

        for (int i = 0; i < paths.length; i++) {
            // Assumes every selected path ends in a PresentationNode, otherwise
            // ClassCastException.
            nodes[i] = (PresentationNode) paths[i].getLastPathComponent();
        }

        return nodes;
    }
    
    /**
     * Set the list of selected nodes
     */
    public void setSelectionNodes(PresentationNode[] nodes) {
        // null clears the selection, and so does an empty array.
        if (null == nodes) {
            setSelectionPaths(null);
            return;
        }
        
        TreePath[] paths = new TreePath[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            DefaultMutableTreeNode node = nodes[i];
            // The path runs from the node's topmost ancestor down to the node, so it only matches
            // a tree path while the node is attached under the tree's root. A null element throws
            // NullPointerException.
            paths[i] = new TreePath(node.getPath());
        }
        
        setSelectionPaths(paths);
    }
    
    /**
     * Set the selected node
     */
    public void setSelectionNode(PresentationNode node) {
        // Unlike setSelectionNodes, a null node throws NullPointerException here.
        setSelectionPath(new TreePath(node.getPath()));
    }
    
    /**
     * Remove a node from the selection model
     * 
     */
    public void removeSelectionNode(PresentationNode node) {
        removeSelectionPath(new TreePath(node.getPath()));
    }
    
    /**
     * Add a node to the selection model
     */
    public void addSelectionNode(PresentationNode node) {
        addSelectionPath(new TreePath(node.getPath()));
    }
    
    /**
     * Return whether the node is selected.
     */
    public boolean isNodeSelected(PresentationNode node) {
        return isPathSelected(new TreePath(node.getPath()));
    }
}
