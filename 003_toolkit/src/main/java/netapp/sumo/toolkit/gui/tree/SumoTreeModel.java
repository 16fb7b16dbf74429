package netapp.sumo.toolkit.gui.tree;

import javax.swing.tree.DefaultTreeModel;

import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * The <code>SumoTreeModel</code> is a tree model of PresentationNodes.
 */
public class SumoTreeModel extends DefaultTreeModel {

    /**
     * Create a new, empty treeModel.
     */
    public SumoTreeModel() {
        // The root is a new, empty PresentationNode, so getRootNode returns a node until
        // setRootNode(null) is called.
        super(new PresentationNode());
    }

    /**
     * Create a treeModel starting at a given node.
     *
     * @param   root    is the node where the tree starts from
     */
    public SumoTreeModel(PresentationNode root) {
        super(root);
    }

    /**
     * Return the root node of this tree.
     *
     * @return  the root node
     */
    public PresentationNode getRootNode() {
        // Throws ClassCastException if setRoot was given a node of another type.
        return (PresentationNode) getRoot();
    }

    /**
     * Set the root node for this tree.
     *
     * @param   root    the new root node
     */
    public void setRootNode(PresentationNode root) {
        setRoot(root);
    }


    /**
     * Add a new node to this tree model.  Inserting the
     * node, then calling nodesWereInserted.
     *
     * @param   parent  the parent node.
     * @param   node    the node to insert.
     * @param   index   location to insert the node at.
     */
    public void addNode(PresentationNode parent, PresentationNode node, int index) {
        // insertNodeInto already notifies the listeners. The index must lie between 0 and the
        // parent's child count.
        insertNodeInto(node, parent, index);
    }

    /**
     * Remove a bunch of nodes from the tree.
     */
    public void removeNodes(PresentationNode[] nodes) {
        // Each removal fires its own event. A node without a parent makes removeNodeFromParent
        // throw IllegalArgumentException, and nodes removed before that stay removed.
        for (int i = 0; i < nodes.length; i++) {
            // remove the node from its parent.
            removeNodeFromParent(nodes[i]);
        }
    }
}
