package netapp.sumo.toolkit.gui.event.dfm.column;

import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;

/**
 * <p>Title: EventSourceColumn</p>
 * <p>Description: Represents the Source column in the events table.</p>
 */
public class EventSourceColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Source";

	/**
	 * Returns the column name for the EventSourceColumn.
	 * @return the column name "Source"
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
	    // The source column is capped at 75, the same as the id column.
	    return 75;
	}

	/**
	 * Returns the name of the source associated with the event
	 * @param node - the node to retrieve for the source
	 * @return the source name
	 */
	public Object getValue(Object node)
	{
        // The node must be an EventNode, or the cast throws ClassCastException. The source name is
        // returned untrimmed, unlike in the properties dialog.
        return ((EventNode)node).getEvent().getSourceName();
	}
}
