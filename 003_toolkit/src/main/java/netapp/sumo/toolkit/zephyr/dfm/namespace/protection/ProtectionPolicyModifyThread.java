package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
*  Thread that modifies a snapmirror protection policy
*/
public class ProtectionPolicyModifyThread extends ApiThread
{
    //-----------------
    // Fields
    //-----------------

    // Protection policy the thread is going to modify
    private ProtectionPolicy _policy;

    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public ProtectionPolicyModifyThread(ZephyrServer server, ProtectionPolicy policy)
    {
        super(server);

        _policy = policy;
    }

    /**
     * The label tolerates a null policy. getInput does not.
     */
    protected String getApiName()
    {
        if(null == _policy)
        {
            return "Modify protection policy.";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("Modify ");
        buffer.append(_policy.getName());
        buffer.append(" protection policy.");

        return buffer.toString();
    } 

    /**
     * The policy is addressed by its id, so its current name can change in the same call.
     */
    protected NaElement getInput()
    {
        // build the API
        NaElement naInput = new NaElement("policy-dataprotection-snapmirror-modify");

        // Add the policy name
        naInput.childAddString("policy-id-or-name", _policy.getId());

        // rename the policy if it's changed
        if(!_policy.getName().equalsIgnoreCase(_policy.getNewName()))
        {
            // The local name is updated only after the server accepts the request. A
            // case-only change (for example "gold" to "Gold") is not sent as a rename.
            naInput.childAddString("policy-new-name", _policy.getNewName());
        }

        // Add additional parameters
        naInput.childAdd(getParameters());

        return naInput;
    }

    private NaElement getParameters()
    {
        NaElement naParams = new NaElement("policy-dataprotection-parameters");

        // add attributes
        naParams.childAddString("is-automatic-failover", new Boolean(_policy.getAutoFailover()).toString());
        naParams.childAddString("is-break-on-failover", new Boolean(_policy.getBreakOnFailover()).toString());
        naParams.childAddString("retry-count", Integer.toString(_policy.getRetryCount()));
        // Unlike create, the script is always sent here, even when it is null or blank.
        naParams.childAddString("userdefined-script", _policy.getUserDefinedScript());

        NaElement naElem = new NaElement("policy-parameters");
        naElem.childAdd(naParams);

        return naElem;
    }

    /** 
    *  No Return data on Success
    */
    protected void handleOutput(NaElement naElem)
    {
        if(!_policy.getName().equalsIgnoreCase(_policy.getNewName()))
        {
            _policy.setName(_policy.getNewName());
        }
    }
 }
