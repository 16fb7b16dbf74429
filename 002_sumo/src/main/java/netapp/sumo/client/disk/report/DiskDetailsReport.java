/*
 * Defines the disk details table: a report tied to its tree node, with eleven fixed columns and
 * disk actions taken from DiskActions for the task list, popup menu and dynamic menu.
 */
package netapp.sumo.client.disk.report;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.client.disk.DiskActions;
import netapp.sumo.client.disk.report.column.AggregateColumn;
import netapp.sumo.client.disk.report.column.BayColumn;
import netapp.sumo.client.disk.report.column.ChannelColumn;
import netapp.sumo.client.disk.report.column.ChecksumColumn;
import netapp.sumo.client.disk.report.column.DiskColumn;
import netapp.sumo.client.disk.report.column.FilerColumn;
import netapp.sumo.client.disk.report.column.PhysicalColumn;
import netapp.sumo.client.disk.report.column.PoolColumn;
import netapp.sumo.client.disk.report.column.ShelfColumn;
import netapp.sumo.client.disk.report.column.SizeColumn;
import netapp.sumo.client.disk.report.column.TypeColumn;
import netapp.sumo.toolkit.gui.STableReport;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class DiskDetailsReport extends STableReport {

    public DiskDetailsReport(ReportNode node) {
        super(node);
        // Column order here is the left-to-right order of the table, starting with the filer and
        // ending with the aggregate.
        List columns = new ArrayList();
        columns.add(new FilerColumn());
        columns.add(new DiskColumn());
        columns.add(new TypeColumn());
        columns.add(new ChecksumColumn());
        columns.add(new ShelfColumn());
        columns.add(new BayColumn());
        columns.add(new ChannelColumn());
        columns.add(new SizeColumn());
        columns.add(new PhysicalColumn());
        columns.add(new PoolColumn());
        columns.add(new AggregateColumn());
        setColumns(columns);
    }
    
    /**
     * Builds a fresh list on each call with fail, unfail and remove actions, each created with a
     * null argument rather than a specific disk.
     */
    public List getTaskActions() {
        List l = new ArrayList();
        l.add(DiskActions.createFailAction(null));
        l.add(DiskActions.createUnfailAction(null));
        l.add(DiskActions.createRemoveAction(null));
        return l;
    }

    public List getPopupActions() {
        return DiskActions.getPopupActions();
    }

    /**
     * Unlike the popup actions, this hands the report itself to DiskActions when building the
     * list.
     */
    public List getDynamicActions() {
        return DiskActions.getDynamicActions(this);
    }
    
}
