package netapp.sumo.client.namespace.targets.column;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import netapp.sumo.client.namespace.targets.TargetNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * Column that holds the referral column in the namespace.
 *
 */
public class ReferralColumn
	extends SumoTableColumn
{
	// ---------------------------------------------------------------------
	// Constants
	
	private static final String COLUMN_HEADER_NAME = "Referral";
		
	// ---------------------------------------------------------------------
	// Public methods
		
	/**
	 * Returns the name of the column.
	 *
	 * @return The name of the column.
	 */
	public Object getHeaderValue()
	{
		return COLUMN_HEADER_NAME;
	}

	/**
	 * Returns the alignment of the text in the cells of this column.
	 *
	 * @return The alignment of the cell text.
	 */
	public int getHorizontalAlignment()
	{
		return SwingConstants.CENTER;
	}

	/**
	 * Returns the maximum width of the column.
	 *
	 * @return The maximum width that the column can be resized.
	 */
	public int getMaxWidth()
	{
		// The column is capped at 50 pixels because it only holds a small icon.
		return 50;
	}

	/**
	 * o must be a TargetNode. The cell holds an icon rather than text: a check mark when referral
	 * is enabled, an uncheck mark otherwise.
	 */
	public Object getValue (Object o)
	{
		Object node = null;
		TargetNode tNode = (TargetNode) o;
		Target target = tNode.getObject();
						
		ImageIcon icon;
		
		if (target.getReferralEnabled() == true)
			icon = IconFactory.getIcon (IconFactory.CHECK_MARK);
		else
			icon = IconFactory.getIcon (IconFactory.UNCHECK_MARK);
		
		node = icon;
		return node;
	}
}
