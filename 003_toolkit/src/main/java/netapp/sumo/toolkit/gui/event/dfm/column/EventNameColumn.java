package netapp.sumo.toolkit.gui.event.dfm.column;

import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;

/**
 * <p>Title: EventNameColumn</p>
 * <p>Description: Represents the Name column in the events table.</p>
 */
public class EventNameColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Name";

	/**
	 * Returns the column name for the EventNameColumn.
	 * @return the column name "Name"
	 */
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	/**
	 * Show value aligned to center in the column.
	 * @return SwingConstants.CENTER the value for center alignment
	 */
	public int getHorizontalAlignment()
	{
	    return SwingConstants.CENTER;
	}

	/**
	 * Returns the max width for the column.
	 * @return the column max width
	 */
	public int getMaxWidth()
	{
	    // Same width cap as the acknowledged, severity and triggered columns.
	    return 100;
	}

	/**
	 * Returns the name of the event
	 * @param node - the node to retrieve the name for
	 * @return the event name
	 */
	public Object getValue(Object node)
	{
        // The node must be an EventNode, or the cast throws ClassCastException. The name is
        // returned untrimmed, unlike in the properties dialog.
        return ((EventNode)node).getEvent().getName();
	}
}
