/*
 * Holds the tree operations behind the job actions, plus a helper that appends a new job node
 * under the namespaces tree root. Each operation is enabled only when exactly one JobNode is
 * selected, and it reads that node from the focused selection. Delete asks for confirmation,
 * destroys the job through the current DFM, and records success in a flag; updateComponent checks
 * that flag before removing the selected nodes from the tree model. NaException from the server
 * calls is shown in an error dialog, not thrown.
 */
package netapp.sumo.client.namespace.job;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Job;

/**
 * JobOperations
 */
public class JobOperations {
	private final static String JOB_DELETE_TITLE =
		"Namespace Population Job Delete";
	private final static String JOB_DELETE_STR =
		"Do you want to delete this namespace population job";
	
	private JobOperations() {	
	}
    
    public static void addNewJob(Job job) {
        JobNode node = new JobNode(job);
        PresentationNode parentNode =  NamespacesModel.getTreeModel().getRootNode();
        // Using the child count as the index appends the node after the root's existing children;
        // with no children it goes at index 0.
        int index = parentNode.getChildCount();
        NamespacesModel.getTreeModel().addNode(parentNode, node, index);
    }
	
	private static Job getJobObject(SumoTreeOperation stop) {
		// Takes the first focused selection node and casts it, which relies on isEnabled having
		// required a single JobNode selection.
		JobNode selectedNode =
			(JobNode)stop.getFocusedSelectionNodes()[0];
		return selectedNode.getObject();
	}

	
	public static class JobPropertiesOp extends SumoTreeOperation {
		public JobPropertiesOp(STreeComponent component) {
			super(component);
		}
		
		public void execute() {
			Job job = getJobObject(this);		
			JobProperties properties = new JobProperties(job, null);
			properties.display();
		}
		
		public boolean isEnabled() {
			return isSingleSelection(JobNode.class);
		}
	}
   
	public static class JobDestroyOp extends SumoTreeOperation {
		boolean isSucess = false;
		
		public JobDestroyOp(STreeComponent component) {
			super(component);
		}
		
		public void execute() {
			// Cleared first so that a cancelled or failed delete does not leave an earlier success
			// for updateComponent to act on.
			isSucess = false;
			// Any result other than 0 from the confirm dialog returns here with nothing deleted.
			if (Dialog.showConfirmDialog(null, JOB_DELETE_TITLE, JOB_DELETE_STR) 
					!= 0) {
				return;
			}
			
			Job job = JobOperations.getJobObject(this);			
			
			if (job != null) {
				try {
					job.destroy(Sumo.getCurrentDFM());
					isSucess = true;
				} catch (NaException e) {
					Dialog.showErrorDialog(null, "Job Delete Error", e.getMessage());
				}
			}
		}
		
		public void updateComponent() {
			// Removes the selected nodes from the tree only when the destroy call succeeded; after
			// an error the node stays.
			if (isSucess) {
				PresentationNode[] selNodes  = getFocusedSelectionNodes();
				NamespacesModel.getTreeModel().removeNodes(selNodes);
			}
		}
		
		public boolean isEnabled() {			
			return isSingleSelection(JobNode.class);
		}
	}

    public static class JobCancelOp extends SumoTreeOperation {
        public JobCancelOp(STreeComponent component) {
            super(component);
        }

        public void execute(){
            Job job = JobOperations.getJobObject(this);          
                try {
                    // The status is trimmed and compared without regard to case, so " Running "
                    // passes; any other state shows an error and no cancel is sent.
                    if (!job.getStatus().trim().equalsIgnoreCase("running")) {
                        Dialog.showErrorDialog(null, "Job Cancel Error", 
                                "Job state has to be running to cancel it!");                     
                        return;
                    }
                   
                    job.cancel(Sumo.getCurrentDFM());  
                } catch (NaException e) {
                    Dialog.showErrorDialog(null, 
                            "Job Cancel Error", e.getMessage());
                }
        }

        public boolean isEnabled() {
            return isSingleSelection(JobNode.class);
        }
    }

    public static class JobRefreshOp extends SumoTreeOperation {
        public JobRefreshOp(STreeComponent component) {
            super(component);
        }

        public void execute() {
            JobNode jobNode =
                (JobNode)getFocusedSelectionNodes()[0];
            try{
                // Reloads the Job's data through the current DFM via JobNode.refresh.
                jobNode.refresh();           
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

}
