/*
 * Holds one SRM path record as reported by a DFM server, and wraps the server calls that list,
 * add, delete, re-schedule, walk and re-read such paths. createSRMPath copies the fields of one
 * path element into the object, and getSRMPaths and refresh both fill instances through it. Each
 * mutating or walk call builds an NaElement request, sends it through the parent DFM and throws
 * NaException carrying the server's reason when the status is failed. Those calls cast
 * getParentServer to DFM, so the parent must be set first, as getSRMPaths and refresh do. The name
 * mirrors the target path, and ordering and equality compare names only.
 */
package netapp.sumo.toolkit.zephyr.dfm.namespace;

import java.io.Serializable;
import java.util.Date;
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
 * ********************************************************************* This
 * class represents SRM Paths for vFiler. Each path has a associated schedule
 * defined
 *********************************************************************** 
 */
public class SRMPath
    implements NameComparator, Serializable{
  
  /**
   * Server that every request goes through. It is set by getSRMPaths, refresh or setParentServer,
   * and it stays null on objects built any other way.
   */
  private DFM _parentDFM;
  
  private String _name;
  private String _pathId;
  private String _agentName;
  private String _scheduleName;
  private String _targetPath;

  private String _targetId;
  
  private String  _lastWalkDuration;
  /**
   * Walk start time in epoch seconds, as parsed from the reply. It stays 0 when the reply is
   * missing or not a number.
   */
  private long    _lastWalkStartedTimeL;
  private String  _lastWalkStartedTime; 

  /**
   * Walk finish time in epoch seconds, with the same parsing rules as the start time.
   */
  private long    _lastWalkTimeL;
  private String  _lastWalkTime;
  private String  _walkStatus;

  private static String WALK_COMPLETED ="completed";
  private static String WALK_FAILED ="failed";
  private static String WALK_UNKNOWN ="unknown";
  /**
   * Only this constant is compared against, in isWalkStartedOnPath. The match is case-sensitive.
   */
  private static String WALK_STARTED ="started";
  
  /**
   * Creates a new instance of SRM Path
   */
  public SRMPath() {
  }


  /**
   * Creates a new instance of SRMPath
   * 
   * @param name
   *            sets the name of the SRM path
   */
  public SRMPath(String name) {
    this._name = name;
  }

  /**
   * Creates a new instance of SRMPath
   * 
   * @param srmPath
   *            XML element representation of the SRM path
   */
  SRMPath(NaElement srmPath){
    createSRMPath(srmPath);
  }
  
  /**
   * Fills this SRMPath from the given SRM path element
   * 
   * @param SRMPathElement
   *            XML element representation of the SRM path
   */
  private void createSRMPath(NaElement SRMPathElement) {
    
    // Target id is read first because deletePath, modifyPath and the walk calls address the path
    // by it.
    setTargetId(SRMPathElement.childGetString("target-id"));
    setTargetPath(SRMPathElement.childGetString("target-path"));
    setPathId(SRMPathElement.childGetString("srm-path-id"));
    setAgentName(SRMPathElement.childGetString("srm-agent-name"));
    setScheduleName(SRMPathElement.childGetString("schedule-name"));
    
    setLastWalkStartedTime(SRMPathElement.childGetString("last-walk-started"));
    setLastWalkTime(SRMPathElement.childGetString("last-walk-finished"));    
    setLastWalkDuration(SRMPathElement.childGetString("last-walk-duration"));
    setWalkStatus(SRMPathElement.childGetString("walk-status"));
    
    // Name is taken from the target path after all other fields are set, so every refresh also
    // renames the object to the current target path.
    setName (getTargetPath());
  }
  
  /**
   * Sets the name of the SRM path
   * 
   * @param name
   *            Name of the SRM path
   */
  public void setName(String name) {
    this._name = name;
  }

  /**
   * Gets the name of the SRM path
   * 
   * @return Name of the SRM path
   */
  public String getName() {
    return _name;
  }

  public ZephyrServer getParentServer()
    {
        return _parentDFM;
    }

    public void setParentServer(DFM server) 
    {this._parentDFM = server;
    }

    /**
   * Sets the id of the SRM path
   * 
   * @param id
   *            ID of the path-id
   */
  public void setPathId(String id) {
    this._pathId = id;
  }

  /**
   * Gets the id of the SRM Path, which is its target id
   * 
   * @return target id of the path
   */
  public String getPathId() {
      return this._targetId;
  }


  /**
   * Sets the target id of the Path 
   * 
   * @param id
   *            ID of the path-id
   */
  public void setTargetId(String id) {
    this._targetId= id;
  }

  /**
   * Gets the target id of the SRM Path
   * 
   * @return target id of the path-id
   */
  public String getTargetId() {
    return this._targetId;
  }

  public void setAgentName(String agentName) {
    _agentName = agentName;
  }

  public String getScheduleName() {
    return _scheduleName;
  }

  public void setScheduleName(String _scheduleName) {
    this._scheduleName = _scheduleName;
  }

  public String getAgentName() {
    return _agentName;
  }

  public void setTargetPath(String _targetPath) {
    this._targetPath = _targetPath;
  }

  public String getTargetPath() {
    return _targetPath;
  }

  /**
   * Turns an epoch-seconds string into both a long and Date.toString text in the JVM's default
   * zone. For example, "3600" gives 3600 and the Date for 3,600,000 ms. A value of "0" leaves both
   * fields unchanged, so refresh keeps an earlier time. Null input throws NullPointerException
   * inside equals, and "abc" throws NumberFormatException; both are caught and reset the fields to
   * "" and 0.
   */
  public void setLastWalkStartedTime(String walkStartedTime) {
    try {
        if (!walkStartedTime.equals("0")) {
          _lastWalkStartedTimeL = Long.parseLong(walkStartedTime);    
          _lastWalkStartedTime =  new Date(_lastWalkStartedTimeL * 1000L).toString();
        }
    } catch (NullPointerException e) {
        _lastWalkStartedTime = "";
        _lastWalkStartedTimeL = 0;
    } catch (NumberFormatException m) {
          _lastWalkStartedTime = "";
          _lastWalkStartedTimeL = 0;
    }
  }

  public String getLastWalkStartedTime() {
    return _lastWalkStartedTime;
  }

  public long  getLastWalkStartedTimeL()
  {
    return _lastWalkStartedTimeL; 
  }

  public String getLastWalkDuration() 
  {
    return this._lastWalkDuration;  
  }

  public void setLastWalkDuration(String walkDuration)
  {
    this._lastWalkDuration = walkDuration;
  }

  /**
   * Uses the same rules as setLastWalkStartedTime for the finish time. "0" leaves both fields as
   * they were, and null or non-numeric input sets them to "" and 0.
   */
  public void setLastWalkTime(String walkTime) {
    try {
        if (!walkTime.equals("0")) {
          _lastWalkTimeL = Long.parseLong(walkTime);    
          _lastWalkTime =  new Date(_lastWalkTimeL * 1000L).toString();
        }
    } catch (NullPointerException e) {
        _lastWalkTime = "";
        _lastWalkTimeL = 0;
    } catch (NumberFormatException m) {
          _lastWalkTime = "";
          _lastWalkTimeL = 0;
    }
  }

  public String getLastWalkTime() {
    return _lastWalkTime;
  }

  public long  getLastWalkTimeL()
  {
    return _lastWalkTimeL; 
  }
  
  public String getWalkStatus()
  {
    return this._walkStatus;
  }
  
  public void setWalkStatus(String status)
  {
    this._walkStatus = status;
  }

  /**
   * Allows for verbose and non-verbose reporting
   *
   * @param verbose
   *            may print more info based on setting
   */
  public String toString(boolean verbose) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("[ ");
    buffer.append("path=" + _name);
    buffer.append(" ]");
    return buffer.toString();
  }

  /**
   * A comparator used to sort by name, ignoring case first.
   *
   * @param one
   * @param two
   * @return
   */
  public int compareName(SRMPath one, SRMPath two) {
    int firstNameComparison = one.getName().compareToIgnoreCase(two.getName());
    if (firstNameComparison != 0) {
      return firstNameComparison;
    }
    return one.getName().compareTo(two.getName());
  }

  /**
   * Allows for the resolving of duplicates on a SRMPath name.
   *
   * NOTE: equals and compareTo should be consistent
   *
   * @param obj
   * @return
   */
  public boolean equals(Object obj) {
    // Only names are compared, so two paths with the same target path but different schedules or
    // agents count as equal. A non-SRMPath argument throws ClassCastException.
    return this.getName().equals(((SRMPath) obj).getName());
  }

  /**
   * Compares two SRM paths by name.
   *
   * @see compareName
   * @param one
   * @param two
   * @return
   */
  public int compare(Object one, Object two) {
    return compareName((SRMPath)one, (SRMPath)two);
  }


  /**
   * Returns an empty Vector when the iterative call yields no result. A failed status throws
   * before any element is read. Null children are skipped, and every other child becomes an
   * SRMPath bound to dfm so that later instance calls can reach the server.
   */
  public static Vector getSRMPaths(DFM dfm ) throws NaException
  {
    SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath.getSRMPaths()");
    Vector retVal = new Vector();
    
    IterativeApi iterator = new IterativeApi("report-srm-path-list");
    NaElement result = iterator.getResult(dfm);
    
    if (result != null) {
      if (!result.resultsStatus())  // failed
      {
        throw new NaException(result.resultsReason());
      }
      
      NaElement pathList = result.childGet("srm-path-list");      
      
      Vector children = pathList.childrenGet();
      for (Iterator itr = children.iterator(); itr.hasNext();) {
        NaElement nextChild = (NaElement) itr.next();
        if (nextChild != null)
        {
          SRMPath path = new SRMPath(nextChild); 
          // Without this binding, add, deletePath, modifyPath and the walk calls would cast a null
          // parent.
          path.setParentServer(dfm);
          retVal.add(path);
        }        
      }
    }    
    return retVal;
  }
  
  /**
   * Collects only the schedule-name string of each schedule element, in reply order, with
   * duplicates kept. A null result gives an empty Vector.
   */
  public static Vector getAllSRMSchedules(DFM dfm) throws NaException {
    SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath.getAllSRMSchedules()");
    Vector SRMSchedules = new Vector();

    IterativeApi iterator = new IterativeApi("report-srm-schedule-list");

    NaElement result = iterator.getResult(dfm);
    if (result != null) {
      if (!result.resultsStatus()) {
        throw new NaException(result.resultsReason());
      }

      Vector children = result.childGet("srm-schedule-list").childrenGet();
      for (Iterator itr = children.iterator(); itr.hasNext();) {
        NaElement nextChild = (NaElement) itr.next();

        if (nextChild != null) {
          SRMSchedules.add(nextChild.childGetString("schedule-name"));
        }
      }
    }

    return SRMSchedules;
  }  
  
  /**
   * Addresses the new path by its target path rather than its id, because the server assigns the
   * id. The agent and schedule may be given as names or ids, as the element names allow.
   */
  public void add() throws NaException {
    NaElement element = new NaElement("report-srm-path-add");
    
    element.childAddString("target-path-or-id", this.getTargetPath());
    element.childAddString("srm-schedule-name-or-id", this.getScheduleName());
    element.childAddString("srm-agent-name-or-ip-or-id", this.getAgentName());
    
    NaElement result = ((DFM)this.getParentServer()).getResult(element);
    if (!result.resultsStatus()) { // failed
      throw new NaException(result.resultsReason());
    }    
  }
  
  /**
   * Identifies the path by target id, so the object must have been filled from the server or given
   * an id first.
   */
  public void deletePath() throws NaException
  {
    NaElement element = new NaElement("report-srm-path-delete");    
    element.childAddString("target-path-or-id",this.getTargetId());
    NaElement result = ((DFM)this.getParentServer()).getResult(element);
    if (!result.resultsStatus()) { // failed
      throw new NaException(result.resultsReason());
    }    
  }
  
  /**
   * Changes only the schedule on the server. The local schedule name stays as it was until refresh
   * is called.
   */
  public void modifyPath(String newSRMSchedule) throws NaException
  {
    NaElement element = new NaElement("report-srm-path-modify");    
    element.childAddString("srm-schedule-name-or-id", newSRMSchedule);
    element.childAddString("target-path-or-id",this.getTargetId());        
    NaElement result = ((DFM)this.getParentServer()).getResult(element);
    if (!result.resultsStatus()) { // failed
      throw new NaException(result.resultsReason());
    }    
  }
  
  /**
   * Static, and takes the path so it can be called on any instance that has its agent name, target
   * id and parent server set.
   */
  public static void startWalk(SRMPath path) throws NaException {
    NaElement element = new NaElement("report-srm-walk-start");
    element.childAddString("srm-agent-name-or-ip-or-id", path.getAgentName());
    element.childAddString("target-path-or-id", path.getTargetId());
    
    NaElement result = ((DFM) path.getParentServer()).getResult(element);
    if (!result.resultsStatus())
    { // failed
      throw new NaException(result.resultsReason());
    }
  
  }
  
  public static void stopWalk(SRMPath path) throws NaException {
    NaElement element = new NaElement("report-srm-walk-stop");    
    element.childAddString("srm-agent-name-or-ip-or-id",path.getAgentName());
    element.childAddString("target-path-or-id", path.getTargetId());
    
    NaElement result = ((DFM)path.getParentServer()).getResult(element);
    if (!result.resultsStatus())
    { // failed
      throw new NaException(result.resultsReason());
    }
  }
  
  /**
   * Costs one server round trip through getWalkStatus. It is true only when the reported status
   * equals "started" exactly.
   */
  public static boolean  isWalkStartedOnPath(SRMPath path) throws NaException
  {
    
    if (SRMPath.getWalkStatus(path).equals(WALK_STARTED))
      return true;
    
    return false;
    
}

    /**
     * Asks the server for the list filtered by this path's agent and target id, and reads the
     * walk-status of the first report-srm-path-info child. It returns "Unknown" when there is no
     * result or no such child, and throws NaException on a failed status.
     */
    public static String  getWalkStatus(SRMPath path) throws NaException
    {
      SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath.isWalkStartedOnPath()");
      IterativeApi iterator = new IterativeApi("report-srm-path-list");

      iterator.getInput().childAddString("srm-agent-name-or-ip-or-id",path.getAgentName());
      iterator.getInput().childAddString("target-path-or-id", path.getTargetId());

      NaElement result = iterator.getResult((DFM)path.getParentServer());
      if (result != null) {
        if (!result.resultsStatus())  // failed
        {
          throw new NaException(result.resultsReason());
        }
        
        NaElement pathList = result.childGet("srm-path-list");
        NaElement statusInfo = pathList.childGet("report-srm-path-info");
        
        if (statusInfo!=null)
        {
            return statusInfo.childGetString("walk-status");          
        }
        
      }
      
      return "Unknown";
    }

    /**
     * Binds dfm first so the request and any later instance calls use that server. It then re-runs
     * the filtered list query and overwrites the fields through createSRMPath. Fields are left
     * unchanged when nothing matches.
     */
    public void refresh(DFM dfm) throws NaException {
      this.setParentServer(dfm);
      
      IterativeApi iterator = new IterativeApi("report-srm-path-list");

      iterator.getInput().childAddString("srm-agent-name-or-ip-or-id",this.getAgentName());
      iterator.getInput().childAddString("target-path-or-id", this.getTargetId());

      NaElement result = iterator.getResult(dfm);
      if (result != null) {
        if (!result.resultsStatus())  // failed
        {
          throw new NaException(result.resultsReason());
        }
        
        NaElement pathList = result.childGet("srm-path-list");
        NaElement statusInfo = pathList.childGet("report-srm-path-info");
        
        if (statusInfo!=null)
        {
            // Walk times equal to "0" in the reply keep their previous values, while every other
            // field, including the name, is replaced.
            this.createSRMPath(statusInfo);
        }
        
      }      
    }   
  }
