package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
* Thread for adding a protection policy (snap mirror)
*/
public class ProtectionPolicyAddThread extends ApiThread
{
    //-----------------
    // Fields
    //-----------------

    // Protection policy the thread is going to add
    private ProtectionPolicy _policy;
    private String _templateId = null;


    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public ProtectionPolicyAddThread(ZephyrServer server, ProtectionPolicy policy)
    {
        super(server);

        _policy = policy;
    }

    protected String getApiName()
    {
        if(null == _policy)
        {
            return "Create new protection policy.";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("Create new protection policy - ");
        buffer.append(_policy.getName());

        return buffer.toString();
    } 

    protected NaElement getInput()
    {
        // build the API
        NaElement naInput = new NaElement("policy-dataprotection-snapmirror-create");

        // Add the policy name
        naInput.childAddString("policy-name", _policy.getName());

        //THIS IS AN OPTIONAL PARAMETER
        if(_templateId != null)
        {
            // The template id is sent only when set. Otherwise the element is left out completely.
            naInput.childAddString("policy-template-id", _templateId);
        }

        // Add additional parameters
        naInput.childAdd(getParameters());

        return naInput;
    }

    /**
     * Booleans are sent as "true"/"false" and the retry count as a decimal string, for example 3
     * becomes "3". This matches what ProtectionPolicy parses back.
     */
    private NaElement getParameters()
    {
        NaElement naParams = new NaElement("policy-dataprotection-parameters");

        // add attributes
        naParams.childAddString("is-automatic-failover", new Boolean(_policy.getAutoFailover()).toString());
        naParams.childAddString("is-break-on-failover", new Boolean(_policy.getBreakOnFailover()).toString());
        naParams.childAddString("retry-count", Integer.toString(_policy.getRetryCount()));

        // Note: It's entirely possible for this to be null
        if(!Validate.isNullOrBlank(_policy.getUserDefinedScript()))
        {
            // The script element is omitted when the script is null or blank, so the request never
            // carries an empty script.
            naParams.childAddString("userdefined-script", _policy.getUserDefinedScript());
        }

        NaElement naElem = new NaElement("policy-parameters");
        naElem.childAdd(naParams);

        return naElem;
    }

    /** 
    *  Stores the id of the created policy.
    */
    protected void handleOutput(NaElement naElem)
    {
        // Stores the id the server returns, so that later delete and modify calls on this same
        // object can address the policy.
        _policy.setId(naElem.childGetString("policy-id"));
    }
 }
