package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
*  Thread that enables data protection for a linked folder
*/
public class SnapMirrorEnableThread extends ApiThread
{
    //-----------------
    // Constants
    //-----------------

    // Long API !
    private static final long API_TIMEOUT = 30000;

    //-----------------
    // Fields
    //-----------------

    // SnapMirror whose id is sent with the request
    private SnapMirror _mirror;
    
    // name or id of link (dfs context)
    private String _dfsPathOrId;

    // Name of the secondary share
    private String _secondaryShare;

    // PolicyId i.e. which policy will we use ?
    private String _policyId;

    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public SnapMirrorEnableThread(ZephyrServer server, SnapMirror mirror, String dfsPathOrId, String secondaryShare, String policyId)
    {
        super(server);

        // Only the mirror's id is read, when the request is built.
        _mirror = mirror;
        _dfsPathOrId = dfsPathOrId;
        _secondaryShare = secondaryShare;
        _policyId = policyId;
    }

    protected String getApiName()
    {
        return "Enable Snap Mirror";
    } 

    protected long getTimeout()
    {
        // Enabling is a long call, so it gets this longer timeout instead of the base one.
        return API_TIMEOUT;
    }

    protected NaElement getInput()
    {
        // build the API
        NaElement naInput = new NaElement("dataprotection-linkpoint-enable");
        // Link, secondary share and policy are sent as passed. The policy may be a name or an id.
        naInput.childAddString("dfs-path-or-id", _dfsPathOrId);

        naInput.childAddString("secondary-share-name", _secondaryShare);
        naInput.childAddString("snapmirror-id", _mirror.getId());

        naInput.childAddString("policy-name-or-id", _policyId);

        return naInput;
    }

    /** 
    *  No Return data on Success
    */
    protected void handleOutput(NaElement naElem)
    {
    }
 }
