/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * one piece of a data set that is loaded piece by piece: the range of X values it covers and the
 * points a loader has set for it. Its listener is told when the loading is complete.
 */
package ilog.views.chart.data.lod;

import ilog.views.chart.IlvDataInterval;
import ilog.views.chart.IlvDoublePoints;

public class IlvDataTile
{
    private IlvDataInterval _range;
    private IlvDoublePoints _data;
    private DataTileListener _listener;

    public IlvDataTile(IlvDataInterval range, DataTileListener listener)
    {
        _range = new IlvDataInterval(range);
        _listener = listener;
    }

    public IlvDataInterval getRange()
    {
        return _range;
    }

    /**
     * Keeps a copy of the points, so the caller may dispose of them; null drops the data.
     */
    public synchronized void setData(IlvDoublePoints points)
    {
        if (points == null) {
            _data = null;
        } else {
            _data = new IlvDoublePoints();
            _data.add(points);
        }
    }

    /**
     * The tile's points, or null when it has none.
     */
    public synchronized IlvDoublePoints getData()
    {
        return _data;
    }

    public void loadComplete()
    {
        _listener.dataTileChanged(new DataTileEvent(this, DataTileEvent.LOADED));
    }
}
