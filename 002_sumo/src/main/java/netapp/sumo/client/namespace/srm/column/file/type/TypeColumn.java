/*
 * Column showing the file type name held by each FileTypeNode row; alignment and compare are not
 * overridden, so both are inherited.
 */
package netapp.sumo.client.namespace.srm.column.file.type;

import netapp.sumo.client.namespace.srm.file.FileTypeNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class TypeColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Type";


	public TypeColumn() {
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public Object getValue(Object data) {
		return((FileTypeNode)data).getType();
	}

}
