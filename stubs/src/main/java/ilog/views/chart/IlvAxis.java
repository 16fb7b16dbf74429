/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * an axis of a chart, with the range of values it shows and, for a time axis, the time unit
 * of its labels. A change repaints the chart; any thread may make it.
 */
package ilog.views.chart;

public class IlvAxis
{
    private IlvChart _chart;
    private IlvDataInterval _dataRange;
    private IlvTimeUnit _timeUnit;

    IlvAxis(IlvChart chart)
    {
        _chart = chart;
    }

    /**
     * A copy of the range, or null while none is set.
     */
    public synchronized IlvDataInterval getDataRange()
    {
        return _dataRange == null ? null : new IlvDataInterval(_dataRange);
    }

    public void setDataRange(IlvDataInterval range)
    {
        synchronized (this) {
            _dataRange = new IlvDataInterval(range);
        }
        _chart.repaint();
    }

    public synchronized IlvTimeUnit getTimeUnit()
    {
        return _timeUnit;
    }

    public void setTimeUnit(IlvTimeUnit timeUnit)
    {
        synchronized (this) {
            _timeUnit = timeUnit;
        }
        _chart.repaint();
    }
}
