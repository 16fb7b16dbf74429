/*
 * Supplies the centred "Total Dir" column: cells show the value from getTotalDirCount, while
 * sorting uses the integer getTotalDirCountI, so rows order by number rather than by the displayed
 * cell value.
 */
package netapp.sumo.client.namespace.targets.column.storage;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.targets.TargetStorageNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.TargetStorage;

public class TotalDirColumn extends SumoTableColumn
{

	private static final String COLUMN_HEADER_NAME = "Total Dir";

	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	public int compare(Object value1, Object value2)
	{
		TargetStorage s1 = TargetStorageNode.getStorage(value1);
		TargetStorage s2 = TargetStorageNode.getStorage(value2);

		// The sign of the difference gives the order: counts 5 and 3 return 2, so the first row
		// compares as greater.
		return s1.getTotalDirCountI() - s2.getTotalDirCountI();
	}

	public Object getValue(Object value)
	{
		TargetStorageNode node = (TargetStorageNode) value;
		TargetStorage storage = (TargetStorage) node.getObject();

		return storage.getTotalDirCount();
	}

}
