/*
 * Models one storage disk as reported by a filer's disk-list-info API. It holds the disk's RAID,
 * location and size fields, classifies the disk as spare, broken or partner, and offers static
 * helpers that filter, count and size sets of disks. getDisks runs one DiskListThread per filer;
 * each thread builds Disk objects from disk-details entries, attaches the parent filer and adds
 * them to a single TreeSet ordered by compare. fail and remove send CLI commands to the parent
 * filer, while unfail runs DiskUnfailThreads in parallel; all three return ResultSets.
 * setParentServer must come before any call that reaches the filer.
 */
package netapp.sumo.toolkit.zephyr.filer.disk;

import java.util.Hashtable;
import java.util.Set;
import java.util.TreeSet;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.util.ApiException;
import netapp.sumo.toolkit.util.ParallelThreadRunner;
import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.Unit;
import netapp.sumo.toolkit.zephyr.FileApiManager;
import netapp.sumo.toolkit.zephyr.ZephyrChild;
import netapp.sumo.toolkit.zephyr.ZephyrProducer;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.volume.Volume;

/**
 * Its no-arg instance is the comparator handed to every TreeSet this class builds, so set
 * membership follows compare rather than equals.
 */
public class Disk
implements NameComparator, ZephyrProducer, ZephyrChild {

	public static final String EMPTY_STRING = "";

	public static final String REG_DISK_TYPES = "status.wafl.disk_types";
	public static final String DISK_TYPES_MIXED = "mixed";

	/**
	 * Serves both as the MiB-per-GiB base of the size thresholds and, squared (1,048,576), as the
	 * divisor the size setters apply to raw API values.
	 */
	static final long ONE_K = 1024L;

	static final long SIZE_1G_IN_MB = ONE_K;
	static final long SIZE_2G_IN_MB = 2 * ONE_K;
	static final long SIZE_4G_IN_MB = 4 * ONE_K;
	static final long SIZE_9G_IN_MB = 9 * ONE_K;
	static final long SIZE_18G_IN_MB = 18 * ONE_K;
	static final long SIZE_36G_IN_MB = 36 * ONE_K;
	static final long SIZE_72G_IN_MB = 72 * ONE_K;

	public static final String DISK_TYPE_SPARE = "spare";
	public static final String DISK_TYPE_BROKEN = "broken";
	public static final String DISK_TYPE_ZEROING = "zeroing";
	public static final String DISK_TYPE_PARTNER = "partner";
	public static final String DISK_TYPE_RECONSTRUCTING = "reconstructing";

						/**
						 * Set only through setParentServer. fail, remove, loadDiskProperties,
						 * compare and verbose toString all read it.
						 */
						Filer _parentFiler;
						String _name;                 // name
						String _raidType;             // raid-type
						String _raidState;            // raid-state
						String _raidGroup;            // raid-group
						String _checksum;             // checksum-compatibility
						String _bay;                  // bay
						String _shelf;                // shelf
						String _channel;              // port-name
						String _pool;                 // pool
						String _hostAdapter;          // host-adapter
						String _usedMB;               // used-space
						/**
						 * Each numeric twin holds the whole-number quotient for its string field;
						 * 0 marks missing or unparseable input, and the string is then reset to
						 * empty.
						 */
						private long _usedMBL;
						String _usedBlocksMB;         // used-blocks
						private long _usedBlocksMBL;
						String _physicalMB;           // physical-space
						private long _physicalMBL;
						String _physicalBlocksMB;     // physical-blocks
						private long _physicalBlocksMBL;
						String _serial;               // serial-number
						String _volume;               // volume
						String _zeroingPercent;       // zeroing-percent


	public Disk (){

	}

	/**
	 * Builds a disk from one disk-details child; the parent filer is not set here, so callers
	 * attach it afterwards, as DiskListThread does.
	 */
	public Disk (NaElement elem){
		createDisk(elem);
	}

	// the fields of a disk-details entry, here and when the properties are reloaded
	private void createDisk(NaElement elem){
		// Every field is overwritten from the entry, but _parentFiler is left alone, so a reload
		// keeps the disk's filer.
		setName(elem.childGetString("name"));
		setRAIDGroup(elem.childGetString("raid-group"));
		setRAIDType(elem.childGetString("raid-type"));
		setRAIDState(elem.childGetString("raid-state"));
		setChecksum(elem.childGetString("checksum-compatibility"));
		setBay(elem.childGetString("bay"));
		setShelf(elem.childGetString("shelf"));
		setChannel(elem.childGetString("port-name"));
		setPool(elem.childGetString("pool"));
		setUsedBlocksMB(elem.childGetString("used-blocks"));
		setUsedMB(elem.childGetString("used-space"));
		setPhysicalMB(elem.childGetString("physical-space"));
		setPhysicalBlocksMB(elem.childGetString("physical-blocks"));
		setSerial(elem.childGetString("serial-number"));
		setVolume(elem.childGetString("volume"));
		setZeroingPercent(elem.childGetString("zeroing-percent"));
		setHostAdapter(elem.childGetString("host-adapter"));
	}



////////////////////////////////////////////////////////////////////////////////

	public void setParentServer(
		ZephyrServer server
	){
		// The cast means any server passed in must be a Filer, or a ClassCastException is thrown.
		_parentFiler = (Filer)server;
	}

	public ZephyrServer getParentServer(){
		return _parentFiler;
	}

////////////////////////////////////////////////////////////////////////////////

	public NaElement toNaElement() {
		SumoLog.logError("not yet implemented");
		return new NaElement("disk-not-implemented-yet");
	}

////////////////////////////////////////////////////////////////////////////////

	// name
	public void setName(String name){
		_name = name;
	}
	public String getName(){
		return _name;
	}

	public String getType() {
		         // The checks run in a fixed order and _raidType is consulted only when none
		         // match; for example, a volume-less disk in raid state "zeroing" reports "spare",
		         // not its RAID type.
		         if (isSpare()){
			return DISK_TYPE_SPARE;
		} else if (isBroken()){
			return DISK_TYPE_BROKEN;
		} else if (isPartner()){
			return DISK_TYPE_PARTNER;
		} else {
			return _raidType;	// null if unknown
		}
	}


	// raid-type
	public String getRAIDType() {
		return _raidType;
	}
	public void setRAIDType(String raidType) {
		_raidType = raidType;
	}

	// raid-state
	public String getRAIDState()   {
		return _raidState;
	}
	public void setRAIDState(String raidState) {
		_raidState = raidState;
	}

	// raid-group
	public String getRAIDGroup()   {
		return _raidGroup;
	}
	public void setRAIDGroup(String raidGroup) {
		_raidGroup = raidGroup;
	}

	// checksum-compatibility
	public String getChecksum()   {
		return _checksum;
	}
	public void setChecksum(String checksum) {
		_checksum = checksum;
	}

	// bay
	public String getBay()   {
		return _bay;
	}
	public void setBay(String bay) {
		_bay = bay;
	}

	// shelf
	public String getShelf()   {
		return _shelf;
	}
	public void setShelf(String shelf) {
		_shelf = shelf;
	}

	// port-name
	public String getChannel()   {
		return _channel;
	}
	public void setChannel(String channel) {
		_channel = channel;
	}

	// host-adapter
	public String getHostAdapter()   {
		return _hostAdapter;
	}
	public void setHostAdapter(String hostAdapter) {
		_hostAdapter = hostAdapter;
	}

	// pool
	public String getPool()   {
		return _pool;
	}
	public void setPool(String pool) {
		_pool = pool;
	}

////////////////////////////////////////////////////////////////////////////////

	// true if value lies within 20% of target
	boolean nearlySize(long value, long target){
		// Multiplying before dividing keeps precision: for target 2048 the window is 1638..2457,
		// with both bounds truncated by integer division.
		long min = 4 * target / 5;
		long max = 6 * target / 5;
		if (value >= min && value <= max){
			return true;
		}
		return false;
	}

	public String getMarketingSize(){
		long size;

		try {
			// _usedMB already holds whole MiB from setUsedMB; an empty or null value fails to
			// parse and yields "???".
			size = Long.parseLong(_usedMB);
		} catch (NumberFormatException nfE){
			return "???";
		}

		// The windows are tried in ascending order and do not overlap. For example, 34000 MiB
		// falls in the 36G window 29491..44236, while 25000 lies between the 18G maximum (22118)
		// and the 36G minimum, so it falls through to getUsed(true).
		if (size <= SIZE_1G_IN_MB){
			return getUsed(true);
		} else if (nearlySize(size, SIZE_2G_IN_MB)){
			return "2G";
		} else if (nearlySize(size, SIZE_4G_IN_MB)){
			return "4G";
		} else if (nearlySize(size, SIZE_9G_IN_MB)){
			return "9G";
		} else if (nearlySize(size, SIZE_18G_IN_MB)){
			return "18G";
		} else if (nearlySize(size, SIZE_36G_IN_MB)){
			return "36G";
		} else if (nearlySize(size, SIZE_72G_IN_MB)){
			return "72G";
		} else {
			return getUsed(true);
		}
	}

///////////////////////////////////////////////////////////
	public String getUsed(boolean useUnits){
		// used MB comes from the "used-space" field
		if (_usedMBL == 0){
			return Disk.EMPTY_STRING;
		}

		Unit unit = new Unit(_usedMBL, "B");
		if (useUnits){
			// compressed, no unit type description
			unit.setUnits(null);
			unit.setUseSeparator(false);
		}
		unit.setMagnitude(2);
		unit.setShowFraction(false);
		return unit.toString();
	}
	public String getUsed(){
		return getUsed(false);
	}

	// used-space
	public String getUsedMB(){
		return _usedMB;
	}
	public long getUsedMBL(){
		return _usedMBL;
	}
	public void setUsedMB(String usedMB){
		try {
			// Integer division by 1,048,576 truncates: "1073741824" becomes 1024 and is stored as
			// "1024", and anything below 1048576 becomes 0.
			_usedMBL = Long.parseLong(usedMB) / (ONE_K * ONE_K);
			_usedMB = Long.toString(_usedMBL);
		} catch (NullPointerException | NumberFormatException npE){
			_usedMB = "";
			_usedMBL = 0;
		}
	}

	// used-blocks
	public String getUsedBlocksMB(){
		return _usedBlocksMB;
	}
	public void setUsedBlocksMB(String usedBlocksMB){
		try {
			// Same conversion and failure handling as setUsedMB.
			_usedBlocksMBL = Long.parseLong(usedBlocksMB) / (ONE_K * ONE_K);
			_usedBlocksMB = Long.toString(_usedBlocksMBL);
		} catch (NullPointerException | NumberFormatException npE){
			_usedBlocksMB = "";
			_usedBlocksMBL = 0;
		}
	}

///////////////////////////////////////////////////////////
	public String getPhysical(boolean useUnits){
		// physical MB comes from the "physical-space" field
		if (_physicalMBL == 0){
			return Disk.EMPTY_STRING;
		}

		Unit unit = new Unit(_physicalMBL, "B");
		if (useUnits){
			// compressed, no unit type description
			unit.setUnits(null);
			unit.setUseSeparator(false);
		}
		unit.setMagnitude(2);
		unit.setShowFraction(false);
		return unit.toString();
	}
	public String getPhysical(){
		return getPhysical(false);
	}

	// physical-space
	public String getPhysicalMB(){
		return _physicalMB;
	}
	public long getPhysicalMBL(){
		return _physicalMBL;
	}
	public void setPhysicalMB(String physicalMB){
		try {
			// Same conversion as setUsedMB; getPhysical and toString rely on the long form.
			_physicalMBL = Long.parseLong(physicalMB) / (ONE_K * ONE_K);
			_physicalMB = Long.toString(_physicalMBL);
		} catch (NullPointerException | NumberFormatException npE){
			_physicalMB = "";
			_physicalMBL = 0;
		}
	}

	// physical-blocks
	public String getPhysicalBlocksMB(){
		return _physicalBlocksMB;
	}
	public void setPhysicalBlocksMB(String physicalBlocksMB){
		try {
			_physicalBlocksMBL = Long.parseLong(physicalBlocksMB) / (ONE_K * ONE_K);
			_physicalBlocksMB = Long.toString(_physicalBlocksMBL);
		} catch (NullPointerException | NumberFormatException npE){
			_physicalBlocksMB = "";
			_physicalBlocksMBL = 0;
		}
	}

////////////////////////////////////////////////////////////////////////////////

	// serial-number
	public String getSerial()   {
		return _serial;
	}
	public void setSerial(String serial) {
		_serial = serial;
	}

	// volume
	public String getVolume()   {
		return _volume;
	}
	public void setVolume(String volume) {
		_volume = volume;
	}

	// zeroing-percent
	public String getZeroingPercent()   {
		return _zeroingPercent;
	}
	public void setZeroingPercent(String zeroingPercent) {
		_zeroingPercent = zeroingPercent;
	}

////////////////////////////////////////////////////////////////////////////////

	public boolean isBroken(){
		return DISK_TYPE_BROKEN.equals(_raidState);
	}
	public boolean isZeroing(){
		return DISK_TYPE_ZEROING.equals(_raidState);
	}
	public boolean isPartner(){
		return DISK_TYPE_PARTNER.equals(_raidState);
	}
	public boolean isReconstructing(){
		return DISK_TYPE_RECONSTRUCTING.equals(_raidState);
	}
	public boolean isSpare(){
		// if it's got a volume, it isn't a spare; a zeroing disk
		// without a volume counts as one.
		if (DISK_TYPE_SPARE.equals(_raidState)){
			return true;
		} else if (_volume != null && _volume.length() != 0){
			return false;
		} else {
			if (this.isZeroing()){
				return true;
			} else {
				return false;
			}
		}
	}

////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////

	public static String getDiskTypes(){
		SumoLog.logError("need implementation here");
		return Disk.EMPTY_STRING;
	}
	public static boolean hasMixedDisks(){
		if (DISK_TYPES_MIXED.equals(getDiskTypes())){
			return true;
		} else {
			return false;
		}
	}
	public static int getSparesOfSizeCount(
		Set disks, String size
	){
		return Disk.getSparesOfSizeAndPoolCount(disks, size, null);
	}

	/**
	 * A null pool takes every spare, and a null size counts them all. A given size is matched
	 * against getUsed(true), so it must be written in that same form, as getSpareSizes produces.
	 */
	public static int getSparesOfSizeAndPoolCount(
		Set disks, String size, String pool
	){
		TreeSet spares;
		int res = 0;

		// item is of type Disk
		if (pool == null){
			// The spares come back in a TreeSet ordered by compare, so two disks the comparator
			// treats as equal count once.
			spares = Disk.getSpares(disks);
		} else {
			spares = Disk.getSparesFromPool(disks, pool);
		}
		if (size == null){
			res = spares.size();
		} else {
			for (Object item : spares){
				Disk disk = (Disk)item;
				if (size.equals(disk.getUsed(true))){
					res++;
				}
			}
		}

		return res;
	}

	/**
	 * Unlike the spare variant, size must be non-null here, and every disk is counted regardless
	 * of its spare state.
	 */
	public static int getDisksOfSizeCount(
		Set disks, String size
	){
		int res = 0;
		// item is of type Disk
		for (Object item : disks){
			Disk disk = (Disk)item;
			if (size.equals(disk.getUsed(true))){
				res++;
			}
		}
		return res;
	}

	public static int getTotalSpareCount(
		Set disks
	){
		int res = 0;
		// item is of type Disk
		for (Object item : disks){
			Disk disk = (Disk)item;
			if (disk.isSpare()){
				res++;
			}
		}
		return res;
	}

	public static int getPool0SpareCount(
		Set disks
	){
		return Disk.getSparesFromPool0(disks).size();
	}

	public static int getPool1SpareCount(
		Set disks
	){
		return Disk.getSparesFromPool1(disks).size();
	}

	public static final String POOL0 = "Pool0";
	public static final String POOL1 = "Pool1";

	public static TreeSet getSparesFromPool0(
		Set disks
	){
		return Disk.getSparesFromPool(disks, POOL0);
	}

	public static TreeSet getSparesFromPool1(
		Set disks
	){
		return Disk.getSparesFromPool(disks, POOL1);
	}

	/**
	 * pool must be non-null, since equals is called on it.
	 */
	static TreeSet getSparesFromPool(
		Set disks,
		String pool
	){
		// item is of type Disk
		TreeSet ev = new TreeSet(new Disk());
		for (Object item : disks){
			Disk disk = (Disk)item;
			// Pool matching is exact and case-sensitive, e.g. "Pool0". A spare without a pool
			// matches no pool.
			if (disk.isSpare() && pool.equals(disk.getPool())){
				ev.add(disk);
			}
		}
		return ev;
	}

	public static TreeSet getSpares(
		Set disks
	){
		// item is of type Disk
		TreeSet ev = new TreeSet(new Disk());
		for (Object item : disks){
			Disk disk = (Disk)item;
			if (disk.isSpare()){
				ev.add(disk);
			}
		}
		return ev;
	}

	public TreeSet getDisksForVolume(Volume vol){
		return null;
	}

	/**
	 * The Hashtable keeps one entry per distinct getUsed(true) string, with a later disk
	 * overwriting an earlier one's value; only the keys are returned, and the TreeSet sorts them
	 * as text, not by number.
	 */
	public static TreeSet getSpareSizes(
		Set fds
	){
		// item is of type Disk
		TreeSet spares = Disk.getSpares(fds);
		Hashtable ht = new Hashtable();
		for (Object item : spares){
			Disk	disk = ((Disk)item);
			ht.put(disk.getUsed(true), disk);	// compact storage size..
		}
		TreeSet ts = new TreeSet(ht.keySet());
		return ts;
	}

	/**
	 * Only the table's keys are used, sorted by their natural ordering, so they must be mutually
	 * comparable.
	 */
	public static TreeSet getDiskSizes(
		Hashtable fds
	){
		TreeSet ts = new TreeSet(fds.keySet());
		return ts;
	}

	/**
	 * Each disk gets its own DiskUnfailThread aimed at that disk's parent filer, so a set may span
	 * several filers; results are gathered after run.
	 */
	public static ResultSet unfail(
		Set disks
	){
		ParallelThreadRunner runner = new ParallelThreadRunner();
		for (Object item : disks){
			Disk disk = (Disk)item;
			runner.add(
				new DiskUnfailThread(disk)
			);
		}
		runner.run();

		return runner.getResults();
	}

	/**
	 * The result is marked ok only when systemCli returns. Any exception is logged and recorded as
	 * an ApiException carrying the filer's name, so failure is reported through the ResultSet
	 * instead of being thrown.
	 */
	public ResultSet fail(){
		Result result = new Result();
		Filer filer = (Filer)this.getParentServer();
		String[] cmd = new String[]{"disk","fail",getName(),"-f"};
		try {
			result.addMessage(filer.systemCli(cmd, true));
			result.setOk();
		} catch (Exception e){
			SumoLog.logError(e);
			result.addException(
				new ApiException(filer.getName(), e)
			);
		}
		return new ResultSet(result);
	}


	/**
	 * Follows the same pattern as fail, but without the "-f" flag.
	 */
	public ResultSet remove(){
		Result result = new Result();
		Filer filer = (Filer)this.getParentServer();
		String[] cmd = new String[]{"disk","remove",getName()};
		try {
			result.addMessage(filer.systemCli(cmd, true));
			result.setOk();
		} catch (Exception e){
			SumoLog.logError(e);
			result.addException(
				new ApiException(filer.getName(), e)
			);
		}
		return new ResultSet(result);
	}


	/**
	 * Queries disk-list-info for this disk's name alone and reloads every field from the first
	 * disk-details child. On NaException the error is only logged and the fields keep their old
	 * values.
	 */
	public void loadDiskProperties(){
		try {
		NaElement output;
			output = new NaElement("disk-list-info");
			output.childAddString("disk",this.getName());
			NaElement result = ((Filer)this.getParentServer()).getResult(output);
			createDisk((NaElement)result.childGet("disk-details").childrenGet().firstElement());
		} catch (NaException naE){
			SumoLog.logError(naE);
		}
	}

	public static ResultSet getDisks(
		Filer filer
	){
		// Wraps the single filer in a set ordered by Filer's comparator so it can reuse the
		// multi-filer path.
		Set filers = new TreeSet(new Filer());
		filers.add(filer);
		return getDisks(filers);
	}

	// one list thread per filer, all adding into the same sorted set
	public static ResultSet getDisks(
		Set filers
	){
		// One sorted set is shared by every filer's list thread. Disks with the same name on two
		// filers are both kept, since the order compares their filers first.
		TreeSet disks = new TreeSet(new Disk());
		ParallelThreadRunner runner = new ParallelThreadRunner();
		for (Object item : filers){
			Filer filer = (Filer)item;
			runner.add(
				new DiskListThread(filer, disks)
			);
		}
		runner.run();
		// The ResultSet's data is the shared disk set, which is why callers such as main cast
		// getData to TreeSet.
		ResultSet rs = runner.getResults();
		rs.setData(disks);
		return rs;
	}

	/**
	 * Orders disks by filer name when both have one, as volumes and aggregates are, then orders
	 * disk names so numeric parts sort by value: length is compared before text, so "8a.2"
	 * precedes "8a.16" (1 char vs 2). Both names must be non-null. A TreeSet using this comparator
	 * keeps only one disk per exact name on a filer.
	 */
	public int compare(Object obj1, Object obj2){
		Disk disk1, disk2;
		disk1 = (Disk)obj1;
		disk2 = (Disk)obj2;

		if (disk1._parentFiler != null && disk2._parentFiler != null){
			int res = disk1._parentFiler.getName().compareToIgnoreCase(disk2._parentFiler.getName());
			if (res != 0){
				return res;
			}
		}

		String	name1 = disk1.getName();
		String	name2 = disk2.getName();
		int	pos1, pos2;

		pos1 = name1.indexOf(".");
		pos2 = name2.indexOf(".");
		// When either name lacks a dot, the shorter name sorts first; for example, "0a" precedes
		// "0a.1" because 2 - 4 = -2.
		if (pos1 == -1 || pos2 == -1){
			int res = disk1.getName().length() - disk2.getName().length();
			if (res != 0){
				return res;
			}
		} else {
			// compare the parts before and after the dot..
			String	hostname1 = name1.substring(0, pos1);
			String	name3 = name1.substring(pos1+1);
			String	hostname2 = name2.substring(0, pos2);
			String	name4 = name2.substring(pos2+1);

			// The prefix length is compared before its text, so "8a.2" precedes "10b.2" (2 chars
			// vs 3).
			int	res = hostname1.length() - hostname2.length();
			if (res != 0){
				return res;
			}
			res = hostname1.compareTo(hostname2);
			if (res != 0){
				return res;
			}

			res = name3.length() - name4.length();
			if (res != 0){
				return res;
			}
			res = name3.compareTo(name4);
			if (res != 0){
				return res;
			}

		}
		// This is the final tie-break; it returns 0 only for identical names, which is what
		// collapses duplicates within one filer.
		return disk1.getName().compareTo(disk2.getName());
	}


	public String toString(){
		return this.toString(false);
	}
	/**
	 * Verbose output dereferences _parentFiler, so it needs the parent set; the short form shows
	 * only name, type and physical size.
	 */
	public String toString(boolean verbose){
		StringBuffer buf = new StringBuffer();

		buf.append("[ ");
		buf.append("Disk name="+getName());
		if (verbose){
			buf.append(",");
			buf.append("parent="+this._parentFiler.getName());
		}
		buf.append(",");
		buf.append("type="+getType());
		buf.append(",");
		buf.append("physical="+getPhysical());
		if (verbose){
			buf.append(",");
			buf.append("used="+getUsed());
			buf.append(",");
			buf.append("checksum="+getChecksum());
			buf.append(",");
			buf.append("bay="+getBay());
			buf.append(",");
			buf.append("shelf="+getShelf());
			buf.append(",");
			buf.append("channel="+getChannel());
			buf.append(",");
			buf.append("pool="+getPool());
			buf.append(",");
			buf.append("serial="+getSerial());
			buf.append(",");
			buf.append("zeroing%="+getZeroingPercent());
			buf.append(",");
			buf.append("volume="+getVolume());
		}
		buf.append(" ]");

		return buf.toString();
	}

	public static void main(String[] args){

try {

	// The default API manager is installed before any Filer is built from the arguments.
	ZephyrServer.setDefaultApiManager(new FileApiManager());

	for(int i=0; i < args.length; i++){
		String arg = args[i];
		TreeSet disks;
		// Each argument is taken as a filer name, and its disks print in comparator order; any
		// exception ends the whole loop and is printed.
		ResultSet rs = Disk.getDisks(new Filer(arg));
		disks = (TreeSet)rs.getData();
		System.out.println(arg);
		for (Object item : disks){
			System.out.println(((Disk)item).toString());
		}
	}

} catch (Exception e){
	System.out.println(e);
}

	}
}
