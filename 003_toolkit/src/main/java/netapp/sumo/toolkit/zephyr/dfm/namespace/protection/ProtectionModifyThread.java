package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
*  Thread that modifies data protection for a linked folder
*/
public class ProtectionModifyThread extends ApiThread
{
    //-----------------
    // Fields
    //-----------------

    // name or id of link (dfs context)
    private String _dfsPathOrId;

    // Policy id
    private String _newPolicyId;

    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public ProtectionModifyThread(ZephyrServer server, String dfsPathOrId, String newPolicyId)
    {
        // Every call goes to the given server. The link and policy are sent exactly as passed, so
        // each may be either a name or an id.
        super(server);

        _dfsPathOrId = dfsPathOrId;
        _newPolicyId = newPolicyId;
    }

    protected String getApiName()
    {
        return "Modify Protection For Link";
    } 

    /**
     * Builds the request that reassigns a linked folder to another policy. The reply carries
     * nothing, so handleOutput stays empty.
     */
    protected NaElement getInput()
    {
        // build the API
        NaElement naInput = new NaElement("dataprotection-linkpoint-modify");
        naInput.childAddString("dfs-path-or-id", _dfsPathOrId);
        naInput.childAddString("policy-name-or-id", _newPolicyId);

        return naInput;
    }

    /** 
    *  No Return data on Success
    */
    protected void handleOutput(NaElement naElem)
    {
    }
 }
