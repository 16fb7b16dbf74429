/*
 * Centered table column showing the agent name of the SRMPath held by each SRMPathNode row.
 */
package netapp.sumo.client.namespace.srm.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class AgentColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Agent Name";


	public AgentColumn()
	{
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public int getHorizontalAlignment() { return SwingConstants.CENTER; }

	public Object getValue(Object data) {
		// Rows must be SRMPathNode objects; any other type fails the cast.
		return((SRMPathNode)data).getObject().getAgentName();
	}

}
