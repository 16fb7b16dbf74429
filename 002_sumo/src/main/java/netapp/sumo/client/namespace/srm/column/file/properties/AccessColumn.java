/*
 * Column showing each FilePropertiesNode's access time as a date string, while sorting rows by the
 * stored seconds value instead of that text.
 */
package netapp.sumo.client.namespace.srm.column.file.properties;

import netapp.sumo.client.namespace.srm.file.FilePropertiesNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class AccessColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Time Accessed";


	public AccessColumn()
	{
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public int compare(Object o1, Object o2)
	{
		long val1 = ((FilePropertiesNode)o1).getAccessTimeL();
		long val2 = ((FilePropertiesNode)o2).getAccessTimeL();
		// Compares numerically; an access time that failed to parse is stored as 0, so it sorts
		// before every positive time.
		return (new Long(val1)).compareTo(new Long(val2));
	}

	public Object getValue(Object data)
	{
		return((FilePropertiesNode)data).getAccessTime();
	}
}
