/*
 * Defines the namespace target details table report, whose ReportNode builds it on the first
 * getReport call and reuses it after that. The constructor uses TargetNodeFilter, so rows are
 * TargetNode entries for the targets of a selected link or root. Unlike the other two reports, it
 * offers the popup actions from TargetActions as well as its dynamic actions.
 */
package netapp.sumo.client.namespace.targets.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.targets.TargetActions;
import netapp.sumo.client.namespace.targets.column.HostColumn;
import netapp.sumo.client.namespace.targets.column.PathColumn;
import netapp.sumo.client.namespace.targets.column.ReferralColumn;
import netapp.sumo.client.namespace.targets.column.StatusColumn;
import netapp.sumo.client.namespace.targets.column.TypeColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class TargetsReport extends NamespacesTableReport
{
	private static final String NAME = "Namespace Target Details";

	public static ReportNode createReportNode()
	{
		return new ReportNode(NAME)
		{
			private TargetsReport _comp;
			
			public JComponent getReport()
			{
				if (_comp == null)
					_comp = new TargetsReport(this);
					
				return _comp;
			}
		};
	}

	public TargetsReport(ReportNode node)
	{
		super(node);
			
		setNodeFilter(new TargetNodeFilter());
		
		ArrayList cols = new ArrayList();
		cols.add(new HostColumn());
		// PathColumn and TypeColumn here come from the targets.column package, not from the
		// storage package's classes of the same names.
		cols.add(new PathColumn());
		cols.add(new StatusColumn());
		cols.add(new ReferralColumn());
		cols.add(new TypeColumn());
		setColumns(cols);
	}
	
	public List getTaskActions()
	{
		return new ArrayList();
	}

	public List getPopupActions()
	{
		return TargetActions.getPopupActions();
	}

	public List getDynamicActions()
	{
		return TargetActions.getDynamicActions(this);
	}
}
