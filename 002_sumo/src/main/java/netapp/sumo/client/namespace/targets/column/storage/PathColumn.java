/*
 * Supplies the "Path" column of the storage consumption table: each row is unwrapped from its
 * TargetStorageNode and the cell shows the storage's target path.
 */
package netapp.sumo.client.namespace.targets.column.storage;

import netapp.sumo.client.namespace.targets.TargetStorageNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.TargetStorage;

public class PathColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Path";
	
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}
	
	public Object getValue(Object value)
	{
		// Rows must be TargetStorageNode instances; anything else throws ClassCastException.
		TargetStorageNode node = (TargetStorageNode) value;
		TargetStorage storage = (TargetStorage) node.getObject();
		return storage.getTargetPath();
	}
}
