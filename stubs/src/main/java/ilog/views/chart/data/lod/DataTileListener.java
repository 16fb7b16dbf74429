/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * told when a tile has been loaded or released.
 */
package ilog.views.chart.data.lod;

public interface DataTileListener
{
    public void dataTileChanged(DataTileEvent event);
}
