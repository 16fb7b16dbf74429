package netapp.sumo.toolkit.gui.node;

/**
 * Chooses the nodes of a tree that a view shows.
 */
public interface NodeFilter {
    /**
     * Returns a node whose children are the nodes to show.
     */
    public PresentationNode getFilteredNodes(PresentationNode rootNode);
}
