/*
 * Centred "Status" column that shows each job's status in shortened form.
 */
package netapp.sumo.client.migration.job.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.migration.job.JobNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.migration.Job;

public class StatusColumn extends SumoTableColumn {

	private static final String COLUMN_HEADER_NAME = "Status";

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

        // Shows the status without its first 11 characters.

        Job j  = ((JobNode)object).getObject();
        // The status is trimmed before it is cut, so a trimmed status of 20 characters yields
        // characters 11 to 19; one shorter than 11 characters makes substring throw
        // StringIndexOutOfBoundsException.
        return(j.getStatus().trim().substring(11,j.getStatus().trim().length()));
	}
}
