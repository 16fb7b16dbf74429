package netapp.sumo.toolkit.gui.event.dfm.column;

import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.gui.event.dfm.EventNode;

/**
 * <p>Title: SeverityColumn</p>
 * <p>Description: Represents the severity column in the events table</p>
 */
public class SeverityColumn  extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Severity";

	/**
	 * Returns the column header name
	 * @return the column name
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
	 * Returns the icon for the severity of the event
	 * @param node - the node to retrieve for the severity
	 * @return the severity icon
	 */
	public Object getValue(Object node)
	{
	    //Get the severity String
        String severity =  ((EventNode)node).getEvent().getSeverity().trim();
        // Severity is trimmed and matched case-insensitively, so " Critical " gets the critical
        // icon. "unknown" and any unmatched value both get the unknown icon. getSeverity must not
        // return null, since it is trimmed before the comparisons.
        if("emergency".equalsIgnoreCase(severity))
            return IconFactory.getIcon(IconFactory.EVENT_EMERGENCY);
        else if("critical".equalsIgnoreCase(severity))
            return IconFactory.getIcon(IconFactory.EVENT_CRITICAL);
        else if("error".equalsIgnoreCase(severity))
            return IconFactory.getIcon(IconFactory.EVENT_ERROR);
        else if("warning".equalsIgnoreCase(severity))
            return IconFactory.getIcon(IconFactory.EVENT_WARNING);
        else if("information".equalsIgnoreCase(severity))
            return IconFactory.getIcon(IconFactory.EVENT_INFORMATION);
        else if("normal".equalsIgnoreCase(severity))
            return IconFactory.getIcon(IconFactory.EVENT_NORMAL);
        else if("unknown".equalsIgnoreCase(severity))
            return IconFactory.getIcon(IconFactory.EVENT_UNKNOWN);
        else
            return IconFactory.getIcon(IconFactory.EVENT_UNKNOWN);
	}

	/**
	 * Returns the max width for the column.
	 * @return the column max width
	 */
	public int getMaxWidth()
	{
	    // Same width cap as the acknowledged, name and triggered columns.
	    return 100;
	}
}
