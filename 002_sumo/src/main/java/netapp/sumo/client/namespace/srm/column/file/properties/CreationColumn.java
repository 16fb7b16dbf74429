/*
 * Column showing each FilePropertiesNode's creation time as text, while ordering rows by the
 * numeric seconds behind it.
 */
package netapp.sumo.client.namespace.srm.column.file.properties;

import netapp.sumo.client.namespace.srm.file.FilePropertiesNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class CreationColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Time Created";


	public CreationColumn()
	{
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public int compare(Object o1, Object o2)
	{
		long val1 = ((FilePropertiesNode)o1).getCreationTimeL();
		long val2 = ((FilePropertiesNode)o2).getCreationTimeL();
		// Comparing the Date.toString text would order rows by weekday name first, so the long
		// value is compared instead; missing times count as 0.
		return (new Long(val1)).compareTo(new Long(val2));
	}

	public Object getValue(Object data)
	{
		return((FilePropertiesNode)data).getCreationTime();
	}
}
