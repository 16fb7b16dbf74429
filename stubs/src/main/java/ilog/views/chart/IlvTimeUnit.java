/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * a step of a time axis, in seconds, and the date pattern (java.text.SimpleDateFormat) of its
 * labels; a new line in the pattern splits a label over two lines.
 */
package ilog.views.chart;

public class IlvTimeUnit
{
    public static final IlvTimeUnit SECOND = new IlvTimeUnit(1, "h:mm:ssa");
    public static final IlvTimeUnit MINUTE = new IlvTimeUnit(60, "h:mma");
    public static final IlvTimeUnit HOUR = new IlvTimeUnit(3600, "ha");
    public static final IlvTimeUnit DAY = new IlvTimeUnit(86400, "MMM dd");
    /**
     * Thirty days.
     */
    public static final IlvTimeUnit MONTH = new IlvTimeUnit(30 * 86400, "MMM yyyy");

    private long _seconds;
    private String _formatString;

    protected IlvTimeUnit(long seconds, String formatString)
    {
        _seconds = seconds;
        _formatString = formatString;
    }

    public long getSeconds()
    {
        return _seconds;
    }

    public String getFormatString()
    {
        return _formatString;
    }
}
