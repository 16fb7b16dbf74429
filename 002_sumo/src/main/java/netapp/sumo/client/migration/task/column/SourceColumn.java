package netapp.sumo.client.migration.task.column;

import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * Column showing the name of the source share associated with the task
 */
public class SourceColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME = "Source Share";

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * The row must be a TaskNode. The source share is read from the node's task.
     */
    public Object getValue(Object rowObject) {
        return ((TaskNode)rowObject).getObject().getSourceShare();
    }
}
