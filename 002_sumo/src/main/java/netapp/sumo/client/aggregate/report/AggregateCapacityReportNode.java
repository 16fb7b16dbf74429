/*
 * Names a report node and builds its capacity report lazily on the first getReport call, then
 * returns that same instance on every later call.
 */
package netapp.sumo.client.aggregate.report;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.node.ReportNode;

/**
 * AggregateCapacity report node.
 *
 */
public class AggregateCapacityReportNode extends ReportNode {

    private static final String NAME = "Aggregate Capacity";

    private AggregateCapacityReport _comp;

    public AggregateCapacityReportNode() {
        setName(NAME);
    }

    public JComponent getReport() {
        if (_comp == null) {
            _comp = new AggregateCapacityReport(this);
        }
        return _comp;
    }

}
