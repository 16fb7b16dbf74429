/*
 * Defines the storage consumption table report. Its ReportNode creates the component lazily on the
 * first getReport call and then reuses it. The constructor pairs TargetStorageFilter with six
 * storage columns, each of which reads the TargetStorageNode rows that this filter produces. Task
 * and popup action lists are empty; dynamic actions come from TargetActions.
 */
package netapp.sumo.client.namespace.targets.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.targets.TargetActions;
import netapp.sumo.client.namespace.targets.column.storage.PathColumn;
import netapp.sumo.client.namespace.targets.column.storage.PhysicalColumn;
import netapp.sumo.client.namespace.targets.column.storage.TotalDirColumn;
import netapp.sumo.client.namespace.targets.column.storage.TotalFilesColumn;
import netapp.sumo.client.namespace.targets.column.storage.TypeColumn;
import netapp.sumo.client.namespace.targets.column.storage.UsedColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class TargetStorageReport extends NamespacesTableReport
{
	private static final String NAME = "Storage Consumption";

	public static ReportNode createReportNode()
	{
		return new ReportNode(NAME)
		{
			private TargetStorageReport _comp;
			
			public JComponent getReport()
			{
				if (_comp == null)
					_comp = new TargetStorageReport(this);
					
				return _comp;
			}
		};
	}

	public TargetStorageReport(ReportNode node)
	{
		super(node);
		
		setNodeFilter(new TargetStorageFilter());
		
		// These storage-package columns cast every row to TargetStorageNode, so the filter set
		// above must stay one that produces such rows, or the cells throw ClassCastException.
		ArrayList cols = new ArrayList();
		cols.add(new PathColumn());
		cols.add(new UsedColumn());
		cols.add(new TotalDirColumn());
		cols.add(new TotalFilesColumn());
		cols.add(new TypeColumn());
		cols.add(new PhysicalColumn());
		setColumns(cols);
	}
	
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
