package netapp.sumo.toolkit.util;

import java.text.NumberFormat;

/**
 * Formats a size for people, scaled by powers of 1024: "1.5 GB", or in the
 * compact form "2G" when there are no units and no separator.
 */
public class Unit {
    static final String[] PREFIXES = { "", "K", "M", "G", "T", "P" };
    static final double ONE_K = 1024.0;

    private long _value;
    private String _units;
    private int _magnitude = 0;
    private boolean _showFraction = true;
    private boolean _useSeparator = true;

    public Unit(long value, String units) {
        _value = value;
        _units = units;
    }

    /**
     * @param magnitude the power of 1024 the value is already scaled by, e.g. 2 for MB.
     */
    public void setMagnitude(int magnitude) {
        _magnitude = magnitude;
    }

    public void setShowFraction(boolean showFraction) {
        _showFraction = showFraction;
    }

    /**
     * @param units the unit appended after the prefix, or null for none.
     */
    public void setUnits(String units) {
        _units = units;
    }

    public void setUseSeparator(boolean useSeparator) {
        _useSeparator = useSeparator;
    }

    public String toString() {
        double value = _value;
        int prefix = _magnitude;
        while (Math.abs(value) >= ONE_K && prefix < PREFIXES.length - 1) {
            value /= ONE_K;
            prefix++;
        }
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(_useSeparator);
        format.setMaximumFractionDigits(_showFraction ? 1 : 0);
        if (_units == null) {
            return format.format(value) + PREFIXES[prefix];
        }
        return format.format(value) + " " + PREFIXES[prefix] + _units;
    }

    /**
     * @param bytes a number of bytes as decimal text.
     * @return the size for people, or the text as it is when it is not a number.
     */
    public static String format(String bytes, String units) {
        try {
            return new Unit(Long.parseLong(bytes), units).toString();
        }
        catch (NumberFormatException e) {
            return bytes;
        }
    }

    /**
     * @param count a count as decimal text.
     * @return the count with thousands separators, or the text as it is when it is not a number.
     */
    public static String format(String count) {
        try {
            return NumberFormat.getIntegerInstance().format(Long.parseLong(count));
        }
        catch (NumberFormatException e) {
            return count;
        }
    }
}
