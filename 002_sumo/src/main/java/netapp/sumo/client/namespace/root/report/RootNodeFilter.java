/*
 * Walks a tree breadth-first and gathers each RootNode it meets under a new node, so a report
 * shows only roots.
 */
package netapp.sumo.client.namespace.root.report;

import java.util.Enumeration;

import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;

//*****************************************************************
/**
 * Node filter that returns only roots underneath the root node 
 */
public class RootNodeFilter implements NodeFilter {
    public PresentationNode getFilteredNodes(PresentationNode treeRoot) {
        PresentationNode retValue = new PresentationNode();

        // Raw Enumeration, so each element needs the cast below; shallower nodes come out first.
        Enumeration enumeration = treeRoot.breadthFirstEnumeration();
        while (enumeration.hasMoreElements()) {
            PresentationNode child = (PresentationNode) enumeration.nextElement();

            // Other node types are left out, but the walk still reaches their children.
            if (child instanceof RootNode) {
                retValue.addWithParent(child);
            }
        }
        return retValue;
    }
}

//***************************** End of File ***********************
