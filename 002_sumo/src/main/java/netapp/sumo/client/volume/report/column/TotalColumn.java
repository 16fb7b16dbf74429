/*
 * Report column headed Total that shows each volume's total capacity as display text,
 * right-aligned. It sorts rows by the raw long byte count, so the order does not depend on the
 * text.
 */
package netapp.sumo.client.volume.report.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.volume.VolumeNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class TotalColumn extends SumoTableColumn
{
    private final static String COLUMN_HEADER_NAME = "Total";

    public Object getHeaderValue()
    {
        return COLUMN_HEADER_NAME;
    }

    public int getHorizontalAlignment()
    {
        return SwingConstants.RIGHT;
    }

    /**
     * Sorts by the byte count, not by the text shown.
     */
    public int compare(Object object1, Object object2)
    {
        // Comparing the longs rather than the shown strings matters: as strings, "30 GB" would
        // sort before "5 GB". The result is negative, zero or positive, as for any Comparator.
        long value1 = ((VolumeNode) object1).getVolume().getTotalCapacityL();
        long value2 = ((VolumeNode) object2).getVolume().getTotalCapacityL();
        return new Long(value1).compareTo(new Long(value2));
    }

    public Object getValue(Object object)
    {
        return ((VolumeNode) object).getVolume().getTotal();
    }
}
