/*
 * Builds ActionNode menu items for acknowledging, deleting and showing the properties of events.
 * Each factory creates the node, sets its flags, binds a new EventOperations operation to the
 * given tree component, copies that operation's enabled state once, and registers the operation as
 * the node's action listener. The popup and menu sets pass a null tree component, while the
 * dynamic set binds the one supplied.
 */
package netapp.sumo.toolkit.gui.event.dfm;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

public class EventActions {
    private static final ActionId EVENT_PROPERTIES_ACTION_ID = new ActionId("EventActions.EVENT_PROPERTIES_ACTION_ID");
    private static final ActionId EVENT_ACKNOWLEDGE_ACTION_ID = new ActionId("EventActions.EVENT_ACKNOWLEDGE_ACTION_ID");
    private static final ActionId EVENT_DELETE_ACTION_ID = new ActionId("EventActions.EVENT_DELETE_ACTION_ID");
    private static final String EVENT_ACKNOWLEDGE_LABEL = "Acknowledge";
    private static final String EVENT_DELETE_LABEL = "Delete";
    private static final String EVENT_MENU_LABEL = "Events";

    /**
     * Private so the class is used only through its static factories.
     */
    private EventActions() {
    }

    /**
     * Popup Actions.
     */
    public static List getPopupActions() {
        List actions = new ArrayList();

        // Every action here gets the flag value 2, which is passed on unchanged to ActionNode.
        actions.add(createEventAcknowledgeAction(2, null));
        actions.add(createEventDeleteAction(2, null));
        actions.add(createEventPropertiesAction(2, null));

        return actions;
    }

    /**
     * Dynamic Actions.
     */
    public static List getDynamicActions(STreeComponent stc) {
        List actions = new ArrayList();

        actions.add(createEventAcknowledgeAction(2, stc));
        actions.add(createEventDeleteAction(2, stc));
        actions.add(createEventPropertiesAction(2, stc));

        // These reuse the same delete and properties operations as the event actions above but
        // keep the ids set by EditActions, so the list holds five nodes.
        actions.add(createEditDeleteAction(2, stc));
        actions.add(createEditPropertiesAction(2, stc));

        return actions;
    }

    public static ActionNode getEventMenuActions() {
        ActionNode events = new ActionNode(EVENT_MENU_LABEL);

        events.add(createEventAcknowledgeAction(2, null));
        events.add(createEventDeleteAction(2, null));
        events.add(ActionNode.createSeparator());
        events.add(createEventPropertiesAction(2, null));

        return events;
    }

    public static ActionNode createEditDeleteAction(int type, STreeComponent stc) {
        ActionNode delete = EditActions.createDeleteAction();
        delete.setFlags(type);

        AsyncOperation op = new EventOperations.EventDeleteOp(stc);
        // The enabled state is read once here; this method does not update it when the selection
        // later changes.
        delete.setEnabled(op.isEnabled());
        delete.addActionListener(op);

        return delete;
    }

    public static ActionNode createEditPropertiesAction(int type, STreeComponent stc) {
        ActionNode props = EditActions.createPropertiesAction();
        props.setFlags(type);

        AsyncOperation op = new EventOperations.EventPropertiesOp(stc);
        props.setEnabled(op.isEnabled());
        props.addActionListener(op);

        return props;
    }

    public static ActionNode createEventDeleteAction(int type, STreeComponent stc) {
        ActionNode delete = createEditDeleteAction(type, stc);
        // Replaces the id from the edit action so this node can be told apart from the plain edit
        // delete.
        delete.setId(EVENT_DELETE_ACTION_ID);

        return delete;
    }

    public static ActionNode createEventPropertiesAction(int type, STreeComponent stc) {
        ActionNode props = createEditPropertiesAction(type, stc);
        props.setId(EVENT_PROPERTIES_ACTION_ID);

        return props;
    }

    public static ActionNode createEventAcknowledgeAction(int type, STreeComponent stc) {
        // Unlike delete and properties, acknowledge has no EditActions base, so the node is built
        // directly from the flag value.
        ActionNode ack = new ActionNode(type);

        ack.setId(EVENT_ACKNOWLEDGE_ACTION_ID);
        ack.setName(EVENT_ACKNOWLEDGE_LABEL);

        AsyncOperation op = new EventOperations.EventAcknowledgeOp(stc);
        ack.setEnabled(op.isEnabled());
        ack.addActionListener(op);

        return ack;
    }
}
