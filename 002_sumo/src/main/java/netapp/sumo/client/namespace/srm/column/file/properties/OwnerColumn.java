/*
 * Column showing the owner string of each FilePropertiesNode row, leaving alignment and ordering
 * to SumoTableColumn.
 */
package netapp.sumo.client.namespace.srm.column.file.properties;

import netapp.sumo.client.namespace.srm.file.FilePropertiesNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class OwnerColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Owner";


	public OwnerColumn()
	{
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public Object getValue(Object data)
	{
		return((FilePropertiesNode)data).getOwner();
	}
}
