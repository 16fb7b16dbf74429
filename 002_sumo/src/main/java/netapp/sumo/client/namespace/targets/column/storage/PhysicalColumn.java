/*
 * Supplies the "Physical" column of the storage consumption table, showing the local path of the
 * TargetStorage carried by each row's TargetStorageNode.
 */
package netapp.sumo.client.namespace.targets.column.storage;

import netapp.sumo.client.namespace.targets.TargetStorageNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.TargetStorage;

public class PhysicalColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Physical";
	
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}
	
	public Object getValue(Object value)
	{
		// Both casts assume a storage row; other node types fail with ClassCastException.
		TargetStorageNode node = (TargetStorageNode) value;
		TargetStorage storage = (TargetStorage) node.getObject();
		
		return storage.getTargetLocalPath();
	}
}
