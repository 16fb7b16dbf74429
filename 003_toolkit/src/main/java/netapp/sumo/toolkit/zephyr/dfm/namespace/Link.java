package netapp.sumo.toolkit.zephyr.dfm.namespace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.ApiException;
import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.Zephyr;
import netapp.sumo.toolkit.zephyr.ZephyrChild;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.events.Event;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.SnapMirror;

/**
 * A link point of a namespace managed by a DFM server.
 */
public class Link
	implements NameComparator, ZephyrChild, Serializable {

	/** The DFM server to which this link belongs. */
	private DFM _parentDFM;

	/** The name of this link, not including the path to the link. */
	private String _name;

	/** The name of the namespace to which this node belongs. */
	private String _namespaceName;

	/** The name of the DFS server that contains the root node of this link. */
	private String _dfsServerName;

	/** The fully qualified path to this node. */
	private String _dfsPath;

	/** The comment associated with this link. */
	private String _comment;

	/** The status of the link. See getStatus(). */
	private String _status;

	/** The type of this link. */
	private String _type;

	/** The number of seconds that this link is cached by the client
	    computer. Before this time expires, the client does not have to look for
		the link whenever the referral is issued. See getCacheTimeout(). */
	private String _cacheTimeout;
    
    /** The time when last health check was done*/
    private String _healthCheckTime;

	/** The vector of this link's targets. */
	private Vector _targets;
		
	/** The ID of this link. See getId(). */
	private String _id;

	/** The root ID of this link. See getRootId(). */
	private String _rootId;
    
    /** The protection policy ID of this link*/
    private String _protectionPolicyId;
  
    /** The name of the secondary share of this link */
    private String _secondaryShareName;
    
    /** The protection snapmirror settings of this link*/
    private SnapMirror _snapMirror;
    
	/** The DP State of this link, as an index into Zephyr.DP_STATES. */
	private int _dpState = 0;

	/** Default constructor. */
	public Link() {}

	/**
	 * Creates a new instance of this class.
	 * @param link The existing Link object to copy.
	 */
	public Link(Link link) {
		// The copy shares the same targets Vector as the source, so adding or removing a target
		// through one link shows in the other.
		this._parentDFM = (DFM)link.getParentServer();
		this._name = link.getName();
		this._namespaceName = link.getNamespaceName();
		this._dfsServerName = link.getDfsServerName();
		this._dfsPath = link.getDfsPath();
		this._comment = link.getComment();
		this._status = link.getStatus();
		this._type = link.getType();
		this._cacheTimeout = link.getCacheTimeout();
		this._targets = link.getTargets();
		this._id = link.getId();
		this._rootId = link.getRootId();
		this._dpState = link.getDpState();
		this._healthCheckTime = link.getLastHealthCheckTime();
		this._protectionPolicyId = link.getProtectionPolicyId();
		this._secondaryShareName = link.getSecondaryShareName();
		this._snapMirror = link.getSnapMirror();
	}

	/**
	 * Creates a new instance of this class for the specified link name.
	 * @param name The name of this link.
	 */
	public Link(String name)  {
		this._name = name;
	}

	/**
	 * Creates a new instance of this class from a link point element returned
	 * by the link point list API.
	 * @param io The NaElement to base this link on.
	 * @param parentDfm The DFM server to which this link belongs.
	 */
	private Link(NaElement io, DFM parentDfm) {
		// Only used for elements from the link point list response; the fields are filled by
		// createLink.
		createLink(io, parentDfm);
	}

    /**
     * Order matters: namespace name and path must be set before extractName and setDfsServerName
     * read them, and the ID must be set before createTargets, which stamps it on each target as
     * the parent ID.
     */
    private void createLink(NaElement io, DFM parentDfm) {
        setParentServer(parentDfm);
        setNamespaceName(io.childGetString("namespace-name"));
        setDfsPath(io.childGetString("linkpoint-path"));
        extractName();
        setDfsServerName();
        setComment(io.childGetString("comment"));
        setStatus(io.childGetString("status"));
        setCacheTimeout(io.childGetString("timeout"));
        
        setId(io.childGetString("linkpoint-id"));
        //	set dp state
        setDpState(io.childGetString("dataprotection-state"));
        // Replaces the targets Vector rather than filling it, so a Vector obtained earlier from
        // getTargets no longer reflects this link after a refresh.
        _targets = createTargets(io,parentDfm);
    }

    /**
     * Strips the namespace prefix and its following separator from the path, e.g. namespace
     * "\\fs1\ns" and path "\\fs1\ns\docs" give the name "docs".
     */
    private void extractName()
    {
        if(!Validate.isNullOrBlank(_namespaceName) && !Validate.isNullOrBlank(_dfsPath)){
            // If the path does not start with the namespace name, the whole path is kept as the
            // name.
            if( _dfsPath.indexOf(_namespaceName) != 0)
                _name = _dfsPath;
            else
               _name = _dfsPath.substring(_namespaceName.length() + 1); 
        }
        else
        {
            // With no namespace or no path, the name is the path itself, possibly null.
            _name = _dfsPath;
        }
    }
	/**
	 * Returns the DFM server to which this link belongs.
	 * @return The parent server.
	 */
	public ZephyrServer getParentServer() {
		return _parentDFM;
	}

	/**
	 * Sets the DFM server to which this link belongs.
	 * @param server The parent server to set.
	 */
	public void setParentServer(DFM server) {
		this._parentDFM = server;
	}

	/**
	 * Sets the name of this link, not including the link path.
	 * @param name The link name to set.
	 */
	public void setName(String name)  {
		this._name = name;
	}

	/**
	 * Returns the name of this link, not including the path to the link.
	 * @return The link name.
	 */
	public String getName() { return this._name; }

	/**
	* Returns the full path to this link, including the name of the link.
	* @return The full path to this link, including the name of the link.
	*/
	public String getFullName() {
		return _dfsPath;
	}


	/**
	 * Sets the name of the namespace to which this node belongs.
	 * @param namespaceName The name of the namespace to set.
	 */
	public void setNamespaceName(String namespaceName) {
		this._namespaceName = namespaceName;
	}

	/**
	 * Returns the name of the namespace to which this node belongs.
	 * @return The name of the namespace.
	 */
	public String getNamespaceName() {
		return _namespaceName;
	}

	/**
	 * Sets the ID of this link.
	 * @param id The link ID to set.
	 */
	public void setId(String id) {
		this._id = id;
	}

	/** the ID of this link. */
	public String getId() {
		return _id;
	}

	/**
	 * Sets the root ID of this link.
	 * @param rootId The root ID to set.
	 */
	public void setRootId(String rootId) {
		this._rootId = rootId;
	}

	/** the root ID of this link. */
	public String getRootId() {
		return _rootId;
	}
	/** Set the dpState OF this link. */
	public void setDpState(String dpState){
		// A null or unrecognised value leaves the current state unchanged, so a new link stays at
		// index 0.
		for(int i=0; i < Zephyr.DP_STATES.length ; i++){
			if(Zephyr.DP_STATES[i].equals(dpState)){
				_dpState = i;
				break;
			}
		}
	}
	/** the dpState OF this link. */
	public int getDpState() {
		return _dpState;
	}
    
    /** 
     * Checks if a Link is Protection Enabled or not. 
     * @return true if protection is enabled
     */
    public boolean isProtectionEnabled()
    {
        // Indices 0, 1, 2 and 6 count as unprotected; every other index of Zephyr.DP_STATES counts
        // as protection enabled.
        if(getDpState() == 0 || getDpState() == 1 
                || getDpState() == 2 || getDpState() == 6)
            return false;
        else
            return true;
    }
	

	/** Returns the status of the link as one of the following values.
	    Online : The link is online.
		Offline : The link is offline.
		Unknown : The state of the link could not be determined.
	*/
	public String getStatus() {
		// Matching is exact and case-sensitive, so "online", null or any other stored value
		// reports Unknown.
		if(isOnline()) return LINK_STATUS_ONLINE;
		if(isOffline()) return LINK_STATUS_OFFLINE;
		return LINK_STATUS_UNKNOWN;
	}

	/** 
	 * Checks if the status of the link is "Online" or "Not Online". 
	 * @return true if the status is Online or false if the status is "Not Online"
	 */
	public boolean isOnline() {
		if (_status != null && _status.equals(LINK_STATUS_ONLINE)) {
			return true;
		}
		return false;
	}

	/** 
     * Checks if the status of the link is "Offline" 
     * @return true if the status is "Offline".
     */
	public boolean isOffline() {
		if (_status != null && _status.equals(LINK_STATUS_OFFLINE)) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the status of the link.
	 * @param status The status of the link.
	 * @see #getStatus
	 */
	public void setStatus(String status)  {
		this._status = status;
	}

	/** Sets the name of the DFS server that contains the root node of this link,
	    taken from the link path when the path is valid. */
	private void setDfsServerName() {
		// dfs path is in the form \\ServerName\LinkName. server name is the substring
		// between \\ and \LinkName.
		if (validateDfsPath(_dfsPath)) {
			// Takes the text between the leading two separators and the next one, e.g.
			// "\\fs1\ns\docs" gives "fs1". An invalid path leaves the server name unchanged.
			setDfsServerName(getDfsPath().substring(2,
				getDfsPath().indexOf(PATH_SEPARATOR, 2)));
		}
	}
    
    /*dfsPath of a link is in the form of \\ServerName\LinkName. checks if the link is in valid format or not*/
    public static boolean validateDfsPath(String dfsPath)
    {
        // Requires a leading "\\", a server name of at least one character and at least two
        // further segments. "\\fs1\ns\docs" passes; "\\fs1\ns" fails because its last separator is
        // the one after the server.
        if (dfsPath == null)
            return false;
        
        if (dfsPath.indexOf("\\\\") != 0)
            return false;
        
        // A separator at index 2 means the server name is empty.
        if(dfsPath.indexOf(PATH_SEPARATOR, 2) <
                (2 + PATH_SEPARATOR_LENGTH))
            return false;
        
        if(dfsPath.lastIndexOf(PATH_SEPARATOR) <= dfsPath.indexOf(PATH_SEPARATOR, 2))
            return false;
                
        return true;
    }

	/** Sets the root server name value.
	    dfsServerName THe server name to set.
	*/
	public void setDfsServerName(String dfsServerName) {
		this._dfsServerName = dfsServerName;
	}

	/** Returns the name of the DFS server that contains the root node of this link. */
	public String getDfsServerName() {
		return _dfsServerName;
	}

	/**
	 * Returns the simple name of the DFS server that contains the root node of this link.
 	 * @return The name of the DFS server.
	 */
	public String getSimpleDfsServerName() {
		// Cuts at the first period, e.g. "fs1.corp.local" gives "fs1". With no period, or a
		// leading one, the whole name is returned. The server name must have been set.
		int period = _dfsServerName.indexOf(".");
		if (0 >= period) {
			return _dfsServerName;
		} else {
			return _dfsServerName.substring(0, period);
		}
	}


	/**
	 * Returns the fully qualified name of the DFS server that contains the root node of
	 * this link.
	 * @return The name of the DFS server.
	 */
	public String getFullDfsServerName() {
		return _dfsServerName;
	}

	/** Sets the fully qualified path to this node.
	    dfsPath The DFS path to set.
	*/
	public void setDfsPath(String dfsPath) {
		this._dfsPath = dfsPath;
	}

	/** Returns the fully qualified path to this node. */
	public String getDfsPath() {
		return _dfsPath;
	}

	/** Sets the comment associated with this link. */
	public void setComment(String comment) {
		this._comment = comment;
	}

	/** Returns the comment associated with this link. */
	public String getComment() { return _comment; }

	/** Sets the type of this link. */
	public void setType(String type) {
		this._type = type;
	}

	/** Returns the type of this link. */
	public String getType()  {
		return _type;
	}

	/** Returns the number of seconds that this link is cached by the client
	    computer. */
	public String getCacheTimeout()  {
		return _cacheTimeout;
	}
	/** Sets the time when last health check was done. */
	public void setLastHealthCheckTime(String hcTime) {
		this._healthCheckTime = hcTime;
	}
	/** Returns the time at which the last health check was done. */
	public String getLastHealthCheckTime()  {
		return _healthCheckTime;
	}

	/** Sets the number of seconds that this link is cached by the client computer.
	  * @param cacheTimeout The number of seconds that this link is cached by the 
	  * client computer, as a string.
	  *	Before this time expires, the client does not have to look for the link whenever
	  * the referral is issued.
	  */
	public void setCacheTimeout(String cacheTimeout)  {
		this._cacheTimeout = cacheTimeout;
	}

	/** Sets the vector of this link's targets.
	    targets A vector containing Target objects to set.
	    @see #getTargets
	*/
	public void setTargets(Vector targets) {
		this._targets = targets;
	}

	/** Returns a vector of Target objects, one for each of the targets of this link. */
	public Vector getTargets() {
		return this._targets;
	}

 	public String getProtectionPolicyId()
    {
        return _protectionPolicyId;
    }
	 
	public void setProtectionPolicyId(String policyId)
	{
	    this._protectionPolicyId = policyId;
    }
        
    public String getSecondaryShareName()
    {
        return _secondaryShareName;
    }
     
    public void setSecondaryShareName(String shareName)
    {
        _secondaryShareName = shareName;
    }
    
	public SnapMirror getSnapMirror()
	{
	    return _snapMirror;
	}
	    
	public void setSnapMirror(SnapMirror snapMirror)
	{
	    this._snapMirror = snapMirror;
	}
    
    /**
     * Returns the vector of current namespace events of this Link.
     * @param dfmServer The instance of DFM server, where the link is present.
     * @return Vector The vector of current namespace events
     */
    public Vector getNameSpaceEvents(DFM dfmServer) throws NaException
    {
        return Event.getCurrentEvents(dfmServer, getId(), "namespace");
    }
    
    /**
     * Returns the vector of namespace events history of this Link.
     * @param dfmServer The instance of DFM server, where the link is present.
     * @param eventTypes The vector of events of particular type (optional)
     * @param fromTime The time from which you want the history of events (optional)
     * @param toTime The time till which you want the history of events (optional)
     * @param severity The severity of the event (optional)
     * @return Vector The vector of events history
     */
    public Vector getNameSpaceEventsHistory(DFM dfmServer, Vector eventTypes, String fromTime, String toTime,String severity) throws NaException
    {
        return Event.getEventsHistory(dfmServer, getId(), "namespace", eventTypes, fromTime, toTime, severity);
    }
    
    /**
     * Returns the vector of current data protection events of this Link.
     * @param dfmServer The instance of DFM server, where the link is present.
     * @return Vector The vector of current data protection events
     */
    public Vector getDataProtectionEvents(DFM dfmServer) throws NaException
    {
        return Event.getCurrentEvents(dfmServer, getId(), "dataprotection");
    }
    
    /**
     * Returns the vector of data protection events history of this Link.
     * @param dfmServer The instance of DFM server, where the link is present.
     * @param eventTypes The vector of events of particular type (optional)
     * @param fromTime The time from which you want the history of events (optional)
     * @param toTime The time till which you want the history of events (optional)
     * @param severity The severity of the event (optional)
     * @return Vector The vector of events history
     */
    public Vector getDataProtectionEventsHistory(DFM dfmServer, Vector eventTypes, String fromTime, String toTime, String severity) throws NaException
    {
        return Event.getEventsHistory(dfmServer, getId(), "dataprotection", eventTypes, fromTime, toTime, severity);
    }
    
	/**
	 * Returns a String representation of this object, showing the path and
	 * the comment of the link.
	 * @return A String representation of the object.
	 */
	public String toString() {
		return toString(false);
	}

	/**
	 * Returns a String representation of this object, showing the path and
	 * the comment of the link.
	 * @param verbose Not used; the output is the same either way.
	 * @return A String representation of the object.
	 */
	public String toString(boolean verbose) {
		StringBuffer s = new StringBuffer();
		s.append("[ ");
		s.append("path=" + getFullName());
		s.append(", ");
		s.append("comment=" + getComment());
		s.append(" ]");
		return s.toString();
	}


	public int compareName(Link This, Link That) {
		int diff;
		// Orders case-insensitively first, then breaks ties case-sensitively, so "Docs" and "docs"
		// still get a fixed order, with "Docs" first.
		diff = This.getName().compareToIgnoreCase(That.getName());
		if (0 == diff) {
			diff = This.getName().compareTo(That.getName());
		}
		return diff;
	}

	/**
	 * Match method from the NameCompare interface. Compares two Links
	 * by name.
	 *
	 * @param     This   One of Links to be compared.
	 * @param     That   The other Links to be compared.
	 * @return         The result of comparing the names of the two links.
	 */
	public int compare(Object This, Object That) {
		return compareName((Link)This, (Link)That);
	}

	/**
	 * Return a vector of Link objects, one for each of the links in the list.
	 * The link status is not set here; it is set by checkHealth().
	 *
	 * @param parentDfmServer	The DFM server to which this link belongs
	 * @return				Vector of links
	 */
	public static Vector getLinks(DFM parentDfmServer) throws NaException {
		return getLinks(parentDfmServer,null);
	}


	/**
	 * The target is appended first because addLink() sends the last element of the vector. On
	 * failure it is removed again so the local list matches the server, and the same exception is
	 * rethrown.
	 */
	public void addLink(Target _target) throws NaException {
		if (_targets == null) {
			_targets = new Vector();
		}
		_targets.addElement(_target);
		try {
			addLink();
		} catch(NaException nfException) {
			_targets.remove(_target);
			throw (NaException)nfException.fillInStackTrace();
		}
	}

	/**
	* addLink. adds the link with its last target.
	* @throws NaException an exception encountered adding the link
	*/
	public void addLink() throws NaException {
		// Requires a parent server, a root ID and at least one target. With an empty targets
		// vector, lastElement throws before any call is made.
		DFM dfmServer = (DFM)getParentServer();

		NaElement dfsLinkInfo = new NaElement("dfs-linkpoint-add");
		dfsLinkInfo.childAddString("link-name",getName());

		//Last Target
		Target target = (Target)_targets.lastElement();
		dfsLinkInfo.childAddString("target-path-or-id", target.getUNCPath());

		dfsLinkInfo.childAddString("root-path-or-id", getRootId());

		dfsLinkInfo.childAddString("comment",getComment());

		// Invoke the API.
		NaElement xi = dfsLinkInfo;
		NaElement xo = dfmServer.getResult( xi );

		// Check the API result status
		if (!xo.resultsStatus()) {
			throw new NaException(xo.resultsReason());
		}

		// The add api returns the link id
		setId(xo.childGetString("linkpoint-id"));
		target.setId(xo.childGetString("target-id"));

	}

	/* create targets vector */
	private Vector createTargets(NaElement info,DFM parentDfmServer) {

		// Any NullPointerException while reading the element ends the loop early. The caller then
		// gets the targets collected so far, possibly none, instead of an error.
		Vector targetsVector = new Vector() ;
		NaElement targetsNAElement = null;
		try {
			targetsNAElement = info.childGet( "targets" );
			Vector children = targetsNAElement.childrenGet();
			for(Iterator it = children.iterator(); it.hasNext(); ) {
				NaElement childElement = (NaElement) it.next();
				Target tmpTarget = new Target(childElement);
				tmpTarget.setParentServer(parentDfmServer);
				tmpTarget.setParentId(getId());
				targetsVector.add(tmpTarget) ;
			}
		} catch (NullPointerException npe) {
			/* Can ignore if not present */
		}
		return targetsVector;
	}

	/**
	 * Return a vector of Link objects, one for each of the links in the root(underRoot)
	 *
	 * The link status is not set here; it is set by checkHealth().
	 *
	 * @param parentDfmServer	The DFM server to which this link belongs
	 * @param underRoot root under which links should be queried, or null for all links
	 * @return				Vector of links
	 * @throws NaException 
	 */
	public static Vector getLinks(DFM parentDfmServer,Root underRoot) throws NaException {
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Link.getLinks()");

		//allocate return structure
		Vector links = new Vector();

		IterativeApi api = new IterativeApi("namespace-linkpoint-list");
		//Optional root parameter
		if( null != underRoot) {
			api.getInput().childAddString("namespace-root-path-or-id",underRoot.getId());
		}
		// Invoke the API.
		NaElement xo = api.getResult( parentDfmServer );

		NaElement info = null;
		// A response without the list element yields an empty vector rather than an error.
		try {
			info = xo.childGet( "namespace-linkpoint-list" );
			Vector children = info.childrenGet();
			for(Iterator it = children.iterator(); it.hasNext(); ) {
				NaElement childElement = (NaElement) it.next();
				// Create the Link object and add it to the vector.
				Link link = new Link(childElement , parentDfmServer);
				if (null != underRoot) {
					link.setRootId(underRoot.getId()) ;
				}
				links.add(link);

			}
		} catch (NullPointerException npe) {
			/* no link list returned */
		}
		return links;
	}

	/**
	 * Get data protection details related to this link.
	 */
	public ResultSet getDpDetails() throws NaException {

		// Needs the link ID, so the link must have been loaded or added first.
		DFM dfmServer = (DFM)getParentServer();

		NaElement dfsLinkInfo = new NaElement("dfs-linkpoint-detail");
			// This is the input parameter.
		dfsLinkInfo.childAddString("dfs-path-or-id", getId());
		
		// Invoke the API.
		NaElement xi = dfsLinkInfo;
		NaElement xo = dfmServer.getResult( xi );

		NaElement info = null;
		if (!xo.resultsStatus()) {
				throw new NaException(xo.resultsReason());
		}
		// The protection info sits three levels down in the detail response.
		info = xo.childGet("path-info");
		info = info.childGet("dfs-namespace-info");
		info = info.childGet("dfs-dataprotection-linkpoint-info");
		
		
		if(info == null){
			throw new NaException("Protection details not found for link point " + this.getName());
		}
		info = info.childGet("dfs-dataprotection-info");
		
		setProtectionPolicyId(info.childGetString("policy-id"));
		setSecondaryShareName(info.childGetString("secondary-target-path"));
		String snapMirrorId = info.childGetString("snapmirror-id");
		//get snapmirror details
		ResultSet rs = SnapMirror.getSnapMirror(_parentDFM, snapMirrorId);
		// A failed SnapMirror lookup is returned as is, and the SnapMirror setting of this link is
		// left unchanged.
		if (!rs.isCompletelySuccessful()) {
			return rs;
		}
		Hashtable h = (Hashtable)rs.getData();
		if (h != null) {
			// Only the first SnapMirror in the returned table is used. The returned result set is
			// then the status fetch, not the lookup.
			SnapMirror snapMirror = (SnapMirror)h.elements().nextElement();
			snapMirror.setParentServer(_parentDFM);
			setSnapMirror(snapMirror);
			//fetch status
			rs = snapMirror.fetchStatus();
		}	
		return rs;	
	}

	/**
	 * Delete links from DFM
	 *
	 * @param linkDetails Vector of Link objects indicating the links to be deleted
	 * @return                 A ResultSet indicating the result status of the call.
	 *
	 */
	public static ResultSet deleteLinks(Vector linkDetails) {

		ResultSet results = new ResultSet();
		Result result;

		Link link = null;

		// Each link gets its own Result in input order. A failure is recorded against that link's
		// parent server name, and the loop goes on with the remaining links.
		for (int i=0; i < linkDetails.size(); i++) {

			result = new Result(0);
			results.add(result);

			try {
				link = (Link)linkDetails.elementAt(i);
				link.deleteLink();
				result.setOk();
			} catch (NaException nfException) {
				result.addException(
					new ApiException(
					link.getParentServer().getName(),
					nfException));
			}
		}
		return results;

	}

	/**
	* Delete this link from the DFM.
	* @throws NaException an exception encountered deleting the link
	*/
	public void deleteLink() throws NaException {
		// Deletes by link ID; the local object and its targets are left as they are.
		NaElement xi = new NaElement("namespace-linkpoint-delete");

		xi.childAddString("namespace-linkpoint-path-or-id", getId());

		// Invoke the API.
		DFM target =(DFM)getParentServer();
		NaElement xo = target.getResult( xi );

		// Check the API status
		if (!xo.resultsStatus()) {
			throw new NaException(xo.resultsReason());
		}
	}

	/**
	* Remove a Target from the Link
	*/
	public void removeTarget(Target removeTarget) throws NaException {

		DFM dfmServer = (DFM)getParentServer();

		// The same delete API is used as for a whole link; adding the target ID limits it to that
		// one target.
		NaElement xi = new NaElement("namespace-linkpoint-delete");

		xi.childAddString("namespace-linkpoint-path-or-id", getId());
		xi.childAddString("target-path-or-id",removeTarget.getId());


		// Invoke the API.
		NaElement xo = dfmServer.getResult( xi );
		_targets.remove(removeTarget);
		// Check the API status
		if (!xo.resultsStatus()) {
			throw new NaException(xo.resultsReason());
		}

	}	

	/** Test drives by getting the DFM links. */
	public static void main(String[] args) {
		try {
			// Expects the server, user and password as arguments; too few arguments print the
			// usage line.
			DFM zephyr = new DFM(args[0], new Credentials(args[1], args[2]));
			zephyr.setTransportHTTP();
			Vector linkVector = Link.getLinks(zephyr);
			for (Enumeration e = linkVector.elements(); e.hasMoreElements();) {
				Link link = (Link)e.nextElement();
				System.out.println(link);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			System.out.println(
				"usage: Link {dfmserver} {user} {passwd}");
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}
	
		/** gets hold of the latest link information and updates this link object */
	public void refresh() throws NaException {
		IterativeApi api = new IterativeApi("namespace-linkpoint-list");
		NaElement api_input = api.getInput();
		// Looks the link up by its full path, not its ID. Every returned element is applied in
		// turn, so the last one wins. An empty result leaves this object unchanged.
		api_input.childAddString("namespace-linkpoint-path-or-id", getFullName());
		DFM dfmServer = (DFM)getParentServer();
		//execute the api
		NaElement xo = api.getResult(dfmServer);
		if (xo == null) {
			return;
		}
		Vector links = xo.childGet("namespace-linkpoint-list").childrenGet();
		for (Iterator it = links.iterator(); it.hasNext(); ) {
			NaElement link = (NaElement) it.next();
			createLink(link , dfmServer); //update the attributes of this Link object
		}
	}
	
	/** executes health check */
	public void checkHealth(boolean forceUpdateFromDatabase) throws NaException {
		// When forceUpdateFromDatabase is true, the status is requested from the field; otherwise
		// the flag is omitted.
		NaElement api_input = new NaElement("namespace-linkpoint-health-check");
		api_input.childAddString("linkpoint-path-or-id", getId());
        //ask for the status from the field
        if(forceUpdateFromDatabase)
           api_input.childAddString("is-get-from-field", "true");
		
		//execute api
		DFM dfmServer = (DFM)getParentServer();
		NaElement xo = dfmServer.getResult(api_input);
		
		// Check the API status
		  if (!xo.resultsStatus()) {
			throw new NaException(xo.resultsReason());
		  }
		  
		  // Get the results
		  String status = new String();
		  status = xo.childGetString("linkpoint-status");
		  
		  String timeStamp = xo.childGetString("linkpoint-timestamp");
		  // The timestamp is formatted before anything is stored, so a bad timestamp throws and
		  // leaves both status and last check time unchanged.
		  try
		  {
		      timeStamp = Validate.formatTimeStamp(timeStamp);
		  }
		  catch(ValidationException e)
		  {
		      throw new NaException(e.getMessage());
		  } 
		  setStatus(status);
		  setLastHealthCheckTime(timeStamp);
		
	}
	
	/** saves settings to the database */
	public void saveSettings() throws NaException {
		// Only the cache timeout and comment are sent; other fields changed locally are not saved
		// by this call.
		NaElement dfsLinkInfo = new NaElement("dfs-linkpoint-set-info");
		dfsLinkInfo.childAddString("dfs-path-or-id", getId());
		dfsLinkInfo.childAddString("timeout", getCacheTimeout());
		dfsLinkInfo.childAddString("comment", getComment());

		// Invoke the API.
		DFM dfmServer = (DFM)getParentServer();
		dfmServer.getResult( dfsLinkInfo );
	}
    
    public void setTargetReferralStatus(Target tmpTarget) 
    {
        // Finds the stored target through equals and copies only its referral flag onto that
        // instance. A target not in the list is ignored.
        int targetIndex =   _targets.indexOf(tmpTarget) ;
        if(targetIndex > -1)
        {
            Target tTarget = (netapp.sumo.toolkit.zephyr.dfm.namespace.Target)_targets.get(targetIndex);
            tTarget.setReferralEnabled(tmpTarget.getReferralEnabled()) ;
        }
    }
	
	/** status of the link is online */
	public static final String LINK_STATUS_ONLINE = "Online";
	/** status of the link is offline */
	public static final String LINK_STATUS_OFFLINE = "Offline";
	/** status of the link is not known */
	public static final String LINK_STATUS_UNKNOWN = "Unknown";
	
	/** Path separator used in dfs links */
	public static final String PATH_SEPARATOR = "\\";
	/**
	 * Used in validateDfsPath so that the server name between "\\" and the next separator is at
	 * least one character.
	 */
	public static final int PATH_SEPARATOR_LENGTH = 1;
	
	/** for validation purposes */
	public static final char RESTRICTED_SYMBOLS[] = {'/','*','?','<','>',':','|','"'};
}
