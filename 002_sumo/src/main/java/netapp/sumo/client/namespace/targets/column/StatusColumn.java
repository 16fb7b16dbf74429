/*
 * Supplies a narrow, centred "Status" column that shows one icon per target row: a check mark for
 * Online and an uncheck mark for Offline.
 */
package netapp.sumo.client.namespace.targets.column;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.targets.TargetNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

public class StatusColumn
	extends SumoTableColumn
{
	private static final String COLUMN_HEADER_NAME = "Status";
	
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	public int getMaxWidth()
	{
		return 50;
	}

	public Object getValue (Object o)
	{
		Object node = null;
		TargetNode tNode = (TargetNode) o;
		Target target = tNode.getObject();
						
		ImageIcon icon;
		// Surrounding whitespace is trimmed first, so a status of " Online " still gets the check
		// mark.
		String status = target.getStatus().trim();
		
		// Matching is exact and case-sensitive, so any other text, such as "Unknown" or "online",
		// falls through to the unknown mark.
		if (status.equals ("Online"))
			icon = IconFactory.getIcon (IconFactory.CHECK_MARK);
		else if (status.equals ("Offline"))
			icon = IconFactory.getIcon (IconFactory.UNCHECK_MARK);
		else
			icon = IconFactory.getIcon (IconFactory.UNKNOWN_MARK);
		
		node = icon;
		return node;
	}
}
