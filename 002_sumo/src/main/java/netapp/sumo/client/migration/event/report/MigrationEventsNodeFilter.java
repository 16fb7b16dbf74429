/*
 * Supplies the rows of the migration events details report. It asks the selected task for its
 * migration events from the current DFM and wraps each one in an EventNode under a fresh parent.
 * It keeps no fields, so the result depends only on the node passed in.
 */
package netapp.sumo.client.migration.event.report;

import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;
import netapp.sumo.toolkit.gui.node.NodeFilter;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.dfm.events.Event;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

public class MigrationEventsNodeFilter implements NodeFilter
{
    /**
     * Returns a PresentationNode whose children are the event nodes
     * of the given task node; other nodes yield no children.
     *
     * @param node to filter
     */

    public PresentationNode getFilteredNodes(PresentationNode node)
    {
        PresentationNode results = new PresentationNode();
        Vector eventList = new Vector();
            if (node instanceof TaskNode)
            {
                Task task = ((TaskNode)node).getObject();
                try
                {
                    eventList = task.getMigrationEvents(Sumo.getCurrentDFM());
                }
                catch (NaException e)
                {
                    // A failed query shows an error dialog and leaves eventList as the empty
                    // Vector. The report then shows no rows instead of failing.
                    Dialog.showErrorDialog(null, "Events Error", e.getMessage());
                }
            }

        // Events keep the order the task returned them in, and each element is cast to Event.
        for (int i = 0; i < eventList.size(); i++)
        {
            Event event = (Event)eventList.elementAt(i);
            results.add( new EventNode(event));
        }
        return(results);
    }
}
