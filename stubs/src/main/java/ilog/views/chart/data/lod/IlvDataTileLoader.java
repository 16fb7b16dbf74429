/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * fills the tiles of a data set that is loaded piece by piece. load may return before the tile
 * is filled; the loader calls the tile's loadComplete when it is done.
 */
package ilog.views.chart.data.lod;

public interface IlvDataTileLoader
{
    public void load(IlvDataTile tile) throws Exception;

    /**
     * The tile is no longer needed: stop loading it and drop its data.
     */
    public void release(IlvDataTile tile);
}
