/*
 * Table column for job nodes that shows each job's finish time, centred, as a formatted timestamp.
 */
package netapp.sumo.client.migration.job.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.migration.job.JobNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.util.Validate;

public class FinishTimeColumn extends SumoTableColumn {

	private static final String COLUMN_HEADER_NAME = "Finish Time";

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
        long finishTimeInSeconds = ((JobNode)object).getObject().getFinishTime();

        // A stored finish time of 0 is treated as unset and shown as "-"; any other value goes
        // through Validate.formatTimeStamp.
        if (finishTimeInSeconds != 0)
            return Validate.formatTimeStamp(finishTimeInSeconds);

        return "-";
	}
}
