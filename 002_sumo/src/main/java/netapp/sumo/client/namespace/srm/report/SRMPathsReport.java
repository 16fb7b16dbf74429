/*
 * Defines the SRM Paths Details table report. Its report node builds the table on first request.
 * The table keeps only SRM path nodes through SRMPathNodeFilter and shows five columns. Popup and
 * dynamic actions come from the shared SRM path action set, and no task actions are offered.
 */
package netapp.sumo.client.namespace.srm.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.srm.SRMPathActions;
import netapp.sumo.client.namespace.srm.column.AgentColumn;
import netapp.sumo.client.namespace.srm.column.LastWalkTimeColumn;
import netapp.sumo.client.namespace.srm.column.ScheduleColumn;
import netapp.sumo.client.namespace.srm.column.TargetPathColumn;
import netapp.sumo.client.namespace.srm.column.WalkStatusColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class SRMPathsReport extends NamespacesTableReport
{
    private static final String NAME = "SRM Paths Details";
    
    public static ReportNode createReportNode()
    {
	return (new ReportNode(NAME)
	{
	    private SRMPathsReport _comp = null;
	    
	    public JComponent getReport()
	    {
		// The table is built once per report node and the same instance is returned afterwards, so
		// its state lasts across later requests.
		if (_comp == null)
		{
		    _comp = new SRMPathsReport(this);
		}
		return _comp;
	    }
	});
    }

    public SRMPathsReport(ReportNode node)
    {
	super(node);
	
	// Without this filter the table would be given every node under the selection, not just SRM
	// paths.
	setNodeFilter(new SRMPathNodeFilter());
	
	// Add the filtered columns
	ArrayList columns = new ArrayList();
	// The columns are handed over in this list order: target path, agent, schedule, walk status,
	// last walk time.
	columns.add(new TargetPathColumn());
	columns.add(new AgentColumn());
	columns.add(new ScheduleColumn());
	columns.add(new WalkStatusColumn());
	columns.add(new LastWalkTimeColumn());
	setColumns(columns);
    }

    /**
     * No task actions are offered; each call returns a new empty list.
     */
    public List getTaskActions()
    {
	return (new ArrayList());
    }

    /**
     * Both action lists are built by SRMPathActions with this report as their context.
     */
    public List getPopupActions()
    {
	return (SRMPathActions.getPopupActions(this));
    }

    public List getDynamicActions()
    {
	return (SRMPathActions.getDynamicActions(this));
    }
}
