/*
 * Holds the tree operations behind the job menu entries, each reading its job from the first
 * focused selection node and acting on it through the current DFM. Every operation's isEnabled
 * requires exactly one selected JobNode, and cancel also requires a running status. DFM errors are
 * shown as dialogs instead of being thrown. Delete offers a forced second attempt and records
 * success so updateComponent can reload the migration model.
 */
package netapp.sumo.client.migration.job;

import javax.swing.JOptionPane;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.MigrationModel;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.migration.Job;

public class JobOperations {

	private static final String JOB_DELETE_TITLE =
		"Migration Job Delete";

	private static final String JOB_DELETE_STR =
		"Do you want to delete this migration job";
	private JobOperations() {
	}

	/**
	 * Appends a node for the given job at the end of the tree's root.
	 *
	 * @param job
	 */
	public static void addNewJob(Job job) {
		JobNode mnode = new JobNode(job);
		PresentationNode rootNode = MigrationModel.getTreeModel().getRootNode();
		
		// Using the current child count as the index puts the new node after all existing
		// children; with 3 children it lands at index 3.
		int childCount = rootNode.getChildCount();
		MigrationModel.getTreeModel().addNode(rootNode, mnode, childCount);
	}

	/**
	 * Only the first focused node is used; this throws if the selection is empty, and throws
	 * ClassCastException if that node is not a JobNode.
	 */
	private static Job getJobObject(SumoTreeOperation top) {
		JobNode jobNode = (JobNode) top.getFocusedSelectionNodes()[0];
		return jobNode.getObject();
	}

	public static class JobRefreshOp extends SumoTreeOperation {

		public JobRefreshOp(STreeComponent comp) {
			super(comp);
		}

		/**
		 * @see netapp.sumo.toolkit.gui.util.SumoTreeOperation#execute()
		 */
		public void execute() {
			JobNode groupNode =
				(JobNode) getFocusedSelectionNodes()[0];

			try {
				groupNode.refresh();
			} catch (NaException e) {
				Dialog.showErrorDialog(
					null,
					"Job List Error",
					e.getMessage());
			}
		}

		public boolean isEnabled() {
			return isSingleSelection(JobNode.class);
		}

	}

	public static class JobDestroyOp extends SumoTreeOperation
	{
        /**
         * Set only when a destroy call returns without an exception, and reset at the start of
         * each execute so a declined or failed delete does not trigger a model reload.
         */
        boolean isSucess = false;
		public JobDestroyOp(STreeComponent comp) {
			super(comp);
		}

		/**
		 * @see netapp.sumo.toolkit.gui.util.SumoTreeOperation#execute()
		 */
		public void execute()
		{
			isSucess = false;

			if ((Dialog
						.showConfirmDialog(null, JOB_DELETE_TITLE, JOB_DELETE_STR))
					!= JOptionPane.YES_OPTION)
				return;
			Job job = getJobObject(this);
			// A null job skips the delete without any message.
			if (job != null) {
				try {
					job.destroy(Sumo.getCurrentDFM(), false);
                    isSucess = true;
				} catch (NaException e) {

					// The first, non-forced destroy failed. The user can retry with the force flag
					// set, and declining leaves the success flag false.
					int result = JOptionPane.showConfirmDialog(
								null,
								e.getMessage() + ".\n"
										+ "Do you want to force deletion?",
								"Job Delete Confirmation",
								JOptionPane.YES_NO_OPTION);
					if (result == JOptionPane.YES_OPTION) {
						try {
							job.destroy(Sumo.getCurrentDFM(), true);
							isSucess = true;
						} catch (NaException e1) {
							Dialog.showErrorDialog(
								null,
								"Job Delete Error",
								e1.getMessage());
						}
					}
				}
			}

		}
        /**
         * Reloads the whole migration model, but only when the last execute deleted the job.
         */
        public void updateComponent() {
                    if(isSucess)
                        MigrationModel.refresh();
                }
		public boolean isEnabled() {
			return isSingleSelection(JobNode.class);
		}

	}

	public static class JobCancelOp extends SumoTreeOperation {

		public JobCancelOp(STreeComponent comp) {
			super(comp);
		}

		/**
		 * @see netapp.sumo.toolkit.gui.util.SumoTreeOperation#execute()
		 */
		public void execute() {

			Job job = getJobObject(this);
			try {
				// Matches any status containing "running" after trimming and lowercasing, so "
				// Running " qualifies. The refresh after cancel reloads the job so it shows its
				// new status.
				if (!(job.getStatus().trim().toLowerCase().indexOf(
                        "running") >= 0)) {
					Dialog.showErrorDialog(
						null,
						"Job Cancel Error",
						"Job state has to be running to cancel it!");
				} else {
					job.cancel(Sumo.getCurrentDFM());
					job.refresh(Sumo.getCurrentDFM());
				}
			} catch (NaException nae) {
				Dialog.showErrorDialog(
					null,
					"Job Cancel Error",
					nae.getMessage());
			}

		}

		public boolean isEnabled() {
			boolean retval = false;
			try {
				// The status is fetched before the selection check, so a missing or wrong
				// selection is handled by the catch below rather than by isSingleSelection.
				String str = getJobObject(this).getStatus();
				if (isSingleSelection(JobNode.class)
					&& (str
						.trim()
						.toLowerCase()
                        .indexOf("running")) >= 0) {
					retval = true;
				}
			} catch (Exception e) {
				// no usable job selected: the action stays disabled
			}
			return retval;

		}
	}
	public static class JobPropertiesOp extends SumoTreeOperation
	{

		public JobPropertiesOp(STreeComponent comp) {
			super(comp);
		}

		/**
		 * @see netapp.sumo.toolkit.gui.util.SumoTreeOperation#execute()
		 */
		public void execute()
		{
			Job job = getJobObject(this) ;
			// Opens the properties display for the first focused job.
			new JobProperties(job, null).display();
		}
		public boolean isEnabled() {
			return isSingleSelection(JobNode.class);
		}
    }
}
