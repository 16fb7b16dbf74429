/*
 * Table column for job nodes that shows each job's start time, centred, as a formatted timestamp.
 */
package netapp.sumo.client.migration.job.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.migration.job.JobNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.util.Validate;

public class StartTimeColumn extends SumoTableColumn {

	private static final String COLUMN_HEADER_NAME = "Start Time";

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
        long startTimeInSeconds = ((JobNode)object).getObject().getStartTime();

        // A start time of 0 counts as unset and is shown as "-"; any other value is formatted by
        // Validate.formatTimeStamp.
        if (startTimeInSeconds != 0)
            return Validate.formatTimeStamp(startTimeInSeconds);

        return "-";
	}
}
