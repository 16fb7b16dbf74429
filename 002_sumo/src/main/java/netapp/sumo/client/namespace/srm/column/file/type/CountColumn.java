/*
 * Right-aligned column showing each FileTypeNode's file count, ordered by its int value rather
 * than by the count text.
 */
package netapp.sumo.client.namespace.srm.column.file.type;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.srm.file.FileTypeNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class CountColumn
extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Count";


	public CountColumn() {
		super();
	}


	public Object getHeaderValue() { return COLUMN_HEADER_NAME; }

	public int getHorizontalAlignment() { return SwingConstants.RIGHT; }

	public int compare(Object o1, Object o2) {
		// The difference carries the sign the comparison needs, e.g. 3 - 7 = -4 puts 3 first;
		// counts that failed to parse are 0.
		return(((FileTypeNode)o1).getCountI() - ((FileTypeNode)o2).getCountI());
	}

	public Object getValue(Object data) {
		return((FileTypeNode)data).getCount();
	}

}
