/*
 * Supplies the table column that shows each protection policy's user-defined script text, taken
 * from the policy on the row node.
 */
package netapp.sumo.client.namespace.protection.column;

import netapp.sumo.client.namespace.protection.ProtectionPolicyNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

public class ScriptColumn extends SumoTableColumn
{
	
	private static final String COLUMN_HEADER_NAME = "User defined script";

	public ScriptColumn()
	{
	}

	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	/**
	 * Whatever script string the policy holds is passed straight to the cell, with no trimming or
	 * formatting.
	 */
	public Object getValue(Object obj)
	{
		ProtectionPolicyNode pNode = (ProtectionPolicyNode) obj;
		ProtectionPolicy policy = (ProtectionPolicy) pNode.getObject();
		String value = policy.getUserDefinedScript();
		return value;
	}
}
