/*
 * Defines the Migration Policy Details report, a migration table whose node tree is filtered down
 * to policies and shown in name, data-loss, recursive and pre- and post-script columns. A static
 * factory wraps the report in a ReportNode that builds the component on first request and then
 * reuses it. Task, popup and dynamic actions are all obtained from PolicyActions.
 */
package netapp.sumo.client.migration.policy.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.migration.MigrationTableReport;
import netapp.sumo.client.migration.policy.PolicyActions;
import netapp.sumo.client.migration.policy.column.DataLossColumn;
import netapp.sumo.client.migration.policy.column.NameColumn;
import netapp.sumo.client.migration.policy.column.PostBatchScriptColumn;
import netapp.sumo.client.migration.policy.column.PreBatchScriptColumn;
import netapp.sumo.client.migration.policy.column.RecursiveColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class PolicyReport extends MigrationTableReport {
    private static final String NAME = "Migration Policy Details";

    public static ReportNode createReportNode() {
        // The anonymous node caches one PolicyReport; _comp stays null until getReport is first
        // called, and the same instance is returned on every later call.
        return new ReportNode(NAME) {
            private PolicyReport _comp;

            public JComponent getReport() {
                if (_comp == null) {
                    _comp = new PolicyReport(this);
                }
                return _comp;
            }
        };
    }

    public PolicyReport(ReportNode reportNode) {
        super(reportNode);
        ArrayList columns = new ArrayList();
        // Columns are added in display order: name, data loss, recursive, pre-migration script,
        // post-migration script.
        setNodeFilter(new PolicyNodeFilter());
        columns.add(new NameColumn());
        columns.add(new DataLossColumn());
        columns.add(new RecursiveColumn());
        columns.add(new PreBatchScriptColumn());
        columns.add(new PostBatchScriptColumn());
        setColumns(columns);
    }

    public List getTaskActions() {
        ArrayList actions = new ArrayList();
        actions.add(PolicyActions.createPolicyDeleteAction(4, null));
        actions.add(PolicyActions.createPolicyRefreshAction(4, null));
        return actions;
    }

    public List getPopupActions() {
        return PolicyActions.getPopupActions();
    }

    public List getDynamicActions() {
        return PolicyActions.getDynamicActions(this);
    }
}
