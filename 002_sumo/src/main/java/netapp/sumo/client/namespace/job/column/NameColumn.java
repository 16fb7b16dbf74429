/*
 * Table column headed "Name" that casts each row to a JobNode and returns the name of the job it
 * wraps.
 */
package netapp.sumo.client.namespace.job.column;

import netapp.sumo.client.namespace.job.JobNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class NameColumn extends SumoTableColumn
{
    private static final String COLUMN_HEADER_NAME = "Name";

	public NameColumn()
	{
	
	}

	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}


	public Object getValue(Object obj)    
	{
		JobNode node = (JobNode)(obj);
		return node.getObject().getName();
	}
}
