package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**
*  Thread that fetches the state, status and progress of a snap mirror
*/
public class SnapMirrorStatusThread extends ApiThread
{
    //-----------------
    // Fields
    //-----------------

    // SnapMirror whose id is sent and whose status is filled in
    private SnapMirror _mirror;

    //-----------------
    // Public Methods
    //-----------------

    /**
    *  ctor
    */
    public SnapMirrorStatusThread(ZephyrServer server, SnapMirror mirror)
    {
        super(server);

        _mirror = mirror;
    }

    protected String getApiName()
    {
        return "Get Snap Mirror status";
    } 

    protected NaElement getInput()
    {
        // build the API
        NaElement naInput = new NaElement("dataprotection-snapmirror-status-get");
        naInput.childAddString("snapmirror-id", _mirror.getId());

        return naInput;
    }

    /** 
    *  Fills the mirror's state, status and progress (KB)
    */
    protected void handleOutput(NaElement naElem)
    {
        _mirror.setState(naElem.childGetString("snapmirror-state"));
        _mirror.setStatus(naElem.childGetString("snapmirror-status"));
        _mirror.setProgress(naElem.childGetInt("snapmirror-progress", 0));
    }
 }
