/*
 * Supplies the "Host" column, showing the host name of the target in each row's TargetNode.
 */
package netapp.sumo.client.namespace.targets.column;

import netapp.sumo.client.namespace.targets.TargetNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

public class HostColumn
	extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Host";
	
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public Object getValue (Object o)
	{
		// Rows must be TargetNode objects, or the cast throws.
		TargetNode node = (TargetNode) o;
		Target target = node.getObject();
		return target.getHostName();
	}
}
