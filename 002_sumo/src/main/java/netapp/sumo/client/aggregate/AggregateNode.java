package netapp.sumo.client.aggregate;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.filer.aggregate.Aggregate;

/**
 * Leaf node for one aggregate; a row of the aggregate reports.
 */
public class AggregateNode extends PresentationNode {
    private Aggregate _aggregate;

    public AggregateNode(Aggregate aggregate) {
        _aggregate = aggregate;
        setName(_aggregate.getName());
    }

    public Aggregate getAggregate() {
        return _aggregate;
    }
}
