/*
 * Builds a table report of aggregate capacity: the constructor hands the node to the base report
 * and sets five columns, while the action methods hand out aggregate actions from AggregateActions
 * for the task list, the popup menu and the report's current state.
 */
package netapp.sumo.client.aggregate.report;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.client.aggregate.AggregateActions;
import netapp.sumo.client.aggregate.report.column.AggregateColumn;
import netapp.sumo.client.aggregate.report.column.FilerColumn;
import netapp.sumo.client.aggregate.report.column.StateColumn;
import netapp.sumo.client.aggregate.report.column.TotalColumn;
import netapp.sumo.client.aggregate.report.column.UsedColumn;
import netapp.sumo.toolkit.gui.STableReport;
import netapp.sumo.toolkit.gui.node.ReportNode;

/**
 * Aggregate Capacity report
 */
public class AggregateCapacityReport extends STableReport {

    public AggregateCapacityReport(ReportNode node) {
        super(node);

        // Column order here is the left-to-right order of the table: filer, aggregate, state,
        // used, total.
        List cols = new ArrayList();
        cols.add(new FilerColumn());
        cols.add(new AggregateColumn());
        cols.add(new StateColumn());
        cols.add(new UsedColumn());
        cols.add(new TotalColumn());
        setColumns(cols);
    }

    public List getTaskActions() {
        List acts = new ArrayList();
        // Task actions are made with no component, unlike getDynamicActions, which binds them to
        // this report.
        acts.add(AggregateActions.createOnlineAction(null));
        acts.add(AggregateActions.createOfflineAction(null));
        acts.add(AggregateActions.createRestrictAction(null));
        acts.add(AggregateActions.createDestroyAction(null));
        return acts;
    }

    /**
     * Report popup menu actions
     */
    public List getPopupActions() {
        return AggregateActions.getPopupActions();
    }

    /**
     * Component specific actions.
     */
    public List getDynamicActions() {
        return AggregateActions.getDynamicActions(this);
    }

}
