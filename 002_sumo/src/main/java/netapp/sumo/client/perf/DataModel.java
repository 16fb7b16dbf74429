package netapp.sumo.client.perf;

import ilog.views.chart.IlvChart;
import ilog.views.chart.IlvDataInterval;
import ilog.views.chart.IlvDoublePoints;
import ilog.views.chart.IlvTimeUnit;
import ilog.views.chart.data.lod.DataTileEvent;
import ilog.views.chart.data.lod.DataTileListener;
import ilog.views.chart.data.lod.IlvDataTile;

import java.util.Vector;

import netapp.sumo.toolkit.event.SumoLog;

/**
 * The data of one chart, loaded tile by tile: each line of the chart is a series whose tiles
 * match the tiles of the view's PerfViewFile (sample rate times Constants.TILE_CAPACITY seconds,
 * counted from the start of the file's range), and are filled by the line's DataTileLoader.
 * The chart's time axis gets a unit that suits the range shown.
 */
class DataModel implements DataTileListener {
    /** Base units of the time axis, and the multiples tried of each, smallest first. */
    private static final IlvTimeUnit[] UNITS = {IlvTimeUnit.SECOND, IlvTimeUnit.MINUTE,
        IlvTimeUnit.HOUR, IlvTimeUnit.DAY, IlvTimeUnit.MONTH};
    private static final int[][] MULTIPLES = {
        {1, 5, 10, 15, 30}, {1, 5, 10, 15, 30}, {1, 2, 3, 6, 12}, {1, 2, 7, 14}, {1, 2, 3, 6, 12}};
    private static final int MAX_STEPS = 8;

    private IlvChart _chart;
    private PerfViewFile _file;
    private double _tileRange;
    private Vector _loaders = new Vector();
    /** A Vector of tiles per series, in ascending order. */
    private Vector _tiles = new Vector();

    DataModel(IlvChart chart, PerfViewFile file) {
        _chart = chart;
        _file = file;
        _tileRange = file.getSampleRate() * Constants.TILE_CAPACITY;
        IlvDataInterval range = file.getXRange();
        setXRange(range.min, range.max);
    }

    /**
     * Adds a series for a line of the chart and starts loading its tiles.
     */
    void addLine(DataTileLoader loader, java.awt.Color color, boolean filled) {
        int series = _chart.addSeries(color, filled);
        _loaders.add(loader);
        _tiles.add(new Vector());
        addTiles(series, _chart.getXAxis().getDataRange().max);
    }

    /**
     * Moves the range shown, keeping its length, to end at xMax (seconds), and loads the data
     * up to there.
     */
    void refresh(long xMax) {
        IlvDataInterval range = _chart.getXAxis().getDataRange();
        setXRange(xMax - (range.max - range.min), xMax);
        for (int series = 0; series < _loaders.size(); series++) {
            addTiles(series, xMax);
            ((DataTileLoader)_loaders.elementAt(series)).loadMoreData(xMax);
        }
    }

    /**
     * Releases every tile and stops the loaders.
     */
    void close() {
        for (int series = 0; series < _loaders.size(); series++) {
            DataTileLoader loader = (DataTileLoader)_loaders.elementAt(series);
            Vector tiles = (Vector)_tiles.elementAt(series);
            for (int i = 0; i < tiles.size(); i++) {
                IlvDataTile tile = (IlvDataTile)tiles.elementAt(i);
                loader.release(tile);
                loader.dataTileChanged(new DataTileEvent(tile, DataTileEvent.RELEASED));
            }
            loader.close();
        }
    }

    /**
     * A loaded tile is told to its loader, and the series redrawn with the points of all its
     * tiles.
     */
    public void dataTileChanged(DataTileEvent event) {
        for (int series = 0; series < _tiles.size(); series++) {
            Vector tiles = (Vector)_tiles.elementAt(series);
            if (tiles.contains(event.getTile())) {
                ((DataTileLoader)_loaders.elementAt(series)).dataTileChanged(event);
                IlvDoublePoints points = new IlvDoublePoints();
                for (int i = 0; i < tiles.size(); i++) {
                    IlvDoublePoints data = ((IlvDataTile)tiles.elementAt(i)).getData();
                    if (data != null) {
                        points.add(data);
                    }
                }
                _chart.setSeriesData(series, points);
                return;
            }
        }
    }

    private void setXRange(double min, double max) {
        _chart.getXAxis().setDataRange(new IlvDataInterval(min, max));
        _chart.getXAxis().setTimeUnit(getTimeUnit(max - min));
    }

    /**
     * Creates the tiles of a series up to the one that holds xMax, and has them loaded.
     */
    private void addTiles(int series, double xMax) {
        Vector tiles = (Vector)_tiles.elementAt(series);
        DataTileLoader loader = (DataTileLoader)_loaders.elementAt(series);
        double min = _file.getXRange().min + tiles.size() * _tileRange;
        for (; min <= xMax; min += _tileRange) {
            IlvDataTile tile = new IlvDataTile(new IlvDataInterval(min, min + _tileRange), this);
            tiles.add(tile);
            try {
                loader.load(tile);
            } catch (Exception e) {
                SumoLog.logException(e);
            }
        }
    }

    /**
     * The smallest unit that labels the span in at most MAX_STEPS steps.
     */
    private IlvTimeUnit getTimeUnit(double span) {
        for (int u = 0; u < UNITS.length; u++) {
            for (int m = 0; m < MULTIPLES[u].length; m++) {
                if (UNITS[u].getSeconds() * MULTIPLES[u][m] * MAX_STEPS >= span) {
                    return createTimeUnit(u, MULTIPLES[u][m]);
                }
            }
        }
        return createTimeUnit(UNITS.length - 1, 12);
    }

    private IlvTimeUnit createTimeUnit(int unit, int multiple) {
        switch (unit) {
        case 0:  return new DataModelSecondTimeUnit(this, UNITS[unit], multiple);
        case 1:  return new DataModelMinuteTimeUnit(this, UNITS[unit], multiple);
        case 2:  return new DataModelHourTimeUnit(this, UNITS[unit], multiple);
        case 3:  return new DataModelDayTimeUnit(this, UNITS[unit], multiple);
        default: return new DataModelMonthTimeUnit(this, UNITS[unit], multiple);
        }
    }
}
