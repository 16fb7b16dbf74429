/*
 * Tree node wrapping one Event; its display name is copied from the event at construction, so a
 * null event fails there and setEvent keeps the old name.
 */
package netapp.sumo.toolkit.gui.event.dfm;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.zephyr.dfm.events.Event;

public class EventNode extends PresentationNode {
    private Event _event;

    public EventNode(Event event) {
        super();

        _event = event;
        setName(_event.getName());
    }

    public Event getEvent() {
        return _event;
    }

    public void setEvent(Event event) {
        _event = event;
    }
}
