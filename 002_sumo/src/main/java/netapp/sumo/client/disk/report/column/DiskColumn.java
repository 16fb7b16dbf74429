/*
 * Column "Disk" of the disk reports, showing each disk's name; every row must be a DiskNode or the
 * cast fails.
 */
package netapp.sumo.client.disk.report.column;

import netapp.sumo.client.disk.DiskNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class DiskColumn extends SumoTableColumn {
    private final static String COLUMN_HEADER_NAME = "Disk";

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    public Object getValue(Object object) {
        return ((DiskNode) object).getDisk().getName();
    }
}
