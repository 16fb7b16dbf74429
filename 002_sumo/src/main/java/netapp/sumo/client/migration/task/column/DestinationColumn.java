package netapp.sumo.client.migration.task.column;

import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/** 
 * Column that shows the name of the destination share associated with the Task
 */
public class DestinationColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME = "Destination Share";

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * The row must be a TaskNode. The destination share is read from the node's task.
     */
    public Object getValue(Object rowObject) {
        return ((TaskNode)rowObject).getObject().getDestinationShare();
    }
}
