/*
 * Right-aligned "Physical" column of the disk reports. It shows the getPhysical text but sorts on
 * the long from getPhysicalMBL.
 */
package netapp.sumo.client.disk.report.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.disk.DiskNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class PhysicalColumn extends SumoTableColumn {
    private final static String COLUMN_HEADER_NAME = "Physical";

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    public int getHorizontalAlignment() {
        return SwingConstants.RIGHT;
    }

    /**
     * Sorts by the physical size in MB, not by the text shown.
     */
    public int compare(Object object1, Object object2) {
        long value1 = ((DiskNode) object1).getDisk().getPhysicalMBL();
        long value2 = ((DiskNode) object2).getDisk().getPhysicalMBL();
        // Comparing boxed Longs yields -1, 0 or 1. For example, 1000 against 1000 gives 0, so the
        // two disks keep an equal rank.
        return new Long(value1).compareTo(new Long(value2));
    }

    public Object getValue(Object object) {
        return ((DiskNode) object).getDisk().getPhysical();
    }
}
