/*
 * Holds the tree operations behind the task menu nodes: run, refresh, destroy, properties, enable
 * and disable. Each one reads the Task from the first focused selected node. Each isEnabled checks
 * the selection against the TaskNode class, which is loaded by name on first use and cached in one
 * static field that all of them share. Run, enable and disable call the Task and show an error
 * dialog on failure. Destroy and properties split their work between execute and updateComponent,
 * which afterwards refreshes the model or renames the node.
 */
package netapp.sumo.client.migration.task;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.MigrationModel;
import netapp.sumo.client.migration.job.JobNode;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

public class TaskOperations {

    private static final String TASK_DELETE_TITLE = "Migration Task Destroy";
    private static final String TASK_DELETE_STR =
		"Do you want to destroy this migration task";
    
    private TaskOperations() {
    }
    
    private static Task getTaskObject(SumoTreeOperation operation) {
        return getTaskNode(operation).getObject();
    }
    
    /**
     * Takes only the first focused selected node and casts it, so a non-TaskNode there throws
     * ClassCastException and an empty selection throws ArrayIndexOutOfBoundsException.
     */
    private static TaskNode getTaskNode(SumoTreeOperation operation) {
        return (TaskNode)operation.getFocusedSelectionNodes()[0];
    }
    
    public static class TaskRunOp extends SumoTreeOperation {
	
	public TaskRunOp(STreeComponent component) {
	    super(component);
	}
	
	public void execute() {
            
            Task task = getTaskObject(this);
            
            if (task != null ) {
                try {
                    // An NaException from runNow is shown in a dialog that has no parent frame.
                    task.runNow();
                }
                catch (NaException e) {
                    Dialog.showErrorDialog(null, "Task Execution Error", e.getMessage());
                }
            }
	}
	
	public boolean isEnabled() {
	    // Enabled only for a single selection of a TaskNode; the ternary loads and caches the
	    // class on the first call, so later calls reuse the static field.
	    return isSingleSelection(taskNodeClass == null ? 
	    (taskNodeClass = 
		    classForName("netapp.sumo.client.migration.task.TaskNode")) : 
			taskNodeClass);
	}
    }
    
    public static class TaskRefreshOp extends SumoTreeOperation {

	public TaskRefreshOp(STreeComponent component) {
	    super(component);
	}

	public void execute() {
            
            Task task = getTaskObject(this);
            if (task != null ) {
                try {
                    TaskNode focussedTask = (TaskNode) getFocusedSelectionNodes()[0];
                    
                    int childCount = focussedTask.getChildCount();
                    
                    PresentationNode [] childNodes = new PresentationNode[childCount];
                    
                    // Copies the current children into an array first, so the tree model can
                    // remove them in one call before the task refreshes.
                    for (int i = 0; i < childCount; i++) {
                        childNodes[i] = (PresentationNode)focussedTask.getChildAt(i);
                    }
                    
                    //Need to implement own re removeNodes functionality,
                    // something like removeJobNodeForTreeComponent in SumoTreeModel
                    MigrationModel.getTreeModel().removeNodes(childNodes);
                    
                    //Referesh Job Nodes
                    focussedTask.refresh();
                    
                    // The count is read again after the refresh rather than reused from before.
                    // Each child is cast to JobNode, so any other child type throws
                    // ClassCastException, and each is inserted into the tree model at its own
                    // index.
                    childCount = focussedTask.getChildCount();
                    PresentationNode [] jobNodes = new PresentationNode[childCount];
                    
                    for (int i = 0; i < childCount; i++) {
                        jobNodes[i] = (JobNode)focussedTask.getChildAt(i);
                       MigrationModel.getTreeModel().addNode(focussedTask, jobNodes[i], i); 
                    }
                    
                }
                catch (NaException e) {
                    Dialog.showErrorDialog(null, "Task List Error", e.getMessage());	
                }
            }
	}
	
	public boolean isEnabled() {
	    return isSingleSelection(taskNodeClass == null ? 
	    (taskNodeClass = 
		    classForName("netapp.sumo.client.migration.task.TaskNode")) : taskNodeClass);
	}
    }
    
    public static class TaskDestroyOp extends SumoTreeOperation {
        
        /**
         * Set by execute and read by updateComponent; it is reset at the start of each execute, so
         * a cancelled or failed destroy never refreshes the model.
         */
        boolean isSucess = false;
        
        public TaskDestroyOp(STreeComponent component) {
            super( component );
        }
        
        public void execute() {
	    isSucess = false;
	    Task taskObj = getTaskObject(this);
	    // The confirm dialog comes before the null check, so the question is asked even when no
	    // Task is found; any answer other than 0 cancels.
	    if (Dialog.showConfirmDialog(null, TASK_DELETE_TITLE, TASK_DELETE_STR)
                != 0) {
		    return;
	    }
	    if (taskObj != null ) {
		try {
		    // Any exception, not only NaException, goes to the error dialog, and isSucess stays
		    // false.
		    taskObj.destroy(Sumo.getCurrentDFM());
                    isSucess = true;
		    }
		    catch (Exception e) {
			Dialog.showErrorDialog(null, "Task Delete Error", e.getMessage());	
		    }
		}
        }
        
        public void updateComponent() {
            if (isSucess) {
                MigrationModel.refresh();
            }
        }
        
        public boolean isEnabled() {
            return isSingleSelection(taskNodeClass == null ? 
            (taskNodeClass = 
                (classForName("netapp.sumo.client.migration.task.TaskNode"))) : taskNodeClass);
        }
    }
    
    public static class TaskPropertiesOp extends SumoTreeOperation {
        
        public TaskPropertiesOp(STreeComponent component) {
            super( component );
        }
        
        public void execute() {
            TaskNode node = getTaskNode(this);
            new TaskProperties(node, null).display();
        }
        
        public boolean isEnabled() {
            return isSingleSelection(taskNodeClass == null ? 
             (taskNodeClass = 
                 classForName("netapp.sumo.client.migration.task.TaskNode")) : taskNodeClass);
        }
        
        public void updateComponent() {
            TaskNode node = getTaskNode(this);
            // The node label is a copy of the Task name taken in the TaskNode constructor, so it
            // is copied again here after the properties are edited.
            node.setName(node.getObject().getName());
        }
    }
    
    public static class TaskEnableOp extends SumoTreeOperation {
        
        public TaskEnableOp(STreeComponent component) {
            super( component );
        }
        
        public void execute() {
            Task task = getTaskObject(this);
            
            if (task != null ) {
                try {
                    // The whole model is refreshed after enabling, not only this node.
                    task.enable(Sumo.getCurrentDFM());
                    MigrationModel.refresh();
                }
                catch (Exception e) {
                    Dialog.showErrorDialog(null, "Task Enable Error", e.getMessage());
                }
            }
        }
        
        public boolean isEnabled() {
            // Enabled when the selection is all TaskNodes of the same origin and the first one's
            // Task is not yet enabled; only the first node's state is checked, so a mixed
            // selection follows that first node.
            if (isSameOriginHomogenousSelection(taskNodeClass == null ? 
                 (taskNodeClass = 
                     classForName("netapp.sumo.client.migration.task.TaskNode")) : 
                taskNodeClass)) 
            {
                if (! getTaskObject(this).getIsEnabled()) {
                    return true;
                }
            }
            return false;
        }
    }
    
    public static class TaskDisableOp extends SumoTreeOperation {
        
        public TaskDisableOp(STreeComponent component) {
            super( component );
        }
        
        public void execute() {
            
	    Task task = getTaskObject(this);
            
            if (task != null ) {
                try {
		    task.disable(Sumo.getCurrentDFM());
                    //todo:Refresh only this node instead of tree
                    MigrationModel.refresh();
                }
                catch (Exception e) {
                    Dialog.showErrorDialog(null, "Task Disable Error", e.getMessage());
                }
            }
        }
        
        public boolean isEnabled() {
            // Mirror of TaskEnableOp.isEnabled: true only when the first selected Task is
            // currently enabled.
            if (isSameOriginHomogenousSelection(taskNodeClass == null ? 
                 (taskNodeClass = 
                     classForName("netapp.sumo.client.migration.task.TaskNode")) : 
                taskNodeClass)) 
            {
                if (getTaskObject(this).getIsEnabled()) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Used to lazy-load the task node class.
     */
    static Class taskNodeClass = null;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the isEnabled checks
     * need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
