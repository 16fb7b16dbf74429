/*
 * Table column headed "Name" that shows each row's task name; every row object must be a TaskNode.
 */
package netapp.sumo.client.migration.task.column;

import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * Column to display the name of the Migration Task
 */
public class NameColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME = "Name";

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    public Object getValue(Object rowObject) {
        return ((TaskNode)rowObject).getObject().getName();
    }
}
