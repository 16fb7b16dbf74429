/*
 * Models one SnapMirror relationship on a DFM server and runs the link-level protection calls
 * around it. Built from a list-response element, it keeps only id, source and destination; state,
 * status and progress change only through package-private setters. Each instance busy method casts
 * the parent server to DFM, wraps the matching thread in a SerialThreadRunner, runs it and returns
 * its ResultSet, so setParentServer must come first. The two static lookups share
 * SnapMirrorListThread, one filtering by target path and the other by id. Both return, as result
 * data, a Hashtable keyed by destination name.
 */
package netapp.sumo.toolkit.zephyr.dfm.namespace.protection;

import java.util.Hashtable;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.SerialThreadRunner;
import netapp.sumo.toolkit.zephyr.ZephyrChild;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
* This class represents a SnapMirror
*/
public class SnapMirror implements ZephyrChild
{
    //-----------------
    // Constants
    //-----------------

    public static final String STATE_UNINITIALIZED = "uninitialized";
    /**
     * String values for the state field. setState takes any string and does not check it against
     * these.
     */
    public static final String STATE_SNAPMIRRORED = "snapmirrored";
    public static final String STATE_BROKEN_OFF = "broken-off";
    public static final String STATE_QUIESCED = "quiesced";
    public static final String STATE_SOURCE = "source";
    public static final String STATE_UNKNOWN = "unknown";

    /**
     * String values for the status field, which setStatus also accepts unchecked.
     */
    public static final String STATUS_IDLE = "idle";
    public static final String STATUS_TRANSFERRING = "transferring";
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_ABORTING = "aborting";
    public static final String STATUS_MIGRATING = "migrating";
    public static final String STATUS_QUIESCING = "quiescing";
    public static final String STATUS_RESYNCING = "resyncing";
    public static final String STATUS_WAITING = "waiting";

    public static final String TYPE_SYNC = "synchronous";
    public static final String TYPE_ASYNC = "asynchrous";
    
    //-----------------
    // Fields
    //-----------------

    // Attributes
    private String _snapmirrorId;
    private String _snapmirrorSource;
    private String _snapmirrorDestination;
    private String _snapmirrorState;
    private String _snapmirrorStatus;
    /**
     * Stays 0 until setProgress is called; no constructor sets it.
     */
    private int _snapmirrorProgress;
    /**
     * Null after either constructor. The list thread sets it; otherwise call setParentServer
     * before any busy method.
     */
    private DFM _parentDFM;

    //-----------------
    // Public Methods
    //-----------------
    /**
    *  ctor
    */
    public SnapMirror()
    {
        // default
    }

    /**
     * Reads only the three identifying children, leaving state and status null and progress 0.
     */
    public SnapMirror(NaElement naElement)
    {
        _snapmirrorId = naElement.childGetString("snapmirror-id");
        _snapmirrorSource = naElement.childGetString("snapmirror-source-name");
        _snapmirrorDestination = naElement.childGetString("snapmirror-destination-name");
    }

    public String getId()
    {
        return _snapmirrorId;
    }

    void setId(String id)
    {
        _snapmirrorId = id;
    }

    public String getSnapmirrorSource()
    {
        return _snapmirrorSource;
    }

    void setSnapmirrorSource(String source)
    {
        _snapmirrorSource = source;
    }

    public String getSnapmirrorDestination()
    {
        return _snapmirrorDestination;
    }

    void setSnapmirrorDestination(String destination)
    {
        _snapmirrorDestination = destination;
    }
    
    public String getState()
    {
        return _snapmirrorState;
    }

    void setState(String state)
    {
        _snapmirrorState = state;
    }

    public String getStatus()
    {
        return _snapmirrorStatus;
    }

    void setStatus(String status)
    {
        _snapmirrorStatus = status;
    }

    public int getProgress()
    {
        return _snapmirrorProgress;
    }

    void setProgress(int progress)
    {
        _snapmirrorProgress = progress;
    }

    /** 
    * Get the parent server used to manage this snapmirror
    */
    public ZephyrServer getParentServer()
    {
        return  _parentDFM;
    }
   
    /** 
    * Set the parent server used to manage this snapmirror
    */
    public void setParentServer(DFM parentDFM)
    {
        _parentDFM = parentDFM;
    }


    /** 
    *  Busy method
    */
    public ResultSet mirrorLink(String dfsPathOrId, String secondaryShare, String policyId)
    {
        DFM parentDFM = (DFM)getParentServer();

        // This mirror's id travels as snapmirror-id in the enable request, along with the link,
        // secondary share name and policy. The enable thread overrides the timeout with 30000.
        SnapMirrorEnableThread snapmirrorThread = new SnapMirrorEnableThread(parentDFM, this, dfsPathOrId, secondaryShare, policyId);

        SerialThreadRunner list = new SerialThreadRunner(snapmirrorThread);
        list.run();

        return list.getResults();
    }

    /** 
    *  Busy method
    */
    public ResultSet unMirrorLink(String dfsPathOrId, boolean isDelete, boolean isSecondaryDelete)
    {
        DFM parentDFM = (DFM)getParentServer();

        // Uses no field of this mirror except the parent. isDelete maps to is-delete-snapmirror
        // and isSecondaryDelete to is-delete-secondary, each sent as "true" or "false".
        SnapMirrorDisableThread disableThread = new SnapMirrorDisableThread(parentDFM, dfsPathOrId, isDelete, isSecondaryDelete);

        SerialThreadRunner disable = new SerialThreadRunner(disableThread);
        disable.run();

        return disable.getResults();
    }

    /** 
    *  Busy method
    */
    public ResultSet failoverLink(String dfsPathOrId)
    {
        DFM parentDFM = (DFM)getParentServer();

        // Only the link path or id is sent. Like the enable call, it raises the timeout to 30000.
        SnapMirrorFailoverThread failoverThread = new SnapMirrorFailoverThread(parentDFM, dfsPathOrId);

        SerialThreadRunner failover = new SerialThreadRunner(failoverThread);
        failover.run();

        return failover.getResults();
    }

    /** 
    *  Busy method
    */
    public ResultSet modifyProtection(String dfsPathOrId, String policyName)
    {
        DFM parentDFM = (DFM)getParentServer();

        // Reassigns the link to a policy, by name or id, through dataprotection-linkpoint-modify;
        // nothing on this object changes.
        ProtectionModifyThread modifyThread = new ProtectionModifyThread(parentDFM, dfsPathOrId, policyName);

        SerialThreadRunner modify = new SerialThreadRunner(modifyThread);
        modify.run();

        return modify.getResults();
    }

    /** 
    *  Busy method
    */
    public ResultSet fetchStatus()
    {
        DFM parentDFM = (DFM)getParentServer();

        // Passes this object itself, unlike the link methods, which pass only strings.
        SnapMirrorStatusThread statusThread = new SnapMirrorStatusThread(parentDFM, this);

        SerialThreadRunner run = new SerialThreadRunner(statusThread);
        run.run();

        return run.getResults();
    }

    /** 
    *  Busy method
    */
    public static ResultSet getSnapMirrors(DFM parentDFM, String targetPathOrId)
    {
        Hashtable snapmirrors = new Hashtable();
        // A null id means no snapmirror-id filter, and a null targetPathOrId as well yields every
        // mirror. The table is set as result data even when errors were recorded.
        SnapMirrorListThread snapmirrorThread = new SnapMirrorListThread(parentDFM, snapmirrors, targetPathOrId, null);

        SerialThreadRunner list = new SerialThreadRunner(snapmirrorThread);
        list.run();

        ResultSet resultSet = list.getResults();
        resultSet.setData(snapmirrors);

        return resultSet;
    } 
    
    /** 
    *  Busy method
    */
    public static ResultSet getSnapMirror(DFM parentDFM, String id)
    {
        Hashtable snapmirrors = new Hashtable();
        // Filters by id, but the table is still keyed by destination name, so callers read the
        // entries by iterating rather than by id.
        SnapMirrorListThread snapmirrorThread = new SnapMirrorListThread(parentDFM, snapmirrors, null, id);

        SerialThreadRunner list = new SerialThreadRunner(snapmirrorThread);
        list.run();

        ResultSet resultSet = list.getResults();
        resultSet.setData(snapmirrors);

        return resultSet;
    } 
}
