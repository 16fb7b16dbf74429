/*
 * Supplies a narrow, centered "Online" column that shows one of three icons per row, picked from
 * the link's status string: a check mark, an uncheck mark, or an unknown mark.
 */
package netapp.sumo.client.namespace.link.column;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;

/**
 * The online state column.
 */
public class OnlineColumn extends SumoTableColumn
{
    /** Displayed column key */
    private static final String COLUMN_HEADER_NAME = "Online";

    public Object getHeaderValue()
    {
        return COLUMN_HEADER_NAME;
    }

    public int getHorizontalAlignment() {
        return JLabel.CENTER;
    }

    /**
     * Caps the column width at 50 so it holds little more than its icon.
     */
    public int getMaxWidth() {
        return 50;
    }


    public Object getValue(Object element)
    {
        /* get the state of the Link */

        ImageIcon icon = null;
        LinkNode linkNode = (LinkNode) element;
        Link aLink = linkNode.getObject();

        String status = aLink.getStatus();
        // Matching is exact and case-sensitive and is written constant-first, so a null status
        // falls through to the unknown icon rather than throwing; so does any other text, such as
        // "online" in lower case.
        if ("Online".equals(status)) {
            icon = IconFactory.getIcon(IconFactory.CHECK_MARK);
        }
        else if ("Offline".equals(status)) {
            icon = IconFactory.getIcon(IconFactory.UNCHECK_MARK);
        }
        else {
            icon = IconFactory.getIcon(IconFactory.UNKNOWN_MARK);
        }
        return icon;
    }
}
