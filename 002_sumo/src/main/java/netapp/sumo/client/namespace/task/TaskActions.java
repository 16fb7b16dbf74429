package netapp.sumo.client.namespace.task;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Utility class for task actions
 */
public class TaskActions {

    /** task action ids */
    private static final ActionId NAMESPACE_TASK_PROPERTIES_ACTION_ID = new ActionId("TaskActions.NAMESPACE_TASK_PROPERTIES_ACTION");
    private static final ActionId NAMESPACE_TASK_DELETE_ACTION_ID = new ActionId("TaskActions.NAMESPACE_TASK_DELETE_ACTION");
    private static final ActionId NAMESPACE_TASK_RUN_ACTION_ID = new ActionId("TaskActions.NAMESPACE_TASK_RUN_ACTION");
    private static final ActionId NAMESPACE_TASK_REFRESH_ACTION_ID = new ActionId("TaskActions.NAMESPACE_TASK_REFRESH_ACTION");

    /** task actions label */
    private static final String NAMESPACE_TASK_PROPERTIES_ACTION_LABEL = "Properties";
    private static final String NAMESPACE_TASK_DELETE_ACTION_LABEL = "Delete";
    private static final String NAMESPACE_TASK_RUN_ACTION_LABEL = "Run";
    private static final String NAMESPACE_TASK_MENU_ACTION_LABEL = "Task";

    /**
     * Return action for the edit properties
     *
     * @param actionMode action node mode
     * @param treeComponent tree component the action works on
     * @return the new action node
     */
    public static ActionNode createEditPropertiesAction(int actionMode, STreeComponent treeComponent) {
        // Enabled state is read once from the operation here, using the selection present when the
        // node is built.
        ActionNode action = EditActions.createPropertiesAction();
        action.setFlags(actionMode);
        AsyncOperation propertiesOp = new TaskOperations.TaskPropertiesOp(treeComponent);
        action.setEnabled(propertiesOp.isEnabled());
        action.addActionListener(propertiesOp);
        return action;
    }

    /**
     * Return action for the edit delete
     *
     * @param actionMode action node mode
     * @param treeComponent tree component the action works on
     * @return the new action node
     */
    public static ActionNode createEditDeleteAction(int actionMode, STreeComponent treeComponent) {
        ActionNode action = EditActions.createDeleteAction();
        action.setFlags(actionMode);
        AsyncOperation deleteOp = new TaskOperations.TaskDeleteOp(treeComponent);
        action.setEnabled(deleteOp.isEnabled());
        action.addActionListener(deleteOp);
        return action;
    }

    /**
     * Return action for the properties
     *
     * @param actionMode action node mode
     * @param treeComponent tree component the action works on
     * @return the new action node
     */
    public static ActionNode createTaskPropertiesAction(int actionMode, STreeComponent treeComponent) {
        // Reuses the generic Edit properties node and then overwrites its id, so menus can tell
        // the task entry apart from the generic Edit one.
        ActionNode action = createEditPropertiesAction(actionMode, treeComponent);
        action.setId(NAMESPACE_TASK_PROPERTIES_ACTION_ID);
        return action;
    }

    /**
     * Return action for the delete
     *
     * @param actionMode action node mode
     * @param treeComponent tree component the action works on
     * @return the new action node
     */
    public static ActionNode createTaskDeleteAction(int actionMode, STreeComponent treeComponent) {
        // Same pattern as properties: the generic Edit delete node, re-tagged with the
        // task-specific id.
        ActionNode action = createEditDeleteAction(actionMode, treeComponent);
        action.setId(NAMESPACE_TASK_DELETE_ACTION_ID);
        return action;
    }

    /**
     * Return action for running the task
     *
     * @param actionMode action node mode
     * @param treeComponent tree component the action works on
     * @return the new action node
     */
    public static ActionNode createTaskRunAction(int actionMode, STreeComponent treeComponent) {
        // Run has no generic Edit counterpart, so this node is built directly and given its own id
        // and label.
        ActionNode action = new ActionNode(actionMode);
        action.setId(NAMESPACE_TASK_RUN_ACTION_ID);
        action.setName(NAMESPACE_TASK_RUN_ACTION_LABEL);
        AsyncOperation runOp = new TaskOperations.TaskRunOp(treeComponent);
        action.setEnabled(runOp.isEnabled());
        action.addActionListener(runOp);
        return action;
    }

    /**
     * Return menu bar group action node
     *
     * @return the actionNode for the menu bar
     */
    public static ActionNode getTaskMenuActions() {
        // Menu bar entries get a null tree component, unlike getDynamicActions. The order is
        // delete, run, properties.
        ActionNode menuAction = new ActionNode(NAMESPACE_TASK_MENU_ACTION_LABEL);
        menuAction.add(createTaskDeleteAction(2, null));
        menuAction.add(createTaskRunAction(2, null));
        menuAction.add(createTaskPropertiesAction(2, null));
        return menuAction;
    }

    /**
     * Return popup group actions
     *
     * @return the action nodes for the popup menu
     */
    public static List getPopupActions() {
        // Same three entries and order as the menu bar, returned as a flat list instead of a group
        // node.
        List popupList = new ArrayList();
        popupList.add(createTaskDeleteAction(2, null));
        popupList.add(createTaskRunAction(2, null));
        popupList.add(createTaskPropertiesAction(2, null));
        return popupList;
    }

    /**
     * Bound to the given tree. Run comes first here. Properties and delete each appear twice, once
     * under the task ids and once under the generic Edit ids, each with its own operation.
     */
    public static List getDynamicActions(STreeComponent treeComponent) {
        List dynamicList = new ArrayList();
        dynamicList.add(createTaskRunAction(2, treeComponent));
        dynamicList.add(createTaskDeleteAction(2, treeComponent));
        dynamicList.add(createTaskPropertiesAction(2, treeComponent));
        dynamicList.add(createEditPropertiesAction(2, treeComponent));
        dynamicList.add(createEditDeleteAction(2, treeComponent));
        return dynamicList;
    }
}
