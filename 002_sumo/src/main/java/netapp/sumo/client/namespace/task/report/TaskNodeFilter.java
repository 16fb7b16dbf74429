/*
 * Builds a new tree that holds only the TaskNodes found in a breadth-first walk of the given tree,
 * adding each one together with its parent through addWithParent.
 */
package netapp.sumo.client.namespace.task.report;

import java.util.Enumeration;

import netapp.sumo.client.namespace.task.TaskNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * Filters the {@link Task} nodes.
 */
public class TaskNodeFilter implements NodeFilter
{
    @Override
    public PresentationNode getFilteredNodes(PresentationNode root)
    {
        PresentationNode filteredRoot = new PresentationNode();

        Enumeration en = root.breadthFirstEnumeration();
        while(en.hasMoreElements())
        {
            PresentationNode cur = (PresentationNode)en.nextElement();
            // A node that is not a TaskNode is skipped, but the enumeration still visits its
            // descendants, so TaskNodes nested under other nodes are kept.
            if(cur instanceof TaskNode) {
                filteredRoot.addWithParent(cur);
            }
        }

        return filteredRoot;
    }
}
