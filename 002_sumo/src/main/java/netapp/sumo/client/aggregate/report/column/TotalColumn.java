/*
 * Right-aligned "Total" column of the aggregate reports. It shows the aggregate's total as text
 * from getTotal but sorts on the long value from getTotalCapacityL.
 */
package netapp.sumo.client.aggregate.report.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.aggregate.AggregateNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class TotalColumn extends SumoTableColumn {
    private final static String COLUMN_HEADER_NAME = "Total";

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    public int getHorizontalAlignment() {
        return SwingConstants.RIGHT;
    }

    /**
     * Sorts by the byte count, not by the text shown.
     */
    public int compare(Object object1, Object object2) {
        long value1 = ((AggregateNode) object1).getAggregate().getTotalCapacityL();
        long value2 = ((AggregateNode) object2).getAggregate().getTotalCapacityL();
        // Comparing boxed Longs yields -1, 0 or 1. For example, 500 against 2000 gives -1, so the
        // smaller aggregate sorts first in ascending order.
        return new Long(value1).compareTo(new Long(value2));
    }

    public Object getValue(Object object) {
        return ((AggregateNode) object).getAggregate().getTotal();
    }
}
