package netapp.sumo.toolkit.gui.event.dfm.column;

import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;

/**
 * <p>Title: AcknowledgedColumn</p>
 * <p>Description: Represents the Acknowledged column in the events table.</p>
 */
public class AcknowledgedColumn extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Acknowledged";

	/**
	 * Returns the column name for the AcknowledgedColumn.
	 * @return the column name "Acknowledged"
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
	    // Same width cap as the name, severity and triggered columns.
	    return 100;
	}

	/**
	 * Returns the icon showing whether the event is acknowledged.
	 * @param node - the node for which to retrieve the state
	 * @return the check mark or uncheck mark icon
	 */
	public Object getValue(Object node)
	{
	    // The node must be an EventNode, or the cast throws ClassCastException. Acknowledged
	    // events show the check mark and all others the uncheck mark.
	    boolean ackState = ((EventNode)node).getEvent().getAckStatus();
	    if(ackState)
	        return IconFactory.getIcon(IconFactory.CHECK_MARK);
	    else
	        return IconFactory.getIcon(IconFactory.UNCHECK_MARK);
	}
}
