/*
 * Builds a volume capacity table report on top of STableReport. The constructor fixes five
 * columns: filer, volume, state, used and total. The task, popup and dynamic action lists all come
 * from VolumeActions, and the dynamic list is given this report.
 */
package netapp.sumo.client.volume.report;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.client.volume.VolumeActions;
import netapp.sumo.client.volume.report.column.FilerColumn;
import netapp.sumo.client.volume.report.column.StateColumn;
import netapp.sumo.client.volume.report.column.TotalColumn;
import netapp.sumo.client.volume.report.column.UsedColumn;
import netapp.sumo.client.volume.report.column.VolumeColumn;
import netapp.sumo.toolkit.gui.STableReport;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class VolCapacityReport extends STableReport
{
    public VolCapacityReport( ReportNode node)
    {
        super( node);
        // Columns appear left to right in the order they are added here.
        List columns = new ArrayList();
        columns.add( new FilerColumn());
        columns.add( new VolumeColumn());
        columns.add( new StateColumn());
        columns.add( new UsedColumn());
        columns.add( new TotalColumn());
        setColumns( columns);
    }

    public List getTaskActions()
    {
        // A new list is built on every call. It holds the online, offline, restrict and destroy
        // actions in that order.
        List actions = new ArrayList(); 
        actions.add( VolumeActions.createOnlineAction( null));
        actions.add( VolumeActions.createOfflineAction( null));
        actions.add( VolumeActions.createRestrictAction( null));
        actions.add( VolumeActions.createDestroyAction( null));
        return actions;
    }

    public List getPopupActions()
    {
        return VolumeActions.getPopupActions();
    }

    public List getDynamicActions()
    {
        // The report passes itself so the dynamic action list can be produced for this particular
        // report.
        return VolumeActions.getDynamicActions( this);
    }
}


////////////////////////////////////////////////////////////////////////////////////////////////////
// EOF
////////////////////////////////////////////////////////////////////////////////////////////////////
