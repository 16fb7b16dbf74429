package netapp.sumo.client.migration;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.policy.PolicyNode;
import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SObjectSelector;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.tree.SumoTreeModel;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

/**
 * All state is static, so every migration window shares one tree, selector and pair of folder
 * nodes.
 */
public class MigrationModel {
	private static PresentationNode _allPoliciesNode;
	private static PresentationNode _allTasksNode;
	private static SumoTreeModel _treeModel;
	private static SObjectSelector _objSelector;
	
	public static SumoTreeModel getTreeModel() {
		return _treeModel;
	}
	public static SumoTreeModel createTreeModel(SObjectSelector objSelector) throws NaException {
		// The selector is replaced on every call, but the tree model is built only once.
		_objSelector = objSelector;
		if (_treeModel == null)
			_treeModel = new SumoTreeModel(getTreeRoot());
		return _treeModel;
	}
	
	/** Returns the root node of the policy/task tree. Initializes all static variables on a null call.
	 * @return a tree containing Policy Node and Task Node objects
	 * @throws NaException an error occurs during polling
	 */
	public static PresentationNode getTreeRoot() throws NaException {
		// Both folder nodes must exist before the existing root is reused; otherwise the tree is
		// loaded from the current DFM server.
		if ((_allPoliciesNode == null) || (_allTasksNode == null)) {
			return getTreeRoot(Sumo.getCurrentDFM());
		} else {
			return getTreeModel().getRootNode();
		}
	}
	
	/** Given the DFM server, get the migration tree and all migration policies. This can happen the first time 
	 * the migration action is chosen from the client's menu or when the "refresh" action on the migration tab 
	 * is activated
	 * @param dfm the DFM server to get the migration tree and policies from
	 * @throws NaException an error occurs during polling
	 */
	private static PresentationNode getTreeRoot(DFM dfm) throws NaException {
		// Unnamed root that only holds the policy and task folders.
		PresentationNode rootNode = new PresentationNode("Dummy");
		
		// Policies are fetched before the static folders are replaced, so a failure here leaves
		// the current tree unchanged.
		Vector policies = Policy.getPolicies(dfm);
		_allPoliciesNode = new MigrationPolicyRootNode();
		_allTasksNode = new MigrationTaskRootNode();
		
		Enumeration policiesEnum = policies.elements();
		while (policiesEnum.hasMoreElements()) {
			Policy currPolicy = (Policy) policiesEnum.nextElement();
			
			try {
				//get the tasks for this policy and add it 
				PolicyNode policyNode = new PolicyNode(currPolicy);
				Vector tasks = currPolicy.getTasks(dfm);
				policyNode.addTaskNodes(tasks);
				// A policy is added only after its tasks load, so a policy whose tasks fail is
				// left out entirely.
				_allPoliciesNode.add(policyNode);
				
				Iterator taskIter = tasks.iterator();
				while (taskIter.hasNext()) {
					Task currTask = (Task) taskIter.next();
					TaskNode taskNode = new TaskNode(currTask);
					// Each task also appears in the all-tasks folder as its own TaskNode.
					_allTasksNode.add(taskNode);
				}
			} catch (NaException ne) {
				SumoLog.logError("Unable to get the tasks for migration policy " + currPolicy.toString() + ":" + ne.getMessage());
			}
		}
		
		rootNode.add(_allPoliciesNode);
		rootNode.add(_allTasksNode);
		
		return rootNode;
	}
	
	public static void fireStructureChanged() {
		_treeModel.nodeStructureChanged(_treeModel.getRootNode());
	}
	
	public static PresentationNode getAllPoliciesNode() {
		return _allPoliciesNode;
	}
	
	public static PresentationNode getAllTasksNode() {
		return _allTasksNode;
	}
	
	/** Gets the migration policies and tasks from the current server */
	public static void refresh() {
		// no browser open (a wizard's own main): no tree to refresh
		if (_treeModel == null)
			return;
		try {
		// Builds a new tree, then moves the selection to the new policies folder so the old nodes
		// are no longer shown.
		PresentationNode newTree = MigrationModel.getTreeRoot(Sumo.getCurrentDFM());
		_treeModel.setRoot(newTree);
		_objSelector.setSelectionNode(MigrationModel.getAllPoliciesNode());
		_objSelector.fireShowEvent();
		} catch (NaException ne) {
			// Errors are reported here and not thrown, so callers of refresh see no exception.
			Dialog.showErrorDialog(
					null,
					"Migration Policy List Error",
					ne.getMessage());
		}
	}
	
	/** Refreshes the policy node with the given ID */
	public static void refreshPolicy(String policyId) throws NaException {
		// Only the first policy with a matching ID is refreshed; no match does nothing.
		for (Enumeration pol = _allPoliciesNode.children(); pol.hasMoreElements(); ) {
			PolicyNode currPolicy = (PolicyNode) pol.nextElement();
			
			//found the matching policy, let's update it
			if (currPolicy.getObject().getId().equals(policyId)) {
				currPolicy.refresh();
				// Signals a change from the root down, so the whole tree is redrawn.
				fireStructureChanged();
				break;
			}
		}
	}
	
	/** Refreshes the task node with the given ID */
	public static void refreshTask(String taskId) throws NaException {
		// Only the node in the all-tasks folder is searched.
		for (Enumeration tasks = _allTasksNode.children(); tasks.hasMoreElements(); ) {
			TaskNode currTask = (TaskNode) tasks.nextElement();
			
			//found the matching task, let's update it
			if (currTask.getObject().getId().equals(taskId)) {
				currTask.refresh();
				fireStructureChanged();
				break;
			}
		}
	}
	
	public static class MigrationPolicyRootNode extends PresentationNode {
		public MigrationPolicyRootNode() {
			setName("Migration Policies");
			setSmallIcon(IconFactory.getIcon(IconFactory.POLICY_FOLDER));
		}
	}
	
	public static class MigrationTaskRootNode extends PresentationNode {
		public MigrationTaskRootNode() {
			setName("Migration Tasks");
			setSmallIcon(IconFactory.getIcon(IconFactory.SCHEDULED_TASK_FOLDER));
		}
	}
}
