package netapp.sumo.toolkit.gui.event.dfm.column;

import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;
import netapp.sumo.toolkit.util.Validate;

/**
 * <p>Title: TriggeredColumn</p>
 * <p>Description: Represents the Triggered time column in the events table.</p>
 */
public class TriggeredColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Triggered";

	/**
	 * Returns the column name for the TriggeredColumn.
	 * @return the column name "Triggered"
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
	    return 100;
	}

	/**
	 * Returns the time of the triggered event
	 * @param node - the node to retrieve for the triggered
	 * @return Date in string format corresponding to the event triggered
	 */
	public Object getValue(Object node)
	{
	    // Get the time from events object
	    String time = ((EventNode)node).getEvent().getTime();
        // The time is not trimmed here, so it must be a bare decimal long. Surrounding spaces,
        // other text or null all make new Long throw NumberFormatException.
        return Validate.formatTimeStamp(new Long(time).longValue());

	}
}
