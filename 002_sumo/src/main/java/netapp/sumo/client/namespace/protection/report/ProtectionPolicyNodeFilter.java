/*
 * Builds a fresh presentation node that collects only the protection policy nodes found anywhere
 * under a given node, for use as a report's rows.
 */
package netapp.sumo.client.namespace.protection.report;

import java.util.Enumeration;

import netapp.sumo.client.namespace.protection.ProtectionPolicyNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;

public class ProtectionPolicyNodeFilter
    implements NodeFilter
{
    public PresentationNode getFilteredNodes(PresentationNode presentationNode)
    {
        PresentationNode result = new PresentationNode();
        PresentationNode current;
        
        // Breadth-first order visits shallower nodes first, so policies are added level by level.
        // Any other node type is skipped, and if none match, an empty node is returned.
        Enumeration enumeration = presentationNode.breadthFirstEnumeration();
        while (enumeration.hasMoreElements())
        {
            current = (PresentationNode) enumeration.nextElement();
            
            if (current instanceof ProtectionPolicyNode)
            {
                result.addWithParent(current);
            }
        }
            
        return result;
    }

}
