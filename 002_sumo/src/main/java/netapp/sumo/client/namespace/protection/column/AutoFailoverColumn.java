/*
 * Supplies a table column that shows whether a protection policy fails over automatically, as a
 * check or uncheck icon centered in a narrow cell.
 */
package netapp.sumo.client.namespace.protection.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.protection.ProtectionPolicyNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

public class AutoFailoverColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Automatic Failover";	
	
	public AutoFailoverColumn()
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
	 * Reports 50 as the column's maximum width, which is enough for a single icon.
	 */
	public int getMaxWidth()
	{
		return 50;
	}

	/**
	 * The row object must be a ProtectionPolicyNode holding a ProtectionPolicy, or the casts throw
	 * ClassCastException. A true getAutoFailover result picks the check-mark icon and false picks
	 * the unchecked one.
	 */
	public Object getValue(Object obj)
	{
		Object value = null;
		
		ProtectionPolicyNode pNode = (ProtectionPolicyNode) obj;
		ProtectionPolicy policy = (ProtectionPolicy) pNode.getObject();
		
		if (policy.getAutoFailover())
		{
			value = IconFactory.getIcon(IconFactory.CHECK_MARK);
		}
		else
		{
			value = IconFactory.getIcon(IconFactory.UNCHECK_MARK);
		}
		
		return value;
	}
}
