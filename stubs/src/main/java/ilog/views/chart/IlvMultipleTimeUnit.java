/*
 * Stand-in for the commercial chart library (ilog.views.chart), which is not served by any registry:
 * a time unit that steps by a multiple of another one and labels like it.
 */
package ilog.views.chart;

public class IlvMultipleTimeUnit extends IlvTimeUnit
{
    public IlvMultipleTimeUnit(IlvTimeUnit unit, int multiple)
    {
        super(unit.getSeconds() * multiple, unit.getFormatString());
    }
}
