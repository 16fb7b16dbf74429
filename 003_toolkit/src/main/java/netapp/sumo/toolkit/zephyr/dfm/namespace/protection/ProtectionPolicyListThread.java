/*
 * Lists a DFM server's data-protection policies through the iterative
 * policy-dataprotection-snapmirror-list call. Each policy-info child of a response becomes a
 * ProtectionPolicy attached to that server. Results are appended to a Vector owned by the caller,
 * which ProtectionPolicy.getPolicies then sets as its result data.
 */
package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.IterativeApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
*  Thread that lists protection policies
*/
public class ProtectionPolicyListThread extends IterativeApiThread
{
    //-----------------
    // Fields
    //-----------------
    
    // vector to hold the policies
    private Vector _policies;

    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public ProtectionPolicyListThread(ZephyrServer server, Vector policies)
    {
        super(server, new IterativeApi("policy-dataprotection-snapmirror-list"));

        // The caller owns this Vector; this thread only appends to it and never clears it.
        _policies = policies;
    }

    protected String getApiName()
    {
        return "List protection policies from " + getServer().getName() + ".";
    } 

    protected void handleOutput(NaElement naElem)
    {
        if(naElem == null)
        {
            return;
        }

        if(!naElem.resultsStatus())
        {
            // A failed response is recorded on the thread's result instead of being thrown, and
            // contributes no policies.
            getResult().addException(new NaException(naElem.resultsReason()));
            return;
        }

        // check out the list
        NaElement naPolicies = naElem.childGet("policy-info");
        Vector naPolicyList = naPolicies.childrenGet();

        // loop through the policies
        Iterator iterator = naPolicyList.iterator();
        while(iterator.hasNext())
        {
            // Each child must be a full policy element, because the constructor reads both nested
            // sections and parses retry-count.
            ProtectionPolicy tmpPolicy = new ProtectionPolicy((NaElement)iterator.next());

            // set parent
            tmpPolicy.setParentServer((DFM)getServer());

            // add protection policy to the list
            _policies.add(tmpPolicy);
        }
    }
}
