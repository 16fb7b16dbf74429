package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
*  Thread that disables data protection for a linked folder
*/
public class SnapMirrorDisableThread extends ApiThread
{
    //-----------------
    // Fields
    //-----------------

    // name or id of link (dfs context)
    private String _dfsPathOrId;

    // Do they want to delete the data protection
    private boolean _isDeleteSnapmirror;

    // Also want to remove the destination
    private boolean _isDeleteSecondary;

    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public SnapMirrorDisableThread(ZephyrServer server, String dfsPathOrId, boolean isDeleteSnapmirror, boolean isDeleteSecondary)
    {
        super(server);

        // Only the link is needed to identify what is unprotected. The two flags decide how much
        // is torn down.
        _dfsPathOrId = dfsPathOrId;
        _isDeleteSnapmirror = isDeleteSnapmirror;
        _isDeleteSecondary = isDeleteSecondary;
    }

    protected String getApiName()
    {
        return "Enable Snap Mirror";
    } 

    protected NaElement getInput()
    {
        // build the API
        NaElement naInput = new NaElement("dataprotection-linkpoint-disable");
        naInput.childAddString("dfs-path-or-id", _dfsPathOrId);
        // Both flags are sent as "true" or "false". Deleting the secondary is a separate choice
        // from deleting the relationship.
        naInput.childAddString("is-delete-snapmirror", new Boolean(_isDeleteSnapmirror).toString());
        naInput.childAddString("is-delete-secondary", new Boolean(_isDeleteSecondary).toString());

        return naInput;
    }

    /** 
    *  No Return data on Success
    */
    protected void handleOutput(NaElement naElem)
    {
    }
 }
