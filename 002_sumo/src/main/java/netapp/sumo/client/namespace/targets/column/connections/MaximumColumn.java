package netapp.sumo.client.namespace.targets.column.connections;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.targets.ShareConnectionNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.ShareConnection;

public class MaximumColumn
	extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Maximum";
	
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	public int compare(Object a, Object b)
	{
		ShareConnection aShareConnection =
			ShareConnectionNode.getConnection (a);
	
		ShareConnection bShareConnection =
			ShareConnectionNode.getConnection (b);
	
		int a_max = aShareConnection.getConnectionLimitI();
		int b_max = bShareConnection.getConnectionLimitI();
		
		// -1 means no limit, so it sorts above any real limit
		if (a_max == -1 && b_max == -1)
			return 0;
		// A side of -1 compares as the larger value. For example, a=-1 and b=5
		// gives a result of 1, so a sorts after b.
		if (a_max == -1)
			return 1;
		if (b_max == -1)
			return -1;
		
		return a_max - b_max;
	}

	public Object getValue(Object o)
	{
		ShareConnectionNode node = (ShareConnectionNode) o;
		ShareConnection shareConnection = node.getObject();
		
		String maximum = shareConnection.getConnectionLimit();
		
		// The -1 "no limit" value is shown as the word "Maximum".
		if (maximum.equals ("-1"))
			maximum = "Maximum";
	
		return maximum;
	}
}
