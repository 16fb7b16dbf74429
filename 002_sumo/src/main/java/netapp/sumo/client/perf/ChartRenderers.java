package netapp.sumo.client.perf;

/**
 * The chart types a view stores on the DFM and the names shown for them. A type that is not
 * listed is shown, and kept, as it is; a chart with no type yet is shown as a line chart.
 */
class ChartRenderers {
    static final String LINE = "line";
    static final String AREA = "area";

    private static final String[] TYPES = {LINE, AREA};
    private static final String[] DESCRIPTIONS = {"Line", "Area"};

    static Object[] getDescriptions() {
        return (Object[])DESCRIPTIONS.clone();
    }

    static String findDescription(String type) {
        if (type == null) {
            return DESCRIPTIONS[0];
        }
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return DESCRIPTIONS[i];
            }
        }
        return type;
    }

    static String findType(String description) {
        for (int i = 0; i < DESCRIPTIONS.length; i++) {
            if (DESCRIPTIONS[i].equals(description)) {
                return TYPES[i];
            }
        }
        return description;
    }
}
