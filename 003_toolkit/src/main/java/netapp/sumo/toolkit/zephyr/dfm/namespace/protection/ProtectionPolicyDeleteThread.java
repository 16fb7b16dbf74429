package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
*  Thread that deletes a snapmirror protection policy
*/
public class ProtectionPolicyDeleteThread extends ApiThread
{
    //-----------------
    // Fields
    //-----------------

    // Protection policy the thread is going to be deleting
    private ProtectionPolicy _policy;

    // Set whether or not to force this thing down 
    private boolean _isForced;

    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public ProtectionPolicyDeleteThread(ZephyrServer server, ProtectionPolicy policy, boolean isForced)
    {
        super(server);

        _policy = policy;
        _isForced = isForced;
    }

    protected String getApiName()
    {
        String apiName = "Delete protection policy";
        // The label stays valid without a policy. getInput, however, needs one.
        if(_policy != null)
        {
            apiName += " '" + _policy.getName() + "'";
        }

        return apiName;
    } 

    protected NaElement getInput()
    {
        // build the API
        NaElement naInput = new NaElement("policy-destroy");
        // The id is sent under the id-or-name key, so a policy with no id set is not located by
        // its name.
        naInput.childAddString("policy-id-or-name", _policy.getId());
        // Sent as "true" or "false". Only ProtectionPolicy.delete(true) forces the delete.
        naInput.childAddString("is-force-delete", new Boolean(_isForced).toString());

        return naInput;
    }

    /** 
    *  No Return data on Success
    */
    protected void handleOutput(NaElement naElem)
    {
        // No data to return on success
    }
 }
