/*
 * Models a namespace population policy on a DFM server: a name, id, description, type and three
 * string lists of search keywords, domains and hosts. createPolicy fills these fields from a
 * policy element returned by the policy-namespace-population-list API. createPolicyParameters
 * turns the three lists back into a parameter element for the create and modify calls. getPolicies
 * builds one Policy per listed element, and refresh re-reads a single policy by its id. create
 * talks to the stored parent server, while delete, refresh and saveSettings are given the DFM
 * server to call.
 */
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

public class Policy implements NameComparator, Serializable {

    /**
     * The server used by create(); getPolicies sets it on each policy it builds, but the NaElement
     * constructor does not, so callers of that constructor must call setParentServer before
     * create().
     */
    private DFM _parentDFM;

    /** The name of the policy */
    private String _name;

    /** The description */
    private String _description;

    /** type of this policy. */
    private String _type;

    /** The id of the policy**/
    private String _id;

    /**
     * The lists start empty so the add methods work at once; createPolicy only appends to them,
     * which is why refresh swaps in fresh vectors before re-reading.
     */
    private Vector  _searchPatterns = new Vector();
    private Vector  _searchDomains = new Vector();
    private Vector  _searchHosts = new Vector();

    /** Default constructor. */
    public Policy() {
    }

    public Policy(String _name) {
        this._name = _name;
    }

    /** Copy constructor. */
    public Policy(Policy policy) {
        // The three lists are assigned by reference, so the copy and the source share the same
        // Vector objects and an addSearchPattern on one shows up in the other.
        this._parentDFM = (DFM) policy.getParentServer();
        this._name = policy.getName();
        this._description = policy.getDescription();
        this._type = policy.getType();
        this._searchPatterns = policy.getSearchPatterns();
        this._searchDomains = policy.getSearchDomains();
        this._searchHosts = policy.getSearchHosts();
        this._id = policy.getId();
    }

    /**
     * Reads every field from a policy element as laid out by the population list API; the parent
     * server stays unset.
     */
    public Policy(NaElement policy) {
        createPolicy(policy);
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getName() {
        return _name;
    }


    /**
     * Sets the type of this policy
     */
    public void setType(String type) {
        this._type = type;
    }

    /**
     * Returns the type of this policy.
     */
    public String getType() {
        return _type;
    }

    /** Sets the description of this policy. */
    public void setDescription(String description) {
        this._description = description;
    }

    /** Returns the description of this policy. */
    public String getDescription() {
        return _description;
    }

    /** Returns the DFM server to which this policy belongs.*/
    public ZephyrServer getParentServer() {
        return _parentDFM;
    }

    /** Sets the DFM server to which this policy belongs. **/
    public void setParentServer(DFM server) {
        this._parentDFM = server;
    }

    /** sets the search patterns to which this policy should apply. **/

    public void setSearchPatterns(Vector searchPatterns) {
        this._searchPatterns = searchPatterns;
    }

    public Vector getSearchPatterns() {
        return _searchPatterns;
    }

    public void addSearchPattern(String searchPattern)
    {
    	_searchPatterns.add(searchPattern);
    }

    public void setSearchDomains(Vector searchDomains)
    {
        _searchDomains = searchDomains;
    }

    public Vector getSearchDomains()
    {
    	return _searchDomains;
    }

    public void addSearchDomain(String searchDomain)
    {
    	_searchDomains.addElement (searchDomain);
    }

    public void setSearchHosts(Vector searchHosts)
    {
        _searchHosts = searchHosts;
    }

    public Vector getSearchHosts()
    {
        return _searchHosts;
    }
    
    public void addSearchHost(String searchHost)
    {
    	_searchHosts.addElement (searchHost);
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getId() {
        return _id;
    }

    public String toString() {
        return toString(false);
    }

    public String toString(boolean verbose) {
        StringBuffer s = new StringBuffer();
        s.append("[ ");
        s.append("policy=" + _name);
        s.append(" ]");
        return s.toString();
    }

    /**
     * Orders names case-insensitively first and breaks ties case-sensitively, giving a stable
     * total order; for "abc" against "ABC" the first test gives 0, then compareTo gives 'a' (97)
     * minus 'A' (65) = 32, so "ABC" sorts first. Both names must be non-null.
     */
    public int compareName(Policy This, Policy That) {
            int diff;
            diff = This.getName().compareToIgnoreCase(That.getName());
            if (0 == diff) {
                    diff = This.getName().compareTo(That.getName());
            }
            return diff;
    }

    /**
     * Match method from the NameCompare interface. Compares two Policy
     * objects by policy name.
     *
     * @param     This   One of the two policies to be compared.
     * @param     That   The other policy to be compared.
     * @return         The result of comparing the names of the two policies.
     */
    public int compare(Object This, Object That) {
            return compareName((Policy)This, (Policy)That);
    }

    /**
     * Destroys the policy on the given server by id and turns a failed result into an NaException
     * carrying the server's reason.
     */
    public void delete(DFM dfm) throws NaException
    {
	    NaElement xi = new NaElement("policy-destroy");
	    xi.childAddString("policy-id-or-name", getId());
	    NaElement xo = dfm.getResult(xi);
	    if (!xo.resultsStatus())
	    	throw new NaException(xo.resultsReason());
    }

    /**
     * Lists policies filtered by this policy's id and rebuilds this object from the first returned
     * element; if nothing comes back the current fields are left as they were.
     */
    public void refresh(DFM dfm) throws NaException
    {
	    IterativeApi api = new IterativeApi("policy-namespace-population-list");
	    NaElement api_input = api.getInput();
	    api_input.childAddString("policy-id-or-name", getId());
	    NaElement xo = api.getResult(dfm);
	    Iterator policyItr =  xo.childGet("policy-info").childrenGet().iterator();
	    if(policyItr.hasNext())
	    {
	       NaElement policy = (NaElement) policyItr.next(); //it will be just one element
	       // Cleared first because createPolicy appends to the lists; without this each refresh
	       // would duplicate every keyword, domain and host.
	       _searchPatterns = new Vector();
	       _searchDomains = new Vector();
	       _searchHosts = new Vector();
		   createPolicy(policy);
	    }
    }

    /**
     * Return a vector of Policy objects, one for each of the policies
     * @param dfm	The DFM server to which the policies belong
     * @return				Vector of Policy
     */
    public static Vector getPolicies(DFM dfm) throws NaException
    {
        SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.namespace.Policy.getPolicies()");


        //allocate return structure
        Vector policies = new Vector();

    	// Lists every namespace population policy with no filter; when the call yields no result
    	// the empty vector is returned.
    	IterativeApi api = new IterativeApi("policy-namespace-population-list");
        // Invoke the API.
        NaElement xo = api.getResult( dfm );

        NaElement info = null;
            // The following information is set from parsing the results:
        if(xo != null){
        	info = xo.childGet( "policy-info" );
       
        	Vector children = info.childrenGet();
        	for(Iterator it = children.iterator(); it.hasNext(); ) 
        	{
        		NaElement childElement = (NaElement) it.next();
        		// Create the Policy object and add it to the vector.
        		Policy policy =new Policy(childElement);
        		policy.setParentServer(dfm);
        		policies.add(policy);
        	}
        }
        return policies;
    }

    /**
     * Reads name, id, description and type from generic-policy/policy-generic-info, and the three
     * lists from policy-parameters/policy-namespace-population-parameters. Each list element adds
     * one string, for example one keyword-info child adds its keyword to the search patterns.
     */
    private void createPolicy(NaElement policy)
    {
        NaElement genericPolicy = policy.childGet("generic-policy");
        genericPolicy = genericPolicy.childGet("policy-generic-info");
        NaElement policyParams = policy.childGet("policy-parameters");
        policyParams = policyParams.childGet("policy-namespace-population-parameters");
        this.setName(genericPolicy.childGetString("policy-name"));
        this.setId(genericPolicy.childGetString("policy-id"));
        this.setDescription(genericPolicy.childGetString("policy-description"));
        this.setType(genericPolicy.childGetString("policy-type"));

        Vector searchKeywords = policyParams.childGet("search-keyword-list").childrenGet();
        for(Iterator it = searchKeywords.iterator(); it.hasNext(); )
        {
            NaElement tmpElement =  (NaElement) it.next();
            this.addSearchPattern(tmpElement.childGetString("keyword"));
        }

        Vector searchDomains = policyParams.childGet("search-domain-list").childrenGet();
        for(Iterator it =  searchDomains.iterator(); it.hasNext(); )
        {
            NaElement tmpElement =  (NaElement) it.next();
            this.addSearchDomain(tmpElement.childGetString("domain-name"));
        }

        Vector searchHosts = policyParams.childGet("search-host-list"). childrenGet();
        for(Iterator it = searchHosts.iterator(); it.hasNext(); )
        {
           NaElement tmpElement =  (NaElement) it.next();
            this.addSearchHost(tmpElement.childGetString("host-name"));
        }

    }

    /**
     * Sends name, description and the current parameter lists to the server held as parent, then
     * stores the id the server assigns; a failed result raises NaException and leaves the id
     * unchanged.
     */
    public void create() throws NaException
    {
        NaElement xi = new NaElement("policy-namespace-population-create");
        xi.childAddString("policy-name", this.getName());
        xi.childAddString("policy-description", this.getDescription());
        NaElement policyParam = createPolicyParameters();
        xi.childAdd(policyParam);
        NaElement xo = ((DFM)this.getParentServer()).getResult(xi);
        if (!xo.resultsStatus()) {
               throw new NaException(xo.resultsReason());
        }
        this.setId(xo.childGetString("policy-id"));
    }

    /**
     * Modifies the policy identified by id, sending the description and the full parameter set
     * built from the current lists, so the lists must hold everything to keep, not only changes.
     */
    public void saveSettings(DFM dfm) throws NaException
    {
    	NaElement xi = new NaElement("policy-namespace-population-modify");
    	xi.childAddString("policy-id-or-name", this.getId());
    	xi.childAddString("policy-description", this.getDescription());
    	NaElement policyParam = createPolicyParameters();
    	xi.childAdd(policyParam);
    	dfm.getResult(xi);
    }

    /**
     * Builds the policy-parameters element; a null or empty list adds no sub-list at all. For
     * search patterns ["a", "b"] the result holds one search-keyword-list with two keyword-info
     * children whose keyword values are "a" and "b".
     */
    private NaElement createPolicyParameters()
    {
        NaElement policyParameters = new NaElement("policy-parameters");
        NaElement popParam = new NaElement("policy-namespace-population-parameters");
        if(_searchPatterns != null && !_searchPatterns.isEmpty())
        {
            NaElement searchPattern =  new NaElement("search-keyword-list");
            for (int i=0;i<_searchPatterns.size(); i++)
            {
                NaElement tmpElement = new NaElement("keyword-info");
                tmpElement.childAddString("keyword", (String)_searchPatterns.elementAt(i));
                searchPattern.childAdd(tmpElement);
            }
            popParam.childAdd(searchPattern);
        }

        if(_searchDomains != null && !_searchDomains.isEmpty())
        {
            NaElement searchDomain =  new NaElement("search-domain-list");
            for (int i=0;i<_searchDomains.size(); i++)
            {
                NaElement tmpElement = new NaElement("domain-info");
                tmpElement.childAddString("domain-name", (String)_searchDomains.elementAt(i));
                searchDomain.childAdd(tmpElement);
            }
            popParam.childAdd(searchDomain);
        }

        if(_searchHosts != null && !_searchHosts.isEmpty())
        {
            NaElement searchHost =  new NaElement("search-host-list");            
            for (int i=0; i<_searchHosts.size(); i++)
            {
               	NaElement tmpElement = new NaElement("host-info");
                tmpElement.childAddString("host-name", (String)_searchHosts.elementAt(i));
                searchHost.childAdd(tmpElement);
            }
            popParam.childAdd(searchHost);
        }
    	policyParameters.childAdd(popParam);
        return policyParameters;
    }
}
