package netapp.sumo.toolkit.zephyr.dfm.namespace;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrChild;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.events.Event;

/**
 *
 * This class is used to represent a namespace root in the DFS server.
 * 
 */ 

public class Root implements NameComparator, ZephyrChild, Serializable
{
	/****************************************************************************************
	* Constants
	****************************************************************************************/

	/**
	 * Used to indicate that the namespace is online.
	 */
	public static final String NAMESPACE_STATUS_ONLINE = "Online";

	/**
	 * Used to indicate that the namespace is offline.
	 */
	public static final String NAMESPACE_STATUS_OFFLINE = "Offline";

	/**
	 * Used to indicate that the namespace status is unknown.
	 */
	public static final String NAMESPACE_STATUS_UNKNOWN = "Unknown";
	
	/**
	 * Contains the symbols that are not allowed.
	 */
	public static final char[] RESTRICTED_SYMBOLS = {
		'\\', '/', '*', '?', '<', '>', ':', '|', '"'};
	
	
	/****************************************************************************************
	* Instance Variables
	****************************************************************************************/
	
	private DFM _parentDFM;
	private String _name;
	private String _domain;
	private String _serverName;
	private String _shareName;
	private boolean _isStandaloneRoot;
	private String _comment;
	private String _type;
	private String _status;
	private String _cacheTimeout;
	private String _healthCheckTime;
	private Vector _links;
	private Vector _servers;
	private Vector _targets;
	private String _id;


	/****************************************************************************************
	* Constructors
	****************************************************************************************/

	public Root()
	{
		// do nothing
	}

	public Root (String name)
	{
		_name = name;
	}

	Root(NaElement root)
	{
		createRoot(root);
	}
	
	private void createRoot(NaElement root)
	{
		// All fields come from a namespace-list element. The standalone flag is not in it and is
		// set separately by getRootTargets(). The server list goes last because it also sets the
		// server name.
		setName(root.childGetString("namespace-root-path"));
		setDomain(root.childGetString("domain-name"));
		setStatus(root.childGetString("namespace-status"));
		setType(root.childGetString("namespace-type"));
		setComment(root.childGetString("namespace-comment")); 
		setCacheTimeout(root.childGetString("namespace-timeout"));
		setId(root.childGetString("namespace-id"));	
		setServers(root.childGet("namespace-server-list"));
	}

	/*
	 * Get the parent server of this ZephyrChild.
	 */
	public ZephyrServer getParentServer()
	{
		// Callers cast the result back to DFM, so the parent must be a DFM.
		return _parentDFM;
	}

	/**
	 * Sets the parent server for this ZephyrChild.
	 */
	public void setParentServer(DFM DFM)
	{
		_parentDFM = DFM;
	}
	
	public void setName(String name)
	{
		_name = name;
	}

	public String getName()
	{
		// Returns the simple form of the path, with the server part shortened, not the stored full
		// path.
		return getSimpleName();
	}

	/**
	 * Returns the Full name (a Full UNC path) of the namespace.
	 * 
	 * @return
	 *      <code>String</code> representing the Full name of the namespce. 
	 */
	public String getFullName()
	{
		return _name;
	}
	
	/**
	 * Returns the simple or short name (UNC path) of the namespace.
	 * 
	 * @return
	 *      <code>String</code> representing the simple name of the namespce. 
	 */
	public String getSimpleName()
	{
		if (null == _name)
		{
			return "";
		}

		String prefix = "\\\\";
		// Only a name that starts with the full server name right after the leading two
		// backslashes is shortened, and the match ignores case. For example, name \\abc.def\ns
		// with server name abc.def gives \\abc\ns. Any other name comes back unchanged.
		if (null != _serverName && _name.regionMatches(true, prefix.length(), _serverName, 0, _serverName.length()))
		{
			// given a simple server name, return the same with simple server name
			return
				_name.substring(0, prefix.length()) +
				getSimpleServerName() +
				_name.substring(prefix.length() + _serverName.length());
		}

		// couldn't find simple server name: just return the same name
		return _name;
	}
	
	public void setDomain(String domain)
	{
		_domain = domain;
	}

	public String getDomain()
	{
		return _domain;
	}

    /**
     * Sets the server name for this namespace.
     * 
     * @param serverName
     *      <code>String</code> representing the server name. 
     */
	public void setServerName(String serverName)
	{
		_serverName = serverName;
	}

    /**
     * Sets the servers for this namespace.
     * 
     * @param servers
     *      <code>NaElement</code> representing the servers.
     */
	public void setServers(NaElement servers)
	{
		// Server names replace the ones held before, so each later call (for example from refresh)
		// starts a new list, and the server name becomes the first one in that list.
		_servers = new Vector();
		
		//If namespace is standalone, the set of servers are null
	    if (null != servers)
	    {
			for (Iterator it = servers.childrenGet().iterator(); it.hasNext(); )
			{
				NaElement na = (NaElement)it.next();
				//set the servernames vector
				String serverName = na.childGetString("namespace-server-name");
				_servers.addElement(serverName);
			}
	    }	
		//just grab the first one if there is one
		if (0 != _servers.size())
		{
			setServerName((String)_servers.elementAt(0));
		}
		
	}

	public String getServerName()
	{
		// Returns the shortened form; use getFullServerName() for the stored value.
		return getSimpleServerName();
	}

	/**
	 * Returns the Full server name of the DFS root or share.
     * 
 	 * @return
 	 *      <code>String</code> representing the Full server name.
	 */
	public String getFullServerName()
	{
		return _serverName;
	}

	/**
	 * Returns the simple or short server name of the DFS root or share.
     * 
 	 * @return
 	 *      <code>String</code> representing the simple or short server name.
	 */
	public String getSimpleServerName()
	{		
		// Expects a server name to have been set. A name whose first character is a digit is
		// treated as an IP address and returned whole, so a host name that starts with a digit is
		// not shortened either.
		if (0 < _serverName.length())
		{
			if (0 <= "0123456789".indexOf(_serverName.substring(0, 1)))
			{
				// server name is an IP address: just return the server name
				return _serverName;
			}
		} 
		
		int periodIndex = _serverName.indexOf(".");
		// No period, or a period as the first character, leaves the name whole. Otherwise
		// everything before the first period is kept: abc.def.ghi becomes abc.
		if (0 >= periodIndex)
		{
			// we couldn't get a simple server name: just return the server name
			return _serverName;
		}
			
		// found simple server name
		return _serverName.substring(0, periodIndex);
	}

	
	/**
	 * Sets the share name for this DFS root or share.
	 * 
	 * @param shareName 
	 */
	public void setShareName(String shareName)
	{
		_shareName = shareName;
	}

	/**
	 * Returns the share name of this DFS root or share.
	 * 
	 * @return
	 *		<code>String</code> representing the share name of the DFS root or share. 
	 */
	public String getShareName()
	{
		return _shareName;
	}

	/**
	 * Sets the comment for this namespace.
     * 
 	 * @param comment
	 */
	public void setComment(String comment)
	{
		_comment = comment;
	}

    /**
     * Returns the comment for this namespace.
     * 
     * @return
     *      <code>String</code> representing the comment for the namespace.
     */
	public String getComment()
	{
		return _comment;
	}

	public void setType(String type)
	{
		_type = type;
	}

    /**
     * Returns the type of this namespace.
     * 
 	 * @return
 	 *		<code>String</code> representing the type of the namespace. 
     */
	public String getType()
	{
		return _type;
	}

	/**
	 * Sets whether the namespace root or share is stand-alone.
     * 
 	 * @param isStandalone
	 */
	public void setIsStandalone(boolean isStandalone)
	{
		_isStandaloneRoot = isStandalone;
	}

	/**
	 * Returns true if the namespace root or share is stand-alone.
     * 
 	 * @return
 	 * 		<code>True</code> if namespace root or share is stand-alone.
 	 *		<code>False</code> if namespace root or share is domain based. 
	 */
	public boolean isStandAlone()
	{
		return _isStandaloneRoot;
	}

    /**
     * Returns whether this namespace is domain-based.
     * 
 	 * @return
 	 * 		<code>True</code> if namespace root or share is domain-based.
 	 *		<code>False</code> if namespace root or share is stand-alone. 
     */
	public boolean isDomain()
	{
		return !_isStandaloneRoot;
	}

    /**
     * Sets the status of the namespace root or share.
     * 
 	 * @param status
	 */	
	public void setStatus(String status)
	{
		_status = status;
	}

    /**
     * Returns the status of the namespace root or share.
     * 
 	 * @return
 	 * 		<code>String</code> representing the status of namespace root or share.
 	 *		<code>Unknown</code> if the status is neither online nor offline. 
     */
	public String getStatus()
	{
		// Any status other than an exact, case-sensitive "Online" or "Offline", including null, is
		// reported as Unknown.
		if (isOnline())
		{
			return NAMESPACE_STATUS_ONLINE;
		}
		else if (isOffline())
		{
			return NAMESPACE_STATUS_OFFLINE;
		}
		else
		{
			return NAMESPACE_STATUS_UNKNOWN;
		}
	}

	/**
	 * Returns whether the namespace root or share is online.
     * 
 	 * @return
 	 *		<code>True</code> if namespace root or share is online.
 	 *		<code>False</code> if namespace root or share is not online. 
 	 */
	public boolean isOnline()
	{
		return (null != _status && _status.equals(NAMESPACE_STATUS_ONLINE));
	}

 	/**
 	 * Returns whether the namespace root or share is offline.
     * 
 	 * @return
 	 *		<code>True</code> if namespace root or share is offline.
 	 *		<code>False</code> if namespace root or share is not offline. 
     */
	public boolean isOffline()
	{
		return (null != _status && _status.equals(NAMESPACE_STATUS_OFFLINE));
	}

	/**
	 * Returns the cache timeout timestamp of the namespace root or share.
     * 
 	 * @return
 	 *		<code>String</code> representing the cache timeout of namespace root or share.
 	 */
	public String getCacheTimeout()
	{
		return _cacheTimeout;
	}

	public void setCacheTimeout(String cacheTimeout)
	{
		_cacheTimeout = cacheTimeout;
	}

	public void setLastHealthCheckTime(String lastHealthCheckTime)
	{
		_healthCheckTime = lastHealthCheckTime;
	}

	/**
	 * Returns the last health check time stamp of the namespace root or share.
     * 
 	 * @return
 	 *		<code>String</code> representing the last health check time of namespace root or share.
 	 */
	public String getLastHealthCheckTime()
	{
		return _healthCheckTime;
	}

	/**
	 * Sets the links for this namespace root or share.
     * 
 	 * @param links
	 */
	public void setLinks(Vector links)
	{
		_links = links;
	}
	
	/**
	 * Returns a vector of links for which this namespace root or share is an ancestor.
     * 
 	 * @return
 	 *		<code>Vector</code> of links for which this root or share is an ancestor. 
 	 * @throws NaException
 	 */
	public Vector getLinks() throws NaException
	{
		return getLinks((DFM) getParentServer());
	}


	/**
	 * Sets the targets for this namespace.
     * 
 	 * @param targets
	 */
	public void setTargets(Vector targets)
	{
		_targets = targets;
	}
	
	/**
	 * Returns a list of target for which this root is an ancestor.
     * 
 	 * @return
 	 *		<code>Vector</code> of targets for which this root is an ancestor.
     */
	public Vector getTargets()
	{
		return _targets;
	}
	
	/**
	 * Returns a list of links for which this namespace root or share is an ancestor.
     * 
 	 * @param dfm
	 * @return
 	 *		<code>Vector</code> of links for which this root or share is an ancestor. 
 	 * @throws NaException
 	 */
	public Vector getLinks(DFM dfm) throws NaException
	{
		// Links are fetched once and then cached, including an empty result. refresh() or
		// setLinks(null) makes the next call fetch them again.
		if (null == _links)
		{
			refreshLinks(dfm);
		}
		return _links;
	}
	
	private void refreshLinks(DFM dfm) throws NaException
	{
 		_links = Link.getLinks(dfm, this);
	}

	/**
	 * Sets the ID of the namespace root or share. 
	 *  
	 * @param id
	 */
	public void setId(String id)
	{
		_id = id;
	}

    /**
     * Returns the current events generated for this namespace root or share. 
     * 	
     * @param dfm	
 	 * @return
 	 *		<code>Vector</code> of current events generated for this root or share.
 	 * @throws NaException
     */
	public Vector getNameSpaceEvents(DFM dfm) throws NaException
	{
		// Current events are looked up by this root's id under the "namespace" category.
		return Event.getCurrentEvents(dfm, getId(), "namespace");
	}
	
    /**
     * Returns the events history generated for this namespace root or share based on
     * the specified filters, start time, end time and order. 
     * 	
     * @param dfm
 	 * @param filters
 	 * @param startTime
 	 * @param endTime
 	 * @param order
 	 * @return
 	 * 			<code>Vector</code> of Events objects related to namespace operation at this root
 	 * 			<code>Null</code> if no events occurred.
 	 * @throws NaException
     */
	public Vector getNameSpaceEventsHistory(DFM dfm, Vector filters, String startTime, String endTime, String order) throws NaException
	{
		return Event.getEventsHistory(dfm, getId(), "namespace", filters, startTime, endTime, order);
	}
	
    /**
     * Returns the current data protection events generated for this namespace root or share. 
     * 	
     * @param dfm	
 	 * @return
 	 *		<code>Vector</code> of data protection events generated for this namespace root or share
 	 * @throws NaException
     */
	public Vector getDataProtectionEvents(DFM dfm) throws NaException
	{
		return Event.getCurrentEvents(dfm, getId(), "dataprotection");
	}
	
    /**
     * Returns the events history for this namespace root or share based on
     * the specified filters, start time, end time and order. 
     * 	
     * @param dfm
 	 * @param filters
 	 * @param startTime
 	 * @param endTime
 	 * @param order
 	 * @return
 	 * 	<code>Vector</code> of Events objects related to data protection operation at this root. 
 	 * 	<code>Null</code> if no events occurred. 
 	 * @throws NaException
     */
	public Vector getDataProtectionEventsHistory(DFM dfm, Vector filters, String startTime, String endTime, String order) throws NaException
	{
		return Event.getEventsHistory(dfm, getId(), "dataprotection", filters, startTime, endTime, order);
	}

    /**
     * Returns the ID of the namespace root or share.
 	 * 
 	 * @return
 	 * 		<code>String</code> representing the ID of the namespace root or share.
 	 * 		<code>Null</code> if the namsepace root or share does not have the ID set.
     */
	public String getId()
	{
		return _id;
	}
	
	public void create() throws NaException
	{
		NaElement elem = new NaElement("dfs-namespace-create");
		// The full server name is sent, but the root name is the simple form from getName().
		elem.childAddString("dfs-server-name-or-ip-or-id", getFullServerName());
		elem.childAddString("target-name", getShareName());
		elem.childAddString("dfs-root-name", getName());
		elem.childAddString("is-standalone", Boolean.toString(isStandAlone()));
		elem.childAddString("comment", getComment());

		NaElement outElem = ((DFM) getParentServer()).getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
		// The id comes from the server response, and later calls such as refresh, delete and push
		// look the root up by this id.
		setId(outElem.childGetString("namespace-id"));
	}

    /**
     * Returns a list of CIFS servers in all domains managed by the DFM server.
     * 
 	 * @param dfm
     * @return
 	 * 		<code>TreeSet</code> that contains the names of the servers.
 	 * @throws NaException
     */
	public static TreeSet getCIFSServers(DFM dfm) throws NaException
	{
		return getDomainCIFSServers(dfm, null);
	}
	
	/**
	 * Returns a list of CIFS servers in the specified domain managed by the DFM Server.
	 * 
	 * @param dfm
	 * @param domain
	 * @return
	 * 		<code>TreeSet</code> that contains the names of the servers.
	 * @throws NaException
	 */
	public static TreeSet getDomainCIFSServers(DFM dfm, String domain) throws NaException
	{
		TreeSet cifsServers = new TreeSet();
		IterativeApi itApi = new IterativeApi("namespace-server-list");
		//Add the domain to the input
		if (null != domain)
		{
			itApi.getInput().childAddString("domain-name-or-id", domain);
		}
		NaElement outElem = itApi.getResult(dfm);
		// A null result gives an empty set. The TreeSet sorts the DNS names and drops duplicates.
		if (null != outElem)
		{
			//Get the output names list from the Elem
			for (Iterator returnIt = outElem.childGet("namespace-server-list").childrenGet().iterator(); returnIt.hasNext();)
			{
				NaElement rootE = (NaElement)returnIt.next();
				cifsServers.add(rootE.childGetString("dns-name"));
			}
		}

		return cifsServers;
	}

    /**
     * Returns a list of domains that DFM Server monitors.
     * 
 	 * @param dfm
     * @return
 	 * 		<code>TreeSet</code> which contains the domains. 
 	 * @throws NaException
     */
	public static TreeSet getDomains(DFM dfm) throws NaException
	{
		TreeSet domains = new TreeSet();
		NaElement elem = new NaElement("namespace-domain-list-info");
		NaElement outElem = dfm.getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
		for (Iterator it = outElem.childGet("domain-list").childrenGet().iterator(); it.hasNext(); )
		{
			NaElement naElem = (NaElement)it.next();
			// Integer.parseInt throws NumberFormatException if domain-id is missing or not
			// numeric.
			int domainId = Integer.parseInt(naElem.childGetString("domain-id"));
			if (domainId < 2) continue;
			domains.add(naElem.childGetString("domain-name"));
		}
		return domains;
	}

	public static void addExistingRoot(String rootPath) throws NaException
	{
		throw new NaException("Add Existing Root API not yet implemented.");
	}

	public String toString()
	{
		return toString(false);
	}
	
	public String toString(boolean verbose)
	{
		StringBuffer sb = new StringBuffer();

		sb.append("[ ");
		sb.append("path=" + getName());
		sb.append(", ");
		sb.append("id=" + getId());
		sb.append(", ");
		sb.append("domain=" + getDomain());
		sb.append(" ]");

		return sb.toString();
	}
	
	public int compareName(Root a, Root b)
	{
		// compare two objects with case insensitive comparison
		int result = a.getName().compareToIgnoreCase(b.getName());
		if (0 != result)
		{
			return result;
		}

		// compare two objects with case sensitive comparison
		return a.getName().compareTo(b.getName());
	}

	public int compare(Object objectA, Object objectB)
	{
		return compareName((Root) objectA, (Root) objectB);
	}

	public void refresh() throws NaException
	{
		refresh((DFM) getParentServer());
	}

	/**
	 * Update this root from the control host.
	 * @param dfm
	 * @throws NaException
	 */
	public void refresh(DFM dfm) throws NaException
	{
		IterativeApi itApi=new IterativeApi("namespace-list");
		// refresh this root by its id
		NaElement input = itApi.getInput();
		// The lookup is by id, so the id must already be set, either from the server response or
		// by create().
		input.childAddString("namespace-root-path-or-id", getId());
		NaElement outElem = itApi.getResult(dfm);
		// Only the first returned element is applied to this root. Links are reloaded even when
		// the list is empty.
		for (Iterator it = outElem.childGet("namespace-names-list").childrenGet().iterator(); it.hasNext(); )
		{
		    NaElement temp = (NaElement) it.next();
		    createRoot(temp);
		    break;
		}		
		refreshLinks(dfm);
	}


    /**
     * Returns all roots from this DFM server.
     * 
 	 * @param dfm
     * @return
 	 * 		<code>Vector</code> which contains <code><code>Root</code></code> objects.
 	 * @throws NaException
     */
	public static Vector getRoots(DFM dfm) throws NaException
	{
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Root.getRoots()");
		Vector buffer = new Vector();

		IterativeApi itApi=new IterativeApi("namespace-list");
		NaElement outElem = itApi.getResult(dfm);

		if (outElem!=null)
		{
			//Get the output names list from the Elem ....
			for (Iterator returnIt = outElem.childGet("namespace-names-list").childrenGet().iterator(); returnIt.hasNext();) 
			{
				NaElement rootE = (NaElement)returnIt.next();
				Root root = new Root(rootE);
				// The parent server must be set before getRootTargets(), because that call sends
				// its request through getParentServer().
				root.setParentServer(dfm);
				// This makes one extra dfs-namespace-detail request for every root in the list.
				root.getRootTargets();
				buffer.add(root);
			}
		}

		return buffer;
	}


	public void getRootTargets() throws NaException
	{
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Root.getRootTargets()");

		NaElement elem = new NaElement("dfs-namespace-detail");
		elem.childAddString("dfs-root-path-or-id", getId());

		NaElement outElem = ((DFM) getParentServer()).getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
		
		String isStandalone = outElem.childGetString("is-standalone");
		// Boolean(String) is true only for "true" in any case. A null or any other value marks the
		// root as domain based.
		_isStandaloneRoot = new Boolean(isStandalone).booleanValue();

		//Go through the list and look at the root specified
		for (Iterator it = outElem.childGet("namespace").childrenGet().iterator(); it.hasNext();)
		{
			//skip paths other than this root
			NaElement namespace = (NaElement)it.next();
			String path = namespace.childGetString("dfs-path");
			// Only the entry whose path equals the full name exactly, with case, replaces the
			// targets. If no entry matches, _targets keeps its earlier value, which may be null.
			if (!path.equals(getFullName()))
			{
				continue;
			}

			_targets = new Vector();
			for (Iterator targetsIt = namespace.childGet("targets").childrenGet().iterator(); targetsIt.hasNext();)
			{
				NaElement targetElem = (NaElement)targetsIt.next();
				Target target = new Target(targetElem);
				target.setParentServer((DFM) getParentServer());
				_targets.addElement(target);
			}
			break;
		}
	}
	//==========================================================================
	//New dfm apis
	//==========================================================================
	//==========================================================================
	// pullRootFromDFSServer
	//==========================================================================

    /**
     * Pulls the namespace tree from a DFS Server. 
     * 
 	 * @param path
 	 * @param setInDFM
 	 * @param pullFromFieldImage
 	 * @param DFM
 	 * @return
 	 *  <code>Root<code> that contains the namespace tree details.
 	 * @throws NaException
     */
	public static Root pullRootFromDFSServer(String path, 
			boolean setInDFM, 
			boolean pullFromFieldImage,
			DFM DFM) throws NaException
	{
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Root.pullRootFromDFSServer()");
		Vector linksVec = new Vector();
		Vector serverNames = new Vector();
		
		NaElement elem = new NaElement("dfs-namespace-pull");
		elem.childAddString("namespace-name-or-id", path);
		elem.childAddString("is-update-dfm", Boolean.toString(setInDFM));
		
		NaElement outElem = (DFM).getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
		// Only the first namespace in the response is read.
		NaElement namespace = outElem.childGet("namespaces").childGet("dfs-namespace-info-1");
		String rootName = namespace.childGetString("dfs-root-path");
		//Using the root path returned find the root and return that
		Root root = new Root();
		root.setName(rootName);
		//Go through the set of nodelets ...
		for (Iterator it = namespace.childGet("nodes").childrenGet().iterator(); it.hasNext();)
		{
			NaElement node = (NaElement)it.next();
			String name = node.childGetString("dfs-path");
			//Add all nodes except the one requested
			String thisRootToSkip = Target.splitUNCPath(path)[1];
			String currentRootUNC = Target.splitUNCPath(name)[1];
			//skip the requested root itself
			if (currentRootUNC.equalsIgnoreCase(thisRootToSkip))
			{
				continue;
			}
			//We have found a node that is a link, setup the link and add it to our vector
			Link link = new Link(name);
			Vector targetsVec = new Vector();
			link.setTargets(targetsVec);
			linksVec.addElement(link);
			//fill in the targets, skipping the link path itself
			for (Iterator targetsIt = node.childGet("targets").childrenGet().iterator(); targetsIt.hasNext();)
			{
				NaElement target = (NaElement)targetsIt.next();
				String targetName = target.childGetString("target-path");
				// A target whose path equals the link path, ignoring case, is left out of the
				// link's targets.
				if (targetName.equalsIgnoreCase(name))
				{
					continue;
				}
				else
				{
					Target targetObj = new Target(targetName);
					targetsVec.addElement(targetObj);
				}
			}
			link.setTargets(targetsVec);
		}
		root.setLinks(linksVec);
		return root;
	}
	
	//==============================================================================================
	// getRootsFromDFSServer
	//==============================================================================================
	/**
	 * Returns the list of roots from the DFSServer.
	 * 
	 * @param serverNameOrIp
	 * @param DFM
	 * @return
	 * 		<code>TreeSet</code> which contains the roots from the DFS server.
	 * @throws NaException
	 */
	public static TreeSet getRootsFromDFSServer(String serverNameOrIp, DFM DFM)throws NaException
	{
		// The TreeSet drops duplicate root paths and sorts them in case-sensitive string order.
		TreeSet treeMap = new TreeSet();
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Root.getRootsFromDFSServer()");
		
		NaElement elem = new NaElement("dfs-namespace-pull");
		elem.childAddString("server-name-or-ip-or-id", serverNameOrIp);
		elem.childAddString("is-update-dfm", Boolean.toString(false));
		
		NaElement outElem = (DFM).getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
		for (Iterator it = outElem.childGet("namespaces").childrenGet().iterator(); it.hasNext();)
		{
			NaElement namespace = (NaElement)it.next();
			treeMap.add(namespace.childGetString("dfs-root-path"));
		}
		return treeMap;
	}

    /**
     * Sends the locally cached image of the namespace synchronously to the DFS server, which 
     * overwrites the DFS server image. 
     * 
 	 * @param isForce
 	 * @return
 	 * 	<code>ResultsSet</code> that contains the results of the operations that are performed 
 	 * 			as part of the namespace push. 
 	 * @throws NaException
     */
	public ResultSet pushImageToServer(boolean isForce) throws NaException
	{
		SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Root.pushImageToServer()");
		
		NaElement elem = new NaElement("namespace-push");
		// The push is addressed by id; isForce is passed to the server as a string.
		elem.childAddString("namespace-path-or-id", getId());
		elem.childAddString("is-force", Boolean.toString(isForce));
		
		NaElement namespaceE = ((DFM) getParentServer()).getResult(elem);
		if (!namespaceE.resultsStatus())
		{
			throw new NaException(namespaceE.resultsReason());
		}
		
		ResultSet result = new ResultSet();
		// Only operations whose status is exactly "Failed" are reported. An empty ResultSet means
		// no operation failed.
		for (Iterator it = namespaceE.childGet("namespace-operations").childrenGet().iterator(); it.hasNext();)
		{
			NaElement operations = (NaElement)it.next();
			if (!operations.childGetString("operation-status").equals("Failed")) 
			{
				continue;
			}

			String operationType = operations.childGetString("operation-type");
			String path = operations.childGetString("dfs-path");
			String error = operations.childGetString("error-reason");
			
			// The message names the operation type, the path and the server's error text, each in
			// its own field.
			String msg = "Operation " + operationType + " failed on " + path + 
				" due to the following error:\n" + error;

			Result subResult = new Result(-3);
			Exception e = new Exception(msg);
			subResult.addException(e);
			result.add(subResult);
		}

		return result;
	}

	//==========================================================================
	// deleteRoot
	//==========================================================================
	public void deleteRoot() throws NaException
	{
		//delete the tree 
		NaElement elem = new NaElement("namespace-delete");
		// The delete request identifies the root by id, so the id must be set.
		elem.childAddString("namespace-root-path-or-id", getId());
		NaElement outElem = ((DFM) getParentServer()).getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
		return;
	}


	/**
	 * Runs the namespace health check.
	 * 
	 * @param isGetFromField
	 * 			boolean value to indicate if the ishealth check to be run on field image of namespace.
	 *                 true -> run health check on field image 
	 *                 false -> run health check on namespace image in DFM cache
	 * @throws NaException
	 */
	public void checkHealth(boolean isGetFromField) throws NaException
	{
		NaElement elem = new NaElement("namespace-health-check");
		elem.childAddString("root-path-or-id", getId());
		// When the flag is false, no field flag is sent at all.
		if (isGetFromField)
		{
			elem.childAddString("is-get-from-field", "true");
		}
		NaElement outElem = ((DFM) getParentServer()).getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
		String status = new String(); 
		status = outElem.childGetString("status");
		String tempHealthCheckTime = outElem.childGetString("namespace-timestamp");
		String healthCheckTime = null;
		try
		{
			// The timestamp is formatted before any field changes, so if the format fails, neither
			// the status nor the health check time is updated.
			healthCheckTime = Validate.formatTimeStamp(tempHealthCheckTime);
		}
		catch (ValidationException ex1)
		{
			throw new NaException(ex1.getMessage());
		}
		setStatus(status);
		setLastHealthCheckTime(healthCheckTime);
	}
	/**
	 * Retrieves the domain for a given CIFS server.
	 * 
	 * @param dfm
	 * @param serverName
	 * @return
	 * @throws NaException
	 */
	public static String getDomainForServer(DFM dfm, String serverName) throws NaException
	{
		NaElement elem = new NaElement("namespace-server-detail");
		elem.childAddString("namespace-server-name-or-ip-or-id", serverName);
		
		NaElement outElem = dfm.getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
		
		NaElement owner = outElem.childGet("namespace-server").childGet("namespace-server-info");
		// Returns null when the server reports no owning entry.
		if (owner != null)
		{
			// The domain comes from the owning entry of the server detail response.
			return owner.childGetString("domain-name");
		}
		return null;
	}
	
    /**
     * Compares the DFM cached image with live image. 
     * 
 	 * @return
 	 * 			<code>String</code> representing the results of the compare.
 	 * @throws NaException
     */
	public String getNamespaceCompare() throws NaException 
	{
		NaElement elem = new NaElement("namespace-compare");
		elem.childAddString("namespace-type", getType());
		elem.childAddString("is-targets", Boolean.toString(true));
		// Both sides use this root's id. Side 1 is read from the DFM cache (is-field1 false) and
		// side 2 from the live DFS server (is-field2 true).
		elem.childAddString("namespace-path1-or-id", getId()); //stored root(dfm cache)
		elem.childAddString("namespace-path2-or-id", getId()); //root on DFS server(live image)
		elem.childAddString("is-field1", Boolean.toString(false));
		elem.childAddString("is-field2", Boolean.toString(true));
		
		NaElement outElem = ((DFM) getParentServer()).getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
		NaElement namespaceElem = null;
		String outputString = new String();
		//The first part of the output is constant across domain vs,standalone
		outputString = outputString + "Namespace Type :" + outElem.childGetString("former-sub-type") + "\n";
		outputString = outputString + "Field Image Type :" + outElem.childGetString("latter-sub-type") + "\n";
		outputString = outputString + "Comparison Status :";
		outputString = outputString + this.getCompareStatus(outElem.childGetString("sub-type-compare")) + "\n\n";
		outputString = outputString + "Links in the namespace :" + outElem.childGetString("former-no-links") + "\n";
		outputString = outputString + "Links in the field image:" + outElem.childGetString("latter-no-links") + "\n";
		outputString = outputString + "Comparison Status :" + this.getCompareStatus(outElem.childGetString("link-count-compare")) + "\n";

		for (Iterator it = outElem.childGet("namespace-diff").childrenGet().iterator(); it.hasNext();)
		{
			namespaceElem = (NaElement)it.next();
			outputString = outputString + "\n  Root or Link Path :" + namespaceElem.childGetString("dfs-path") + "\n";
			outputString = outputString + "  DFS Path Comparison Status :" + this.getDiffStatus(namespaceElem.childGetString("dfs-path-compare")) + "\n";
		    outputString = outputString + "  Comments for root or link of Namespace :" + namespaceElem.childGetString("former-comment") + "\n";
		    outputString = outputString + "  Comments for root or link of Field image :" + namespaceElem.childGetString("latter-comment") + "\n";
		    outputString = outputString + "  Comment Comparison Status :" + this.getCompareStatus(namespaceElem.childGetString("comment-compare")) + "\n";

		    outputString = outputString + "  Namespace Root/Link status :" + namespaceElem.childGetString("former-status") + "\n";
		    outputString = outputString + "  Field image Root/Link status :" + namespaceElem.childGetString("latter-status") + "\n";
		    outputString = outputString + "  Linkpoint Comparison Status :" + this.getCompareStatus(namespaceElem.childGetString("status-compare")) + "\n";
		    outputString = outputString + "  Namespace Time-Out:" + namespaceElem.childGetString("former-time-out") + "\n";
		    outputString = outputString + "  Field Image Time-Out:" + namespaceElem.childGetString("latter-time-out") + "\n";
		    outputString = outputString + "  Time-Out Comparison Status :" + this.getCompareStatus(namespaceElem.childGetString("time-out-compare")) + "\n\n";

	        //loop through all the targets
		    for (Iterator targetIterator = namespaceElem.childGet("targets").childrenGet().iterator(); targetIterator.hasNext();)
		    {
		    	NaElement targetsElem = (NaElement)targetIterator.next();
		    	outputString = outputString + "   Target Path :" + targetsElem.childGetString("target-path") + "\n";
		    	outputString = outputString + "   Target Path Comparison Status :";
		        // When no path comparison value is returned, the status after this label is left
		        // empty.
		        if(targetsElem.childGetString("target-path-compare") != null)
		        {
		          outputString = outputString + this.getDiffStatus(targetsElem.childGetString("target-path-compare"));
		        }
		        outputString = outputString + "\n";

		        outputString = outputString + "   State of target of Namespace :" + targetsElem.childGetString("former-status") + "\n";
		        outputString = outputString + "   State of target of Field image :" + targetsElem.childGetString("latter-status") + "\n";
		        outputString = outputString + "   Comparison status for the target :" + this.getCompareStatus(targetsElem.childGetString("status-compare")) + "\n";
		        outputString = outputString + "   Type of target of Namespace :" + targetsElem.childGetString("former-target-type") + "\n";
		        outputString = outputString + "   Type of target of Field image :" + targetsElem.childGetString("latter-target-type") + "\n";
		        outputString = outputString + "   Comparison status for the target type:" + this.getCompareStatus(targetsElem.childGetString("target-type-compare")) + "\n";
		    }
	    }	
		return outputString;	
	}
	
	/**
	 * Maps 0 to Similar, 1 to Changed and 2 to Not Applicable, and anything else to "EMPTY". The
	 * value must not be null.
	 */
	private String getCompareStatus(String value)
	{
		String compareStatus = "EMPTY";
		if (value.equals("0"))
		{
			compareStatus = "Similar";
		}
		if (value.equals("1"))
		{
			compareStatus = "Changed";
		}
		if (value.equals("2"))
		{
			compareStatus = "Not Applicable";
		}
		return compareStatus;
	}
	/**
	 * Maps 0 to Similar, 1 to deleted and 2 to added, and anything else to "EMPTY". The value must
	 * not be null.
	 */
	private String getDiffStatus(String value)
	{
		String diffStatus = "EMPTY";
		
		if (value.equals("0"))
		{
			diffStatus = "Similar";
		}
		if (value.equals("1"))
		{
			diffStatus = "Deleted from latter namespace";
		}
		else if (value.equals("2"))
		{
			diffStatus = "Added in latter namespace";
		}
		return diffStatus;
	}
	/**
	 * Saves the timeout and comment of namespace root. 
	 * 	
	 * @throws NaException
	 */
	public void saveSettings() throws NaException
	{
		NaElement elem = new NaElement("dfs-linkpoint-set-info");
		// Timeout and comment are sent as currently held, so setCacheTimeout() and setComment()
		// come first.
		elem.childAddString("dfs-path-or-id", getId());
		elem.childAddString("timeout", getCacheTimeout());
		elem.childAddString("comment", getComment());
		NaElement outElem = ((DFM) getParentServer()).getResult(elem);
		if (!outElem.resultsStatus())
		{
			throw new NaException(outElem.resultsReason());
		}
	}

	//====================================================================
	//  Tests/Samples
	//====================================================================

	private static void printRoots(DFM dfm, Vector roots)
	{
		try
		{
			for (Iterator it = roots.iterator(); it.hasNext();)
			{
				Root root = (Root)it.next();
				System.out.println(root);
				// The first call per root may fetch links from the server, since getLinks() loads
				// lazily.
				Vector links = root.getLinks(dfm);
				
				if (null == links)
				{
					System.out.println("-- " + "Link.getLinks() returned null");
					continue;
				}
				
			    if (0 == links.size())
				{
					System.out.println("-- " + "no linkpoints in the root");
					continue;
				}

				for (Iterator itLk = links.iterator(); itLk.hasNext();)
				{
					System.out.println(itLk.next());
				}
			}
		}
		catch (NaException ex)
		{
			System.out.println("Unable to print roots" + ex.getMessage());
		}
	}

	private static void refreshRoots(DFM dfm, Vector roots)
	{
		for (Iterator it = roots.iterator(); it.hasNext();)
		{
			Root root = (Root)it.next();
			try
			{
				root.refresh(dfm);
			}
			catch (NaException ex)
			{
				SumoLog.logError(ex);
			}
		}
	}


	public static void main(String args[])
	{
		DFM dfm;
		try
		{
	//Connect to DFM server and cache the variables received
			dfm = new DFM(args[0], new Credentials(args[1], args[2]));
			dfm.setTransportHTTP();
			Vector roots = getRoots(dfm);
			System.out.println("Roots:");
			Root.printRoots(dfm, roots);

			// Roots are printed, refreshed, then printed again, so both outputs can be compared.
			Root.refreshRoots(dfm, roots);
			System.out.println("After refresh:");
			printRoots(dfm, roots);
		}
		catch (ArrayIndexOutOfBoundsException ex)
		{
			System.out.println("usage: Root {dfmserver} {user} {passwd}");
		}
		catch (Exception ex)
		{
			System.out.println(ex);
			ex.printStackTrace();
		}
	}	
}
