package netapp.sumo.toolkit.gui.event;

/**
 * Event signalling a change to the properties of an action.
 *
 * @see netapp.sumo.toolkit.gui.node.ActionNode
 */
public class ActionChangeEvent extends SumoEvent {
}
