/*
 * Narrows a presentation tree to its SRM path nodes, so the SRM paths report shows only those rows
 * under a fresh root.
 */
package netapp.sumo.client.namespace.srm.report;

import java.util.Enumeration;

import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;

public class SRMPathNodeFilter implements NodeFilter
{
    public PresentationNode getFilteredNodes(PresentationNode nodes)
    {
	PresentationNode filtered = new PresentationNode();
	// The walk is breadth-first over the whole subtree, so shallower SRM path nodes are added
	// before deeper ones, and nested SRM path nodes are kept too.
	for (Enumeration e = nodes.breadthFirstEnumeration(); e.hasMoreElements();)
	{
	    PresentationNode node = (PresentationNode) e.nextElement();
	    if (node instanceof SRMPathNode)
	    {
		filtered.addWithParent(node);
	    }
	}
	return filtered;
    }
}
