/*
 * Supplies the "Remark" column for share connection rows, showing the remark text of the
 * ShareConnection held by each ShareConnectionNode.
 */
package netapp.sumo.client.namespace.targets.column.connections;

import netapp.sumo.client.namespace.targets.ShareConnectionNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.ShareConnection;

public class RemarkColumn
	extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Remark";
	
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public Object getValue (Object o)
	{
		// Rows must be ShareConnectionNode objects, or the cast throws.
		ShareConnectionNode node = (ShareConnectionNode) o;
		ShareConnection shareConnection = node.getObject();
		
		return shareConnection.getShareRemark();
	}
}
