/*
 * Supplies a centered table column that shows the maximum retry count stored on each protection
 * policy.
 */
package netapp.sumo.client.namespace.protection.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.protection.ProtectionPolicyNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

public class RetryCountColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Maximum Retry Count";	
	
	public RetryCountColumn()
	{
	}

	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}
	
	/**
	 * The int count is boxed into an Integer so it can be returned as the cell's Object value. The
	 * row must be a ProtectionPolicyNode, or the cast throws.
	 */
	public Object getValue(Object obj)
	{
		ProtectionPolicyNode pNode = (ProtectionPolicyNode) obj;
		ProtectionPolicy policy = (ProtectionPolicy) pNode.getObject();
		Integer value = new Integer(policy.getRetryCount());
		return value;
	}
}
