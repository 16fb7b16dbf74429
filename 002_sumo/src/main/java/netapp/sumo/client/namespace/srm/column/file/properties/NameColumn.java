/*
 * Column showing each FilePropertiesNode's file name, taken from the "file-name" child; alignment
 * and sorting are inherited from SumoTableColumn.
 */
package netapp.sumo.client.namespace.srm.column.file.properties;

import netapp.sumo.client.namespace.srm.file.FilePropertiesNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class NameColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Name";


	public NameColumn()
	{
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public Object getValue(Object data)
	{
		return((FilePropertiesNode)data).getName();
	}
}
