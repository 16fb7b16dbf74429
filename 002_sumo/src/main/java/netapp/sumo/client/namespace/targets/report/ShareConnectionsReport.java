/*
 * Defines the share connections table report. createReportNode returns a ReportNode that builds
 * the report on the first getReport call and hands back the same instance afterwards. The
 * constructor plugs in ShareConnectionsFilter to turn the selected node into rows and installs
 * five connection columns. Only dynamic actions come from TargetActions; the task and popup lists
 * are empty.
 */
package netapp.sumo.client.namespace.targets.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.targets.TargetActions;
import netapp.sumo.client.namespace.targets.column.connections.CurrentColumn;
import netapp.sumo.client.namespace.targets.column.connections.MaximumColumn;
import netapp.sumo.client.namespace.targets.column.connections.RemarkColumn;
import netapp.sumo.client.namespace.targets.column.connections.ShareNameColumn;
import netapp.sumo.client.namespace.targets.column.connections.ShareTypeColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class ShareConnectionsReport extends NamespacesTableReport
{
	private static final String NAME = "Share Connections";

	public static ReportNode createReportNode()
	{
		return new ReportNode(NAME)
		{
			private ShareConnectionsReport _comp;
			
			public JComponent getReport()
			{
				if (_comp == null)
					_comp = new ShareConnectionsReport(this);
					
				return _comp;
			}
		};
	}

	public ShareConnectionsReport(ReportNode node)
	{
		super(node);
		
		setNodeFilter(new ShareConnectionsFilter());
		
		ArrayList cols = new ArrayList();
		cols.add(new ShareNameColumn());
		cols.add(new ShareTypeColumn());
		cols.add(new RemarkColumn());
		cols.add(new CurrentColumn());
		cols.add(new MaximumColumn());
		setColumns(cols);
	}
	
	/**
	 * A new empty list is returned on each call, so callers get no task or popup entries from this
	 * report.
	 */
	public List getTaskActions()
	{
		return new ArrayList();
	}

	public List getPopupActions()
	{
		return new ArrayList();
	}

	public List getDynamicActions()
	{
		return TargetActions.getDynamicActions(this);
	}
}
