/*
 * Supplies a narrow, centered "Type" column that labels every row with the same fixed text.
 */
package netapp.sumo.client.namespace.link.column;

import javax.swing.JLabel;

import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * The type column.
 */
public class TypeColumn extends SumoTableColumn
{
    /** Displayed column key */
    private static final String COLUMN_HEADER_NAME = "Type";
        
      public Object getHeaderValue()
    {
        return COLUMN_HEADER_NAME;
    }
    
    public int getHorizontalAlignment() {
        return JLabel.CENTER;
    }    

    public Object getValue(Object element)
    {
        // The row element is ignored, so every link is reported as DFS whatever it holds.
        return "DFS";
    }    

    public int getMaxWidth() {
        // Width capped at 50, keeping this column as narrow as the status and online columns.
        return 50;
    }
}
