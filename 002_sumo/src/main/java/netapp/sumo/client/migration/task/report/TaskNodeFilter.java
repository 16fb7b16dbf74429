package netapp.sumo.client.migration.task.report;

import java.util.Enumeration;

import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;

/**
 * Implementation of a Filter interface to filter the tree displayed in
 * the Tasks table to show only 'Task' objects
 */
public class TaskNodeFilter implements NodeFilter {
    /**
     * The whole tree is walked breadth-first, starting with the root itself, and TaskNodes at any
     * depth are kept. Other nodes are dropped.
     */
    public PresentationNode getFilteredNodes(PresentationNode rootNode) {
        PresentationNode retval = new PresentationNode();

        for (Enumeration e = rootNode.breadthFirstEnumeration(); e.hasMoreElements();) {
            PresentationNode childNode = (PresentationNode)e.nextElement();
            if (childNode instanceof TaskNode) {
                retval.addWithParent(childNode);
            }
        }

        return retval;
    }
}
