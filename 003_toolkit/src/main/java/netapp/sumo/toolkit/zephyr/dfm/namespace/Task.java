package netapp.sumo.toolkit.zephyr.dfm.namespace;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * Task is a class that represents a task object associated with a policy. This class provides
 * methods for creating, running and deleting tasks.
 *
 */
public class Task implements NameComparator, Serializable
{
  private DFM         _parentDFM;
  private String      _name;
  private String      _id;
  private String      _policyId;
  private String      _schedule;
  private String      _destinationRoot;
  private boolean     _isEnabled;

  /**
   * Default constructor... leaves all data members unset.
   *
   */
  public Task()
  {
  }

  /**
   * Constructor for a task with a specific name... needed when a task is
   * being created and its name is known, but all other properties are not
   * known.
   *
   * @param name Name for new task
   */
  public Task(String name)
  {
    _name = name;
  }

  /**
   * Copy constructor.
   *
   * @param task Task to be cloned
   */
  public Task(Task task)
  {
    // The policy ID and enabled flag are not copied, so the copy starts with a null policy ID and
    // disabled.
    _parentDFM = (DFM) task.getParentServer();
    _name = task.getName();
    _destinationRoot = task.getDestinationRoot();
    _schedule = task.getSchedule();
    _id = task.getId();
  }

  /**
   * Constructs a task using a NaElement... it should be an element which contains
   * task attribute information.
   *
   * @param data Task data
   */
  public Task(NaElement data)
  {
    // The element must hold the nested task-info structure that createTask walks.
    createTask(data);
  }

  /**
   * Sets the name for this task.
   *
   * @param newName new name for this task
   */
  public void setName(String newName)
  {
    _name = newName;
  }

  /**
   * Returns the task name.
   *
   * @return Name of this task.
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Retrieves the ZephyrServer for this object.
   *
   * @return DFM linked to the task
   */
  public ZephyrServer getParentServer()
  {
    return _parentDFM;
  }

  /**
   * Sets the DFM for this object.
   *
   * @param parent DFM for this object
   */
  public void setParentServer(DFM parent)
  {
    _parentDFM = parent;
  }

  /**
   * Set the policy ID property for the task.
   *
   * @param policyId Policy ID for the task
   */
  public void setPolicyId(String policyId)
  {
    _policyId = policyId;
  }

  /**
   * Get the policy ID property of the task.
   *
   * @return Policy ID for the task
   */
  public String getPolicyId()
  {
    return _policyId;
  }

  /**
   * Set whether this tasks is currently Enabled.
   *
   * @param isEnabled true == enabled; false == disabled
   */
  public void setIsEnabled(boolean isEnabled)
  {
    _isEnabled = isEnabled;
  }

  /**
   * Get whether this tasks is currently Enabled.
   *
   * @return true == enabled; false == disabled
   */
  public boolean getIsEnabled()
  {
    return _isEnabled;
  }

  /**
   * Set the destination root for this task.
   *
   * @param destinationRoot Path of the destination root for the task
   */
  public void setDestinationRoot(String destinationRoot)
  {
    _destinationRoot = destinationRoot;
  }

  /**
   * Get the destination root for this task.
   *
   * @return Path of the destination root for the task
   */
  public String getDestinationRoot()
  {
    return _destinationRoot;
  }

  /**
   * Set the schedule for this task.
   *
   * @param schedule Schedule of the task
   */
  public void setSchedule(String schedule)
  {
    _schedule = schedule;
  }

  /**
   * Get the schedule for this task.
   *
   * @return Schedule of the task
   */
  public String getSchedule()
  {
    return _schedule;
  }

  /**
   * Set the ID of this task.
   *
   * @param id ID of the task
   */
  public void setId(String id)
  {
    _id = id;
  }

  /**
   * Get the ID of this task.
   *
   * @return ID of the task
   */
  public String getId()
  {
    return _id;
  }

 /**
   * Returns a string representation of the object.  The returned value is a call to
   * toString(false).
   *
   * @see #toString(boolean)
   *
   * @return A string representation of the object
   */
  public String toString()
  {
    return this.toString(false);
  }

  /**
   * Returns a string representation of the object. The verbose flag currently has
   * no effect; only the task name is included.
   *
   * @param verbose if true, print more details
   *
   * @return A string representation of the object
   */
  public String toString(boolean verbose)
  {
    StringBuffer sb = new StringBuffer();

    sb.append("[ ");
    // A null name appears as "Task=null".
    sb.append("Task=" + _name);
    sb.append(" ]");

    return sb.toString();
  }

 /**
   * Compares the <code>Task</code> passed in to this
   * Task object specified. The comparison is done on the names. Lexicographical ordering
   * is performed with case dropped before any case is used to determine ordering.
   *
   * @param Task1 the first <code>Task</code> to be compared
   * @param Task2 the second <code>Task</code> to be compared
   *
   * @return the following values
   * <OL>
   * <LI>less than 0 if first is less than second
   * <LI>greater than 0 if first is greater than second
   * <LI>0 if the two are equal.
   * </OL>
   */
  public int compareName(Task damnTask1, Task damnTask2)
  {
    // Null names throw here. The case-insensitive comparison runs first so names that differ only
    // in case sort next to each other.
    int currCompare = damnTask1.getName().compareToIgnoreCase(damnTask2.getName());
    if (currCompare != 0) {
      return currCompare;
    }
    // The tie-break keeps "Backup" and "backup" from comparing equal; upper case sorts first.
    currCompare = damnTask1.getName().compareTo(damnTask2.getName());
    return currCompare;
  }

  /**
   * Compares two TaskS for ordering. This is a helper method for
   * the methods of the NameComparator interface.
   *
   * @param Object the first object to be compared.
   * @param Object the second object to be compared.
   *
   * @return the value 0 if x == y;
   *         a value less than 0 if x < y;
   *         and a value greater than 0 if x > y;
   *         (according to the definition of compareName)
   */
  public int compare(Object damnTask1, Object damnTask2)
  {
    // Both arguments must be Task instances, or the casts throw ClassCastException.
    return compareName((Task)damnTask1, (Task)damnTask2);
  }

  /**
   * Delete this task.
   *
   * @param dfm DFM hosting this task
   *
   * @exception NaException if the task cannot be deleted successfully
   */
  public void delete(DFM dfm) throws NaException
  {
    NaElement input = new NaElement("policy-task-destroy");
    // The server is given the stored ID, not the name, so the ID must be set, e.g. by createTask
    // or create.
    input.childAddString("task-id-or-name", this.getId());
    NaElement result = dfm.getResult(input);
    // A failed status is rethrown with the server's reason text.
    if (!result.resultsStatus()) {
      throw new NaException(result.resultsReason());
    }
  }

  /**
   * Run this task.
   *
   * @param dfm DFM hosting this task
   *
   * @exception NaException if the task cannot run successfully
   */
  public void run(DFM dfm) throws NaException
  {
    NaElement input = new NaElement("policy-task-run");
    input.childAddString("task-id-or-name", this.getId());
    NaElement result = dfm.getResult(input);
    if (!result.resultsStatus()) {
      throw new NaException(result.resultsReason());
    }
  }

  /**
   * Cancel the execution of a Task.
   *
   * @param dfm DFM hosting this task
   *
   * @exception NaException if the task is not running or if the task
   *            cannot be cancelled
   */
  public void cancel(DFM dfm) throws NaException
  {
    IterativeApi iter = new IterativeApi("policy-namespace-population-job-list");
    iter.getInput().childAddString("task-id-or-name", this.getId());
    // Only jobs of type "running" are listed for this task.
    iter.getInput().childAddString("job-type", "running");

    NaElement jobList = iter.getResult(dfm);
    // A null list raises "not currently running"; a list with no job entries cancels nothing and
    // returns without error.
    if (jobList != null) {
      String jobId = null;
      // first find the job ID of the running job
      Iterator jobIt = jobList.childGet("job-details").childrenGet().iterator();
      // Only the first running job is cancelled, even if the task has several.
      if (jobIt.hasNext()) {
        NaElement jobElem = (NaElement) jobIt.next();
        NaElement infoElem = jobElem.childGet("job-info");
        NaElement nsJobElem = infoElem.childGet("policy-namespace-job-info");
        // The job ID sits under job-info/policy-job-generic-info inside the namespace job info; a
        // missing level throws NullPointerException.
        jobId = nsJobElem.childGet("job-info").childGet("policy-job-generic-info").childGetString("job-id");
      }
      if (jobId != null) {
        NaElement cancelApi = new NaElement("policy-job-cancel");
        cancelApi.childAddString("job-id", jobId);
        NaElement cancelResult = dfm.getResult(cancelApi);
        if (!cancelResult.resultsStatus()) {
          throw new NaException(cancelResult.resultsReason());
        }
      }
    } else {
      throw new NaException("The task is not currently running.");
    }
  }

  /**
   * Gets all tasks which are children of the given policy.
   *
   * @param dfm DFM hosting the policy
   * @param policyId Policy ID
   *
   * @return a vector of tasks
   *
   * @exception NaException on error from server
   */
  public static Vector getTasks(DFM dfm, String policyId) throws NaException
  {
    SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Task.getTasks()");
    // Returned empty, not null, when the server gives no task list.
    Vector result = new Vector();

    IterativeApi iter = new IterativeApi("policy-namespace-population-task-list");
    iter.getInput().childAddString("policy-id-or-name", policyId);

    NaElement task_list_elem = iter.getResult(dfm);
    if (task_list_elem != null) {
      NaElement task_details_elem = task_list_elem.childGet("task-details");
      Vector children = (Vector) task_details_elem.childrenGet();
      for (Iterator it = children.iterator(); it.hasNext();) {
        NaElement nextTask = (NaElement) it.next();
        Task dfmTask = new Task(nextTask);
        // The policy ID comes from the argument because createTask never reads one from the
        // element.
        dfmTask.setPolicyId(policyId);
        dfmTask.setParentServer(dfm);
        result.add(dfmTask);
      }
    }
    return result;
  }

  /**
   * Fills this Task object from the XML object retrieved from server.
   *
   * @param NaElement xmlTask the XML response from the server describing the task object
   */
  private void createTask(NaElement xmlTask)
  {
    // Walks task-info, then policy-namespace-task-info, then both
    // generic-task/policy-task-generic-info and task-parameters/policy-namespace-task-parameters;
    // a missing level throws NullPointerException.
    NaElement taskInfoElem = xmlTask.childGet("task-info");
    NaElement namespaceTaskInfoElem = taskInfoElem.childGet("policy-namespace-task-info");
    NaElement taskParamElem = namespaceTaskInfoElem.childGet("task-parameters");
    NaElement namespacParamElem = taskParamElem.childGet("policy-namespace-task-parameters");
    NaElement taskInfo = namespaceTaskInfoElem.childGet("generic-task");
    NaElement taskInfoHelper = taskInfo.childGet("policy-task-generic-info");

    setName(taskInfoHelper.childGetString("task-name"));
    setId(taskInfoHelper.childGetString("task-id"));

    String typeStr = taskInfoHelper.childGetString("task-type");
    // Only "enabled" (in any case) changes the flag, and only to true; other values leave it
    // unchanged, which is false on a newly built Task. A null type throws.
    if (typeStr.equalsIgnoreCase("enabled")) {
      setIsEnabled(true);
    }
    setSchedule(taskInfoHelper.childGetString("task-schedule"));
    setDestinationRoot(namespacParamElem.childGetString("namespace-path"));
  }

  /**
   * Creates this task on its parent server. Without a schedule, the ID is set
   * to the returned job ID.
   *
   * @exception NaException on error from server
   */
  public void create() throws NaException
  {
    // The parent server must be set first; it receives the call below, cast to DFM.
    NaElement api = new NaElement("policy-namespace-population-task-create");
    api.childAddString("task-name", getName());
    api.childAddString("policy-id-or-name", getPolicyId());

    // The schedule is optional here and is sent only when set.
    if (getSchedule() != null) {
      api.childAddString("task-schedule", getSchedule());
    }

    api.childAddString("namespace-path-or-id", getDestinationRoot());

    NaElement output = ((DFM) getParentServer()).getResult(api);
    if (!output.resultsStatus()) {
      throw new NaException(output.resultsReason());
    }

    // With a schedule the response gives a task ID; without one the job ID is stored as this
    // task's ID.
    if (getSchedule() != null) {
      setId(output.childGetString("task-id"));
    } else {
      setId(output.childGetString("job-id"));
    }
  }

  /**
   * Saves any configuration changes for this Task into the server.
   *
   * @param dfm DFM hosting this task
   *
   * @exception NaException on error from server
   */
  public void saveSettings(DFM dfm) throws NaException
  {
    NaElement api = new NaElement("policy-namespace-population-task-modify");

    api.childAddString("task-id-or-name", this.getId());

    // A null schedule is sent as an empty string rather than left out.
    if (this.getSchedule() != null) {
      api.childAddString("task-schedule", this.getSchedule());
    } else {
      api.childAddString("task-schedule", "");
    }

    // Sent as "true" or "false".
    api.childAddString("is-task-enabled", Boolean.toString(this.getIsEnabled()));
    api.childAddString("namespace-path-or-id", this.getDestinationRoot());

    // The dfm argument receives this call, not the parent server stored on the object.
    dfm.getResult(api);
  }

} // Task
