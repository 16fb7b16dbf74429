/*
 * Builds the menu nodes for migration tasks and wires each one to an operation from
 * TaskOperations, which decides whether the node starts enabled and runs when the node fires.
 * Properties and delete reuse the generic Edit nodes and then swap in task ids. Run, refresh,
 * enable and disable are built here with their own name, mnemonic and shortcut. Three public lists
 * gather these nodes: the Task menu, a popup list, and a list bound to a given tree component. The
 * flags value is passed to each node untouched: 4 for menu entries and 2 for the popup and dynamic
 * lists.
 */
package netapp.sumo.client.migration.task;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import netapp.sumo.client.migration.policy.PolicyActions;
import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Task Menu actions
 *
 */
public class TaskActions {
    
    private static final ActionId TASK_PROPERTIES_ACTION_ID =
    new ActionId("TaskActions.TASK_PROPERTIES_ACTION_ID");
    private static final ActionId TASK_DELETE_ACTION_ID =
    new ActionId("TaskActions.TASK_DELETE_ACTION_ID");
    private static final ActionId TASK_REFRESH_ACTION_ID =
    new ActionId("TaskActions.TASK_REFRESH_ACTION_ID");
    private static final ActionId TASK_ENABLE_ACTION_ID =
    new ActionId("TaskActions.TASK_ENABLE_ACTION_ID");
    private static final ActionId TASK_DISABLE_ACTION_ID =
    new ActionId("TaskActions.TASK_DISABLE_ACTION_ID");
    private static final ActionId TASK_RUN_ACTION_ID =
    new ActionId("TaskActions.TASK_RUN_ACTION_ID");

    private static final String TASK_REFRESH_ACTION_LABEL = "Refresh";
    private static final String TASK_ENABLE_ACTION_LABEL = "Enable";
    private static final String TASK_DISABLE_ACTION_LABEL = "Disable";
    private static final String TASK_RUN_ACTION_LABEL = "Run";
        
    private static final String TASK_MENU_LABEL = "Task";
    
    /**
     * Only static factories are used, so no instances are made.
     */
    private TaskActions() {}
    
    // Reusing Edit-> properties and delete
    
    public static ActionNode createEditPropertiesAction(int flags, STreeComponent context) {
        
        ActionNode a;
        
        // Starts from the shared Edit properties node, so its label and keys come from
        // EditActions; only the flags, enabled state and listener are set here.
        a = EditActions.createPropertiesAction();
        a.setFlags(flags);
        AsyncOperation op = new TaskOperations.TaskPropertiesOp(context);
        // The enabled state is read once, when the node is built, from the operation's current
        // check of the selection.
        a.setEnabled(op.isEnabled());
        a.addActionListener(op);
        
        return a;
    }
    
    public static ActionNode createEditDeleteAction(int flags, STreeComponent context) {
        
        ActionNode a;
        
        // Same pattern as the properties builder, with a destroy operation behind the generic Edit
        // delete node.
        a = EditActions.createDeleteAction();
        a.setFlags(flags);
        AsyncOperation op = new TaskOperations.TaskDestroyOp(context);
        a.setEnabled(op.isEnabled());
        a.addActionListener(op);
        
        return a;
    }
    
    public static ActionNode createTaskRunAction(int flags, STreeComponent context) {
        
        ActionNode a = new ActionNode(flags);
        a.setId(TASK_RUN_ACTION_ID);
        a.setName(TASK_RUN_ACTION_LABEL);
        a.setMnemonic('U');
        a.setAcceleratorKeystroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK);
        AsyncOperation op = new TaskOperations.TaskRunOp (context);
	a.setEnabled(op.isEnabled());
	a.addActionListener(op);
        
        return a;
    }
    
    public static ActionNode createTaskPropertiesAction(int flags, STreeComponent context) {
        
        ActionNode a = createEditPropertiesAction(flags, context);
        // Replaces the Edit id with a task-specific one, so the two nodes built from the same base
        // differ only by id.
        a.setId(TASK_PROPERTIES_ACTION_ID);
        
        return a;
    }
    
    public static ActionNode createTaskDeleteAction(int flags, STreeComponent context) {
        ActionNode a = createEditDeleteAction(flags,context);
        a.setId(TASK_DELETE_ACTION_ID);
        
        return a;
    }
    
    public static ActionNode createTaskRefreshAction(int flags, STreeComponent context) {
        
        ActionNode a = new ActionNode(flags);
        a.setId(TASK_REFRESH_ACTION_ID);
        a.setName(TASK_REFRESH_ACTION_LABEL);
        a.setMnemonic('R');
        a.setAcceleratorKeystroke(KeyEvent.VK_F5);
        AsyncOperation op = new TaskOperations.TaskRefreshOp(context);;
        a.setEnabled(op.isEnabled());
        a.addActionListener(op);
        
        return a;
    }
    
    /**
     * Private, so enable and disable appear only through the lists below and not as separate
     * public builders.
     */
    private static ActionNode createTaskEnableAction(int flags, STreeComponent context) {
        
        ActionNode a = new ActionNode(flags);
        a.setId(TASK_ENABLE_ACTION_ID);
        a.setName(TASK_ENABLE_ACTION_LABEL);
        a.setMnemonic('E');
        a.setAcceleratorKeystroke(KeyEvent.VK_E, KeyEvent.ALT_MASK);
        AsyncOperation op = new TaskOperations.TaskEnableOp(context);
        a.setEnabled(op.isEnabled());
        a.addActionListener(op);
        
        return a;
    }
    
    private static ActionNode createTaskDisableAction(int flags, STreeComponent context) {
        
        ActionNode a = new ActionNode(flags);
        a.setId(TASK_DISABLE_ACTION_ID);
        a.setName(TASK_DISABLE_ACTION_LABEL);
        a.setMnemonic('D');
        a.setAcceleratorKeystroke(KeyEvent.VK_D, KeyEvent.ALT_MASK);
        AsyncOperation op = new TaskOperations.TaskDisableOp(context);
        a.setEnabled(op.isEnabled());
        a.addActionListener(op);
	
        return a;
    }
    
    public static ActionNode getTaskMenuActions() {
        
        // Menu entries are built with a null context, so their operations are not tied to any tree
        // component when they are created.
        ActionNode task = new ActionNode(TASK_MENU_LABEL);
        // The first entry is built by PolicyActions rather than in this class.
        task.add(PolicyActions.createPolicyCreateTaskAction());
        task.add(createTaskDeleteAction(4, null));
        task.add(createTaskRunAction(4, null));
	task.add(createTaskRefreshAction(4, null));
        task.add(createTaskPropertiesAction(4, null));
        task.add(createTaskEnableAction(4, null));
        task.add(createTaskDisableAction(4, null));
        
        return task;
    }
    
    public static List getPopupActions() {
        
        // Holds the same six task nodes as the menu, without the PolicyActions entry and in a
        // different order, each with flag 2 and a null context.
        List popup = new ArrayList();
        popup.add(createTaskDeleteAction(2, null));
        popup.add(createTaskRunAction(2, null));
	popup.add(createTaskEnableAction(2, null));
	popup.add(createTaskDisableAction(2, null));
	popup.add(createTaskRefreshAction(2, null));
        popup.add(createTaskPropertiesAction(2, null));
        
        return popup;
    }
    
    
    public static List getDynamicActions(STreeComponent context) {
        
        // Unlike the popup list, these nodes get the caller's context. The list also adds the
        // plain Edit delete and properties nodes, so eight nodes come back, and two pairs of them
        // are driven by the same operation types.
        List a = new ArrayList();
        
        a.add(createTaskDeleteAction(2, context));
        a.add(createTaskRunAction(2, context));
        a.add(createTaskEnableAction(2, context));
        a.add(createTaskDisableAction(2, context));
        a.add(createTaskRefreshAction(2, context));
        a.add(createTaskPropertiesAction(2, context));
        a.add(createEditDeleteAction(2, context));
        a.add(createEditPropertiesAction(2, context));
        
        return a;
    }
}
