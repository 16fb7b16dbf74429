/*
 * Column "State" of the aggregate reports, showing the state string of each row's aggregate, read
 * through its AggregateNode.
 */
package netapp.sumo.client.aggregate.report.column;

import netapp.sumo.client.aggregate.AggregateNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class StateColumn extends SumoTableColumn {
    private final static String COLUMN_HEADER_NAME = "State";

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    public Object getValue(Object object) {
        return ((AggregateNode) object).getAggregate().getState();
    }
}
