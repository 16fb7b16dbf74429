/*
 * Lists a DFM server's SnapMirror relationships through the iterative
 * dataprotection-snapmirror-list call. Each one is stored as a SnapMirror, attached to that
 * server, in a caller-owned Hashtable keyed by destination name. Optional target and id filters
 * are written into the API input at construction, before the thread runs.
 */
package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.IterativeApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
*  Thread that lists protected links
*/
public class SnapMirrorListThread extends IterativeApiThread
{
    //-----------------
    // Fields
    //-----------------
    
    // Snap mirrors keyed by destination name
    private Hashtable _mirrors;

    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public SnapMirrorListThread(ZephyrServer server, Hashtable mirrors, String targetPathOrId, String snapmirrorId)
    {
        // The filters below are added to the input element of this IterativeApi. Leaving both null
        // lists without filtering.
        super(server, new IterativeApi("dataprotection-snapmirror-list"));
        
        // optional IN param
        if(targetPathOrId != null)
            getApi().getInput().childAddString("target-path-or-id", targetPathOrId);

        // optional IN param
        if(snapmirrorId != null)
            getApi().getInput().childAddString("snapmirror-id", snapmirrorId);
        
        _mirrors = mirrors;
    }

    protected String getApiName()
    {
        return "List snap mirrors from " + getServer().getName() + ".";
    } 

    protected void handleOutput(NaElement naElem)
    {
        if(naElem == null)
        {
            return;
        }

        if(!naElem.resultsStatus())
        {
            // A failed response adds an NaException to the result and leaves the table untouched.
            getResult().addException(new NaException(naElem.resultsReason()));
            return;
        }

        // check out the list
        Vector naSnapmirrorList = naElem.childGet("dataprotection-snapmirror-list").childrenGet();

        // loop through the links
        Iterator iterator = naSnapmirrorList.iterator();
        while(iterator.hasNext())
        {
            // Hashtable rejects a null key, so every entry needs a destination name. A repeated
            // destination replaces the earlier mirror; two mirrors to vol1 leave one entry.
            SnapMirror tmpSnapMirror = new SnapMirror((NaElement)iterator.next());

            // set parent 
            tmpSnapMirror.setParentServer((DFM)getServer());

            // add snap mirror to the table
            _mirrors.put(tmpSnapMirror.getSnapmirrorDestination(), tmpSnapMirror);
        }
    }
}
