/*
 * Right-aligned column showing each file's formatted size from FilePropertiesNode, sorted by the
 * byte count rather than the formatted text.
 */
package netapp.sumo.client.namespace.srm.column.file.properties;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.srm.file.FilePropertiesNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class SizeColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Size";


	public SizeColumn()
	{
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public int getHorizontalAlignment() { return SwingConstants.RIGHT; }

	public int compare(Object o1, Object o2)
	{
		long val1 = ((FilePropertiesNode)o1).getSizeL();
		long val2 = ((FilePropertiesNode)o2).getSizeL();
		// Comparing numbers keeps rows in byte order, which the formatted strings would not; sizes
		// that failed to parse hold 0 and tie with real zeros.
		return (new Long(val1)).compareTo(new Long(val2));
	}

	public Object getValue(Object data)
	{
		return((FilePropertiesNode)data).getSize();
	}
}
