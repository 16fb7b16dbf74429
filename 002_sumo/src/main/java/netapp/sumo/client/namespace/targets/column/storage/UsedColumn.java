/*
 * Supplies the right-aligned "Used" column: cells show the value from getUsed, while sorting
 * compares the long returned by getUsedL.
 */
package netapp.sumo.client.namespace.targets.column.storage;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.targets.TargetStorageNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.TargetStorage;

public class UsedColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Used";

	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public int getHorizontalAlignment()
	{
		return SwingConstants.RIGHT;
	}

	public int compare(Object value1, Object value2)
	{
		TargetStorage s1 = TargetStorageNode.getStorage(value1);
		TargetStorage s2 = TargetStorageNode.getStorage(value2);

		// Boxing into Long and calling compareTo yields -1, 0 or 1; for example 4096 against 1024
		// gives 1, so the first row compares as greater.
		return new Long(s1.getUsedL()).compareTo(new Long(s2.getUsedL()));
	}

	public Object getValue(Object value)
	{
		TargetStorageNode node = (TargetStorageNode) value;
		TargetStorage storage = (TargetStorage) node.getObject();

		return storage.getUsed();
	}
}
