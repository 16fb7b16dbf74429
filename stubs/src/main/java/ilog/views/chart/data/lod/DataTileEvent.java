/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * a tile that was loaded or released.
 */
package ilog.views.chart.data.lod;

public class DataTileEvent
{
    public static final int RELEASED = 1;
    public static final int LOADED = 4;

    private IlvDataTile _tile;
    private int _type;

    public DataTileEvent(IlvDataTile tile, int type)
    {
        _tile = tile;
        _type = type;
    }

    public IlvDataTile getTile()
    {
        return _tile;
    }

    /**
     * LOADED or RELEASED.
     */
    public int getType()
    {
        return _type;
    }
}
