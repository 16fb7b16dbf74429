/*
 * Left-aligned column showing the walk status that SRMPath.getWalkStatus reports for the path
 * behind each SRMPathNode row.
 */
package netapp.sumo.client.namespace.srm.column;

import javax.swing.SwingConstants;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.srm.SRMPathNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;

public class WalkStatusColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Walk Status";


	public WalkStatusColumn()
	{
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public int getHorizontalAlignment() { return SwingConstants.LEFT; }

	public Object getValue(Object data)
	{
		SRMPath path = ((SRMPathNode)data).getObject();
		Object status;
		// A failed status lookup does not reach the table: the NaException is caught and the cell
		// shows "Unknown" instead.
		try {
			status = SRMPath.getWalkStatus(path);
		} catch (NaException e) {
			status = "Unknown";
		}
		return status;
	}

}
