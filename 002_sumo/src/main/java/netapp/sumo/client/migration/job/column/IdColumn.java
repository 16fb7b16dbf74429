/*
 * Centred table column headed "Id" whose cell shows the id of the Job held by each row's JobNode.
 */
package netapp.sumo.client.migration.job.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.migration.job.JobNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class IdColumn extends SumoTableColumn {

	private static final String COLUMN_HEADER_NAME = "Id";

	@Override
	public Object getHeaderValue() {
		return COLUMN_HEADER_NAME;
	}

	@Override
	public int getHorizontalAlignment() {
		return SwingConstants.CENTER;
	}

	@Override
	public Object getValue(Object object) {
		// Rows must be JobNode instances; any other object throws ClassCastException here.
		return ((JobNode)object).getObject().getId();
	}
}
