package netapp.sumo.toolkit.gui.event.dfm;

import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.events.Event;

public class EventOperations {
    /**
     * Shared by all three operations and filled on the first isEnabled call. It is not
     * synchronized; concurrent first calls each store the same Class object.
     */
    static Class eventNodeClass;

    private EventOperations() {
    }

    /**
     * Utility method for getting the Event object of the focused node -- this is the
     * object referred to by the dymamic menu.
     *
     * Note it is assumed the node in question is an EventNode, otherwise a casting
     * exception will be thrown.
     *
     * @param op The SumoTreeOperation
     * @return Event The Event data object of the focused node
     */
    private static Event getEventObject(SumoTreeOperation op) {
        // Reads only the first focused node. It throws if the selection is empty or if that node
        // is not an EventNode.
        return ((EventNode) op.getFocusedSelectionNodes()[0]).getEvent();
    }

    /**
     * Utility method for getting the Event node of the focused node -- this is the
     * node referred to by the dymamic menu.
     *
     * @param op The SumoTreeOperation
     * @return EventNode The Event presentation node of the focused node
     */
    private static EventNode getEventNode(SumoTreeOperation op) {
        return (EventNode) op.getFocusedSelectionNodes()[0];
    }

    /**
     * Utility method for getting the Event object of all the selected nodes.
     *
     * Note it is assumed the nodes in question are EventNodes, otherwise a casting
     * exception will be thrown.
     *
     * @param op The SumoTreeOperation
     * @return Vector The Event data objects of the selected nodes
     */
    private static Vector getEventObjects(SumoTreeOperation op) {
        Vector events = new Vector();
        // Every focused node is cast, so a single non-EventNode throws ClassCastException. An
        // empty selection gives an empty Vector.
        PresentationNode[] nodes = op.getFocusedSelectionNodes();

        for (int i = 0; i < nodes.length; i++) {
            events.addElement(((EventNode) nodes[i]).getEvent());
        }

        return events;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so isEnabled needs no try block. A
     * missing class surfaces as NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException error) {
            throw new NoClassDefFoundError(error.getMessage());
        }
    }

    public static class EventDeleteOp extends SumoTreeOperation {
        public EventDeleteOp(STreeComponent stc) {
            super(stc);
        }

        public void execute() {
            Vector events = EventOperations.getEventObjects(this);
            boolean errorsOccurred = false;
            String message = "Could not delete the following events.\n";

            // A failing event does not stop the rest. Each failure adds a line with the event id
            // and reason, and a single dialog reports them all.
            for (int i = 0; i < events.size(); i++) {
                Event event = (Event) events.elementAt(i);

                try {
                    event.delete();
                } catch (NaException e) {
                    errorsOccurred = true;
                    message = message + event.getId() + " " + "Reason:" + e.getMessage()
                            + ".\n";
                }
            }

            // The success dialog appears only when no event failed. An empty selection also ends
            // up here.
            if (errorsOccurred) {
                Dialog.showErrorDialog(null, "Event Delete Error", message);
            } else {
                Dialog.showMessageDialog(null, "Event(s) Deleted",
                        "The selected event(s) have been deleted.");
            }
        }

        /**
         * Each selected event is refreshed on its own. A failing refresh shows its own dialog, so
         * several failures give several dialogs.
         */
        public void updateComponent() {
            Vector events = EventOperations.getEventObjects(this);

            for (int i = 0; i < events.size(); i++) {
                Event event = (Event) events.elementAt(i);

                try {
                    // the node shows the event as the server now has it
                    ((EventNode) getFocusedSelectionNodes()[i]).setEvent(event.refresh());
                } catch (NaException e) {
                    Dialog.showErrorDialog(null, "Event Delete Error", e.getMessage());
                }
            }
        }

        public boolean isEnabled() {
            Class c;

            // Loads EventNode by name on the first call and reuses the cached class afterwards.
            if (EventOperations.eventNodeClass == null) {
                c = EventOperations.classForName("netapp.sumo.toolkit.gui.event.dfm.EventNode");
                EventOperations.eventNodeClass = c;
            } else {
                c = EventOperations.eventNodeClass;
            }

            return isHomogenousSelection(c);
        }
    }

    public static class EventAcknowledgeOp extends SumoTreeOperation {
        public EventAcknowledgeOp(STreeComponent stc) {
            super(stc);
        }

        public void execute() {
            Vector events = EventOperations.getEventObjects(this);
            boolean errorsOccurred = false;
            String message = "Could not acknowledge the following events.\n";

            // Works like delete: every event is tried, and all failures are gathered into one
            // error dialog.
            for (int i = 0; i < events.size(); i++) {
                Event event = (Event) events.elementAt(i);

                try {
                    event.acknowledge();
                } catch (NaException e) {
                    errorsOccurred = true;
                    message = message + event.getId() + " " + "Reason:" + e.getMessage()
                            + ".\n";
                }
            }

            if (errorsOccurred) {
                Dialog.showErrorDialog(null, "Event Acknowledge Error", message);
            } else {
                Dialog.showMessageDialog(null, "Event(s) Acknowledged",
                        "The selected event(s) have been acknowledged.");
            }
        }

        public void updateComponent() {
            Vector events = EventOperations.getEventObjects(this);

            for (int i = 0; i < events.size(); i++) {
                Event event = (Event) events.elementAt(i);

                try {
                    // the node shows the event as the server now has it
                    ((EventNode) getFocusedSelectionNodes()[i]).setEvent(event.refresh());
                } catch (NaException e) {
                    Dialog.showErrorDialog(null, "Event Acknowledge Error", e.getMessage());
                }
            }
        }

        public boolean isEnabled() {
            Class c;

            if (EventOperations.eventNodeClass == null) {
                c = EventOperations.classForName("netapp.sumo.toolkit.gui.event.dfm.EventNode");
                EventOperations.eventNodeClass = c;
            } else {
                c = EventOperations.eventNodeClass;
            }

            return isHomogenousSelection(c);
        }
    }

    public static class EventPropertiesOp extends SumoTreeOperation {
        public EventPropertiesOp(STreeComponent stc) {
            super(stc);
        }

        /**
         * Shows properties only for the first focused node.
         */
        public void execute() {
            Event event = EventOperations.getEventObject(this);
            EventProperties properties = new EventProperties(event, null);
            properties.display();
        }

        public boolean isEnabled() {
            Class c;

            if (EventOperations.eventNodeClass == null) {
                c = EventOperations.classForName("netapp.sumo.toolkit.gui.event.dfm.EventNode");
                EventOperations.eventNodeClass = c;
            } else {
                c = EventOperations.eventNodeClass;
            }

            // Requires exactly one node, unlike delete and acknowledge, which accept several.
            return isSingleSelection(c);
        }
    }
}
