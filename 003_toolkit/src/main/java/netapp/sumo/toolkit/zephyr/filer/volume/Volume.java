package netapp.sumo.toolkit.zephyr.filer.volume;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.ApiException;
import netapp.sumo.toolkit.util.ParallelThreadRunner;
import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.Unit;
import netapp.sumo.toolkit.zephyr.ZephyrChild;
import netapp.sumo.toolkit.zephyr.ZephyrProducer;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.filer.Filer;

/**
 * A class which represents a single volume on an active filer.
 **/
public class Volume implements NameComparator, ZephyrProducer, ZephyrChild
{
    //-------------------------------------------------------------------------
    // CONSTANTS
    //-------------------------------------------------------------------------
	
	/**
	 * Default empty string value.
	 */
	public static final String EMPTY_STRING = "";
	
    //-------------------------------------------------------------------------
    // GLOBALS
    //-------------------------------------------------------------------------

	String _name;
    /**
     * Each capacity and percent value is kept twice: the string as received and a parsed number.
     * When the input is missing or not numeric, the string becomes "" and the number 0.
     */
    Filer  _parentFiler;
    String _state;
    String _raidStatus;
    String _type;
    String _aggregate;
    String _totalCapacity;       // in bytes
    private long _totalCapacityL;
    String _usedPercent;          // in percent, e.g. 33
    private int  _usedPercentI;
    String _usedCapacity;        // in bytes
    private long _usedCapacityL;
    String _availableCapacity;   // in bytes
    private long _availableCapacityL;
    String _languageCode;
    String _checksum;
    String _numberOfDisks;
    String _numberOfFiles;
    String _maxFiles;
    String _raidSize;
    boolean _newDirsUnicode;
    boolean _convertDirsUnicode;
    boolean _minReadAhead;
    boolean _noUpdateAccessTime;
    boolean _hasScheduledSnapshots;
    boolean _hasSnapshotDir;
    boolean _isRoot;
    String _maxDirSize;
    TreeSet             _plexes;

    //-------------------------------------------------------------------------
    // CONSTRUCTORS
    //-------------------------------------------------------------------------

    /** 
     * Creates an empty Volume object.
     */
    public Volume()
    {
    }

    /**
     * Creates a Volume object from the <i>name</i> provided.
     * @param name The name of the volume.
     */
    public Volume(String name)
    {
        _name = name;
    }

    /**
     * Creates a Volume object from the {@link NaElement} <i>elm</i>.
     * @param elm A {@link NaElement} describing the volume.
     */
    public Volume(NaElement elm)
    {
        createVolume(elm);
    }

    //-------------------------------------------------------------------------
    // METHODS
    //-------------------------------------------------------------------------

    private void createVolume(NaElement elm)
    {
        // Plain string fields take whatever childGetString returns. The four size and percent
        // values go through setters so that each numeric twin stays in step with its string.
        _name = elm.childGetString("name");
        _state = elm.childGetString("state");
        _type = elm.childGetString("type");
        _aggregate = elm.childGetString("containing-aggregate");
        _raidStatus = elm.childGetString("raid-status");
        _checksum = elm.childGetString("checksum-style");
        _numberOfDisks = elm.childGetString("disk-count");
        _numberOfFiles = elm.childGetString("files-used");
        _maxFiles = elm.childGetString("files-total");
        _raidSize = elm.childGetString("raid-size");
        setTotalCapacity(elm.childGetString("size-total"));
        setUsedPercent(elm.childGetString("percentage-used"));
        setUsedCapacity(elm.childGetString("size-used"));
        setAvailableCapacity(elm.childGetString("size-available"));
    }

    /**
     * Use the volume list information from the filer to load
     * this instance's properties with the information from
     * the associated _parentFiler.  Issues an ontapi
     * <i>volume-list-info</i> to the filer to fetch the volume
     * properties and uses the returned values to populate this
     * instance's properties.
     */
    public void loadInfo()
    {
        // Only the volume named by _name is requested, so the name must be set first. Every field
        // that createVolume sets is overwritten from the first volume-info in the response.
        NaElement input = new NaElement("volume-list-info");
        input.childAddString("volume", _name);
        NaElement output = null;
        try {
            output = getParentServer().getResult(input);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            SumoLog.logError(ex.getMessage());
            return;
        }
        NaElement elm = output.childGet("volumes").childGet("volume-info");
        createVolume(elm);
    }

    /**
     * An ontapi <i>volume-options-list-info</i> call is issued to the
     * filer to fetch all the options and settings for this volume instance.
     * This method uses important values from the command
     * to populate several of this instance's properties.
     */
    public void loadOptions()
    {
        NaElement request = new NaElement("volume-options-list-info");
        request.childAddString("volume", this.getName());
        NaElement response = null;
        try {
            // get the language code
            NaElement langInput = new NaElement("volume-get-language");
            langInput.childAddString("volume", _name);
            // The language comes from its own volume-get-language request, sent before the options
            // list. Both requests sit in one try, so an exception in the first one skips the
            // second.
            NaElement langOutput = getParentServer().getResult(langInput);
            _languageCode = langOutput.childGetString("language");
            // send the main request
            response = _parentFiler.getResult(request);
        } catch (NaException ex) {
            ex.printStackTrace();
            SumoLog.logError(ex.getMessage());
            return;
        }
        Vector opts = response.childGet("options").childrenGet();
        // Only the options matched below are read and all others are ignored. The unicode, minra
        // and atime flags are only ever switched on here: a value other than "on" leaves the field
        // as it was.
        for(Enumeration e = opts.elements(); e.hasMoreElements() ; ) {
            NaElement opt = (NaElement)e.nextElement();
            String opt_name = opt.childGetString("name");
            if(opt_name.equals("convert_ucode")) {
                if(opt.childGetString("value").equals("on")) {
                    _convertDirsUnicode = true;
                }
            } else if(opt_name.equals("create_ucode")) {
                if(opt.childGetString("value").equals("on")) {
                    _newDirsUnicode = true;
                }
            } else if(opt_name.equals("maxdirsize")) {
                _maxDirSize = opt.childGetString("value");
            } else if(opt_name.equals("minra")) {
                if(opt.childGetString("value").equals("on")) {
                    _minReadAhead = true;
                }
            } else if(opt_name.equals("no_atime_update")) {
                if(opt.childGetString("value").equals("on")) {
                    _noUpdateAccessTime = true;
                }
            } else if(opt_name.equals("root")) {
                // Boolean.valueOf gives true only for "true" in any case. Every other value, null
                // included, gives false.
                _isRoot = Boolean.valueOf(opt.childGetString("value")).booleanValue();
            }
        }
    }

    /**
     * Set the name of this volume object to <i>name</i>.
     * @param name The name of the volume.
     */
    public void setName(String name)
    {
        _name = name;
    }
    
    /**
     * @return Returns the name of the volume.
     */
    public String getName()
    {
        return _name;              
    }
    
    /**
     * @return Returns the type of this volume.
     */
    public String getType()
    {
        return _type;              
    }
    
    /**
     * @return Returns the containing aggregate of this volume.
     */
    public String getAggregate()
    {
        return _aggregate;              
    }
    
    /**
     * @return Returns the NLS language code of this volume.
     */
    public String getLanguage()
    {
        return _languageCode;              
    }
    
    /**
     * @return Returns the volume's full path name (filername:/volumename).
     */
    public String getFullName()
    {
        // Needs a parent filer. For example, filer "f1" and volume "vol0" give "f1:/vol0".
        return _parentFiler.getName() + ":/" + getName();
    }
    
    //-------------------------------------------------------------------------
    // ZephyrChild Methods
    //-------------------------------------------------------------------------   

    /**
     * @return Returns this volume's parent ZephyrServer.
     */
    public ZephyrServer getParentServer()
    {
        return _parentFiler;
    }

    /**
     * @param serv The ZephyrServer to set as this volume's parent.
     */
    public void setParentServer(ZephyrServer serv)
    {
        // Any ZephyrServer passed here must be a Filer, otherwise the cast throws
        // ClassCastException.
        _parentFiler = (Filer) serv;
    }

    //-------------------------------------------------------------------------
    // VOLUME STATUS INFORMATION
    //-------------------------------------------------------------------------
    public String getState()
    {
        return _state;              // online, offline
    }

    public String getRaidStatus()
    {
        return _raidStatus;         // returns raid status string
    }

    /**
     * @return Returns the total capacity of the volume in a string
     * using a metric for low numbers rather than just the byte count.
     */
    public String getTotal()
    {
        // Zero, which also covers a missing or unparsable size, gives an empty string instead of a
        // zero size. The total is shown without a fraction, while getUsed shows one.
        if (_totalCapacityL == 0) return EMPTY_STRING;
        Unit numbers = new Unit(_totalCapacityL, "B");
        numbers.setShowFraction(false);
        return numbers.toString();
    }

    /**
     * @return Returns the total capacity of the volume in bytes.
     */
    public String getTotalCapacity()
    {
        return _totalCapacity;              // in bytes
    }

    /**
     * @return Returns the total capacity of the volume in bytes.
     */
    public long getTotalCapacityL()
    {
        return _totalCapacityL;              // in bytes
    }
    
    private void setTotalCapacity(String totalCapacity)
    {
        try {
            _totalCapacity = totalCapacity;
            _totalCapacityL = Long.parseLong(_totalCapacity);
        } catch (NullPointerException ne) {
            _totalCapacity = EMPTY_STRING;
            _totalCapacityL = 0;
        } catch (NumberFormatException ne) {
            _totalCapacity = EMPTY_STRING;
            _totalCapacityL = 0;
        }
    }

    public String getUsedPercent()
    {
        return _usedPercent;               // used % of total (num only)
    }
    
    public int getUsedPercentI()
    {
        return _usedPercentI;               // used % of total (num only)
    }

    private void setUsedPercent(String usedPercent)
    {
        try {
            _usedPercent = usedPercent;
            // "33" parses to 33. A value such as "33%" is not numeric, so it is stored as "" and
            // 0.
            _usedPercentI = Integer.parseInt(_usedPercent);
        } catch (NullPointerException ne) {
            _usedPercent = EMPTY_STRING;
            _usedPercentI = 0;
        } catch (NumberFormatException ne) {
            _usedPercent = EMPTY_STRING;
            _usedPercentI = 0;
        }
    }

    /**
     * @return Returns the used capacity of the volume in a string
     * using a metric for low numbers rather than just the byte count.
     */
    public String getUsed()
    {
        if (_usedCapacityL == 0) return EMPTY_STRING;
        Unit numbers = new Unit(_usedCapacityL, "B");
        numbers.setShowFraction(true);
        return numbers.toString();
    }

    /**
     * @return Returns the used capacity of the volume in bytes.
     */
    public String getUsedCapacity()
    {
        return _usedCapacity;               // in bytes
    }
    
    /**
     * @return Returns the used capacity of the volume in bytes.
     */
    public long getUsedCapacityL()
    {
        return _usedCapacityL;               // in bytes
    }

    /**
     * Sets the used capacity for this volume from the <i>usedCapacity</i> given.
     * @param usedCapacity The used capacity of the volume in bytes.
     */
    private void setUsedCapacity(String usedCapacity)
    {
        try {
            _usedCapacity = usedCapacity;
            _usedCapacityL = Long.parseLong(_usedCapacity);
        } catch (NullPointerException ne) {
            _usedCapacity = EMPTY_STRING;
            _usedCapacityL = 0;
        } catch (NumberFormatException ne) {
            _usedCapacity = EMPTY_STRING;
            _usedCapacityL = 0;
        }
    }

    /**
     * @return Returns the available capacity of the volume in bytes.
     */
    public String getAvailableCapacity()
    {
        return _availableCapacity;               // in bytes
    }
    
    /**
     * @return Returns the available capacity of the volume in bytes.
     */
    public long getAvailableCapacityL()
    {
        return _availableCapacityL;               // in bytes
    }

    private void setAvailableCapacity(String availableCapacity)
    {
        try {
            _availableCapacity = availableCapacity;
            _availableCapacityL = Long.parseLong(_availableCapacity);
        } catch (NullPointerException ne) {
            _availableCapacity = EMPTY_STRING;
            _availableCapacityL = 0;
        } catch (NumberFormatException ne) {
            _availableCapacity = EMPTY_STRING;
            _availableCapacityL = 0;
        }
    }

    public String getChecksum()
    {
        return _checksum;               // block, none, etc
    }

    public String getNumberOfDisks()
    {
        return _numberOfDisks;          // the number of disks in the volume
    }

    public String getNumberOfFiles()
    {
        return _numberOfFiles;          // the number of files used
    }

    public String getMaxFiles()
    {
        return _maxFiles;               // the maximum number of files the volume can hold
    }

    /**
     * Set the maximum number of files allowed on this volume equal to the number passed in.
     * @param maxFiles The new maximum number of files for this volume.
     * @return The new maximum number of files allowed on this volume.
     */
    public String setMaxFiles(String maxFiles) throws NaException
    {
        // The cached value becomes what the filer reports as the resulting total, which can differ
        // from the one requested. If the call throws NaException, _maxFiles is left unchanged.
        NaElement setMaxFiles = new NaElement("volume-set-total-files");
        setMaxFiles.childAddString("volume", _name);
        setMaxFiles.childAddString("requested-total-files", maxFiles);
        NaElement output = getParentServer().getResult(setMaxFiles);
        _maxFiles = output.childGetString("resulting-total-files");
        return _maxFiles;
    }

    public String getRaidSize()
    {
        return _raidSize;               // the raid size of this volume
    }

    public String getMaxDirSize()
    {
        return _maxDirSize;
    }

    public void setMaxDirSize(String maxDirSize) throws NaException
    {
        // The field is updated before the request. If setOption throws, the new value stays in
        // place locally.
        _maxDirSize = maxDirSize;
        setOption("maxdirsize", maxDirSize);
    }

    public boolean getMinReadAhead()
    {
        return _minReadAhead;
    }

    public void setMinReadAhead(boolean minRa) throws NaException
    {
        _minReadAhead = minRa;
        setOption("minra", Boolean.toString(minRa));
    }

    public boolean getUpdateAccessTime()
    {
        // The cached flag holds the no_atime_update sense, so the getter returns its negation.
        return !_noUpdateAccessTime;
    }

    public void setUpdateAccessTime(boolean mod_time) throws NaException
    {
        // Stores and sends the negation: passing true sends no_atime_update with the value
        // "false".
        _noUpdateAccessTime = !mod_time;
        setOption("no_atime_update", Boolean.toString(_noUpdateAccessTime));
    }

    public boolean getConvertUnicode()
    {
        return _convertDirsUnicode;
    }

    public void setConvertUnicode(boolean convUcode) throws NaException
    {
        _convertDirsUnicode = convUcode;
        setOption("convert_ucode", Boolean.toString(convUcode));
    }

    public boolean getCreateUnicode()
    {
        return _newDirsUnicode;
    }

    public void setCreateUniCode(boolean createUcode) throws NaException
    {
        _newDirsUnicode = createUcode;
        setOption("create_ucode", Boolean.toString(createUcode));
    }

    public boolean isRoot()
    {
        return _isRoot;
    }

    /**
     * Set the option <i>optionName</i> to <i>newVal</i> on the volume.
     * @param optionName The name of the option to set.
     * @param newVal The new value for the option to set.
     */
    public void setOption(String optionName, String newVal) throws NaException
    {
        // No cached field is touched here; the typed setters do that themselves. The response is
        // not read, so a failure only shows up as NaException.
        NaElement setApi = new NaElement("volume-set-option");
        setApi.childAddString("volume", _name);
        setApi.childAddString("option-name", optionName);
        setApi.childAddString("option-value", newVal);
        getParentServer().getResult(setApi);
    }

    //-------------------------------------------------------------------------
    // STATIC METHODS
    //-------------------------------------------------------------------------

    /**
     * Brings the given <i>volumes</i> online.
     * @param volumes The volumes to bring online.
     * @return A ResultSet which indicates the outcome of the
     * bring online attempts.
     */
    public static ResultSet online(Set volumes)
    {
        // One VolumeOnlineThread is created per volume and all of them go to one runner. Every
        // element of the set must be a Volume with a parent filer. An empty set adds no threads.
        ParallelThreadRunner  runner = new ParallelThreadRunner();
        for (Iterator it = volumes.iterator(); it.hasNext();) {
            Volume vol = (Volume) it.next();
            runner.add(new VolumeOnlineThread(vol));
        }
        runner.run();
        return runner.getResults();
    }

    /**
     * Takes the given <i>volumes</i> offline.
     * @param volumes The volumes to take offline.
     * @return A ResultSet which indicates the outcome of the
     * take offline attempts.
     */
    public static ResultSet offline(Set volumes)
    {
        // Same pattern as online, using one VolumeOfflineThread per volume.
        ParallelThreadRunner  runner = new ParallelThreadRunner();
        for (Iterator it = volumes.iterator(); it.hasNext();) {
            Volume vol = (Volume) it.next();
            runner.add(new VolumeOfflineThread(vol));
        }
        runner.run();
        return runner.getResults();
    }

    /**
     * Restricts the given <i>volumes</i>.
     * @param volumes The volumes to restrict.
     * @return A ResultSet which indicates the outcome of the
     * restrict attempts.
     */
    public static ResultSet restrict(Set volumes)
    {
        // Same pattern as online, using one VolumeRestrictThread per volume.
        ParallelThreadRunner  runner = new ParallelThreadRunner();
        for (Iterator it = volumes.iterator(); it.hasNext();) {
            Volume vol = (Volume) it.next();
            runner.add(new VolumeRestrictThread(vol));
        }
        runner.run();
        return runner.getResults();
    }

    /**
     * A single synchronous request for a volume given by name. An API error is logged and recorded
     * in the Result instead of being thrown, and setOk is reached only when the call returns.
     */
    public static ResultSet destroy(Filer filer, String volume)
    {
        Result result = new Result();
        try {
            NaElement destroy = new NaElement("volume-destroy");
            destroy.childAddString("name", volume);
            // the filer's refusal comes back as a failed status, as in Filer.systemCli
            NaElement out = filer.getResult(destroy);
            if (!out.resultsStatus()) {
                throw new NaException(out.resultsReason());
            }
            result.setOk();
        }
        catch (NaException e) {
            SumoLog.logError(e.getMessage());
            result.addException(new ApiException(filer.getName(), e));
        }
        return new ResultSet(result);
    }

    /**
     * Returns a set of volumes for the given <i>filers</i>.
     * @param filers The set of filers for which to return volumes.
     * @return a ResultSet whose data is a TreeSet of the volumes on the filers
     * ordered by their filer and volume name.
     */
    public static ResultSet getVolumes(Set filers)
    {
        // A bare Volume acts as the comparator, ordering by parent filer name and then by volume
        // name. VolumeListThread fills this shared set under synchronization, and volumes that
        // compare equal are kept only once.
        TreeSet  volumes = new TreeSet(new Volume());
        ParallelThreadRunner runner = new ParallelThreadRunner();
        for (Iterator i = filers.iterator(); i.hasNext();) {
            Filer f = (Filer) i.next();
            runner.add(new VolumeListThread(f, volumes));
        }
        runner.run();
        // The volumes are attached as data on the runner's results, so volumes from the filers
        // that answered come back together with the outcome for each filer.
        runner.getResults().setData(volumes);
        return runner.getResults();
    }

    /**
     * Returns a set of volumes for the given <i>filer</i>.
     * @param filer The filer for which to return volumes.
     * @return a ResultSet whose data is a TreeSet of the volumes on the filer
     * ordered by their filer and volume name.
     */
    public static ResultSet getVolumes(Filer filer)
    {
        // Wraps a single filer in a set so that the parallel path is reused.
        TreeSet filers = new TreeSet(new Filer());
        filers.add(filer);
        return getVolumes(filers);
    }

	public NaElement toNaElement() {
		SumoLog.logError("not yet implemented");
		return new NaElement("volume-not-implemented-yet");
	}

    public String toString()
    {
        return toString(false);
    }

    public String toString(boolean verbose)
    {
        StringBuffer result = new StringBuffer();

        result.append("[ ");
        result.append("Volume ");
        // Requires a parent filer to be set.
        result.append("parent=" + _parentFiler.getName());
        result.append(",");
        result.append("name=" + getName());
        result.append(",");
        result.append("state=" + getState());
        result.append(",");
        result.append("used%=" + getUsedPercent() + "%");
        result.append(",");
        // Unit.format is given the raw byte string; an unparsable size is already stored as "".
        result.append("total=" + Unit.format(getTotalCapacity(), "B"));
        if(verbose) {
            result.append(",");
            result.append("raid status=" + getRaidStatus());
            result.append(",");
            result.append("used=" + Unit.format(getUsedCapacity(), "B"));
            result.append(",");
            result.append("avail=" + Unit.format(getAvailableCapacity(), "B"));
            result.append(",");
            result.append("checksum=" + getChecksum());
            result.append(",");
            result.append("disks=" + getNumberOfDisks());
            result.append(",");
            result.append("files=" + getNumberOfFiles());
            result.append(",");
            result.append("max files=" + Unit.format(getMaxFiles()));
            result.append(",");
            result.append("raid size=" + getRaidSize());
        }
        result.append(" ]");
        return result.toString();
    }

    /**
     * Implements {@link NameComparator} and sorts two volumes by case-independent name.
     * Ties are then broken case-sensitive.
     */
    public int compareName(Volume v1, Volume v2)
    {
        // "vol1" and "VOL1" are equal when case is ignored, so compareTo breaks the tie. "VOL1"
        // sorts first because uppercase letters have lower code points, and a TreeSet therefore
        // keeps both.
        int res = v1.getName().compareToIgnoreCase(v2.getName());
        return res != 0 ? res : v1.getName().compareTo(v2.getName());
    }

    /**
     * Compare based on parent server name, then on volume name.
     */
    public int compare(Object o1, Object o2)
    {
        Volume v1 = (Volume) o1;
        Volume v2 = (Volume) o2;

        // order by parent server first when both are known
        ZephyrServer f1 = v1.getParentServer();
        ZephyrServer f2 = v2.getParentServer();
        // When either parent is null, the filer names are skipped and only the volume names decide
        // the order.
        if (f1 != null && f2 != null) {
            int res = f1.getName().compareToIgnoreCase(f2.getName());
            if (res != 0) {
                return res;
            }
        }

        return compareName(v1, v2);
    }

    public static void main(String[] args)
    {
        TreeSet allVolumes = new TreeSet(new Volume());
        try {
            // Fewer than two arguments reaches the usage message through the same catch as a
            // missing index. Filer names start at the third argument, so with exactly two
            // arguments no filer is queried.
            if (args.length < 2) {
                throw new ArrayIndexOutOfBoundsException();
            }
            for (int ix = 2; ix < args.length; ++ix) {
                String filername = args[ix];
                Filer filer = new Filer(filername, new Credentials(args[0], args[1]));
                filer.setTransportHTTP();
                System.out.println(filername + " volumes:");
                ResultSet res = getVolumes(filer);
                TreeSet volumes = (TreeSet) res.getData();
                // Collects the volumes from every filer into one set ordered by filer and then
                // volume name.
                allVolumes.addAll(volumes);
                for (Iterator it = volumes.iterator(); it.hasNext();) {
                    Volume volume = (Volume) it.next();
                    System.out.println("    " + volume.toString(false));
                }
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            System.out.println("usage: Volume {user} {password} {filer1} [{filer2} ...]");
        } catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }

        // Runs even after an exception and lists whatever was gathered before it.
        System.out.println("All the volumes:");
        for (Iterator it = allVolumes.iterator(); it.hasNext(); ) {
            Volume v = (Volume) it.next();
            System.out.println(v.getFullName());
        }
    }   
}
