/*
 * Defines the namespace task table report: a lazily built report node, a constructor that installs
 * the task-only node filter and three columns, and the action lists taken from TaskActions. The
 * filter keeps only TaskNodes, so every row that reaches the Name, Destination Root and Enabled
 * columns is a TaskNode, as their casts require.
 */
package netapp.sumo.client.namespace.task.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.task.TaskActions;
import netapp.sumo.client.namespace.task.column.DestinationRootColumn;
import netapp.sumo.client.namespace.task.column.EnabledColumn;
import netapp.sumo.client.namespace.task.column.NameColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

/**
 * The namespace task report in the namespace population tab.
 */
public class TaskReport extends NamespacesTableReport {
    private static final String NAME = "Namespace Population Task Details";

    public static ReportNode createReportNode() {
        return new ReportNode(NAME) {
            private TaskReport _comp;

            @Override
            public JComponent getReport() {
                // The report component is built on the first request and cached in the anonymous
                // node, so later calls return the same TaskReport.
                return _comp == null
                        ? (_comp = new TaskReport(this))
                        : _comp;
            }
        };
    }

    /**
     *  Creates a new Namespace Population Task details report.
     *
     *  @param nodeWrapper the Namespace Population Task report's node wrapper.
     */
    public TaskReport(ReportNode nodeWrapper) {
        super(nodeWrapper);

        setNodeFilter(new TaskNodeFilter());

        ArrayList columns = new ArrayList();
        columns.add(new NameColumn());
        columns.add(new DestinationRootColumn());
        columns.add(new EnabledColumn());
        setColumns(columns);
    }

    @Override
    public List getTaskActions() {
        // A new list is built on each call, holding the delete action followed by the run action.
        ArrayList actions = new ArrayList();

        actions.add(TaskActions.createTaskDeleteAction(4, null));
        actions.add(TaskActions.createTaskRunAction(4, null));

        return actions;
    }

    @Override
    public List getPopupActions() {
        return TaskActions.getPopupActions();
    }

    @Override
    public List getDynamicActions() {
        return TaskActions.getDynamicActions(this);
    }
}
