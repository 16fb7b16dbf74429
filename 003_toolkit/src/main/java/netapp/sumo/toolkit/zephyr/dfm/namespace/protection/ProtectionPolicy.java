/*
 * Holds one data-protection policy's settings and runs the server calls that list, create, delete
 * and modify such policies. An instance comes from a name, a copy of another policy, or a policy
 * XML element returned by the list call. Each instance busy method casts getParentServer() to DFM
 * for its thread, so setParentServer must come first. Each busy method wraps an add, delete,
 * modify or list thread in a SerialThreadRunner, runs it and returns its ResultSet. The add thread
 * writes the new id back into this object and the modify thread writes back the new name, so the
 * object follows the server once their output is handled.
 */
package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import java.util.Vector;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.SerialThreadRunner;
import netapp.sumo.toolkit.zephyr.ZephyrChild;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
* Represents a protection Policy, provides create/delete/edit ops.
*/
public class ProtectionPolicy implements NameComparator, ZephyrChild
{
    //-----------------
    // Fields
    //-----------------

    // server reference
    private DFM _parentDFM;

    // Attributes
    private String _id;
    private String _policyName;
    private String _type;
    private String _userDefinedScript;
    private boolean _isAutoFailover;
    private boolean _isBreakOnFailover;
    /**
     * Zero until set, for instances built without XML.
     */
    private int _retryCount;
    
    // name to rename the policy to on save
    private String _policyNewName;

    //-----------------
    // Public Methods
    //-----------------
    public ProtectionPolicy()
    {
    }

    public ProtectionPolicy(String policyName)
    {
        setName(policyName);
    }

    /**
    * Copy constructor
    */
    public ProtectionPolicy(ProtectionPolicy policy)
    {
        // Copies every attribute except the parent DFM and the pending new name. A copy therefore
        // needs setParentServer, and setNewName before a save, before its busy methods are used.
        setName(policy.getName());
        setType(policy.getType());
        setId(policy.getId());
        setUserDefinedScript(policy.getUserDefinedScript());
        setBreakOnFailover(policy.getBreakOnFailover());
        setAutoFailover(policy.getAutoFailover());
        setRetryCount(policy.getRetryCount());
    }

    /**
    *  ctor
    *
    *  @param policy The XML for the policy info.
    */
    public ProtectionPolicy(NaElement policy)
    {
        // NaElement references
        NaElement genericPolicy = policy.childGet("generic-policy").childGet("policy-generic-info");
        // Attributes come from two nested sections. Name, id and type are read from
        // generic-policy/policy-generic-info, and the failover flags, script and retry count from
        // policy-parameters/policy-dataprotection-parameters.
        NaElement parameters = policy.childGet("policy-parameters").childGet("policy-dataprotection-parameters");

        setName(genericPolicy.childGetString("policy-name"));
        setId(genericPolicy.childGetString("policy-id"));
        setType(genericPolicy.childGetString("policy-type"));
        setUserDefinedScript(parameters.childGetString("userdefined-script"));
        // The Boolean(String) constructor yields true only for "true" in any case. "TRUE" gives
        // true, while "yes" or null give false.
        setBreakOnFailover(new Boolean(parameters.childGetString("is-break-on-failover")).booleanValue());
        setAutoFailover(new Boolean(parameters.childGetString("is-automatic-failover")).booleanValue());
        // Integer.parseInt throws NumberFormatException unless the text is a decimal integer. "3"
        // gives 3, but null or "" throws, so the element must carry retry-count.
        setRetryCount(Integer.parseInt(parameters.childGetString("retry-count")));
    }

    /** 
    * Get the parent server used to manage this policy
    *
    *  @return The parent server the policy belongs to.
    */
    public ZephyrServer getParentServer()
    {
        // Returns the DFM widened to ZephyrServer, which is why the busy methods cast it back.
        return  _parentDFM;
    }
   
    /**
    * Set the parent server used to manage this policy
    *
    *  @param parentDFM The parent server
    */
    public void setParentServer(DFM parentDFM)
    {
        _parentDFM = parentDFM;
    }

    public void setName(String name)
    {
        _policyName = name;
    }

    public String getName()
    {
        return _policyName;
    }
    
    /**
     * The modify thread sends this name only when it differs from getName() ignoring case. "gold"
     * to "Silver" is sent, "gold" to "Gold" is not. After the modify output is handled, the new
     * name becomes the name.
     */
    public void setNewName(String name)
    {
        _policyNewName = name;
    }

    public String getNewName()
    {
        return _policyNewName;
    }

    public void setType(String type)
    {
        _type = type;
    }

    public String getType()
    {
        return _type;
    }

    public void setId(String id)
    {
        _id = id;
    }

    public String getId()
    {
        return _id;
    }

    public boolean getAutoFailover()
    {
        return _isAutoFailover;
    }

    public void setAutoFailover(boolean isAutoFailover)
    {
        _isAutoFailover = isAutoFailover;
    }

    public int getRetryCount()
    {
        return _retryCount;
    }

    public void setRetryCount(int retryCount)
    {
        _retryCount = retryCount;
    }

    public String getUserDefinedScript()
    {
        return _userDefinedScript;
    }

    public void setUserDefinedScript(String userDefinedScript)
    {
        _userDefinedScript = userDefinedScript;
    }

    public boolean getBreakOnFailover()
    {
        return _isBreakOnFailover;
    }

    public void setBreakOnFailover(boolean isBreakOnFailover)
    {
        _isBreakOnFailover = isBreakOnFailover;
    }

    /**
    *  Compares by name, ignoring case first, then case-sensitive.
    */
    public int compareName(ProtectionPolicy fp1, ProtectionPolicy fp2)
    {
        // Both names must be non-null. Comparing "alpha" with "Alpha" gives 0 ignoring case, then
        // compareTo gives 'a' minus 'A' = 32, so "Alpha" sorts first.
        int comparison = fp1.getName().compareToIgnoreCase(fp2.getName());
        if(comparison != 0)
        {
            return comparison;
        }

        return fp1.getName().compareTo(fp2.getName());
    }

    public int compare(Object o1, Object o2)
    {
        // Casts both arguments, so anything other than a ProtectionPolicy throws
        // ClassCastException.
        return (compareName((ProtectionPolicy)o1, (ProtectionPolicy)o2));
    }

    /**
    * Writes out a standard string representation of the object.
    */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();

        // Only name and id are printed; the other attributes are left out.
        buffer.append("ProtectionPolicy[");
        buffer.append("name=");
        buffer.append(getName());
        buffer.append(",id=");
        buffer.append(getId());
        buffer.append("]");

        return buffer.toString();
    }

    /****************************************************
    *   Busy Methods
    ****************************************************/
    public static ResultSet getPolicies(DFM server)
    {
        Vector policies = new Vector();
        // The list thread appends into this Vector while it runs. The Vector is set as result data
        // even when the run recorded errors, so it may be empty or partial.
        ProtectionPolicyListThread listThread = new ProtectionPolicyListThread(server, policies);

        SerialThreadRunner list = new SerialThreadRunner(listThread);
        list.run();

        ResultSet resultSet = list.getResults();
        resultSet.setData(policies);

        return resultSet;
    }

    /**
    *  Busy method for creating a policy
    */
    public ResultSet create()
    {
        // Needs the name and parent set. The add thread sends the name and parameters, including
        // the user-defined script only when it is not blank. When its output is handled it stores
        // the returned policy-id via setId, so getId is filled after a create.
        DFM DFM = (DFM)getParentServer();

        // save to a thread object
        ProtectionPolicyAddThread addThread = new ProtectionPolicyAddThread(DFM, this);

        SerialThreadRunner add = new SerialThreadRunner(addThread);
        add.run();

        return add.getResults();
    }

    /**
    *  Busy method for deleting a policy
    */
    public ResultSet delete()
    {
        // Defaults to a non-forced delete.
        return delete(false);
    }

    public ResultSet delete(boolean isForced)
    {
        // The delete thread identifies the policy by getId(), so the id must come from a listing
        // or a prior create. isForced is sent as "true" or "false".
        DFM DFM = (DFM)getParentServer();

        // save to a thread object
        ProtectionPolicyDeleteThread deleteThread = new ProtectionPolicyDeleteThread(DFM, this, isForced);

        SerialThreadRunner delete = new SerialThreadRunner(deleteThread);
        delete.run();

        return delete.getResults();
    }


    /**
    * Rename method
    */
    public ResultSet rename()
    {
        // Identical to saveSettings, so setNewName must be called first for a rename to be sent.
        return saveSettings();
    }

    /**
    * Busy method for editing a policy
    */
    public ResultSet saveSettings()
    {
    	// Sends the id with every parameter, the script included even when blank. It also sends
    	// the new name when that name differs from the current one ignoring case.
    	DFM DFM = (DFM)getParentServer();

        // save to a thread object
        ProtectionPolicyModifyThread modifyThread = new ProtectionPolicyModifyThread(DFM, this);

        SerialThreadRunner modify = new SerialThreadRunner(modifyThread);
        modify.run();

        return modify.getResults();
    }
}
