/*
 * Builds the "Migration Task Details" table report. createReportNode returns a node that creates
 * one TaskReport when it is first asked for and reuses it afterwards. The constructor limits the
 * rows to TaskNode objects and sets the columns. Toolbar, popup and dynamic actions all come from
 * TaskActions.
 */
package netapp.sumo.client.migration.task.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.migration.MigrationTableReport;
import netapp.sumo.client.migration.task.TaskActions;
import netapp.sumo.client.migration.task.column.AgentColumn;
import netapp.sumo.client.migration.task.column.DestinationColumn;
import netapp.sumo.client.migration.task.column.NameColumn;
import netapp.sumo.client.migration.task.column.SourceColumn;
import netapp.sumo.client.migration.task.column.StatusColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

/**
 * This class implements the 'Tasks' panel within the Migration folder
 */
public class TaskReport extends MigrationTableReport {
    private static final String NAME = "Migration Task Details";

    public static ReportNode createReportNode() {
        return new ReportNode(NAME) {
            private TaskReport _comp;

            public JComponent getReport() {
                // Lazy creation: the report is built on the first getReport call, and later calls
                // return the same instance.
                if (_comp == null) {
                    _comp = new TaskReport(this);
                }
                return _comp;
            }
        };
    }

    public TaskReport(ReportNode parentNode) {
        super(parentNode);
        // The filter keeps only TaskNode entries from the tree, so each column can cast its row
        // object to TaskNode.
        setNodeFilter(new TaskNodeFilter());
        ArrayList columns = new ArrayList();
        // Columns appear in the order they are added: name, status, source, destination, agent.
        columns.add(new NameColumn());
        columns.add(new StatusColumn());
        columns.add(new SourceColumn());
        columns.add(new DestinationColumn());
        columns.add(new AgentColumn());
        setColumns(columns);
    }

    public List getTaskActions() {
        ArrayList taskActions = new ArrayList();
        Object session = null;
        // The toolbar offers only delete and refresh, both built with the same arguments.
        taskActions.add(TaskActions.createTaskDeleteAction(4, null));
        taskActions.add(TaskActions.createTaskRefreshAction(4, null));
        return taskActions;
    }

    public List getPopupActions() {
        return TaskActions.getPopupActions();
    }

    public List getDynamicActions() {
        return TaskActions.getDynamicActions(this);
    }
}
