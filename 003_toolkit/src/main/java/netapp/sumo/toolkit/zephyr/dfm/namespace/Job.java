/*
 * Models a namespace population job on a DFM server, filled from entries of
 * "policy-namespace-population-job-list" output by createJob, which the NaElement constructor,
 * refresh and getJobs share. cancel and destroy each send one request keyed by the job id and turn
 * a failed status into NaException. Only id, status and start and end times come from the server;
 * name, error, counts, links and warnings change only through setters. Jobs sort by id.
 */
package netapp.sumo.toolkit.zephyr.dfm.namespace;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

public class Job
implements NameComparator,
Serializable {

  private String _name, _status, _jobError;
  private long _startTime, _finishTime;
  private String _id;
  private int _numShares, _numLinks;

  private DFM _parentDFM;
  /**
   * Links are kept de-duplicated in the set's natural order; warnings keep insertion order and
   * duplicates.
   */
  private TreeSet _links = new TreeSet();
  private Vector _warnings = new Vector();
  // A simple empty constructor
  public Job() {
  }

  public Job(NaElement xi) {
    this.createJob(xi);
  }

  public ZephyrServer getParentServer() {
    return _parentDFM;
  }

  public void setParentServer(DFM parentDFM) {
    _parentDFM = parentDFM;
  }

  public long getStartTime() {
    return _startTime;
  }

  public void setStartTime(long time) {
    _startTime = time;
  }

  public long getFinishTime() {
    return _finishTime;
  }

  public void setFinishTime(long time) {
    _finishTime = time;
  }

  public int getNumShares() {
    return _numShares;
  }

  public void setNumShares(int n) {
    _numShares = n;
  }

  public int getNumLinks() {
    return _numLinks;
  }

  public void setNumLinks(int n) {
    _numLinks = n;
  }

  public String getStatus() {
    return _status;
  }

  public void setStatus(String n) {
    _status = n;
  }

  public String getError() {
    return _jobError;
  }

  public void setError(String n) {
    _jobError = n;
  }

  /**
   * Returns the set itself, so changes made through it change this job's links.
   */
  public TreeSet getLinks() {
    return _links;
  }

  public void setLinks(TreeSet s) {
    _links = s;
  }

  public void addLink(String s) {
    _links.add(s);
  }

  public Vector getWarnings() {
    return _warnings;
  }

  public void setWarnings(Vector s) {
    _warnings = s;
  }

  public void addWarning(String w) {
    _warnings.add(w);
  }

  public void setId(String id) {
    _id = id;
  }

  public String getId() {
    return _id;
  }

  public String getName() {
    return _name;
  }

  public void setName(String name) {
    _name = name;
  }

  public String toString() {
    return toString(false);
  }

  public String toString(boolean isLongForm) {
    StringBuffer sb = new StringBuffer();

    sb.append("[ ");
    sb.append("Job ID=" + _id);
    sb.append(" ]");

    return sb.toString();
  }

  /**
   * Uses the same two-step rule as Task names, applied to ids: case-insensitive first, then
   * case-sensitive only for ids equal apart from case.
   */
  public int compareName(Job a, Job b) {
    int result = a.getId().compareToIgnoreCase(b.getId());

    if (result != 0) {
      return result;
    }

    return a.getId().compareTo(b.getId()); // case-inverse comparison, case rank below alphabetic rank
  }

  public int compare(Object o1, Object o2) {
    return compareName((Job) o1, (Job) o2);
  }

  /**
   * Cancels the job on the server by id; a failed status becomes an NaException with the server's
   * reason.
   */
  public void cancel(DFM dfm)
  throws NaException {
    NaElement xi = new NaElement("policy-job-cancel");
    xi.childAddString("job-id", this.getId());

    NaElement xo = dfm.getResult(xi);

    if (!xo.resultsStatus()) {
      throw new NaException(xo.resultsReason());
    }
  }

  public void destroy(DFM dfm)
  throws NaException {
    NaElement xi = new NaElement("policy-job-destroy");
    xi.childAddString("job-id", this.getId());

    NaElement xo = dfm.getResult(xi);
    if (!xo.resultsStatus()) {
      throw new NaException(xo.resultsReason());
    }
  }

  /**
   * Lists jobs filtered by this job's id and overwrites id, status and times from the first entry;
   * the break stops after one.
   */
  public void refresh(DFM dfm)
  throws NaException {
    IterativeApi api = new IterativeApi("policy-namespace-population-job-list");
    NaElement listInput = api.getInput();

    listInput.childAddString("job-id", this.getId());
    NaElement result = api.getResult(dfm);

    // We get the "list" element returned
    NaElement job = result.childGet("job-details");
    // Get the sub-list containing each job
    List jobList = job.childrenGet();
    Iterator i = jobList.iterator();

    while (i.hasNext()) {
      NaElement jobInfo = (NaElement)i.next();
      createJob(jobInfo);
      break;
    }
  }

  /**
   * Gets a list of jobs for a task.
   * @param dfm - The DFM server to get the list of jobs from.
   * @param taskId - The id of the task to get job list for.
   */
  public static Vector getJobs(DFM dfm, String taskId)
  throws NaException {
    Vector jobs = new Vector();

    IterativeApi api = new IterativeApi("policy-namespace-population-job-list");

    // A null task id is rejected before any request is sent.
    if (taskId == null) {
      throw new NaException("Job listing is supported only on a task");
    }
    NaElement listInput = api.getInput();
    listInput.childAddString("task-id-or-name", taskId);
    NaElement result = api.getResult(dfm);

    // A null result means no page came back, so the empty vector is returned.
    if (result != null){
      NaElement policies = result.childGet("job-details");
      List jobList = policies.childrenGet();
      Iterator i = jobList.iterator();
      while (i.hasNext()) {
        NaElement jobInfo = (NaElement)i.next();
        Job job = new Job(jobInfo);
        job.setParentServer(dfm);
        jobs.addElement(job);
      }
    }
    return jobs;
  }

  /**
   * Walks job-info, policy-namespace-job-info, an inner job-info, then policy-job-generic-info,
   * which holds every field read here.
   */
  private void createJob(NaElement jobInfo) {
    NaElement job = jobInfo.childGet("job-info");
    NaElement tmp = job.childGet("policy-namespace-job-info");

    tmp = tmp.childGet("job-info");

    NaElement genericInfo = tmp.childGet("policy-job-generic-info");
    this.setId(genericInfo.childGetString("job-id"));
    this.setStatus(genericInfo.childGetString("job-status"));
    try {
      String sTime = genericInfo.childGetString("start-time");
      // A missing start time becomes -1; otherwise the trimmed text is parsed, so " 1200 " gives
      // 1200.
      this.setStartTime(sTime != null ? Long.parseLong(sTime.trim()) : -1);
      String fTime = genericInfo.childGetString("end-time");
      if (fTime != null) {
        this.setFinishTime(Long.parseLong(fTime.trim()));
      } else {
        this.setFinishTime(-1);
      }
    } catch (NumberFormatException e) {
      this.setStartTime(-1);
      this.setFinishTime(-1);
    }
  }
}
