package netapp.sumo.client.namespace.root.column;

import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;

//*****************************************************************
/**
 * Table column to display the 'Status' field for a given DFS Root 
 */
public class StatusColumn extends SumoTableColumn {

	/** Text to use for this column's table header */
	private static final String COLUMN_HEADER_NAME = "Status";
	
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	/**
	 * Centered so the icon sits in the middle of the 50-wide cell.
	 */
	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	public Object getValue(Object obj)
	{
		return IconFactory.getIcon(IconFactory.STATUS_NORMAL);

	}

	/**
	 * Same width cap as the other icon and short-value columns in this report.
	 */
	public int getMaxWidth()
	{
		return 50;
	}
}

//***************************** End of File ***********************
