/*
 * Table column headed "Finish Time" that reads each row as a JobNode and shows the wrapped job's
 * finish time as a formatted timestamp, or "Unknown".
 */
package netapp.sumo.client.namespace.job.column;

import netapp.sumo.client.namespace.job.JobNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.util.Validate;

public class FinishTimeColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Finish Time";

	public FinishTimeColumn()
	{

	}
	
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}
	
	public Object getValue(Object obj)
	{
		// The row object must be a JobNode, or the cast throws ClassCastException.
		JobNode node = (JobNode)(obj);
		
		long finishTime = node.getObject().getFinishTime();
		
		// a negative finish time means the job has not finished
		if (finishTime < 0)
			return "Unknown";
		else
			return Validate.formatTimeStamp(finishTime); 
	}
}
