/*
 * Supplies a centered "Protection State" column that turns each link's numeric protection state
 * into display text by looking it up in a shared table of UI state names.
 */
package netapp.sumo.client.namespace.link.column;

import javax.swing.JLabel;

import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;
import netapp.sumo.toolkit.zephyr.Zephyr;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;

/**
 * The protection state column.
 */
public class DpStateColumn extends SumoTableColumn
{
    /** Displayed column key */
    private static final String COLUMN_HEADER_NAME = "Protection State";

    public Object getHeaderValue()
    {
        return COLUMN_HEADER_NAME;
    }

    public int getHorizontalAlignment() {
        return JLabel.CENTER;
    }

    public Object getValue(Object element)
    {
        /* Get the friendly name representation for the
           protection state */

        LinkNode node = (LinkNode) element;
        Link aLink = node.getObject();
        // The state is used directly as an array index on the next line, so it must lie between
        // zero and the length of Zephyr.DP_UI_STATES minus one; a value outside that range throws
        // instead of yielding text.
        int uiState = aLink.getDpState();
        return Zephyr.DP_UI_STATES[uiState];
    }
}
