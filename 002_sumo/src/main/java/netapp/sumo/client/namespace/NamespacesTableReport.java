package netapp.sumo.client.namespace;

import netapp.sumo.toolkit.gui.STableReport;
import netapp.sumo.toolkit.gui.node.ReportNode;

/**
 * NamespacesTableReport is the base class for all tables contained in this
 * client.
 */
public abstract class NamespacesTableReport extends STableReport
{

	/**
	 * Every report shares the static tree model. If a report is built before the model exists, it
	 * gets null.
	 */
	public NamespacesTableReport(ReportNode reportNode)
	{
		super(reportNode);
		setTreeModel(NamespacesModel.getTreeModel());
	}
}
