/*
 * Holds the settings of one DFM migration policy and converts them to and from the server's
 * NaElement API. Policies are filled from the server by getPolicies or refresh, which hand each
 * policy-info element to createPolicy, or they are built locally through the constructors and
 * setters. create, createCopy, saveSettings and destroy send policy-migration-create,
 * policy-migration-modify and policy-destroy requests. createPolicyParameters turns the fields
 * back into the same nested parameter element that createPolicy reads. Most int settings are
 * positions in matching Zephyr string arrays, so one index must stand for the same option in both
 * directions; create and createCopy also need a parent DFM set through setParentServer first.
 */
package netapp.sumo.toolkit.zephyr.dfm.migration;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.Zephyr;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * Each instance holds one policy's settings and, through compare and compareName, can also order
 * two other policies by name; that ordering never reads the instance's own fields.
 */
public class Policy implements NameComparator, Serializable
{
    /**
     * _name and _description are sent on create and modify, while _type is only read from the
     * server and copied, never sent back.
     */
    private String _name;
    private String _type;
    /**
     * When not null or blank, create sends this as policy-template-id; createCopy always sends it.
     */
    private String _templatePolicyId;
    private String _description;
    /**
     * Both scripts are sent trimmed, and each is left out of the request when null or blank.
     */
    private String  _preMigrationJobScript;
    private boolean _isPreBatchAbortOnError;
    private String  _postMigrationJobScript;
    private boolean _isSDLossAllowed;
    /**
     * These three ints are indexes into Zephyr.SECURITY_DESCRIPTOR_COPY, LOCAL_TRUSTEE_PROC and
     * LOCAL_TRUSTEE_FAILURE_PROC; createPolicyParameters reads the option string at that index, so
     * a value outside an array's range throws ArrayIndexOutOfBoundsException there.
     */
    private int     _secDescCopy;
    private int     _ltProcessing;
    private int     _sdltTranslateFailure;
    private boolean _isRecursive;
    private boolean _isCopyInPlace;
    private boolean _isDataLossAllowed;

    /**
     * _updateDfsLink indexes Zephyr.UPDATE_DFS_LINK and each _attrib field indexes
     * Zephyr.FILE_ATTRIB_OPTIONS, with the same range rule as the security indexes.
     */
    private int     _updateDfsLink;
    private int     _attribArchive;
    private int     _attribReadOnly;
    private int     _attribCompressed;
    private int     _attribHidden;
    private int     _attribSystem;

    /**
     * These three booleans are sent as direct children of the parameter element, not inside the
     * flags group that carries the other flags.
     */
    private boolean _unShareSource;
    private boolean _scanForErrors;
    private boolean _abortOnScanErrors;
    
    /**
     * Each list entry's toString is sent trimmed as one path; null and empty lists take the same
     * branch when sending.
     */
    private Vector  _excludeDirs;
    private Vector  _excludeFiles;
    private Vector  _includeDirs;
    private Vector  _includeFiles;

    /**
     * Index into Zephyr.MOVE_METHODS.
     */
    private int     _moveMethod;

    /**
     * The key that every server call after creation sends as policy-id-or-name; create and
     * createCopy set it from the server's reply.
     */
    private String    _id; 
    private DFM       _parentDFM;
    /**
     * Filled lazily by getTasks and kept until setTasks replaces it.
     */
    private Vector    _tasks;


    /**
     * Leaves every int setting at 0, so each one is sent as the first entry of its Zephyr option
     * array, and leaves every path list null.
     */
    public Policy()
    {}

    public Policy(String name)
    {
        _name = name;
    }

    /**
     * Copies every setting, id and name included, but not the parent DFM or the cached tasks, so
     * the copy needs setParentServer before create or createCopy. Each non-null path list goes
     * into a new Vector, so adding or removing paths on the copy leaves the source's list as it
     * was, though the entries themselves are shared.
     */
    public Policy(Policy migrationPolicy)
    {
        setAttribArchive(migrationPolicy.getAttribArchive());
        setAttribSystem(migrationPolicy.getAttribSystem());
        setAttribReadOnly(migrationPolicy.getAttribReadOnly());
        setAttribCompressed(migrationPolicy.getAttribCompressed());
        setAttribHidden(migrationPolicy.getAttribHidden());
        setIsRecursive(migrationPolicy.getIsRecursive());
        setIsCopyInPlace(migrationPolicy.getIsCopyInPlace());
        setIsDataLossAllowed(migrationPolicy.getIsDataLossAllowed());
        setMoveMethod(migrationPolicy.getMoveMethod());
        setName(migrationPolicy.getName());
        setDescription(migrationPolicy.getDescription());
        setType(migrationPolicy.getType());
        setTemplatePolicyId(migrationPolicy.getTemplatePolicyId());
        setId(migrationPolicy.getId());
        setPreMigrationJobScript(migrationPolicy.getPreMigrationJobScript());
        setPostMigrationJobScript(migrationPolicy.getPostMigrationJobScript());
        setIsPreBatchAbortOnError(migrationPolicy.getIsPreBatchAbortOnError());
        setIsSDLossAllowed(migrationPolicy.getIsSDLossAllowed());
        setSecDescCopy(migrationPolicy.getSecDescCopy());
        setLtProcessing(migrationPolicy.getLtProcessing());
        setSdltTranslateFailure(migrationPolicy.getSdltTranslateFailure());
        setUnShareSource(migrationPolicy.getUnShareSource());
        setUpdateDfsLink(migrationPolicy.getUpdateDfsLink());
        setScanForErrors(migrationPolicy.getScanForErrors());
        setAbortOnScanForErrors(migrationPolicy.getAbortOnScanForErrors());
        if (migrationPolicy.getIncludeDirs() != null)
            setIncludeDirs(new Vector(migrationPolicy.getIncludeDirs()));
        if (migrationPolicy.getIncludeFiles() != null)
            setIncludeFiles(new Vector(migrationPolicy.getIncludeFiles()));            
        if (migrationPolicy.getExcludeDirs() != null)
            setExcludeDirs(new Vector(migrationPolicy.getExcludeDirs()));
        if (migrationPolicy.getExcludeFiles() != null)
            setExcludeFiles(new Vector(migrationPolicy.getExcludeFiles()));            
    }
    
    /**
     * Builds a policy from one policy-info element of a policy-migration-list reply; no parent
     * server is set here, so getPolicies sets it afterwards.
     */
    Policy(NaElement dfmData)
    {
        createPolicy(dfmData);
    }

    /**
     * Returns the DFM under its ZephyrServer type; getTasks, create and createCopy cast it back to
     * DFM. Null until setParentServer runs.
     */
    public ZephyrServer getParentServer()
    {
        return _parentDFM;
    }

    public void setParentServer(DFM dfm)
    {
        _parentDFM = dfm;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public void setType(String type)
    {
        _type = type;
    }

    public String getType()
    {
        return _type;
    }

    public void setTemplatePolicyId(String id)
    {
        _templatePolicyId = id;
    }

    public String getTemplatePolicyId()
    {
        return _templatePolicyId;
    }

    public void setDescription(String description)
    {
        _description = description;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setPreMigrationJobScript(String script)
    {
        _preMigrationJobScript = script;
    }

    public String getPreMigrationJobScript()
    {
        return _preMigrationJobScript;
    }

    public void setPostMigrationJobScript(String script)
    {
        _postMigrationJobScript = script;
    }

    public String getPostMigrationJobScript()
    {
        return _postMigrationJobScript;
    }


    //
    // Security
    //
    public void setSecDescCopy(int secDescCopy)
    {
        _secDescCopy = secDescCopy;
    }

    public int getSecDescCopy()
    {
        return _secDescCopy;
    }

    public void setLtProcessing(int ltProc)
    {
        _ltProcessing = ltProc;
    }

    public int getLtProcessing()
    {
        return _ltProcessing;
    }

    public void setSdltTranslateFailure(int failProc)
    {
        _sdltTranslateFailure = failProc;
    }

    public int getSdltTranslateFailure()
    {
        return _sdltTranslateFailure;
    }

    public void setUpdateDfsLink(int updateDFS)
    {
        _updateDfsLink = updateDFS;
    }

    public int getUpdateDfsLink()
    {
        return _updateDfsLink;
    }


    //
    // Attributes
    //
    public void setAttribArchive(int attrib)
    {
        _attribArchive = attrib;
    }

    public int getAttribArchive()
    {
        return _attribArchive;
    }

    public void setAttribReadOnly(int attrib)
    {
        _attribReadOnly = attrib;
    }

    public int getAttribReadOnly()
    {
        return _attribReadOnly;
    }

    public void setAttribCompressed(int attrib)
    {
        _attribCompressed = attrib;
    }

    public int getAttribCompressed()
    {
        return _attribCompressed;
    }

    public void setAttribHidden(int attrib)
    {
        _attribHidden = attrib;
    }

    public int getAttribHidden()
    {
        return _attribHidden;
    }

    public void setAttribSystem(int attrib)
    {
        _attribSystem = attrib;
    }

    public int getAttribSystem()
    {
        return _attribSystem;
    }


    //
    // Flags
    //
    public void setIsPreBatchAbortOnError(boolean onError)
    {
        _isPreBatchAbortOnError = onError;
    }

    public boolean getIsPreBatchAbortOnError()
    {
        return _isPreBatchAbortOnError;
    }

    public void setIsRecursive(boolean recursive)
    {
        _isRecursive = recursive;
    }

    public boolean getIsRecursive()
    {
        return _isRecursive;
    }

    public void setIsCopyInPlace(boolean isInPlace)
    {
        _isCopyInPlace = isInPlace;
    }

    public boolean getIsCopyInPlace()
    {
        return _isCopyInPlace;
    }

    public void setIsDataLossAllowed(boolean dataLossAllowed)
    {
        _isDataLossAllowed = dataLossAllowed;
    }

    public boolean getIsDataLossAllowed()
    {
        return _isDataLossAllowed;
    }

    public void setUnShareSource(boolean unshare)
    {
        _unShareSource = unshare;
    }

    public boolean getUnShareSource()
    {
        return _unShareSource;
    }

    public void setScanForErrors(boolean scan)
    {
        _scanForErrors = scan;
    }

    public boolean getScanForErrors()
    {
        return _scanForErrors;
    }

    public void setAbortOnScanForErrors(boolean abort)
    {
        _abortOnScanErrors = abort;
    }

    public boolean getAbortOnScanForErrors()
    {
        return _abortOnScanErrors;
    }

    public void setIsSDLossAllowed(boolean SDLossAllowed)
    {
        _isSDLossAllowed = SDLossAllowed;
    }

    public boolean getIsSDLossAllowed()
    {
        return _isSDLossAllowed;
    }    

    public void setExcludeDirs(Vector dirs)
    {
        _excludeDirs = dirs;
    }

    public Vector getExcludeDirs()
    {
        return _excludeDirs;
    }

    public void setExcludeFiles(Vector files)
    {
        _excludeFiles = files;
    }

    public Vector getExcludeFiles()
    {
        return _excludeFiles;
    }

    public void setIncludeDirs(Vector dirs)
    {
        _includeDirs = dirs;
    }

    public Vector getIncludeDirs()
    {
        return _includeDirs;
    }

    public void setIncludeFiles(Vector files)
    {
        _includeFiles = files;
    }

    public Vector getIncludeFiles()
    {
        return _includeFiles;
    }


    //
    // Move
    //
    public void setMoveMethod(int method)
    {
        _moveMethod = method;
    }

    public int getMoveMethod()
    {
        return _moveMethod;
    }

    // ID
    public void setId(String id)
    {
        _id = id;
    }

    public String getId()
    {
        return _id;
    }

    public String toString()
    {
        return toString(false);
    }

    /**
     * Shows only the name; a policy named Weekly prints as [ Policy Name=Weekly ].
     */
    public String toString(boolean verbose)
    {
        StringBuffer buf = new StringBuffer();

        buf.append("[ ");
        buf.append("Policy Name=" + _name);
        buf.append(" ]");        

        return buf.toString();
    }

    /**
     * Orders by name ignoring case, and breaks ties with a case-sensitive compare so distinct
     * names never compare equal. For "abc" against "ABC" the first compare gives 0, then 'a' (97)
     * minus 'A' (65) gives 32, so "ABC" sorts first. A null name on either policy throws
     * NullPointerException.
     */
    public int compareName(Policy policy1, Policy policy2)
    {
        int result = policy1.getName().compareToIgnoreCase(policy2.getName());
        if (result != 0)
            return result;
        return policy1.getName().compareTo(policy2.getName());
    }
    
    /**
     * Both arguments must be Policy instances, or the cast throws ClassCastException.
     */
    public int compare(Object obj1, Object obj2)
    {
        return compareName((Policy)obj1, (Policy)obj2);
    }

    /**
     * Relies on setParentServer having been called whenever the task list is not yet cached.
     */
    public Vector getTasks() throws NaException
    {
        return getTasks((DFM)getParentServer());
    }

    /**
     * Loads only on the first call; later calls return the cached Vector and ignore dfm. Setting
     * the list back to null through setTasks makes the next call reload it.
     */
    public Vector getTasks(DFM dfm) throws NaException
    {
        if (_tasks == null)
            refreshTasks(dfm);
        return _tasks;
    }

    public void setTasks(Vector tasks)
    {
        _tasks = tasks;
    }

    /**
     * Re-reads this policy by id and overwrites the fields from the first policy-info child; when
     * the reply has no child, the fields stay as they were. Path lists change only when the reply
     * includes their element.
     */
    public void refresh(DFM dfm) throws NaException
    {
        NaElement PolicyElement;
        IterativeApi iterator;

        iterator = new IterativeApi("policy-migration-list");
        iterator.getInput().childAddString("policy-id-or-name", getId());
        PolicyElement = (NaElement)iterator.getResult(dfm).childGet("policy-info");
        Iterator i = PolicyElement.childrenGet().iterator();
        if (i.hasNext())
            createPolicy((NaElement)i.next());
    }

    private void refreshTasks(DFM dfm) throws NaException
    {
        _tasks = Task.getTasks(dfm, getId());
    }
    
    /**
     * Deletes the policy on the server by id; a failed result is raised as NaException with the
     * server's reason, and this object is left unchanged either way.
     */
    public void destroy(DFM dfm) throws NaException
    {
        NaElement DfmElement;
        NaElement result;

        DfmElement = new NaElement("policy-destroy");
        DfmElement.childAddString("policy-id-or-name", getId());
        result = dfm.getResult(DfmElement);
        if (!result.resultsStatus())
            throw new NaException(result.resultsReason());
    }

    /**
     * Sends the full parameter set, addressed by id. The new name goes into the request only when
     * it differs from the current one, but setName runs before the call, so the local name has
     * already changed when the server rejects the request and NaException is thrown. name must not
     * be null.
     */
    public void saveSettings(DFM dfm, String name) throws NaException
    {
        NaElement DfmElement;
        NaElement result;

        DfmElement = new NaElement("policy-migration-modify");


        DfmElement.childAddString("policy-id-or-name", getId());
        if (!name.equals(getName()))
            DfmElement.childAddString("policy-new-name", name);
        setName(name);
        // A null or blank description is still sent, as an empty value, while create leaves the
        // element out in that case.
        if (Validate.isNullOrBlank(getDescription()))
            DfmElement.childAddString("policy-new-description", "");
        else
            DfmElement.childAddString("policy-new-description", getDescription().trim());
        DfmElement.childAdd(createPolicyParameters());
        result = dfm.getResult(DfmElement);
        if (!result.resultsStatus())
        {
            SumoLog.logDebug("Migration Polic Modify Error " + result.resultsReason());
            throw new NaException(result.resultsReason());
        }
    }

    /**
     * A null idOrName lists every policy; otherwise the request carries it as policy-id-or-name. A
     * null result gives an empty Vector, a failed status throws NaException, and each policy-info
     * child becomes a Policy whose parent is dfm, so it can later reach the server through create
     * or getTasks without another setParentServer call.
     */
    public static Vector getPolicies(DFM dfm, String idOrName) throws NaException
    {
        Vector PolicyCache = new Vector();
        Vector PolicyElementCol;
        IterativeApi Iterator;
        NaElement result = null;
        NaElement PolicyElement;
        Policy dfmCache;
        
        SumoLog.logDebug("netapp.sumo.toolkit.zephyr.dfm.migration.Policy.getPolicies()");
        Iterator = new IterativeApi("policy-migration-list");
        if (idOrName != null)        
            Iterator.getInput().childAddString("policy-id-or-name", idOrName);
        result = Iterator.getResult(dfm);
        if (result == null)
            return PolicyCache;
        if (!result.resultsStatus())
            throw new NaException(result.resultsReason());
        PolicyElement = (NaElement)result.childGet("policy-info");
        PolicyElementCol = (Vector)PolicyElement.childrenGet();
        for (Iterator j = PolicyElementCol.iterator(); j.hasNext();)
        {
            NaElement PolicyInfo = (NaElement)j.next();
            dfmCache = new Policy(PolicyInfo);
            dfmCache.setParentServer(dfm);
            PolicyCache.add(dfmCache);
        }
        return PolicyCache;
    }

    public static Vector getPolicies(DFM dfm) throws NaException
    {
        return getPolicies(dfm, null);
    }

    /**
     * The request goes to the parent DFM, so setParentServer must come first. After success the
     * returned policy-id is stored, which lets refresh, saveSettings and destroy address the new
     * policy.
     */
    public void create() throws NaException
    {
        DFM dfm = (DFM)this.getParentServer();
        NaElement DfmElement;
        NaElement result;

        DfmElement = new NaElement("policy-migration-create");
        DfmElement.childAddString("policy-name", getName());
        if (!Validate.isNullOrBlank(getTemplatePolicyId()))             // This is create copy
            DfmElement.childAddString("policy-template-id", getTemplatePolicyId());
        if (!Validate.isNullOrBlank(getDescription()))
            DfmElement.childAddString("policy-description", getDescription().trim());
        DfmElement.childAdd(createPolicyParameters());
        result = dfm.getResult(DfmElement);
        if (!result.resultsStatus())
            throw new NaException(result.resultsReason());
        setId(result.childGetString("policy-id"));
    }

    /*
     * Create Copy of the Policy.
     */
    public void createCopy() throws NaException
    {
        // Unlike create, only the name and the template id are sent, even when the id is blank; no
        // description or parameter element goes out, so none of this object's other settings reach
        // the server.
        DFM dfm = (DFM)this.getParentServer();
        NaElement DfmElement;
        NaElement result;

        DfmElement = new NaElement("policy-migration-create");
        DfmElement.childAddString("policy-name", getName());
        DfmElement.childAddString("policy-template-id", getTemplatePolicyId());
        result = dfm.getResult(DfmElement);
        if (!result.resultsStatus())
            throw new NaException(result.resultsReason());
        setId(result.childGetString("policy-id"));
    }
    
    /**
     * Builds policy-parameters around policy-migration-parameters, with sd-options,
     * attribute-options and flags each wrapping their own inner element, then the top-level
     * booleans, the DFS and move options, and the four path lists. The nesting matches what
     * createPolicy unwraps, so both must change together.
     */
    private NaElement createPolicyParameters()
    {
        NaElement elem;
        NaElement param;
        NaElement policy_parms;
        
        policy_parms = new NaElement("policy-migration-parameters");
        if (!Validate.isNullOrBlank(getPreMigrationJobScript()))
            policy_parms.childAddString("pre-batch-script", getPreMigrationJobScript().trim());
        if (!Validate.isNullOrBlank(getPostMigrationJobScript()))
            policy_parms.childAddString("post-batch-script", getPostMigrationJobScript().trim());

        param = new NaElement("sd-options");
        elem = new NaElement("policy-migration-sd-options");
        elem.childAddString("is-sd-loss-allowed", Boolean.toString(getIsSDLossAllowed()));
        // Each int setting becomes its option string by array index, and createPolicy maps the
        // string back with getOptionIntValue. For example an _sdltTranslateFailure of 2 is sent as
        // LOCAL_TRUSTEE_FAILURE_PROC[2] and read back as 2, provided that string does not also
        // occur earlier in the array.
        elem.childAddString("sd-lt-translate-failure", Zephyr.LOCAL_TRUSTEE_FAILURE_PROC[getSdltTranslateFailure()]);
        elem.childAddString("sd-migrate", Zephyr.SECURITY_DESCRIPTOR_COPY[getSecDescCopy()]);
        elem.childAddString("sd-process-lt", Zephyr.LOCAL_TRUSTEE_PROC[getLtProcessing()]);
        param.childAdd(elem);
        policy_parms.childAdd(param);
        
        param = new NaElement("attribute-options");
        elem = new NaElement("policy-migration-attribute-options");
        elem.childAddString("attribute-archive", Zephyr.FILE_ATTRIB_OPTIONS[getAttribArchive()]);
        elem.childAddString("attribute-readonly", Zephyr.FILE_ATTRIB_OPTIONS[getAttribReadOnly()]);
        elem.childAddString("attribute-compressed", Zephyr.FILE_ATTRIB_OPTIONS[getAttribCompressed()]);
        elem.childAddString("attribute-hidden", Zephyr.FILE_ATTRIB_OPTIONS[getAttribHidden()]);
        elem.childAddString("attribute-system", Zephyr.FILE_ATTRIB_OPTIONS[getAttribSystem()]);
        param.childAdd(elem);
        policy_parms.childAdd(param);
        
        param = new NaElement("flags");
        elem = new NaElement("policy-migration-flags");
        // Booleans travel as the text "true" or "false", which the Boolean(String) parsing in
        // createPolicy turns back into the same value.
        elem.childAddString("is-recursive", Boolean.toString(getIsRecursive()));
        elem.childAddString("is-copy-in-place", Boolean.toString(getIsCopyInPlace()));
        elem.childAddString("is-data-loss-allowed", Boolean.toString(getIsDataLossAllowed()));
        param.childAdd(elem);
        policy_parms.childAdd(param);

        policy_parms.childAddString("is-unshare-source", Boolean.toString(getUnShareSource()));
        policy_parms.childAddString("is-scan-for-problems", Boolean.toString(getScanForErrors()));
        policy_parms.childAddString("is-scan-abort-on-error", Boolean.toString(getAbortOnScanForErrors()));
        policy_parms.childAddString("update-dfs-links", Zephyr.UPDATE_DFS_LINK[getUpdateDfsLink()]);
        policy_parms.childAddString("is-prebatch-abort-on-error", Boolean.toString(getIsPreBatchAbortOnError()));        
        policy_parms.childAddString("move-method", Zephyr.MOVE_METHODS[getMoveMethod()]);
        // Each exclude entry becomes one policy-migration-path child, trimmed, so an entry " /data
        // " goes out as "/data".
        Vector dirs = getExcludeDirs();
        if (dirs != null && dirs.size() > 0)
        {
            elem = new NaElement("exclude-dirs");
            for (int i = 0; i < getExcludeDirs().size(); i++)
            {
                param = new NaElement("policy-migration-path");
                param.childAddString("path-name", dirs.elementAt(i).toString().trim());
                elem.childAdd(param);
            }
            policy_parms.childAdd(elem);
        }
        else
        {
            // With no entries, the exclude element still carries one path child whose path-name is
            // an empty string.
            elem = new NaElement("exclude-dirs");
            param = new NaElement("policy-migration-path");
            param.childAddString("path-name", new String());
            elem.childAdd(param);
            policy_parms.childAdd(elem);
        }
        Vector files = getExcludeFiles();
        if (files != null && files.size() > 0)
        {
            elem = new NaElement("exclude-files");
            for (int i = 0; i < files.size(); i++)
            {
                param = new NaElement("policy-migration-path");
                param.childAddString("path-name", files.elementAt(i).toString().trim());
                elem.childAdd(param);
            }
            policy_parms.childAdd(elem);
        }
        else
        {
            // Anyway, we publish a bogus String.
            elem = new NaElement("exclude-files");
            param = new NaElement("policy-migration-path");
            param.childAddString("path-name", new String());
            elem.childAdd(param);
            policy_parms.childAdd(elem);
        }
        
        // Unlike the exclude lists, an include list with no entries is sent as an element with no
        // path children.
        dirs = getIncludeDirs();
        if (dirs != null && dirs.size() > 0)
        {
            elem = new NaElement("include-dirs");
            for (int i = 0; i < dirs.size(); i++)
            {
                param = new NaElement("policy-migration-path");
                param.childAddString("path-name", dirs.elementAt(i).toString().trim());
                elem.childAdd(param);
            }
            policy_parms.childAdd(elem);
        }
        else
        {
            // The empty path is not attached to the list
            elem = new NaElement("include-dirs");
            param = new NaElement("policy-migration-path");
            param.childAddString("path-name", new String());
            policy_parms.childAdd(elem);
        }

        files = getIncludeFiles();
        if (files != null && files.size() > 0)
        {
            elem = new NaElement("include-files");
            for (int i = 0; i < files.size(); i++)
            {
                param = new NaElement("policy-migration-path");
                param.childAddString("path-name", files.elementAt(i).toString().trim());
                elem.childAdd(param);
            }
            policy_parms.childAdd(elem);
        }
        else
        {
            // The empty path is not attached to the list
            elem = new NaElement("include-files");
            param = new NaElement("policy-migration-path");
            param.childAddString("path-name", new String());
            policy_parms.childAdd(elem);
        }        
        // Wraps the parameters in policy-parameters, the outer element createPolicy unwraps when
        // reading.
        elem = new NaElement("policy-parameters");
        elem.childAdd(policy_parms);
        return elem;
    }

    /**
     * Fills the fields from one policy-info element. It expects generic-policy/policy-generic-info
     * and policy-parameters/policy-migration-parameters, and within the parameters the
     * attribute-options, sd-options and flags groups, each used without a null check. Path lists
     * are replaced only when their element is present, so a missing list keeps the old value.
     */
    private void createPolicy(NaElement dfmData)
    {
        NaElement genericPolicyInfo;
        NaElement migrationParams;
        NaElement param;
        
        genericPolicyInfo = (NaElement)((NaElement)dfmData.childGet("generic-policy")).childGet("policy-generic-info");
        migrationParams = (NaElement)((NaElement)dfmData.childGet("policy-parameters")).childGet("policy-migration-parameters");
        setName(genericPolicyInfo.childGetString("policy-name"));
        setId(genericPolicyInfo.childGetString("policy-id"));
        setType(genericPolicyInfo.childGetString("policy-type"));
        setDescription(genericPolicyInfo.childGetString("policy-description"));
        // new Boolean(String) yields true only for "true" in any letter case; null or any other
        // text yields false.
        setIsPreBatchAbortOnError(new Boolean(migrationParams.childGetString("is-prebatch-abort-on-error")).booleanValue());
        setAbortOnScanForErrors(new Boolean(migrationParams.childGetString("is-scan-abort-on-error")).booleanValue());
        setScanForErrors(new Boolean(migrationParams.childGetString("is-scan-for-problems")).booleanValue());
        setUnShareSource(new Boolean(migrationParams.childGetString("is-unshare-source")).booleanValue());
        // getOptionIntValue returns -1 for text not found in the array, and a stored -1 makes a
        // later createPolicyParameters call throw when it indexes the array with it.
        setMoveMethod(getOptionIntValue(Zephyr.MOVE_METHODS, migrationParams.childGetString("move-method")));
        setPostMigrationJobScript(migrationParams.childGetString("post-batch-script"));
        setPreMigrationJobScript(migrationParams.childGetString("pre-batch-script"));
        setUpdateDfsLink(getOptionIntValue(Zephyr.UPDATE_DFS_LINK, migrationParams.childGetString("update-dfs-links")));

        // Attributes
        param = (NaElement)((NaElement)migrationParams.childGet("attribute-options")).childGet("policy-migration-attribute-options");
        setAttribArchive(getOptionIntValue(Zephyr.FILE_ATTRIB_OPTIONS,(param.childGetString("attribute-archive"))));
        setAttribHidden(getOptionIntValue(Zephyr.FILE_ATTRIB_OPTIONS,(param.childGetString("attribute-hidden"))));
        getOptionIntValue(Zephyr.FILE_ATTRIB_OPTIONS,(param.childGetString("attribute-system")));
        setAttribSystem(getOptionIntValue(Zephyr.FILE_ATTRIB_OPTIONS,(param.childGetString("attribute-system"))));
        setAttribReadOnly(getOptionIntValue(Zephyr.FILE_ATTRIB_OPTIONS,(param.childGetString("attribute-readonly"))));
        setAttribCompressed(getOptionIntValue(Zephyr.FILE_ATTRIB_OPTIONS,(param.childGetString("attribute-compressed"))));

        // Security Flags
        param = (NaElement)((NaElement)migrationParams.childGet("sd-options")).childGet("policy-migration-sd-options");
        setIsSDLossAllowed(new Boolean(param.childGetString("is-sd-loss-allowed")).booleanValue());
        setSdltTranslateFailure(getOptionIntValue(Zephyr.LOCAL_TRUSTEE_FAILURE_PROC,(param.childGetString("sd-lt-translate-failure"))));
        setSecDescCopy(getOptionIntValue(Zephyr.SECURITY_DESCRIPTOR_COPY,param.childGetString("sd-migrate")));
        setLtProcessing(getOptionIntValue(Zephyr.LOCAL_TRUSTEE_PROC,param.childGetString("sd-process-lt")));
        
        // Flags
        param = (NaElement)((NaElement)migrationParams.childGet("flags")).childGet("policy-migration-flags");
        setIsCopyInPlace(new Boolean(param.childGetString("is-copy-in-place")).booleanValue());
        setIsDataLossAllowed(new Boolean(param.childGetString("is-data-loss-allowed")).booleanValue());
        setIsRecursive(new Boolean(param.childGetString("is-recursive")).booleanValue());
        
        // Directory Paths Considerations
        
        param = (NaElement)migrationParams.childGet("exclude-dirs");
        if (param != null)
        {
            Vector cop = new Vector();
            for (Iterator i = param.childrenGet().iterator(); i.hasNext();)
            {
                NaElement path = (NaElement)i.next();
                cop.addElement(path.childGetString("path-name"));
            }
            setExcludeDirs(cop);
        }
        param = (NaElement)migrationParams.childGet("exclude-files");
        if (param != null)
        {
            Vector cop = new Vector();
            for (Iterator i = param.childrenGet().iterator(); i.hasNext();)
            {
                NaElement path = (NaElement)i.next();
                cop.addElement(path.childGetString("path-name"));
            }
            setExcludeFiles(cop);
        }
        param = (NaElement)migrationParams.childGet("include-dirs");
        if (param != null)
        {
            Vector cop = new Vector();
            for (Iterator i = param.childrenGet().iterator(); i.hasNext();)
            {
                NaElement path = (NaElement)i.next();
                cop.addElement(path.childGetString("path-name"));
            }
            setIncludeDirs(cop);
        }
        param = (NaElement)migrationParams.childGet("include-files");
        if (param != null)
        {
            Vector cop = new Vector();
            for (Iterator i = param.childrenGet().iterator(); i.hasNext();)
            {
                NaElement path = (NaElement)i.next();
                cop.addElement(path.childGetString("path-name"));
            }
            setIncludeFiles(cop);
        }
    }

    /**
     * Compares with exact, case-sensitive equality against every policy listed on dfm, so "Weekly"
     * and "weekly" are not duplicates here. A failed listing is swallowed and reported as no
     * duplicate. name must be non-null once any policy is found.
     */
    public static boolean isDuplicatePolicyName(String name, DFM dfm)
    {
        boolean isDuplicate = false;
        Vector policies = null;
        Policy policy;

        try
        {
            policies = Policy.getPolicies(dfm);
        }
        catch (NaException exc) {}
        if (policies != null)
        {
            for (Iterator i = policies.iterator(); i.hasNext();)
            {
                policy = (Policy)i.next();
                if (name.equals(policy.getName()))
                {
                    isDuplicate = true;
                    break;
                }
            }
        }
        return isDuplicate;
    }

    /**
     * Linear search returning the index of the first equal entry, or -1 when none matches, a null
     * valueToLook included. With answers {"a", "b", "c"}, "b" gives 1 and "d" gives -1.
     */
    private int getOptionIntValue(String[] answers, String valueToLook)
    {
        int answer = -1;
        for (int i = 0; i < answers.length; i++)
            if (answers[i].equals(valueToLook))
            {
                answer = i;
                break;
            }
            return answer;
    }
}
