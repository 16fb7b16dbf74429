/*
 * Builds a new presentation tree that holds only the PolicyNode entries found in a source tree, so
 * a report lists policies and nothing else.
 */
package netapp.sumo.client.migration.policy.report;

import java.util.Enumeration;

import netapp.sumo.client.migration.policy.PolicyNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;

public class PolicyNodeFilter implements NodeFilter {

    public PolicyNodeFilter() {
    }

    public PresentationNode getFilteredNodes(PresentationNode source) {
        PresentationNode newNode = new PresentationNode();
        // Visits every node of the source tree level by level and skips non-policy nodes; a source
        // with no policies still yields a fresh, empty root.
        Enumeration en = source.breadthFirstEnumeration();
        while (en.hasMoreElements()) {
            PresentationNode node = (PresentationNode) en.nextElement();
            if (node instanceof PolicyNode) {
                newNode.addWithParent(node);
            }
        }
        return newNode;
    }
}
