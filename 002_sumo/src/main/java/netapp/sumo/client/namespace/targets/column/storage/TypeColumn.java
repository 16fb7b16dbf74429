/*
 * Supplies the centred "Type" column of the storage consumption table, showing the protocol of
 * each row's TargetStorage.
 */
package netapp.sumo.client.namespace.targets.column.storage;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.targets.TargetStorageNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.TargetStorage;

public class TypeColumn extends SumoTableColumn
{

	private static final String COLUMN_HEADER_NAME = "Type";

	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	/**
	 * This class does not override compare, so its sort order comes from SumoTableColumn.
	 */
	public Object getValue(Object value)
	{
		TargetStorageNode node = (TargetStorageNode) value;
		TargetStorage storage = (TargetStorage) node.getObject();

		return storage.getTargetProtocol();
	}
}
