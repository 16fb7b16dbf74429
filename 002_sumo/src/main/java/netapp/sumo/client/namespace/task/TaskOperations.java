/*
 * Turns user actions on namespace population task nodes into work: appending a new task node to
 * the tree, opening its properties dialog, confirming and deleting it on the current server, and
 * running it. The three nested operations each enable themselves by passing the TaskNode class to
 * isSingleSelection, and they share one lazily loaded static class reference. Each operation reads
 * its task from the first focused selection node. For delete, execute records the outcome in a
 * field that updateComponent reads later, so execute must run first.
 */
package netapp.sumo.client.namespace.task;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

/**
 * This class implements namespace Task tab operations.
 */
public class TaskOperations {
 
  private static final String TASK_DELETE_TITLE = "Namespace Population Task Delete";
  private static final String TASK_DELETE_STR = "Do you want to delete this namespace population task";

  private TaskOperations() {
  }

  /**
   * Add a Task node onto the tree.
   *
   *
   * @param task        Task to add
   */
  public static void addNewTask(Task task) {
    TaskNode taskNode = new TaskNode(task);
    PresentationNode parentNode = NamespacesModel.getNamespaceRootNode();
    // Inserting at the current child count appends the node after all existing children; with 3
    // children the new node goes at index 3.
    int insertIndex = parentNode.getChildCount();
    NamespacesModel.getTreeModel().addNode(parentNode, taskNode, insertIndex);
  }

  /**
   * Show the properties of the supplied Task.
   *
   * @param op  namespace Task operation 
   */
  public static void showProperties(SumoTreeOperation op) {
    Task task = getTaskObject(op);
    (new TaskProperties(task, null)).display();
  }

  /**
   * Delete a Task.
   *
   * @param op  namespace Task operation
   * @return whether the Task was deleted
   */
  public static boolean deleteTask(SumoTreeOperation op) {
    // Any result other than 0 from the confirm dialog counts as declined, and nothing is deleted.
    if(Dialog.showConfirmDialog(null, TASK_DELETE_TITLE, TASK_DELETE_STR) != 0) {
      return false;
    }
    Task task = getTaskObject(op);
    if (task != null) {
      try {
        task.delete(Sumo.getCurrentDFM());
        return true;
      }
      catch (NaException e) {
        // A failed delete shows the server message and returns false, so the tree node is kept.
        Dialog.showErrorDialog(null, "Task Delete Error", e.getMessage());
        return false;
      }
    }
    else {
      return false;
    }
  }

  private static Task getTaskObject(SumoTreeOperation op) {
    // Only the first focused node is used, and the cast relies on isEnabled having required a
    // selection of the TaskNode class.
    TaskNode taskNode = (TaskNode) op.getFocusedSelectionNodes()[0];
    
    return  taskNode.getObject();
  }


  public static class TaskRunOp extends SumoTreeOperation {

    public TaskRunOp(STreeComponent treeComponent) {
      super(treeComponent);
    }

    public void execute() {
      Task task = getTaskObject(this);
      if (task != null) {
        try {
          task.run(Sumo.getCurrentDFM());
        }
        catch (NaException e) {
          Dialog.showErrorDialog(null, "Task Run Error", e.getMessage());
        }
      }
    }

    public boolean isEnabled() {
      return isSingleSelection(
          (taskNodeClass != null)
          ? taskNodeClass
          : (taskNodeClass = loadClass("netapp.sumo.client.namespace.task.TaskNode")));
    }
  }

  public static class TaskDeleteOp extends SumoTreeOperation {

    /**
     * Written by execute and read by updateComponent, so nodes are removed only after a delete
     * that succeeded.
     */
    boolean isSucess = false;
    public TaskDeleteOp(STreeComponent treeComponent) {
      super(treeComponent);
    }

    public void execute() {
      isSucess = deleteTask(this);
    }

    public void updateComponent() {
      if(isSucess) {        
        // Removes the same focused nodes whose task was just deleted on the server.
        NamespacesModel.getTreeModel().removeNodes(this.getFocusedSelectionNodes());
      }
    }

    public boolean isEnabled() {
      return isSingleSelection(
          (taskNodeClass != null)
          ? taskNodeClass
          : (taskNodeClass = loadClass("netapp.sumo.client.namespace.task.TaskNode")));
    }
  }


  public static class TaskPropertiesOp extends SumoTreeOperation {

    public TaskPropertiesOp(STreeComponent treeComponent) {
      super(treeComponent);
    }

    public void execute() {
      showProperties(this);
    }

    public boolean isEnabled() {
      return isSingleSelection(
          (taskNodeClass != null)
          ? taskNodeClass
          : (taskNodeClass = loadClass("netapp.sumo.client.namespace.task.TaskNode")));
    }
  }
  /**
   * Filled by loadClass on the first isEnabled call of any of the three operations, then reused.
   */
  static Class taskNodeClass;
  
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // A missing class is rethrown as an unchecked error, so isEnabled needs no throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
