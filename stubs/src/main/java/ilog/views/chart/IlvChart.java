/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * a Swing component that draws its series as polylines (or filled areas) on a time axis X, whose
 * values are seconds since the epoch, and one value axis Y. An axis without a range set takes
 * the range of the data.
 */
package ilog.views.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JComponent;

public class IlvChart extends JComponent
{
    private static final int LEFT = 60;
    private static final int RIGHT = 12;
    private static final int TOP = 8;
    private static final int BOTTOM = 34;
    private static final int Y_STEPS = 4;
    private static final int MAX_X_STEPS = 12;

    private IlvAxis _xAxis = new IlvAxis(this);
    private IlvAxis _yAxis = new IlvAxis(this);
    private Vector _series = new Vector();

    public IlvChart()
    {
        setOpaque(true);
        setBackground(Color.WHITE);
    }

    public IlvAxis getXAxis()
    {
        return _xAxis;
    }

    /**
     * The chart has one Y axis, index 0, which all its series share.
     */
    public IlvAxis getYAxis(int index)
    {
        return _yAxis;
    }

    /**
     * Adds an empty series and returns its index.
     */
    public synchronized int addSeries(Color color, boolean filled)
    {
        _series.add(new Series(color, filled));
        return _series.size() - 1;
    }

    /**
     * Replaces the points of a series with a copy of the given ones; null empties it.
     */
    public void setSeriesData(int index, IlvDoublePoints points)
    {
        IlvDoublePoints copy = new IlvDoublePoints();
        if (points != null) {
            copy.add(points);
        }
        synchronized (this) {
            ((Series) _series.elementAt(index))._points = copy;
        }
        repaint();
    }

    protected void paintComponent(Graphics g)
    {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());

        int w = getWidth() - LEFT - RIGHT;
        int h = getHeight() - TOP - BOTTOM;
        if (w <= 0 || h <= 0) {
            return;
        }
        g.setColor(Color.GRAY);
        g.drawRect(LEFT, TOP, w, h);

        Series[] series;
        synchronized (this) {
            series = (Series[]) _series.toArray(new Series[_series.size()]);
        }
        IlvDataInterval x = range(_xAxis, series, true);
        IlvDataInterval y = range(_yAxis, series, false);
        if (x == null || y == null) {
            return;
        }
        if (x.max <= x.min) {
            x.max = x.min + 1;
        }
        if (y.max <= y.min) {
            y.max = y.min + 1;
        }

        FontMetrics fm = g.getFontMetrics();
        DecimalFormat number = new DecimalFormat("#,##0.##");
        // As many value labels as fit, up to Y_STEPS + 1.
        int ySteps = Math.max(1, Math.min(Y_STEPS, h / (2 * fm.getHeight())));
        for (int i = 0; i <= ySteps; i++) {
            double value = y.min + i * (y.max - y.min) / ySteps;
            int py = TOP + h - (int) Math.round(i * (double) h / ySteps);
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(LEFT + 1, py, LEFT + w - 1, py);
            g.setColor(Color.BLACK);
            String label = number.format(value);
            g.drawString(label, LEFT - 4 - fm.stringWidth(label), py + fm.getAscent() / 2);
        }

        IlvTimeUnit unit = _xAxis.getTimeUnit();
        if (unit != null && unit.getSeconds() > 0) {
            SimpleDateFormat format = new SimpleDateFormat(unit.getFormatString());
            int labelWidth = 0;
            String[] sample = format.format(new Date((long) x.max * 1000)).split("\n");
            for (int i = 0; i < sample.length; i++) {
                labelWidth = Math.max(labelWidth, fm.stringWidth(sample[i].trim()) + 8);
            }
            // Steps of the unit, doubled until their labels fit side by side.
            long step = unit.getSeconds();
            while ((x.max - x.min) / step > Math.max(1, Math.min(MAX_X_STEPS, w / labelWidth))) {
                step *= 2;
            }
            // Ticks fall on whole steps of local time, so that days start at midnight.
            long offset = TimeZone.getDefault().getOffset((long) x.min * 1000) / 1000;
            long tick = ((long) Math.ceil((x.min + offset) / step)) * step - offset;
            for (; tick <= x.max; tick += step) {
                int px = LEFT + (int) Math.round((tick - x.min) * w / (x.max - x.min));
                g.setColor(Color.LIGHT_GRAY);
                g.drawLine(px, TOP + 1, px, TOP + h - 1);
                g.setColor(Color.BLACK);
                String[] lines = format.format(new Date(tick * 1000)).split("\n");
                for (int i = 0; i < lines.length; i++) {
                    String label = lines[i].trim();
                    g.drawString(label, px - fm.stringWidth(label) / 2,
                                 TOP + h + 2 + fm.getAscent() + i * fm.getHeight());
                }
            }
        }

        g.setClip(LEFT + 1, TOP + 1, w - 1, h - 1);
        for (int s = 0; s < series.length; s++) {
            IlvDoublePoints points = series[s]._points;
            int n = points.size();
            int[] px = new int[n + 2];
            int[] py = new int[n + 2];
            for (int i = 0; i < n; i++) {
                px[i] = LEFT + (int) Math.round((points.getX(i) - x.min) * w / (x.max - x.min));
                py[i] = TOP + h - (int) Math.round((points.getY(i) - y.min) * h / (y.max - y.min));
            }
            if (series[s]._filled && n > 0) {
                px[n] = px[n - 1];
                py[n] = TOP + h;
                px[n + 1] = px[0];
                py[n + 1] = TOP + h;
                Color c = series[s]._color;
                g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 96));
                g.fillPolygon(new Polygon(px, py, n + 2));
            }
            g.setColor(series[s]._color);
            g.drawPolyline(px, py, n);
        }
    }

    /**
     * The axis' range, else the range of the series' values, else null.
     */
    private static IlvDataInterval range(IlvAxis axis, Series[] series, boolean xValues)
    {
        IlvDataInterval range = axis.getDataRange();
        if (range != null && !range.isEmpty()) {
            return range;
        }
        range = new IlvDataInterval();
        for (int s = 0; s < series.length; s++) {
            IlvDoublePoints points = series[s]._points;
            for (int i = 0; i < points.size(); i++) {
                double v = xValues ? points.getX(i) : points.getY(i);
                if (range.isEmpty()) {
                    range.min = v;
                    range.max = v;
                }
                range.min = Math.min(range.min, v);
                range.max = Math.max(range.max, v);
            }
        }
        return range.isEmpty() ? null : range;
    }

    private static class Series
    {
        Color _color;
        boolean _filled;
        IlvDoublePoints _points = new IlvDoublePoints();

        Series(Color color, boolean filled)
        {
            _color = color;
            _filled = filled;
        }
    }
}
