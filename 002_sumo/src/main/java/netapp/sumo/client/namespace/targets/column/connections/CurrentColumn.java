/*
 * Supplies the centred "Current" column for share connection rows. It displays each share's
 * current connection count, and it compares rows by the integer form of that count.
 */
package netapp.sumo.client.namespace.targets.column.connections;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.targets.ShareConnectionNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.ShareConnection;

public class CurrentColumn
	extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Current";
	
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	/**
	 * Orders rows by the integer count from getCurrentConnectionsI. For example, counts of 3 and 7
	 * give 3 - 7 = -4, so a comes before b.
	 */
	public int compare (Object a, Object b)
	{
		ShareConnection aShareConnection =
			ShareConnectionNode.getConnection (a);
	
		ShareConnection bShareConnection =
			ShareConnectionNode.getConnection (b);
	
		return aShareConnection.getCurrentConnectionsI() -
			bShareConnection.getCurrentConnectionsI();
	}

	public Object getValue (Object o)
	{
		ShareConnectionNode node = (ShareConnectionNode) o;
		ShareConnection shareConnection = node.getObject();
		return shareConnection.getCurrentConnections();
	}
}
