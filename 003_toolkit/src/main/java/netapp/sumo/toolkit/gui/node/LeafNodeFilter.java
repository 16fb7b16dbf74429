package netapp.sumo.toolkit.gui.node;

import java.util.Enumeration;

/**
 * Filter to include only leaf nodes, i.e. all nodes that are leaf
 * nodes.  The root node itself is never included.
 */
public class LeafNodeFilter implements NodeFilter {

    /**
     * A root with no children is a leaf but is excluded here, so the result is an empty holder.
     */
    public PresentationNode getFilteredNodes(PresentationNode rootNode) {
        PresentationNode rootNodeCopy = new PresentationNode();
        Enumeration descendants = rootNode.breadthFirstEnumeration();
        while( descendants.hasMoreElements() ) {
            PresentationNode node = (PresentationNode) descendants.nextElement();
            // This keeps the leaves of the whole subtree, at every depth, not just the direct
            // children.
            if (node.isLeaf() && node != rootNode ) {
                rootNodeCopy.addWithParent( node );
            }
        }
        return rootNodeCopy;
    }
}
