/*
 * Builds the action nodes for namespace population jobs that appear in the Job menu, the popup and
 * the dynamic action list. Each create method makes an ActionNode and gives it an id, label and
 * keys. It then wraps a JobOperations operation bound to the given tree component, sets the node's
 * enabled state from that operation, and registers the operation as the node's listener. The job
 * Properties and Delete actions reuse the generic edit nodes and only replace their id.
 */
package netapp.sumo.client.namespace.job;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

public class JobActions {

	/**
	 * Each job action gets its own ActionId from a fixed string, so the four job actions can be
	 * told apart by id.
	 */
	private static final ActionId NAMESPACE_JOB_PROPERTIES_ACTION_ID =
			new ActionId(
				"JobActions.NAMESPACE_JOB_PROPERTIES_ACTION_ID");
	
	private static final ActionId NAMESPACE_JOB_DELETE_ACTION_ID =
			new ActionId(
				"JobActions.NAMESPACE_JOB_DELETE_ACTION_ID");

    private static final ActionId NAMESPACE_JOB_CANCEL_ACTION_ID =
            new ActionId(
                "JobActions.NAMESPACE_JOB_CANCEL_ACTION_ID");

    private static final ActionId NAMESPACE_JOB_REFRESH_ACTION_ID =
            new ActionId(
                "JobActions.NAMESPACE_JOB_REFRESH_ACTION_ID");

	private static final String NAMESPACE_JOB_CANCEL_ACTION_LABEL = "Cancel";
	private static final String NAMESPACE_JOB_REFRESH_ACTION_LABEL = "Refresh";
	private static final String NAMESPACE_JOB_MENU_LABEL = "Job";

	private JobActions() { }

	// edit actions
	
	public static ActionNode createEditPropertiesAction(
			int flags,
			STreeComponent component) {
		// Starts from the shared properties node from EditActions, so its label and keys come from
		// there; only the flags and the operation are set here.
		ActionNode node = EditActions.createPropertiesAction();

		node.setFlags(flags);
		
		AsyncOperation op = new JobOperations.JobPropertiesOp(component);
		// Enabled is read once from the operation when the node is built, not again each time the
		// action fires.
		node.setEnabled(op.isEnabled());	
        node.addActionListener(op);
        return node;
	}
	
	public static ActionNode createEditDeleteAction(
			int flags,
			STreeComponent component) {
		// Same pattern as the properties builder, but wired to JobDestroyOp, which asks for
		// confirmation before deleting.
		ActionNode node = EditActions.createDeleteAction();
		node.setFlags(flags);
		
		AsyncOperation op = new JobOperations.JobDestroyOp(component);
		node.setEnabled(op.isEnabled());	
        node.addActionListener(op);
		
        return node;
	}
	
	// job actions	
    public static ActionNode createJobCancelAction(
            int flags,
            STreeComponent component) {
        ActionNode node =
            new ActionNode(flags);
        node.setId(NAMESPACE_JOB_CANCEL_ACTION_ID);
        node.setName(NAMESPACE_JOB_CANCEL_ACTION_LABEL);
        // Mnemonic C; accelerator Ctrl+Z.
        node.setMnemonic(KeyEvent.VK_C);
        node.setAcceleratorKeystroke(
            KeyEvent.VK_Z,
            KeyEvent.CTRL_MASK);

        AsyncOperation op;
        op = new JobOperations.JobCancelOp(component);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);

        return node;
    }
	
	public static ActionNode createJobPropertiesAction(
			int flags,
			STreeComponent component) {
		// Delegates to the edit builder and then overwrites its id; the label, keys and operation
		// stay those set by createEditPropertiesAction.
		ActionNode node = createEditPropertiesAction(flags, component);		
		node.setId(NAMESPACE_JOB_PROPERTIES_ACTION_ID);		
		return node;
	}

	public static ActionNode createJobDeleteAction(
			int flags,
			STreeComponent component) {
		// Same as above: the generic delete node with its JobDestroyOp, relabelled only by id.
		ActionNode node = createEditDeleteAction(flags, component);
		node.setId(NAMESPACE_JOB_DELETE_ACTION_ID);
		return node;
	}
    public static ActionNode createJobRefreshAction(
            int flags,
            STreeComponent component) {
        ActionNode node =
            new ActionNode(flags);
        node.setId(NAMESPACE_JOB_REFRESH_ACTION_ID);
        node.setName(NAMESPACE_JOB_REFRESH_ACTION_LABEL);
        node.setMnemonic(KeyEvent.VK_R);
        // F5 with no modifier, and mnemonic R.
        node.setAcceleratorKeystroke(KeyEvent.VK_F5);

        AsyncOperation op;
        op = new JobOperations.JobRefreshOp(component);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);

        return node;
    }

	
	// job menu and popup actions	
	public static ActionNode getJobMenuActions() {
		// Every entry in the Job menu uses flag 4 and a null component, in the order Cancel,
		// Delete, Refresh, Properties.
		ActionNode jobsNode = new ActionNode(NAMESPACE_JOB_MENU_LABEL);
        jobsNode.add(createJobCancelAction(4, null));
		jobsNode.add(createJobDeleteAction(4, null));

		jobsNode.add(createJobRefreshAction(4, null));
		jobsNode.add(createJobPropertiesAction(4, null));		
		
		return jobsNode;
	}
	
	public static List getPopupActions() {
		List nodes = new ArrayList();
        // Popup entries use flag 2 and a null component, in a different order from the menu:
        // Cancel, Refresh, Delete, Properties.
        nodes.add(createJobCancelAction(2, null));

		nodes.add(createJobRefreshAction(2, null));
		nodes.add(createJobDeleteAction(2, null));		
		nodes.add(createJobPropertiesAction(2, null));		
		return nodes;
	}


	public static List getDynamicActions(STreeComponent component) {
		List nodes = new ArrayList();
        // Bound to the given component so each operation reads that component's selection. The
        // list holds six nodes: the four job actions, then the generic edit Properties and Delete
        // nodes, each with its own operation instance.
        nodes.add(createJobCancelAction(2, component));
		nodes.add(createJobRefreshAction(2, component));
		nodes.add(createJobDeleteAction(2, component));		
		nodes.add(createJobPropertiesAction(2, component));		

		// edit actions
		nodes.add(createEditPropertiesAction(2, component));		
		nodes.add(createEditDeleteAction(2, component));		
		return nodes;
	}
}
