/*
 * Left-aligned column listing the schedule name of the SRMPath behind each SRMPathNode row; with
 * no compare override, ordering comes from SumoTableColumn.
 */
package netapp.sumo.client.namespace.srm.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class ScheduleColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Schedule";


	public ScheduleColumn() {
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public int getHorizontalAlignment() { return SwingConstants.LEFT; }

	public Object getValue(Object data) {
		// Rows must be SRMPathNode objects; any other type fails the cast.
		return((SRMPathNode)data).getObject().getScheduleName();
	}

}
