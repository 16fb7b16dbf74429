/*
 * Supplies the table column headed "Name", whose cell value is the name of the task held by each
 * row's TaskNode; a row of any other type fails the cast.
 */
package netapp.sumo.client.namespace.task.column;

import netapp.sumo.client.namespace.task.TaskNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * The {@link TableColumn} for the names of {@link Task}s.
 */
public class NameColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME = "Name";

    @Override
    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    @Override
    public Object getValue(Object obj) {
        return ((TaskNode) obj).getObject().getName();
    }
}
