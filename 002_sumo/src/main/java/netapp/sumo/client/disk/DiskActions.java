package netapp.sumo.client.disk;

import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

/**
 * Disk menu bar and popup actions
 */
public class DiskActions {
	
	/**
	 * Same id strings as the constants in DiskActionModel.
	 */
	public static final ActionId DISK_FAIL			= new ActionId("diskFail");	
	public static final ActionId DISK_UNFAIL		= new ActionId("diskUnfail");
	public static final ActionId DISK_REMOVE		= new ActionId("diskRemove");
	public static final ActionId DISK_PROPERTIES	= new ActionId("diskProperties");	
    
    // action labels
    private static final String DISK_FAIL_LABEL = "Fail disk";
    private static final String DISK_UNFAIL_LABEL = "Unfail disk";
    private static final String DISK_REMOVE_LABEL = "Remove disk";
    private static final String DISK_PROPERTIES_LABEL = "Properties";
	
	private DiskActions() {}
	
    /**
     * Create a fail action for the specified component.
     * A null component is allowed, but the action will be invisible.
     */
    public static ActionNode createFailAction(STreeComponent comp) {
        // All four factories share one pattern. The action starts hidden. Only a non-null
        // component makes it visible and attaches an operation. The enabled state is read once
        // from isEnabled() when the action is created.
        ActionNode action = new ActionNode(DISK_FAIL_LABEL);
        action.setId(DISK_FAIL);
        action.setVisible(false);
        if (comp != null) {
            AsyncOperation operation = new DiskOperations.FailDisk(comp);
            action.setVisible(true);
            action.setEnabled(operation.isEnabled());
            // The operation is registered as the action's listener, so triggering the action runs
            // it.
            action.addActionListener(operation);
        }
        return action;
    }

    /**
     * Create a Unfail action for the specified component.
     * A null component is allowed, but the action will be invisible.
     */
    public static ActionNode createUnfailAction(STreeComponent comp) {
        ActionNode action = new ActionNode(DISK_UNFAIL_LABEL);
        action.setId(DISK_UNFAIL);
        action.setVisible(false);
        if (comp != null) {
            AsyncOperation operation = new DiskOperations.UnfailDisk(comp);
            action.setVisible(true);
            action.setEnabled(operation.isEnabled());
            action.addActionListener(operation);
        }
        return action;
    }
    
    /**
     * Create a Remove action for the specified component.
     * A null component is allowed, but the action will be invisible.
     */
    public static ActionNode createRemoveAction(STreeComponent comp) {
        ActionNode action = new ActionNode(DISK_REMOVE_LABEL);
        action.setId(DISK_REMOVE);
        action.setVisible(false);
        if (comp != null) {
            AsyncOperation operation = new DiskOperations.RemoveDisk(comp);
            action.setVisible(true);
            action.setEnabled(operation.isEnabled());
            action.addActionListener(operation);
        }
        return action;
    }

    /**
     * Create a Properties action for the specified component.
     * A null component is allowed, but the action will be invisible.
     */
    public static ActionNode createPropertiesAction(STreeComponent comp) {
        ActionNode action = new ActionNode(DISK_PROPERTIES_LABEL);
        action.setId(DISK_PROPERTIES);
        action.setVisible(false);
        if (comp != null) {
            AsyncOperation operation = new DiskOperations.DisplayDiskProperties(comp);
            action.setVisible(true);
            action.setEnabled(operation.isEnabled());
            action.addActionListener(operation);
        }
        return action;
    }
    
    /**
     * Popup menu actions
     */
    public static List getPopupActions() {
        // Every action is built with a null component, so each one is returned hidden and without
        // a listener.
        List actions = new ArrayList();
        actions.add(createFailAction(null));
        actions.add(createUnfailAction(null));
        actions.add(createRemoveAction(null));
        actions.add(createPropertiesAction(null));
        return actions;
    }
    
    /**
     * Component specific actions.
     */
    public static List getDynamicActions(STreeComponent comp) {
        // Same order as the popup list: fail, unfail, remove, properties. Each action is visible
        // and enabled from the component's selection at creation time.
        List actions = new ArrayList();
        actions.add(createFailAction(comp));
        actions.add(createUnfailAction(comp));
        actions.add(createRemoveAction(comp));
        actions.add(createPropertiesAction(comp));
        return actions;
    }		 

}
