/*
 * Builds a new PresentationNode holding just the LinkNode instances found under a given root,
 * visiting the root and its descendants breadth-first and passing each match to addWithParent.
 */
package netapp.sumo.client.namespace.link.report;

import java.util.Enumeration;

import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;

public class LinkNodeFilter implements NodeFilter  {

	public PresentationNode getFilteredNodes(PresentationNode root) {

		PresentationNode tree = new PresentationNode();
		Enumeration elements = root.breadthFirstEnumeration();
		while (elements.hasMoreElements()) {
			PresentationNode node = (PresentationNode)elements.nextElement();
			if (node instanceof LinkNode)
				tree.addWithParent(node);
		}
		return tree;
	}
}
