/*
 * Abstract base for migration table reports; each one attaches the shared MigrationModel tree
 * model, which is null until createTreeModel has run.
 */
package netapp.sumo.client.migration;

import netapp.sumo.toolkit.gui.STableReport;
import netapp.sumo.toolkit.gui.node.ReportNode;

public abstract class MigrationTableReport extends STableReport {
    public MigrationTableReport(ReportNode reportNode) {
        super(reportNode);
        setTreeModel(MigrationModel.getTreeModel());
    }
}
