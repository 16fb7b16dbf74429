package netapp.sumo.toolkit.zephyr.dfm.namespace;

import java.io.Serializable;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * ********************************************************************* This
 * class represents a Target type group all targets within the DFS namespace.
 * 
 *********************************************************************** 
 */
public class Target
    implements NameComparator, Serializable {
  
  private DFM     _parentDFM;
  
  private String  _name;
  private String  _hostName;
  private boolean _referralEnabled;
  private String  _status;
  private String  _type;
  private String  _id;
  private String  _parentId;
  private String  _healthCheckTime;
  private String  _mountPoint;
  private String  _agentName;

  public static final String TARGET_STATUS_ONLINE = "Online";
  public static final String TARGET_STATUS_OFFLINE = "Offline";
  public static final String TARGET_STATUS_UNKNOWN = "Unknown";
  // \ / * ? < > : | "
  public static final char RESTRICTED_SYMBOLS[] = new char[]{  
    '\\',
    '/',
    '*',
    '?',
    '<',
    '>',
    ':',
    '|',
    '"'
  };    
    
  /**
   * Creates a new instance of Target
   */
  public Target() {
  }

  /**
   * Creates a new instance of Target
   * 
   * @param name
   *            sets the name of the Target
   */
  public Target(String name) {
    _name = name;
  }

  /**
   * Creates a new instance of Target with another Target object. This
   * constructor assumes the object given to it is an initialized Target object.
   * 
   * @param t
   *            a fully initialized Target object from which we get our elements
   */
  public Target(Target t) {
    // Every field is copied except the last health check time, and the parent DFM reference is
    // shared, not duplicated.
    _parentDFM      = (DFM) t.getParentServer();
    _name           = t.getName();
    _hostName       = t.getHostName();
    _status         = t.getStatus();
    _referralEnabled = t.getReferralEnabled();
    _type           = t.getType();
    _id             = t.getId();
    _parentId       = t.getParentId();
    _mountPoint     = t.getMountPoint();
    _agentName      = t.getAgentName();
  }

  /**
   * Creates a new instance of Target
   * 
   * @param elemTarget
   *                XML element representation of the target
   */
  Target(NaElement elemTarget) {
    createTarget(elemTarget);
  }

  /**
   * Fills this Target from the given target element
   * 
   * @param elemTarget
   *                XML element representation of the target
   */
  private void createTarget(NaElement elemTarget) {

    // The target-path must be a UNC path, which setUNCPath splits into host and name.
    setUNCPath(elemTarget.childGetString("target-path"));
    setType(elemTarget.childGetString("target-type"));
    setId(elemTarget.childGetString("target-id"));
    setStatus(elemTarget.childGetString("status"));
    // Boolean.valueOf yields true only for "true" in any case. A missing or other value gives
    // false.
    setReferralEnabled(Boolean.valueOf(elemTarget
        .childGetString("is-referral-enabled")));
    
  }

  /**
   * Sets the name of the Target
   * 
   * @param name
   *            Name of the Target
   */
  public void setName(String name) {
    this._name = name;
  }

  /**
   * Gets the name of the Target
   * 
   * @return Name of the Target
   */
  public String getName() {
    return _name;
  }

  public ZephyrServer getParentServer()
  {
      return _parentDFM;
  }

  public void setParentServer(DFM server) 
  {   this._parentDFM = server;
  }

  /**
   * Sets the ID of the DFS Path to which this DFS target belong. This is an
   * optional field.
   * 
   * @param parentId
   *            ID of the DFS Path.
   */
  public void setParentId(String parentId) {
    this._parentId = parentId;
  }

  /**
   * Gets the ID of the DFS Path to which this DFS Target belong.
   * 
   * @return ID of the DFS Path.
   */
  public String getParentId() {
    return _parentId;
  }
  
  /**
   * Sets the agent name or IP address which facilitates in health checks
   * (Applicaable only for CIFS type)
   * 
   * @param agentName
   *            Agent name/IP address for target.
   */
  public void setAgentName(String agentName) {
    this._agentName = agentName;
  }

  /**
   * Gets the Agent name or IP address which facilitates in health checks
   * (Applicaable only for CIFS type)
   * 
   * @return Agent name/IP address for target.
   */
  public String getAgentName() {
    return _agentName;
  }
  
  /**
   * Sets the mount point of the target. (Applicable only for NFS type)
   * 
   * @param mountPoint
   *            Mount point
   */
  public void setMountPoint(String mountPoint) {
    this._mountPoint = mountPoint;
  }

  /**
   * Gets the mount point of the target. (Applicable only for NFS type)
   * 
   * @return Mount point
   */
  public String getMountPoint() {
    return _mountPoint;
  }  

  /**
   * Sets the host name of the Target
   * 
   * @param hostName
   *            Host name of the Target
   */
  public void setHostName(String hostName) {
    this._hostName = hostName;
  }

  /**
   * Gets the host name of the Target
   * 
   * @return Host name of the Target
   */
  public String getHostName() {
    return _hostName;
  }
  
  /**
   * Get the UNC path for the target. 
   * Returns the target name in MS share format \\<HostName>\<Target Name>,
   * or null if the host name or name is not set.
   * 
   * @return UNC path for the target. 
   */
  public String getUNCPath() {
    // Example: host "filer1" and name "vol1" give \\filer1\vol1. This returns null when either
    // part is unset, and compareName and hashCode then throw NullPointerException.
    if (_name != null && _hostName != null) {
      return new StringBuffer().append("\\\\").append(_hostName)
          .append("\\").append(_name).toString();
    }
    return null;
  }
  
  /**
   * Sets the UNC path for the target.
   * 
   * @param uncPath
   *            UNC Path of the target.
   */  
  public void setUNCPath(String uncPath) {    
    // A separator is needed after the host. With none, indexOf returns -1 and splitUNCPath throws
    // StringIndexOutOfBoundsException. The name becomes everything after the first separator.
    String[] uncParts = splitUNCPath(uncPath);
    setHostName(uncParts[0]);
    setName(uncParts[1]);
  }

  /**
   *  Validate the UNC path.
   *  - must start with \\
   *  - should have two parts
   * 
   * @return       Valiation result.
   */  
  public static boolean validateUNCPath(String uncPath) {
    // should start with \\
    if (!uncPath.startsWith("\\\\")) {
      return false;
    }
    // should two parts
    if (uncPath.indexOf("\\", 2) < 3) {
      return false;
    }
    
    return true;
  }
  
  /**
   * Splits the UNC path in to hostname, targetname parts.
   * 
   * @param uncPath
   *            UNC Path of the target.
   *@return String        Array of two elements:index 0 - Host name, index 1 - Target name 
   */  
  public static String[] splitUNCPath(String uncPath) {    
    String[] retValues = new String[2];
    
    // The first two characters are skipped without checking that they are backslashes. Example:
    // "\\filer1\vol1\dir" finds the separator at 8, giving host "filer1" and name "vol1\dir".
    int hostNameEndIndex = uncPath.indexOf("\\", 2);
    
    retValues[0]  =  uncPath.substring(2, hostNameEndIndex);
    retValues[1]  =  uncPath.substring(hostNameEndIndex+1);
    return retValues;
  }  
  
  /**
   * Get the status of the DFS target.
   * 
   * @return status of the DFS target.
   */
  public String getStatus() {
    return _status;
  }

  /**
   * Is Target  Online?
   * 
   * @return true if the DFS target is online.
   */
  public boolean isOnline() {
    if ( (_status != null) && (_status.equals(TARGET_STATUS_ONLINE)) ) {
      return true;
    }
    return false;
  }
  
  /**
   * Is Target Offline?
   * 
   * @return true if the DFS target is offline.
   */
  public boolean isOffline() {
    if ( (_status != null) && (_status.equals(TARGET_STATUS_OFFLINE)) ) {
      return true;
    }
    return false;
  }
  
  /**
   * Sets the status of the DFS target.
   * 
   * @param status
   *            status of the DFS target.
   */
  public void setStatus(String status) {
    this._status = status;
  }
  
  /**
   * Gets the referral status of the DFS target.
   * 
   * @return referral status true (enable) or false (disable)
   */
  public boolean getReferralEnabled() {
    return _referralEnabled;
  }

  /**
   * Sets the referral status of the DFS target.
   * 
   * @param referralEnabled
   *            referral status true (enable) or false (disable)
   */
  public void setReferralEnabled(boolean referralEnabled) {
    this._referralEnabled = referralEnabled;
  }

  /**
   * Sets the type of the DFS target.
   * 
   * @param type
   *            Type of the DFS target
   */
  public void setType(String type) {
    this._type = type;
  }

  /**
   * Gets the type of the DFS target.
   * 
   * @return Type of the DFS target.
   */
  public String getType() {
    return _type;
  }
  
  /**
   * Sets the ID of the DFS target.
   * 
   * @param id
   *            of the DFS target
   */
  public void setId(String id){
    _id = id; 
  }
  
  /**
   * Gets the ID of the DFS target
   * 
   * @return id of the DFS target
   */
  public String getId() {
    return _id;
  }    
  
  /**
   * Non-verbose reporting
   */
  public String toString() {
    return toString(false);
  }    
  
  /**
   * Sets the last health checked time of the DFS target.
   * 
   * @param healthCheckTime
   *            last health checked time of DFS target.
   */
  public void setLastHealthCheckTime(String healthCheckTime){
    _healthCheckTime = healthCheckTime; 
  }
  
  /**
   * Gets the last health checked time of the DFS target.
   * 
   * @return last health checked time of the DFS target
   */
  public String getLastHealthCheckTime() {
    return _healthCheckTime;
  }
  
  /**
   * Perform health check on DFS Target.
   * 
   * @param isGetFromField
   *            Get status from DFS server. 
   */
  public void checkHealth(boolean isGetFromField)
                    throws NaException {
    checkHealth(isGetFromField, this);
  }
  
  /**
   * Perform health check on DFS Target.
   * 
   * @param dfm
   *            DFS Server instance.
   * @param isGetFromField
   *            Get status from DFS server. 
   * @param targetUNCPath
   *            UNC Path of the DFS Target (if existing target do online test). 
   */
  public static Target checkHealth(DFM dfm, boolean isGetFromField, String targetUNCPath)
                    throws NaException {
    return checkHealth(dfm, isGetFromField, targetUNCPath, null);
  }
  
  /**
   * Perform health check on DFS Target.
   * 
   * @param dfm
   *            DFS Server instance.
   * @param isGetFromField
   *            Get status from DFS server. 
   * @param targetUNCPath
   *            UNC Path of the DFS Target (if existing target do online test). 
   * @param agentNameIP  
   *            Agent name or ip address.
   */
  public static Target checkHealth(DFM dfm, boolean isGetFromField, String targetUNCPath, String agentNameIP)
                    throws NaException {
          
    // A fresh target has no id, so the check goes by UNC path. The path must contain a separator
    // after the host.
    Target target = new Target();
    target.setUNCPath(targetUNCPath);
    target.setAgentName(agentNameIP);
    target.setParentServer(dfm);

    return checkHealth(isGetFromField, target);
  }  
  
  /**
   * Perform health check on DFS Target.
   * 
   * @param isGetFromField
   *            Get status from DFS server. 
   * @param target
   *            DFS Target to check; its id is used if set, otherwise its UNC path. 
   */
  public static Target checkHealth(boolean isGetFromField, Target target)
                    throws NaException {
    NaElement input  = new NaElement( "namespace-target-health-check" );
    
    // A set id takes precedence over the UNC path. A target built from a UNC path alone is
    // therefore looked up by path.
    if (target.getId() != null){      
      input.childAddString("target-path-or-id", target.getId() );
    } else {
      input.childAddString("target-path-or-id", target.getUNCPath() );    
    }
    
    
    // The flag is sent only when true. When false, the server default applies.
    if (isGetFromField) {
      input.childAddString("is-get-from-field", "true");
    }    
    if (target.getAgentName() != null) {
      input.childAddString("agent-name-or-ip-or-id", target.getAgentName());
    }
    
    // The parent server must be a DFM for this cast.
    NaElement result = ((DFM) target.getParentServer()).getResult(input);
    if (!result.resultsStatus()) {  // failed
      throw new NaException(result.resultsReason());
    }
    
    String status        = new String();

    status = result.childGetString("target-status");
    String timeStamp     = result.childGetString("target-time-stamp");
    String healthCheckTime = null;
    
    // A timestamp the formatter rejects becomes a NaException. Status and check time are set only
    // after this point, so a failure leaves the target unchanged.
    try {
      healthCheckTime = Validate.formatTimeStamp(timeStamp);
    } catch (ValidationException val) {
      throw new NaException(val.getMessage());
    }

    target.setStatus(status);
    target.setLastHealthCheckTime(healthCheckTime);
    
    // This returns the same instance that was passed in, now updated.
    return target;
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
   * A comparator used to sort by UNC path, ignoring case first.
   *
   * @param one
   * @param two
   * @return
   */
  public int compareName(Target one, Target two) {
    // UNC paths are ordered case-insensitively first, then case-sensitively. Paths that differ
    // only in case are distinct but adjacent.
    int firstNameComparison = one.getUNCPath().compareToIgnoreCase(two.getUNCPath());
    if (firstNameComparison != 0) {
      return firstNameComparison;
    }
    return one.getUNCPath().compareTo(two.getUNCPath());
  }
  
  /**
   * Allows for the resolving of duplicates on a Target name.
   *
   * NOTE: equals and compareTo should be consistent
   *
   * @param obj
   * @return
   */
  public boolean equals(Object obj) {
    // This matches hashCode and compare, since all three use the exact UNC path.
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Target)) {
      return false;
    }
    String path = this.getUNCPath();
    return path != null && path.equals(((Target)obj).getUNCPath());
  }  
  
  /** Over ride the default implementation of HashCode
   * {@link java.lang.Object#hashCode()}
   * 
   * @return int  hash Code.
   */
  @Override
  public int hashCode() {
      return getUNCPath().hashCode();
  }
  
  /**
   * Compares two targets by UNC path.
   *
   * @see compareName
   * @param one
   * @param two
   * @return
   */
  public int compare(Object one, Object two) {
    return compareName((Target)one, (Target)two);
  }
  
  public void saveSettings() throws NaException {
    setTargetReferralStatus();  
  }
  
  public void setTargetReferralStatus() throws NaException{
    NaElement input = new NaElement("dfs-linkpoint-set-info");
    // Both the parent DFS path id and the target id are used to address the link point.
    input.childAddString("dfs-path-or-id",this.getParentId());
    input.childAddString("target-path-or-id",this.getId());    
    input.childAddString("is-referral-online", Boolean.toString(this.getReferralEnabled()));        
    ((DFM) this.getParentServer()).getResult(input);   
  }
  
  /**
   * Get List DFS Target.
   * 
   * @param dfm
   *            DFS Server instance.
   * @param host
   *            Host name, id or IP of the DFS Targets. 
   */
  public static TreeSet getTargets(DFM dfm, String host)
        throws NaException {
    
    // The empty Target serves only as the comparator. Targets with identical UNC paths therefore
    // collapse to one entry, while paths that differ only in case are both kept.
    TreeSet retValues = new TreeSet(new Target());
    
    IterativeApi it = new IterativeApi("namespace-target-list");
    NaElement xi  = it.getInput();
    
    // Get CIFS targets only.
    xi.childAddString("target-type", "share");
    // The request is limited to share-type targets on the given host.
    xi.childAddString("target-host-or-id-or-ip", host);
    xi  = it.getResult(dfm);
    // A null reply gives an empty set.
    if (xi != null) {      
      NaElement targetList = xi.childGet("namespace-target-list");      
      Vector children = targetList.childrenGet();
      for ( int i=0; i < children.size(); i++ )
      {
        NaElement nextChild = (NaElement) children.elementAt(i);
        Target target       = new Target(nextChild);
        target.setParentServer(dfm);
        retValues.add(target);
      }      
    }
    return retValues;
  }
  
  /**
   * Configure the target as a share, and as a DFS target 
   * @throws NaException
   */
  public void add() throws NaException {
    add(false);
  }
    
  /**
   * Configure the target as a share, and as a DFS target 
   * @param force using force option to create the share/target
   * @throws NaException
   */
  public void add(boolean force) throws NaException {
    DFM dfm         = (DFM)this.getParentServer();
    NaElement input = new NaElement("dfs-target-add");
    
    // The agent is sent only when it is not null or blank, and is-forced only when force is true.
    if (!Validate.isNullOrBlank(_agentName)) {
      input.childAddString("agent-name-or-ip-or-id",_agentName);
    }
    
    input.childAddString("host-name-or-ip-or-id",_hostName);
    input.childAddString("share-name",_name);
    // The mount point is sent as the physical path of the share.
    input.childAddString("physical-path",_mountPoint);
    
    if (force) {
      input.childAddString("is-forced",Boolean.toString(force));
    }
    
    NaElement result  = dfm.getResult(input);
    if (!result.resultsStatus())
    {
      throw new NaException(result.resultsReason());
    }
    
    // The server-assigned id is stored, so later calls such as checkHealth address the target by
    // id.
    this.setId(result.childGetString("target-id"));
  }
  
}
