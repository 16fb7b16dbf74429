package netapp.sumo.client.migration.task.column;

import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/** 
 * Column that displays the migration agent associated with the task
 */
public class AgentColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME = "Agent";

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * The row must be a TaskNode, or the cast fails. The agent is read from the node's task.
     */
    public Object getValue(Object rowObject) {
        return ((TaskNode)rowObject).getObject().getAgent();
    }
}
