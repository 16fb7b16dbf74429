/*
 * Column showing each FilePropertiesNode's file path from the "file-path" child; rows must be
 * FilePropertiesNode objects or the cast fails.
 */
package netapp.sumo.client.namespace.srm.column.file.properties;

import netapp.sumo.client.namespace.srm.file.FilePropertiesNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class PathColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Path";


	public PathColumn()
	{
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public Object getValue(Object data)
	{
		return((FilePropertiesNode)data).getFilePath();
	}
}
