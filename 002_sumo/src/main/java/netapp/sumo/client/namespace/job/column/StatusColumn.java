/*
 * Table column headed "Status" that casts each row to a JobNode and returns the wrapped job's
 * status object as the cell value.
 */
package netapp.sumo.client.namespace.job.column;

import netapp.sumo.client.namespace.job.JobNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class StatusColumn extends SumoTableColumn
{
    private static final String COLUMN_HEADER_NAME = "Status";

	public StatusColumn()
	{
	
	}

	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public Object getValue(Object obj)
	{
		JobNode node = (JobNode)obj;
		return node.getObject().getStatus();
	}
}
