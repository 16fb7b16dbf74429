/*
 * Supplies a narrow, centered "Status" column whose cells all show the same normal-status icon.
 */
package netapp.sumo.client.namespace.link.column;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * The status column.
 */
public class StatusColumn extends SumoTableColumn
{
    /** Displayed column key */
    private static final String COLUMN_HEADER_NAME = "Status";
        
      public Object getHeaderValue()
    {
        return COLUMN_HEADER_NAME;
    }
    
    public int getHorizontalAlignment() {
        return JLabel.CENTER;
    }    

    public Object getValue(Object element)
    {
        // The element is never read or cast, so every row, whatever its type, gets this same icon.
        ImageIcon icon = IconFactory.getIcon(IconFactory.STATUS_NORMAL);
        return icon;
    }    

    /**
     * Width capped at 50, the same cap the online and type columns use.
     */
    public int getMaxWidth() {
        return 50;
    }
}
