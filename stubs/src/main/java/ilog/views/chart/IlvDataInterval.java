/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * an interval of values [min, max], both ends included. The interval made with no bounds is empty.
 */
package ilog.views.chart;

public class IlvDataInterval
{
    public double min;
    public double max;

    /**
     * An empty interval: max lies below min until the bounds are set.
     */
    public IlvDataInterval()
    {
        this(0, -1);
    }

    public IlvDataInterval(double min, double max)
    {
        this.min = min;
        this.max = max;
    }

    public IlvDataInterval(IlvDataInterval other)
    {
        this(other.min, other.max);
    }

    public boolean isEmpty()
    {
        return max < min;
    }

    public boolean isInside(double value)
    {
        return min <= value && value <= max;
    }

    public boolean intersects(IlvDataInterval other)
    {
        return !isEmpty() && !other.isEmpty() && min <= other.max && other.min <= max;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof IlvDataInterval)) {
            return false;
        }
        IlvDataInterval other = (IlvDataInterval) o;
        return min == other.min && max == other.max;
    }

    public int hashCode()
    {
        return new Double(min).hashCode() ^ new Double(max).hashCode();
    }

    public String toString()
    {
        return "[" + min + ", " + max + "]";
    }
}
