/*
 * Models a migration task on a DFM server and turns each operation into one NaElement request,
 * sent through DFM.getResult or an IterativeApi list call. A task is either built locally with
 * setters and then pushed with create, or read from list output by createTask, which the NaElement
 * constructor, refresh and getTasks all use. runNow and create talk to the parent server set by
 * setParentServer; the other server calls take a DFM argument. The id stored by create is what
 * later calls send as "task-id-or-name". A failed result status raises NaException, and a warning
 * flag in a successful result raises ValidationHandledException.
 */
package netapp.sumo.toolkit.zephyr.dfm.migration;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.validate.ValidationHandledException;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.events.Event;

public class Task
implements NameComparator,
Serializable {

  private String _name, _policyId, _sourceShare, _destinationShare, _agent, _schedule;
  /**
   * The two forced flags are only defaults: create() and saveSettings(dfm) read them, while the
   * overloads that take a boolean ignore them.
   */
  private boolean _isCreationForced, _isModificationForced, _isEnabled;
  private String _id;
  /**
   * Must be set before runNow or create, which cast it back to DFM to send their requests.
   */
  private DFM _parentDFM;

  // A simple empty constructor
  public Task() {
  }

  /**
   * Copies name, schedule, shares, agent, id and enabled state; policy id, the forced flags and
   * the parent server are not copied, so the copy starts with them null or false.
   */
  public Task(Task t) {
    this.setName(t.getName());
    this.setSchedule(t.getSchedule());
    this.setSourceShare(t.getSourceShare());
    this.setDestinationShare(t.getDestinationShare());
    this.setAgent(t.getAgent());
    this.setId(t.getId());
    this.setIsEnabled(t.getIsEnabled());
  }

  public Task(String name) {
    _name = name;
  }

  /**
   * Expects one entry of a "policy-migration-task-list" result, in the nesting that createTask
   * walks.
   */
  public Task(NaElement xi) {
    this.createTask(xi);
  }

  public void setName(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }

  public void setIsEnabled(boolean isState) {
    _isEnabled = isState;
  }

  public boolean getIsEnabled() {
    return _isEnabled;
  }

  public ZephyrServer getParentServer() {
    return _parentDFM;
  }

  public void setParentServer(DFM parentDFM) {
    _parentDFM = parentDFM;
  }

  public void setPolicyId(String policyId) {
    _policyId = policyId;
  }

  public String getPolicyId() {
    return _policyId;
  }

  public void setSourceShare(String sourceShare) {
    _sourceShare = sourceShare;
  }

  public String getSourceShare() {
    return _sourceShare;
  }

  public void setDestinationShare(String destShare) {
    _destinationShare = destShare;
  }

  public String getDestinationShare() {
    return _destinationShare;
  }

  public void setAgent(String agent) {
    _agent = agent;
  }

  public String getAgent() {
    return _agent;
  }

  public void setSchedule(String jobSchedule) {
    _schedule = jobSchedule;
  }

  public String getSchedule() {
    return _schedule;
  }

  public void setIsCreationForced(boolean force) {
    _isCreationForced = force;
  }

  public boolean getIsCreationForced() {
    return _isCreationForced;
  }

  public void setIsModificationForced(boolean force) {
    _isModificationForced = force;
  }

  public boolean getIsModificationForced() {
    return _isModificationForced;
  }

  public void setId(String id) {
    _id = id;
  }

  public String getId() {
    return _id;
  }

  public String toString() {
    return toString(false);
  }

  /**
   * Both forms give the same text, for example "[ Task Name=nightly ]".
   */
  public String toString(boolean isLongForm) {
    StringBuffer sb = new StringBuffer();

    sb.append("[ ");
    sb.append("Task Name=" + _name);
    sb.append(" ]");

    return sb.toString();
  }

  /**
   * The case-insensitive test decides first, so "abc" against "ABD" is negative whatever the case;
   * only names equal apart from case, such as "abc" and "ABC", reach compareTo, where 'A' (65)
   * sorts before 'a' (97), putting "ABC" first.
   */
  public int compareName(Task a, Task b) {
    int result = a.getName().compareToIgnoreCase(b.getName());

    if (result != 0) {
      return result;
    }

    return a.getName().compareTo(b.getName()); // case-inverse comparison, case rank below alphabetic rank
  }

  /**
   * Looks up current events of kind "migration" keyed by this task's id.
   */
  public Vector getMigrationEvents(DFM dfm)
  throws NaException {
    return Event.getCurrentEvents(dfm, this.getId(), "migration");
  }

  /**
   * Gets the historical events.
   *
   * @param dfm - DFM server to get the event from.
   * @param severity - severity of events to get.
   * @param timeFilterBegin - Timestamp to start event search.
   * @param timeFilterEnd - Timestamp to end event search.
   * @param eventFilter - Filter for events to search on.
   */
  public Vector getMigrationEventsHistory(DFM dfm, Vector severity,
                                  String timeFilterBegin,
                                  String timeFilterEnd,
                                  String eventFilter)
  throws NaException {
    return Event.getEventsHistory(dfm, this.getId(), "migration",
                                    severity, timeFilterBegin, timeFilterEnd, eventFilter);
  }

  /**
   * Comparator entry point; both arguments are cast to Task, so any other type throws
   * ClassCastException.
   */
  public int compare(Object o1, Object o2) {
    return compareName((Task) o1, (Task) o2);
  }

  /**
   * Asks the parent server to run the task at once, identified by its id; a failed status becomes
   * an NaException carrying the server's reason.
   */
  public void runNow() throws NaException {

    DFM dfm = (DFM) this.getParentServer();

    NaElement xi = new NaElement("policy-task-run");
    xi.childAddString("task-id-or-name", this.getId());

    NaElement xo = dfm.getResult(xi);

    if (!xo.resultsStatus()) {
      throw new NaException(xo.resultsReason());
    }
  }

  public void create()
  throws NaException, ValidationHandledException {
    create(this.getIsCreationForced());
  }

  /**
   * The force argument is sent as the text "true" or "false"; the schedule element is added only
   * when a schedule is set.
   */
  public void create(boolean force)
  throws NaException, ValidationHandledException {

    DFM dfm = (DFM)this.getParentServer();

    NaElement xi = new NaElement("policy-migration-task-create");
    xi.childAddString("task-name", this.getName());
    xi.childAddString("task-policy-id-or-name", this.getPolicyId());
    if (this.getSchedule() != null) {
      xi.childAddString("task-schedule", this.getSchedule());
    }
    xi.childAddString("is-creation-forced", Boolean.toString(force));
    xi.childAdd(this.createTaskParameters());

    NaElement xo = dfm.getResult(xi);
    if (!xo.resultsStatus()) {
      throw new NaException(xo.resultsReason());
    }

    // With a schedule the result's "task-id" is stored; without one the "job-id" is stored, so
    // getId then holds the job id.
    if (this.getSchedule() != null) {
      this.setId(xo.childGetString("task-id"));
    } else {
      this.setId(xo.childGetString("job-id"));
    }

    // A warning still counts as a server-side success, so it is raised after setId runs and the
    // id holds the new value.
    String warningFalg = xo.childGetString("warning-flag");

    // new Boolean(String) is true only for "true" in any case; a null or any other flag value
    // counts as no warning.
    if (new Boolean(warningFalg).booleanValue()) {
      String warningReason = xo.childGetString("warning-reason");
      throw new ValidationHandledException(warningReason);
    }
  }

  /**
   * Builds task-parameters wrapping policy-migration-task-parameters with agent and both paths,
   * the same nesting createTask reads back.
   */
  private NaElement createTaskParameters() {
    NaElement xi = new NaElement("task-parameters");
    NaElement xiParams = new NaElement("policy-migration-task-parameters");
    xiParams.childAddString("agent-name-or-id", this.getAgent());
    xiParams.childAddString("source-path", this.getSourceShare());
    xiParams.childAddString("destination-path", this.getDestinationShare());
    xi.childAdd(xiParams);

    return xi;
  }

  /**
   * Lists tasks filtered by this task's id and overwrites this object's fields from the first
   * entry returned.
   */
  public void refresh(DFM dfm)
  throws NaException {
    IterativeApi api = new IterativeApi("policy-migration-task-list");
    NaElement listInput = api.getInput();

    listInput.childAddString("task-id-or-name", this.getId());
    NaElement result = api.getResult(dfm);

    // An empty list comes back as no page at all.
    if (result == null) {
      return;
    }

    // We get the "list" element returned
    NaElement tasks = result.childGet("task-details");
    // Get the sub-list containing each task
    List taskList = tasks.childrenGet();
    Iterator i = taskList.iterator();

    // Only the first entry is applied; the break stops the loop after one createTask call.
    while (i.hasNext()) {
      NaElement taskInfo = (NaElement)i.next();
      createTask(taskInfo);
      break;
    }
  }

  /**
   * Sends a modify request for this id with "is-state-enabled" set to "true"; disable below sends
   * "false".
   */
  public void enable(DFM dfm)
  throws NaException {
    NaElement xi = new NaElement("policy-migration-task-modify");
    xi.childAddString("task-id-or-name", this.getId());
    xi.childAddString("is-state-enabled", "true");

    dfm.getResult(xi);
  }

  public void disable(DFM dfm)
  throws NaException {
    NaElement xi = new NaElement("policy-migration-task-modify");
    xi.childAddString("task-id-or-name", this.getId());
    xi.childAddString("is-state-enabled", "false");

    dfm.getResult(xi);
  }

  public void saveSettings(DFM dfm)
  throws NaException, ValidationHandledException {
    this.saveSettings(dfm, this.getIsModificationForced());
  }


  /**
   * Sends id, agent, current name as "new-task-name" and the force flag as one modify request, so
   * renaming goes through setName and then this call.
   */
  public void saveSettings(DFM dfm, boolean forceModify)
  throws NaException, ValidationHandledException {

    NaElement xi = new NaElement("policy-migration-task-modify");
    xi.childAddString("task-id-or-name", this.getId());
    xi.childAddString("agent-name-or-id", this.getAgent());
    xi.childAddString("new-task-name", this.getName());
    xi.childAddString("is-modification-forced", Boolean.toString(forceModify));
    // The schedule element is always sent; a null schedule goes as an empty value.
    if (this.getSchedule() != null) {
      xi.childAddString("task-schedule", this.getSchedule());
    } else {
      xi.childAddString("task-schedule", "");
    }

    NaElement xo = dfm.getResult(xi);

    if (!xo.resultsStatus()) {
      throw new NaException(xo.resultsReason());
    }

    String warning = xo.childGetString("warning-flag");
    if (new Boolean(warning).booleanValue()) {
      String warningReason = xo.childGetString("warning-reason");
      throw new ValidationHandledException(warningReason);
    }
  }

  /**
   * Deletes the task by id with "is-force-delete" always set to "true"; a failed status becomes an
   * NaException.
   */
  public void destroy(DFM dfm)
  throws NaException {

    NaElement xi = new NaElement("policy-task-destroy");
    xi.childAddString("task-id-or-name", this.getId());
    xi.childAddString("is-force-delete", "true");
    NaElement xo = dfm.getResult(xi);
    if (!xo.resultsStatus()) {
       throw new NaException(xo.resultsReason());
    }
   }

  /**
   * Gets all tasks for a given policy from a DFM server.
   * @param dfm - The DFM server to get the list of tasks from.
   * @param policyId - The id or name of the policy to get tasks for.
   *                   If policyId is null then that means ALL
   *                   tasks from ALL policies should be retrieved.
   */
  public static Vector getTasks(DFM dfm, String policyId)
  throws NaException {
	    Vector tasks = new Vector();

	    IterativeApi api = new IterativeApi("policy-migration-task-list");

	    NaElement listInput = api.getInput();
	    // Without a policy id no filter is added, so the list covers tasks of every policy.
	    if (policyId != null) {
	     listInput.childAddString("policy-id-or-name", policyId);
	    }
	    NaElement result = api.getResult(dfm);

	    // A null result means the list came back with no page, so an empty vector is returned.
	    if (result == null) {
	       return tasks;
		}

	    if (!result.resultsStatus()) {
	    		throw new NaException(result.resultsReason());
	    }

	    if (result != null){
	    		NaElement policies = result.childGet("task-details");
	    		List taskList = policies.childrenGet();

	        Iterator i = taskList.iterator();
	        while (i.hasNext()) {
	        		NaElement taskInfo = (NaElement)i.next();
	        		Task task = new Task(taskInfo);
	        		// Setting the parent server lets each listed task use runNow and create
	        		// directly.
	        		task.setParentServer(dfm);
	        		// Every task gets the policy id passed in, which is null when all tasks were
	        		// listed.
	        		task.setPolicyId(policyId);
	        		tasks.addElement(task);
	        }
	    }
	    return tasks;
  }

  /**
   * Walks task-info, then policy-migration-task-info, and reads its generic-task and
   * task-parameters children for the fields below.
   */
  private void createTask(NaElement taskInfo) {
    NaElement task = taskInfo.childGet("task-info");
    NaElement migrationInfo = task.childGet("policy-migration-task-info");
    // generic-task
    NaElement tmp = migrationInfo.childGet("generic-task");
    NaElement genericInfo = tmp.childGet("policy-task-generic-info");
    // task-parameters
    tmp = migrationInfo.childGet("task-parameters");
    NaElement taskParameters = tmp.childGet("policy-migration-task-parameters");
    this.setId(genericInfo.childGetString("task-id"));
    this.setName(genericInfo.childGetString("task-name"));
    // Informs if the task is enabled or not.
    if (genericInfo.childGetString("task-type").equals("enabled")) {
      this.setIsEnabled(true);
    } else {
      this.setIsEnabled(false);
    }
    this.setSchedule(genericInfo.childGetString("task-schedule"));
    this.setAgent(taskParameters.childGetString("agent-name-or-id"));
    this.setSourceShare(taskParameters.childGetString("source-path"));
    this.setDestinationShare(taskParameters.childGetString("destination-path"));
  }

  /**
   * Gets all tasks for all policies from a DFM server.
   * @param dfm - The DFM server to get the list of tasks from.
   */
  public static Vector getTasks(DFM dfm)
  throws NaException {
	  // Passing null drops the policy filter in getTasks(dfm, policyId).
	  return getTasks(dfm, null);
  }

}
