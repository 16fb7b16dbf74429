/*
 * Turns a LinkNode or RootNode into report rows by wrapping each of its targets in a TargetNode,
 * in the order of the targets vector; any other node gives an empty PresentationNode.
 */
package netapp.sumo.client.namespace.targets.report;

import java.util.Vector;

import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.client.namespace.targets.TargetNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

public class TargetNodeFilter implements NodeFilter
{
	public PresentationNode getFilteredNodes(PresentationNode node)
	{
		PresentationNode result = new PresentationNode();
		
		Vector targets = null;
		if (node instanceof LinkNode)
		{
			targets = ((LinkNode) node).getObject().getTargets();
		}
		else if (node instanceof RootNode)
		{
			targets = ((RootNode) node).getObject().getTargets();
		}

		// targets stays null for unsupported node types, and this check turns that into an empty
		// result rather than an exception.
		if (targets != null)
		{
			for (int i = 0; i < targets.size(); i++)
			{
				Target target = (Target) targets.elementAt(i);
				result.add(new TargetNode(target));
			}
		}

		return result;
	}
}
