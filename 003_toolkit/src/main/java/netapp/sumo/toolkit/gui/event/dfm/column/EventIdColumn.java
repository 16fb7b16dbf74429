package netapp.sumo.toolkit.gui.event.dfm.column;

import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;

/**
 * <p>Title: EventIdColumn</p>
 * <p>Description: Represents the Id column in the events table.</p>
 */
public class EventIdColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Id";

	/**
	 * Returns the column name for the EventIdColumn.
	 * @return the column name "Id"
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
	    // The id column is capped at 75, narrower than the name column and the same as the source
	    // column.
	    return 75;
	}

	/**
	 * Returns the id of the event
	 * @param node - the node to retrieve the id for
	 * @return the event id
	 */
	public Object getValue(Object node)
	{
        // The node must be an EventNode, or the cast throws ClassCastException. The id is returned
        // untrimmed, unlike in the properties dialog.
        return ((EventNode)node).getEvent().getId();
	}
}
