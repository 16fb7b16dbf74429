package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
*  Thread that fails over a protected linked folder
*/
public class SnapMirrorFailoverThread extends ApiThread
{
    //-----------------
    // Constants
    //-----------------

    // Long API !
    private static final long API_TIMEOUT = 30000;

    //-----------------
    // Fields
    //-----------------

    // name or id of link (dfs context)
    private String _dfsPathOrId;

    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public SnapMirrorFailoverThread(ZephyrServer server, String dfsPathOrId)
    {
        super(server);

        _dfsPathOrId = dfsPathOrId;
    }

    protected String getApiName()
    {
        return "Enable Snap Mirror";
    } 

    protected long getTimeout()
    {
        // Failover is a long call, so it gets the same extended timeout as enable.
        return API_TIMEOUT;
    }

    protected NaElement getInput()
    {
        // build the API
        NaElement naInput = new NaElement("dataprotection-linkpoint-failover");
        // Only the link is needed. It can be a path or an id.
        naInput.childAddString("dfs-path-or-id", _dfsPathOrId);

        return naInput;
    }

    /** 
    *  No Return data on Success
    */
    protected void handleOutput(NaElement naElem)
    {
    }
}
