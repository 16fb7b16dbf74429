package netapp.sumo.client.perf;

/**
 * Converts a time span between seconds and a number of one unit. The result is left in the
 * static fields time and unit, to be read at once.
 */
class TimeConversion {
    private static final String[] UNITS = {"second", "minute", "hour", "day", "week"};
    private static final long[] SECONDS = {1, 60, 3600, 86400, 604800};

    static long time;
    static String unit;

    /**
     * Expresses the seconds in the largest unit that divides them exactly: 7200 gives 2 "hour".
     */
    static void convertFromSeconds(long seconds) {
        int i = UNITS.length - 1;
        while (i > 0 && (seconds == 0 || seconds % SECONDS[i] != 0)) {
            i--;
        }
        time = seconds / SECONDS[i];
        unit = UNITS[i];
    }

    /**
     * Converts a number of the named unit to seconds: 2 "hour" gives 7200.
     */
    static void convertToSeconds(long value, String unitName) {
        for (int i = 0; i < UNITS.length; i++) {
            if (UNITS[i].equals(unitName)) {
                time = value * SECONDS[i];
                unit = UNITS[0];
            }
        }
    }
}
