package netapp.sumo.client.perf;

import netapp.manage.NaException;
import netapp.sumo.toolkit.event.PriorityEvent;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;

/**
 * The DFM failed a data request for a line of an open view, so the line gets no more data.
 */
public class ViewHaltedEvent extends PriorityEvent {
    public ViewHaltedEvent(NaException e, Line line) {
        super(ERROR, "The view stopped loading data for " + line.getFullName() + ": " +
            e.getMessage());
    }
}
