/*
 * Supplies the rows of the migration events history report. For a task node, it asks the task for
 * its past events from the current DFM, using the severity, time and acknowledgement criteria
 * stored at construction. It then wraps each event in an EventNode under a new parent node. The
 * criteria are fixed for the filter's life, which is why the history report builds a new filter on
 * each request.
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

public class MigrationEventsHistoryNodeFilter implements NodeFilter
{
    /**
     * The criteria are passed through unchanged to the task query; nothing here checks or parses
     * them.
     */
    Vector _severity;
    String _fromTime;
    String _toTime;
    String _ackStatus;


    public MigrationEventsHistoryNodeFilter(Vector severity, String fromTime, String toTime, String ackStatus)
    {
        _severity = severity;
        _toTime = toTime;
        _fromTime = fromTime;
        _ackStatus = ackStatus;

    }

    /**
     * Returns a PresentationNode whose children are the event history nodes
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
                    eventList = task.getMigrationEventsHistory (Sumo.getCurrentDFM(), _severity, _toTime, _fromTime, _ackStatus);
                }
                catch (NaException e)
                {
                    // On failure the error is shown and eventList stays the empty Vector. The
                    // caller then gets a parent with no children rather than an exception.
                    Dialog.showErrorDialog(null, "Events Error", e.getMessage());
                }
            }

        for (int i = 0; i < eventList.size(); i++)
        {
            Event event = (Event)eventList.elementAt(i);
            results.add( new EventNode(event));
        }
        return(results);
    }
}
