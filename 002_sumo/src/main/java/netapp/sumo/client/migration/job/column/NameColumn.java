/*
 * Centred table column headed "Task Name" that shows the name stored on each row's Job;
 * JobNodeFilter copies the owning task's name into that field before the rows are built.
 */
package netapp.sumo.client.migration.job.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.migration.job.JobNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class NameColumn extends SumoTableColumn {

	private static final String COLUMN_HEADER_NAME = "Task Name";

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
		return ((JobNode)object).getObject().getName();
	}
}
