package netapp.sumo.client.namespace.policy.report;

import java.util.Enumeration;

import netapp.sumo.client.namespace.policy.PolicyNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * <p>Title: Sumo</p>
 * <p>Description: NodeFilter for PolicyNode.</p>
 */

public class PolicyNodeFilter implements NodeFilter {

    public PolicyNodeFilter() {

    }

    /**
     * Go through the children of the tree and find the Policy nodes
     *
     */

    public PresentationNode getFilteredNodes(PresentationNode parentNode) {
        // Build a flat list of the nodes that are below this node (using breadth first),
        // and are of the appropriate type.  The resulting tree is flat with a 'virtual fake'
        // node as the root (with no name).
        PresentationNode filtered = new PresentationNode();
        // Breadth-first order means policies nearer the parent come first in the flat result.
        Enumeration children = parentNode.breadthFirstEnumeration();
        while(children.hasMoreElements()) {
           PresentationNode node = (PresentationNode)children.nextElement();
           // Other nodes are skipped, but their descendants are still visited, so policies nested
           // under them are found.
           if (node instanceof PolicyNode) {
              filtered.addWithParent(node);
           }
        }
        // With no policies below the parent, this is an empty root with no children.
        return filtered;
    }
}
