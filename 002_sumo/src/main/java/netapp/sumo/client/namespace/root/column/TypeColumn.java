package netapp.sumo.client.namespace.root.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

//*****************************************************************
/**
 * Table column to display the 'Type' field for a given DFS Root 
 */
public class TypeColumn extends SumoTableColumn {

	/** Text to use for this column's table header */
	private static final String COLUMN_HEADER_NAME = "Type";
	
	public Object getHeaderValue() {
		return COLUMN_HEADER_NAME;
	}

	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	/**
	 * Capped at 50, like the Online and Status columns.
	 */
	public int getMaxWidth()
	{
		return 50;
	}

	/**
	 * Shows the root's type as returned. The row must be a RootNode or the cast throws.
	 */
	public Object getValue(Object obj)
	{
		return ((RootNode)obj).getObject().getType();
	}

}

//***************************** End of File ***********************
