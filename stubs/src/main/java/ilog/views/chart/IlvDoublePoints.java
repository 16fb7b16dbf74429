/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * a growing list of (x, y) points kept in two arrays, which may be longer than the list.
 */
package ilog.views.chart;

public class IlvDoublePoints
{
    private double[] _xValues = new double[16];
    private double[] _yValues = new double[16];
    private int _size;

    public IlvDoublePoints()
    {
    }

    public int size()
    {
        return _size;
    }

    public double getX(int i)
    {
        return _xValues[i];
    }

    public double getY(int i)
    {
        return _yValues[i];
    }

    /**
     * The backing array: only the first size() values are points.
     */
    public double[] getXValues()
    {
        return _xValues;
    }

    public double[] getYValues()
    {
        return _yValues;
    }

    public void add(double x, double y)
    {
        ensureCapacity(_size + 1);
        _xValues[_size] = x;
        _yValues[_size] = y;
        _size++;
    }

    public void add(double[] xValues, double[] yValues, int count)
    {
        ensureCapacity(_size + count);
        System.arraycopy(xValues, 0, _xValues, _size, count);
        System.arraycopy(yValues, 0, _yValues, _size, count);
        _size += count;
    }

    public void add(IlvDoublePoints points)
    {
        add(points.getXValues(), points.getYValues(), points.size());
    }

    /**
     * Drops the points and their arrays.
     */
    public void dispose()
    {
        _xValues = new double[0];
        _yValues = new double[0];
        _size = 0;
    }

    private void ensureCapacity(int capacity)
    {
        if (capacity > _xValues.length) {
            int length = Math.max(capacity, _xValues.length * 2);
            double[] x = new double[length];
            double[] y = new double[length];
            System.arraycopy(_xValues, 0, x, 0, _size);
            System.arraycopy(_yValues, 0, y, 0, _size);
            _xValues = x;
            _yValues = y;
        }
    }
}
