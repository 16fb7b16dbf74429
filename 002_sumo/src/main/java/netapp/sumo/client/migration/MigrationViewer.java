package netapp.sumo.client.migration;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import netapp.manage.NaException;
import netapp.sumo.client.migration.event.report.MigrationEventsHistory;
import netapp.sumo.client.migration.event.report.MigrationEventsReport;
import netapp.sumo.client.migration.job.report.JobReport;
import netapp.sumo.client.migration.policy.PolicyActions;
import netapp.sumo.client.migration.policy.report.PolicyReport;
import netapp.sumo.client.migration.task.TaskActions;
import netapp.sumo.client.migration.task.report.TaskReport;
import netapp.sumo.toolkit.gui.DefaultNodeController;
import netapp.sumo.toolkit.gui.SDefaultViewer;
import netapp.sumo.toolkit.gui.SObjectSelector;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Selection;

/**
 * This viewer represents the Data Migration tool in Sumo.  
 */
public class MigrationViewer extends SDefaultViewer
{
	/**
	 * Window title for the whole tool; the configuration pane gets its own name below.
	 */
	private static final String TOOL_NAME = "Data Migration";
	private static final String MIGRATION_PANE_NAME = "Data Migration Configuration";

	/**
	 * Lazily loaded by loadClass on first use and then reused; each stays null until a lookup
	 * needs it.
	 */
	static Class migrationPolicyRootNodeClass;
	static Class policyNodeClass;
	static Class migrationTaskRootNodeClass;
	static Class taskNodeClass;

	/**
	 * Inner class that maps the reports and popup actions to show for each
	 * node type in the migration tree.
	 */
	private static class ObjectSelector extends SObjectSelector
	{
		private final MigrationViewer viewer;

		public ObjectSelector(MigrationViewer viewer)
		{
			this.viewer = viewer;
			// Turned off here, before the name and controller are set up.
			this.setReportReload(false);

			this.setName(MIGRATION_PANE_NAME);

			this.addController(new DefaultNodeController());
		}

		/**
		 * Determines which reports will appear in the Report section, given the
		 * passed in node class.
		 * @param nodeClass - The class of node that the Report section will be applied to.
		 * @return A List containing ReportNodes that apply to this specific node class.
		 */
		public List createReportList(Class nodeClass)
		{
			java.util.List list = new ArrayList();

			// A failed lookup of any of these names throws NoClassDefFoundError from loadClass
			// rather than returning no reports.
			if (nodeClass.equals
					(migrationPolicyRootNodeClass == null ?
					(migrationPolicyRootNodeClass = loadClass
					("netapp.sumo.client.migration.MigrationModel$MigrationPolicyRootNode"))
					: migrationPolicyRootNodeClass)
				||
				nodeClass.equals
					(policyNodeClass == null ?
					(policyNodeClass = loadClass
					("netapp.sumo.client.migration.policy.PolicyNode"))
					: policyNodeClass))
			{
				list.add(PolicyReport.createReportNode());
				list.add(TaskReport.createReportNode());
			}
			if (nodeClass.equals
					(migrationTaskRootNodeClass == null ?
					(migrationTaskRootNodeClass = loadClass
					("netapp.sumo.client.migration.MigrationModel$MigrationTaskRootNode"))
					: migrationTaskRootNodeClass) 
				|| 
				nodeClass.equals
					(taskNodeClass == null ? 
					(taskNodeClass = loadClass
					("netapp.sumo.client.migration.task.TaskNode"))
					: taskNodeClass))
			{
				list.add(TaskReport.createReportNode());
			}
			// Applies to individual task nodes only, not the task root, so the job and event
			// reports never appear on the root.
			if (nodeClass.equals
					(taskNodeClass == null ? 
					(taskNodeClass = loadClass
					("netapp.sumo.client.migration.task.TaskNode"))
					: taskNodeClass))
			{
				list.add(JobReport.createReportNode());
				list.add(MigrationEventsReport.createReportNode());
				list.add(MigrationEventsHistory.createReportNode());
			}

			return list;
		}

		/**
		 * Adds the dynamic policy and task actions to the given list.
		 */
		public void getDynamicActions(List list)
		{
			list.addAll(PolicyActions.getDynamicActions(this));
			list.addAll(TaskActions.getDynamicActions(this));
		}

		/**
		 * Returns a List containing the actions that make up the presented popup
		 * menu.
		 */
		public List getPopupActions()
		{
			java.util.List list = new ArrayList();
			PresentationNode[] nodes = getFocusedSelectionNodes();

			if ((nodes.length == 1) &&
					(nodes[0] instanceof MigrationModel.MigrationPolicyRootNode))
			{
				list.add(PolicyActions.createPolicyAddAction());
				list.add(PolicyActions.createPolicyCreateTaskAction());
				list.add(MigrationActions.createMigrationRefreshAction());
			}
			else if ((nodes.length == 1) &&
					(nodes[0] instanceof MigrationModel.MigrationTaskRootNode))
			{
				list.add(MigrationActions.createMigrationRefreshAction());
			}
			else if (Selection.isHomogenousSelection(nodes, 
				policyNodeClass == null ? 
				(policyNodeClass = loadClass
				("netapp.sumo.client.migration.policy.PolicyNode"))
				: policyNodeClass))
			{
				list.addAll(PolicyActions.getPopupActions());
			}
			else if (Selection.isHomogenousSelection(nodes, 
				taskNodeClass == null ?
				(taskNodeClass = loadClass
				("netapp.sumo.client.migration.task.TaskNode"))
				: taskNodeClass))
			{
				list.addAll(TaskActions.getPopupActions());
			}

			return list;
		}
	}

	// Begin MigrationViewer methods

	/**
	 * Constructs a new MigrationViewer.
	 */
	public MigrationViewer() throws NaException
	{
		super();

		this.setName(TOOL_NAME);

		SObjectSelector os = new ObjectSelector(this);
		// The model is built with this selector before the initial selection is set, so the
		// policies node exists when it is selected.
		os.setTreeModel(MigrationModel.createTreeModel(os));
		os.setRootVisible(false);
		// With the root hidden, handles are still shown so the top-level nodes can be expanded.
		os.setShowsRootHandles(true);
		os.setSelectionNode(MigrationModel.getAllPoliciesNode());
		this.setObjectSelector(os);

		Dimension d = new Dimension(750,450);
		this.setPreferredSize(d);
	}
	
	/**
	 * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
	 * callers can use this inside expressions without try/catch.
	 */
	static Class loadClass(String name)
	{
		try
		{
			Class c = Class.forName(name);
			return c;
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
