/*
 * Models a host known to a DFM server and wraps the DFM calls that look hosts up or list related
 * names. A Host is built empty, by name and credentials through ZephyrServer, or filled from a
 * host-get-attributes reply. Each static query builds a request, runs it against the given DFM,
 * and turns the reply into a Host or a sorted TreeSet of names. Hosts order by name, then by ID.
 */
package netapp.sumo.toolkit.zephyr.dfm.host;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.perf.PerfCapable;

public class Host extends ZephyrServer
	implements NameComparator
{
	/**
	 * These are the agent-plugin-type values that getMigrationAgents and getNamespaceAgents pass
	 * to DFM.
	 */
	private static final String MIGRATION_PLUGIN = "Migration";
	private static final String NAMESPACE_PLUGIN = "Namespace";

	/**
	 * The ID starts as an empty string, so compare and toString work on a Host whose ID was never
	 * set. The OS revision stays -1 until setOsRevision is called.
	 */
	String _id = "";
	String _type;
	String _ipAddress;
	int _osRevision = -1;
	PerfCapable _perfCapable;
	boolean _isPerfCapable;
	
	//	Default constructor
	public Host()
	{
		super();
	}

	//	Standard constructor
	public Host(String name)
	{
		super(name);
	}

	//	Standard constructor
	public Host(String name, Credentials credentials)
	{
		super(name, credentials);
	}
	
	//	Construct Host from XML
	public Host(NaElement xmlObj)
	{
		setID(xmlObj.childGetString("id"));
		setName(xmlObj.childGetString("name"));
		_type = xmlObj.childGetString("host-type");
		_ipAddress = xmlObj.childGetString("address");		
	}
	
	//	Getters and Setters
	public String getID()
	{
		return _id;
	}
	
	public void setID(String id)
	{
		_id = id;
	}
	
	public String getType()
	{
		return _type;
	}
	
	public String getIPAddress()
	{
		return _ipAddress;
	}
	
	public boolean isPerfCapable()
	{
		return _isPerfCapable;
	}
		
	public PerfCapable getPerfCapable()
	{
		return _perfCapable;	
	}
	
	public void setPerfCapable(PerfCapable perfCapable)
	{
		_perfCapable = perfCapable;	
	}
	
	//	Getters and Setters
	public void setOsRevision(int osRevision)
	{
		_osRevision = osRevision;	
	}
	
	public int getOsRevision()
	{
		return _osRevision;	
	}
	
	/**
	 * Queries perf-status-get by this host's ID and writes the result into the object from
	 * getPerfCapable, so setPerfCapable must have supplied one first. A failed status throws
	 * NaException with the server's reason.
	 */
	public void fetchPerfCapable(DFM dfm) throws NaException
	{
		/* Check the perf capability with the perf-status-get API */
		NaElement input = new NaElement("perf-status-get");
		input.childAddString("host-name-or-id", getID());

		NaElement output = dfm.getResult(input);

		if (!output.resultsStatus()) {
			throw new NaException(output.resultsReason());
		}
		
		// Boolean.valueOf is true only for the text true, ignoring case, so a missing or different
		// value takes the unavailable branch and sets reason 2 instead of 0.
		boolean avail = Boolean.valueOf(output.childGetString("is-data-available")).booleanValue();
		if (avail) {
			getPerfCapable().setReason(0);
		} else {
			getPerfCapable().setReason(2);
		}

		/* Each listed reason is added on top of the availability state. */
		NaElement unavail = output.childGet("data-unavailable-reason");
		// With no data-unavailable-reason element, only the availability reason is kept. Otherwise
		// each child's error text is passed to setReason in document order.
		if (unavail == null) {
			return;
		}
		Enumeration e = unavail.childrenGet().elements();
		while (e.hasMoreElements()) {
			NaElement reason = (NaElement) e.nextElement();
			String error = reason.childGetString("error");
			getPerfCapable().setReason(error);
		}
	}

	//	Accessors
	public boolean isFiler()
	{
		// A null or blank type makes every is-type check false. Otherwise the match is exact and
		// case-sensitive, so Filer would not count as filer.
		if (Validate.isNullOrBlank(_type))
		{
			return false;
		}
		else
		{
			return _type.equals("filer");
		}
	}

	public boolean isCache()
	{
		if (Validate.isNullOrBlank(_type))
		{
			return false;
		}
		else
		{
			return _type.equals("cache");
		}
	}

	public boolean isAgent()
	{
		if (Validate.isNullOrBlank(_type))
		{
			return false;
		}
		else
		{
			return _type.equals("agent");
		}
	}	

	public boolean isSwitch()
	{
		if (Validate.isNullOrBlank(_type))
		{
			return false;
		}
		else
		{
			return _type.equals("switch");
		}
	}

	//
	//	Get Host by name or ID from the DFM server
	//
	public static Host getHost(DFM dfmServer, String nameOrID)
		throws NaException, HostUnknownToDFMException
	{
		NaElement in;
		NaElement out;
		Host host = null;

		//	Invoke API
		in = new NaElement("host-get-attributes");
		in.childAddString("host-name-or-id", nameOrID);	

    	// The failed-status NaException thrown inside this try is caught below as well. A reason
    	// containing There is no host named becomes HostUnknownToDFMException for the requested
    	// name or ID, and every other NaException is rethrown unchanged.
    	try
    	{
			out = dfmServer.getResult(in);
			if (out.resultsStatus())
			{
				host = new Host(out);
			}
			else
			{
				throw new NaException(out.resultsReason());
			}
    	}
    	catch (NaException e)
    	{
    		if (e.getMessage().indexOf("There is no host named") != -1)
				throw new HostUnknownToDFMException(nameOrID);
			throw e;
    	}
		
		return host;
	}
	
	//
	//	Get Agents of type Migration for a given domain
	//
	public static TreeSet getMigrationAgents (DFM dfmServer, String domainNameOrID)
		throws NaException
	{
		return getAgents(dfmServer, domainNameOrID, MIGRATION_PLUGIN);
	}
	
	//
	//	Get Agents of type Namespace for a given domain
	//
	public static TreeSet getNamespaceAgents(DFM dfmServer, String domainNameOrID)
		throws NaException
	{
		return getAgents(dfmServer, domainNameOrID, NAMESPACE_PLUGIN);
	}

	//
	//	Get Agents for a given domain
	//
	public static TreeSet getAgents (DFM dfmServer, String domainNameOrID)
		throws NaException
	{
		return getAgents(dfmServer, domainNameOrID, null);
	}

	//
	//	Get Agents of a given plugin type for a given domain
	//
	public static TreeSet getAgents (DFM dfmServer, String domainNameOrID, String pluginName)
		throws NaException
	{
		// A null domain or plugin leaves that filter out of the request. Agent names go into a
		// TreeSet, so duplicates collapse and the order is natural string order: for example, b,
		// a, a yields [a, b]. A null result gives an empty set.
		TreeSet agents = new TreeSet();

		//	Create the iterative request
		IterativeApi request = new IterativeApi("namespace-agent-list");

		//	Add the input parameters 
		if (domainNameOrID != null)
		{
			request.getInput().childAddString("domain-name-or-id", domainNameOrID);
		}
		if (pluginName != null)
		{
			request.getInput().childAddString("agent-plugin-type", pluginName);
		}
		
		//	Execute the iterations
		NaElement results = request.getResult(dfmServer);
		
    	//    Iterate through result
    	if (results != null)
    	{
	    	for (Iterator i = results.childGet("agents").childrenGet().iterator(); i.hasNext(); )
			{
	    		NaElement agent = (NaElement)i.next();
				String agentName = agent.childGetString("agent-name");
				agents.add(agentName);
			}
    	}

		return agents;
	}
	
	//
	//	Get CIFS servers without a domain filter
	//
	public static TreeSet getCIFSServers(DFM dfmServer)
		throws NaException
	{
		return getDomainCIFSServers(dfmServer, null);
	}
	
	//
	//	Get CIFS servers for a given domain
	//
	public static TreeSet getDomainCIFSServers(DFM dfmServer, String domainNameOrID)
		throws NaException
	{
		return getServers(dfmServer, domainNameOrID);
	}

	//
	//	Get CIFS servers for a given domain
	//
	public static TreeSet getServers (DFM dfmServer, String domainNameOrID)
		throws NaException
	{
		// Follows the same pattern as getAgents: an optional domain filter, then the dns-name of
		// each namespace-server-list child, kept sorted and without duplicates. A null result
		// gives an empty set.
		TreeSet servers = new TreeSet();

		//	Create the iterative request
		IterativeApi request = new IterativeApi("namespace-server-list");

		//	Add the input parameters 
		if (domainNameOrID != null)
		{
			request.getInput().childAddString("domain-name-or-id", domainNameOrID);
		}
				
		//	Execute the iterations
		NaElement results = request.getResult(dfmServer);	
		
    	//    Iterate through result
    	if (results != null)
    	{
	    	for (Iterator i = results.childGet("namespace-server-list").childrenGet().iterator(); i.hasNext(); )
			{
	    		NaElement server = (NaElement)i.next();
				String name = server.childGetString("dns-name");
				servers.add(name);
			}
    	}

		return servers;
	}

	//	Comparator implementation
	public int compare(Object o1, Object o2)
	{
		Host h1 = (Host)o1;
		Host h2 = (Host)o2;
		
		// Names decide first, and equal names fall back to the ID compared as strings, so ID 10
		// sorts before ID 2 because 1 precedes 2.
		int result = h1.getName().compareTo(h2.getName());
		if (result == 0)
		{
			result = h1.getID().compareTo(h2.getID());
		}
		return result;
	}
	
	//	Object implementation
	public String toString()
	{
		// A Host with no type or address prints type=null,address=null, and an unset ID prints as
		// id= with nothing after it.
		StringBuffer sb = new StringBuffer();
		sb.append("[ ");
		sb.append("Host" + " name=" + getName());
		sb.append(",");
		sb.append("id=" +  getID());
		sb.append(",");
		sb.append("type=" +  getType());
		sb.append(",");
		sb.append("address=" + getIPAddress());
		sb.append(" ]");
		
		return sb.toString();
	}	
	
	public static void main(String[] args)
	{
		try
		{
			// Expects host, DFM server, user and password in that order. Fewer than four arguments
			// prints the usage line, and any other failure is printed as it is.
			String host = args[0]; 
			DFM dfmServer = new DFM(args[1], new Credentials(args[2], args[3]));
			Host theHost = Host.getHost(dfmServer, host);
			System.out.println(theHost);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			System.out.println("usage: Host {host} {dfm} {user} {password}");
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}
}
