package netapp.sumo.client.namespace.root.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;

//*****************************************************************
/** 
 * Table column to display the online status of a given DFS Root
 */
public class OnlineColumn extends SumoTableColumn {

	/** Text to use for this column's table header */
	private static final String COLUMN_HEADER_NAME = "Online";
	
    /* (non-Javadoc)
     * @see netapp.sumo.toolkit.gui.SumoTableColumn#getHeaderValue()
     */
    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	/**
	 * 50 is the width cap, enough for a single icon in this centered cell.
	 */
	public int getMaxWidth()
	{
		return 50;
	}

	/**
	 * Maps the root's status to a check, uncheck or unknown icon. A null status falls through to
	 * the unknown icon.
	 */
	public Object getValue(Object obj)
	{
		Object lRet = null;
		String lStatus = ((RootNode)obj).getObject().getStatus();
		if ("Online".equals(lStatus))
		{
			lRet = IconFactory.getIcon(IconFactory.CHECK_MARK);
		}
		else if ("Offline".equals(lStatus))
		{
			lRet = IconFactory.getIcon(IconFactory.UNCHECK_MARK);
		}
		else
		{
			lRet = IconFactory.getIcon(IconFactory.UNKNOWN_MARK);
		}
		return lRet;
	}
}

//***************************** End of File ***********************
