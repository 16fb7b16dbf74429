/*
 * Models one storage aggregate on a filer. Its attributes come from an aggr-list-info entry,
 * either when a list thread builds it or when loadInfo re-queries one name, and its root flag
 * comes separately from aggr-options-list-info. Those queries and setOption go through the parent
 * filer, so setParentServer must come first. The static online, offline, restrict and
 * getAggregates methods run one ApiThread per aggregate or filer on a ParallelThreadRunner and
 * return its ResultSet, while destroy makes one direct call. The class is also its own comparator,
 * ordering by parent name and then by aggregate name.
 */
package netapp.sumo.toolkit.zephyr.filer.aggregate;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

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

public class Aggregate implements NameComparator, ZephyrProducer, ZephyrChild
{

/**
 * Stored in place of a capacity or percent string that is missing or not a number, paired with a
 * numeric zero.
 */
public static final String EMPTY_STRING = "";

/* 
 * attributes
 */
String _name;
/**
 * Parent filer. Every API call, getFullName and toString go through it, so it must be set with
 * setParentServer before any of them.
 */
Filer _parentFiler;

/**
 * Raw strings as reported in aggr-list-info, kept without parsing.
 */
String _state;
String _type;
String _checksum;
String _numberOfDisks;
String _numberOfFiles;
String _maxFiles;
String _raidSize;
/**
 * Set only by loadOptions, so it stays false until that runs.
 */
boolean _isRoot;
/**
 * Each capacity and percent value is kept twice, as the raw string and its parsed number, and the
 * private setters always update both together.
 */
String _totalCapacity; 
private long _totalCapacityL;
String _usedPercent;
private int _usedPercentI;
String _usedCapacity;
private long _usedCapacityL;
String _availableCapacity;
private long _availableCapacityL;

/*
 * method
 */

public Aggregate() { }

/**
 * Sets only the name. loadInfo can fill in the rest once a parent server has been assigned.
 */
public Aggregate(String name) {
    _name = name;
}

public Aggregate(NaElement e) {
    createAggregate(e);
}

/**
 * Overwrites every list attribute, name included, from one aggr-info element. A missing child
 * gives null for the plain strings and the empty string with zero for the four numeric ones.
 */
private void createAggregate(NaElement e) {
    _name = e.childGetString("name");
    _state = e.childGetString("state");
    _type = e.childGetString("type");
    _checksum = e.childGetString("checksum-style");
    _numberOfDisks = e.childGetString("disk-count");
    _numberOfFiles = e.childGetString("files-used");
    _maxFiles = e.childGetString("files-total");
    _raidSize = e.childGetString("raid-size");
    setTotalCapacity(e.childGetString("size-total"));
    setUsedPercent(e.childGetString("size-percentage-used"));
    setUsedCapacity(e.childGetString("size-used"));
    setAvailableCapacity(e.childGetString("size-available"));
}

/**
 * Sends aggr-options-list-info for this aggregate and scans the returned options for the one named
 * root. On an API error it logs and returns, leaving _isRoot unchanged. Boolean.valueOf yields
 * true only for the text true in any case, so a value such as on reads as false.
 */
public void loadOptions() {
    NaElement input = new NaElement("aggr-options-list-info");
    input.childAddString("aggregate", getName());
    try {
	input = _parentFiler.getResult(input);
    } catch (NaException ex) { ex.printStackTrace(); SumoLog.logError(ex.getMessage()); return; }
    Enumeration e = input.childGet("options").childrenGet().elements();
    NaElement option;
    while (e.hasMoreElements()) {
	option = (NaElement)e.nextElement();
	if (option.childGetString("name").equals("root")) {
	    _isRoot = Boolean.valueOf(option.childGetString("value")).booleanValue();
	}
    }
}

/**
 * Re-reads this aggregate's attributes by name. If the call fails, it is logged and the old values
 * are kept.
 */
public void loadInfo() {
    NaElement input = new NaElement("aggr-list-info");
    input.childAddString("aggregate", _name);
    NaElement output = null;
    try {
	output = getParentServer().getResult(input);
    } catch (Exception ex) { ex.printStackTrace(); SumoLog.logError(ex.getMessage()); return; }
    output = output.childGet("aggregates");
    // Only the first aggr-info child is used, since the request named one aggregate.
    createAggregate(output.childGet("aggr-info"));
}

/**************************************************************************
 * Object-specific properties
 **************************************************************************/
public void setName(String name) {
    _name = name;
}

public String getName() { 
    return _name; 
}

public String getType() {
    return _type;
}

/**
 * Example: filer f1 and aggregate aggr0 give f1:/aggr0.
 */
public String getFullName() {
    return _parentFiler.getName() + ":/" + getName();
}

/**************************************************************************
 * ZephyrChild interface methods.
 **************************************************************************/
public ZephyrServer getParentServer() { return _parentFiler; }
/**
 * Because of the cast, a parent that is not a Filer fails here with ClassCastException.
 */
public void setParentServer(ZephyrServer parent) { _parentFiler = (Filer) parent; }
    
/**************************************************************************
 * Attributes from aggr-list-info
 **************************************************************************/
public String getState() {
    return _state;
}

public String getTotal() {
    // Zero stands for both a real zero and an unparsed value, so either one shows as empty.
    if (_totalCapacityL == 0L) {
	return EMPTY_STRING;
    }
    Unit u = new Unit(_totalCapacityL, "B");
    u.setShowFraction(false);
    return u.toString();
}

public String getTotalCapacity() { 
    return _totalCapacity;
}

public long getTotalCapacityL() {
    return _totalCapacityL;
}

/**
 * Example: "1024" stores 1024L, while null or "abc" stores the empty string and 0L.
 */
private void setTotalCapacity(String size) {
    try {
	_totalCapacity = size;
	_totalCapacityL = Long.parseLong(size);
    } catch (NullPointerException ne) {
	_totalCapacity = EMPTY_STRING;
	_totalCapacityL = 0L;
    } catch (NumberFormatException nfe) {
	_totalCapacity = EMPTY_STRING;
	_totalCapacityL = 0L;
    }
}

public String getUsedPercent() {
    return _usedPercent;
}

public int getUsedPercentI() {
    return _usedPercentI;
}

/**
 * Same rule for the percent: "85" gives 85, and anything unparseable gives the empty string and 0.
 */
private void setUsedPercent(String percent) {
    try {
	_usedPercent = percent;
	_usedPercentI = Integer.parseInt(_usedPercent);
    } catch (NullPointerException ne) {
	_usedPercent = EMPTY_STRING;
	_usedPercentI = 0;
    } catch (NumberFormatException nfe) {
	_usedPercent = EMPTY_STRING;
	_usedPercentI = 0;
    }
}

public String getUsed() {
    // Unlike getTotal, the used figure is formatted with its fraction shown.
    if (_usedCapacityL == 0L) {
	return EMPTY_STRING;
    }
    Unit u = new Unit(_usedCapacityL, "B");
    u.setShowFraction(true);
    return u.toString();
}

public String getUsedCapacity() {
    return _usedCapacity;
}

public long getUsedCapacityL() {
    return _usedCapacityL;
}

private void setUsedCapacity(String size) {
    try {
	_usedCapacity = size;
	_usedCapacityL = Long.parseLong(_usedCapacity);
    } catch (NullPointerException ne) {
	_usedCapacity = EMPTY_STRING;
	_usedCapacityL = 0L;
    } catch (NumberFormatException nfe) {
	_usedCapacity = EMPTY_STRING;
	_usedCapacityL = 0L;
    }
}

public String getAvailableCapacity() {
    return _availableCapacity;
}

public long getAvailableCapacityL() {
    return _availableCapacityL;
}

private void setAvailableCapacity(String size) {
    try {
	_availableCapacity = size;
	_availableCapacityL = Long.parseLong(size);
    } catch (NullPointerException ne) {
	_availableCapacity = EMPTY_STRING;
	_availableCapacityL = 0L;
    } catch (NumberFormatException nfe) {
	_availableCapacity = EMPTY_STRING;
	_availableCapacityL = 0L;
    }
}

public String getChecksum() {
    return _checksum;
}

public String getNumberOfDisks() {
    return _numberOfDisks;
}

public String getNumberOfFiles() {
    return _numberOfFiles;
}

public String getMaxFiles() {
    return _maxFiles;
}

public String getRaidSize() {
    return _raidSize;
}

public void setRaidSize(String raidSize) 
    throws NaException
{
    // The local value changes before the filer call, so if setOption throws, the object already
    // holds the new size.
    _raidSize = raidSize;
    setOption("raidsize", raidSize);
}

/**************************************************************************
 * Attributes from aggr-options-list-info
 **************************************************************************/
public boolean isRoot() {
    return _isRoot;
}

/**************************************************************************
 * aggr-set-option
 **************************************************************************/
/**
 * Set the value for an option.
 */ 
public void setOption(String option, String value)
    throws NaException
{
    // Sends aggr-set-option naming this aggregate; a NaException from getResult reaches the
    // caller.
    NaElement input = new NaElement("aggr-set-option");
    input.childAddString("aggregate", _name);
    input.childAddString("option-name", option);
    input.childAddString("option-value", value);
    getParentServer().getResult(input);
}

/**************************************************************************
 * aggr-online
 **************************************************************************/
public static ResultSet online(Set aggregates) { 
    // Creates one online thread per aggregate, each aimed at that aggregate's own parent filer, so
    // one set may span several filers. The results gather in the runner's ResultSet.
    ParallelThreadRunner threads = new ParallelThreadRunner();
    Aggregate aggr;

    Iterator iter = aggregates.iterator();
    while (iter.hasNext()) {
	aggr = (Aggregate) iter.next();
	threads.add( new AggregateOnlineThread(aggr) );
    }

    threads.run();
    return threads.getResults();
}

/**************************************************************************
 * aggr-offline
 **************************************************************************/
public static ResultSet offline(Set aggregates) {
    // Same fan-out as online, using offline threads.
    ParallelThreadRunner threads = new ParallelThreadRunner();
    Aggregate aggr;

    Iterator iter = aggregates.iterator();
    while (iter.hasNext()) {
	aggr = (Aggregate) iter.next();
	threads.add( new AggregateOfflineThread(aggr) );
    }

    threads.run();
    return threads.getResults();
}

/**************************************************************************
 * aggr-restrict
 **************************************************************************/
public static ResultSet restrict(Set aggregates) {
    // Same fan-out as online, using restrict threads.
    ParallelThreadRunner threads = new ParallelThreadRunner();
    Aggregate aggr;

    Iterator iter = aggregates.iterator();
    while (iter.hasNext()) {
	aggr = (Aggregate) iter.next();
	threads.add( new AggregateRestrictThread(aggr) );
    }

    threads.run();
    return threads.getResults();
}

/**************************************************************************
 * aggr-destroy
 **************************************************************************/
/**
 * Destroy an aggregate.
 */
public static ResultSet destroy(Filer filer, String name)
{
    // Runs synchronously on the given filer and always returns a ResultSet holding exactly one
    // Result. That Result is either marked ok or carries an ApiException tagged with the filer
    // name.
    ResultSet resultSet = null;
    Result result = new Result();
    try {
	NaElement input = new NaElement("aggr-destroy");
	input.childAddString("aggregate", name);
	// the filer's refusal comes back as a failed status, as in Filer.systemCli
	NaElement out = filer.getResult(input);
	if (!out.resultsStatus()) {
	    throw new NaException(out.resultsReason());
	}
	result.setOk();
    } catch (NaException ne) {
	SumoLog.logError(ne.getMessage());
	result.addException(new ApiException(filer.getName(), ne));
    }
    resultSet = new ResultSet(result);
    return resultSet;
}


/**
 * Refresh a set of filer aggregates in parallel.
 */ 
public static ResultSet getAggregates(Set filers)
{
    /*
     * This TreeSet will accumulate all aggregates sorted by filer and name.
     *
     * NOTE:  Aggregate names are only unique *within* a filer.
     */
    TreeSet aggrTree = new TreeSet(new Aggregate());

    /*
     * In parallel go out and collect all the aggregates.
     */
    ParallelThreadRunner runner = new ParallelThreadRunner();
    // Adds one list thread per filer, all sharing aggrTree. The threads add under a lock on the
    // tree, and the comparator drops any aggregate whose parent name and name equal those of one
    // already present.
    Iterator iter = filers.iterator();
    Filer filer;
    while (iter.hasNext()) {
	filer = (Filer) iter.next();
	runner.add(new AggregateListThread(filer, aggrTree));
    }

    /* 
     * Run and set the data portion of the result set to the accumulated
     * list of aggregates.
     */
    runner.run();
    // The accumulated tree becomes the data of the runner's results, and callers cast getData back
    // to TreeSet.
    runner.getResults().setData(aggrTree);
    return runner.getResults();
}

/**
 * Update the aggregate list for a single filer.
 */
public static ResultSet getAggregates(Filer filer) 
{
    /*
     * Create a carrier set and add the one filer.
     */
    Set filerSet = new TreeSet(new Filer());
    // Wraps the single filer in a set so the parallel path is reused.
    filerSet.add(filer);
    return getAggregates(filerSet);
}


/*
 * *****************************************
 * NaElement marshalling.
 * *****************************************
 */
public NaElement toNaElement()
{
    SumoLog.logError("not yet implemented");
    return new NaElement("aggregate-not-implemented-yet");
}

/**************************************************************************
 * Dump aggregate properties for reference.
 **************************************************************************/
public String toString() {
    return toString(false);
}

public String toString(boolean verbose) {
    StringBuffer buf = new StringBuffer();
    buf.append("[ ");
    buf.append("Aggregate ");
    // Needs a parent filer; an aggregate without one fails here.
    buf.append("parent=" + _parentFiler.getName());
    buf.append(",");
    buf.append("name=" + getName());
    buf.append(",");
    buf.append("state=" + getState());
    buf.append(",");
    buf.append("used%=" + getUsedPercent()+"%");
    buf.append(",");
    // Formatting uses the raw strings, not the parsed longs.
    buf.append("total=" + Unit.format(getTotalCapacity(), "B"));
    if (verbose) {
        buf.append(",");
        buf.append("used=" + Unit.format(getUsedCapacity(), "B"));
        buf.append(",");
        buf.append("avail=" + Unit.format(getAvailableCapacity(), "B"));
        buf.append(",");
        buf.append("checksum=" + getChecksum());
        buf.append(",");
        buf.append("disks=" + getNumberOfDisks());
        buf.append(",");
        buf.append("files=" + getNumberOfFiles());
        buf.append(",");
        buf.append("max files=" + Unit.format(getMaxFiles()));
        buf.append(",");
        buf.append("raid size=" + getRaidSize());
    }
    buf.append(" ]");
    return buf.toString();
}

/**************************************************************************
 * Sort by parent name, then name.
 **************************************************************************/
public int compareName(Aggregate x, Aggregate y) {
    int n;
    // Compares case-insensitively first, then breaks ties case-sensitively so names differing only
    // in case stay distinct in a TreeSet. Example: Aggr1 against aggr1 gives 0, then 'A' minus 'a'
    // gives -32, so Aggr1 sorts first.
    n = x.getName().compareToIgnoreCase(y.getName());
    if (n != 0) return n;
    n = x.getName().compareTo(y.getName());
    return n;
}

public int compare(Object x, Object y) {
    Aggregate fx, fy;
    fx = (Aggregate) x;
    fy = (Aggregate) y;
    ZephyrServer fxParent = fx.getParentServer();
    ZephyrServer fyParent = fy.getParentServer();
    int n;

    // If either parent is missing, the parent step is skipped and names alone decide, so
    // aggregates of different filers can interleave.
    if ((fxParent != null) && (fyParent != null)) {
	n = fxParent.getName().compareToIgnoreCase(fyParent.getName());
	if (n != 0) return n;
    } 
    n = compareName(fx, fy);
    return n;
} 

/**************************************************************************
 * Debug
 **************************************************************************/
public static void main(String[] argv)
{
    // Collects every filer's aggregates into one set, ordered by filer and then by name.
    TreeSet all = new TreeSet(new Aggregate());
    try {
        // Fewer than three arguments throws the exception whose handler prints the usage line.
        if (argv.length < 3) {
            throw new ArrayIndexOutOfBoundsException();
        }
        for (int i = 2; i < argv.length; ++i) {
	    String name = argv[i];
            Filer filer = new Filer(name, new Credentials(argv[0], argv[1]));
	    filer.setTransportHTTP();
	    System.out.println(name + " aggregates:");
	    // getAggregates(filer) carries the tree as its ResultSet data.
	    TreeSet aggrTree = (TreeSet) getAggregates(filer).getData();
	    all.addAll(aggrTree);
	    Iterator iter = aggrTree.iterator();
	    while (iter.hasNext()) {
		Aggregate a = (Aggregate) iter.next();
		System.out.println("    " + a.toString(false));
	    }
        }
    } catch (ArrayIndexOutOfBoundsException e) {
        System.out.println("usage: Aggregate {user} {password} {filer1} [{filer2} ...]");
    } catch (Exception e) {
        System.out.println(e);
        e.printStackTrace();
    }
    // Runs even after an exception, printing whatever was gathered before it.
    System.out.println("All the aggregates:");
    Iterator iter = all.iterator();
    while (iter.hasNext()) {
	Aggregate a = (Aggregate) iter.next();
	System.out.println(a.getFullName());
    }

}

}
