package netapp.sumo.toolkit.gui.node;

import java.util.Enumeration;

/**
 * Filter to include only branch nodes, i.e. all nodes that are NOT leaf
 * nodes.  Optionally, the specified root node will be included if it is
 * also a branch node.
 */
public class BranchNodeFilter implements NodeFilter {
    private boolean _includeRoot;

    /**
     * Constructor creates filter that does not include the root node.
     */
    public BranchNodeFilter() {
        _includeRoot = false;
    }

    /**
     * Constructor creates filter with the specified value for the include root
     * flag.  If the flag is set, the root node will be included if it
     * is a branch node.
     * 
     * @param includeRoot Boolean that indicates whether to include the root node.
     */
    public BranchNodeFilter( boolean includeRoot ) {
        _includeRoot = includeRoot;
    }

    /**
     * Returns a new, unnamed holder node whose children are the matching nodes in breadth-first
     * order. Each node keeps its parent in the original tree.
     */
    public PresentationNode getFilteredNodes(PresentationNode rootNode) {
        PresentationNode rootNodeCopy = new PresentationNode();
        Enumeration descendants = rootNode.breadthFirstEnumeration();
        while( descendants.hasMoreElements() ) {
            PresentationNode node = (PresentationNode) descendants.nextElement();
            // If the root is not to be included, check for that here.
            if ((_includeRoot || node != rootNode ) && !node.isLeaf()) {
                // addWithParent skips nodes that have no parent. So the root is collected only
                // when it sits inside a larger tree, even if _includeRoot is true.
                rootNodeCopy.addWithParent( node );
            }
        }
        return rootNodeCopy;
    }
}
