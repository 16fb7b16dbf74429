/*
 * Right-aligned column showing the bytes used per file type from FileTypeNode, formatted for
 * display but sorted by the long value.
 */
package netapp.sumo.client.namespace.srm.column.file.type;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.srm.file.FileTypeNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class BytesColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Bytes Used";


	public BytesColumn() {
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public int getHorizontalAlignment() { return SwingConstants.RIGHT; }

	public int compare(Object o1, Object o2) {
		long val1 = ((FileTypeNode)o1).getUsedBytesL();
		long val2 = ((FileTypeNode)o2).getUsedBytesL();
		return (new Long(val1)).compareTo(new Long(val2));
	}

	/**
	 * The cell is blank when the byte count is 0, whether the count is really zero or failed to
	 * parse, because getUsedBytes then returns empty text.
	 */
	public Object getValue(Object data) {
		return((FileTypeNode)data).getUsedBytes();
	}

}
