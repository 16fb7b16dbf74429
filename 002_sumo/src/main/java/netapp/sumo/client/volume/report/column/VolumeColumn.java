/*
 * Report column headed Volume that shows each volume row's own name.
 */
package netapp.sumo.client.volume.report.column;

import netapp.sumo.client.volume.VolumeNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class VolumeColumn extends SumoTableColumn
{
    private final static String COLUMN_HEADER_NAME = "Volume";

    public Object getHeaderValue()
    {
        return COLUMN_HEADER_NAME;
    }

    public Object getValue(Object object)
    {
        // Every row must be a VolumeNode; any other row fails this cast.
        return ((VolumeNode) object).getVolume().getName();
    }
}
