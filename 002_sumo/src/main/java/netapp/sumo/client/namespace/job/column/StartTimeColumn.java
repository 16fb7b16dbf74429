/*
 * Table column headed "Start Time" that casts each row to a JobNode and passes the wrapped job's
 * start time to Validate.formatTimeStamp for display.
 */
package netapp.sumo.client.namespace.job.column;

import netapp.sumo.client.namespace.job.JobNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.util.Validate;

public class StartTimeColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Start Time";

	public StartTimeColumn()
	{

	}

	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public Object getValue(Object obj)
	{
		JobNode node = (JobNode)obj;      
		return Validate.formatTimeStamp(node.getObject().getStartTime());
	}
}
