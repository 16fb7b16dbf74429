package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.common.NameSorter;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.filer.Filer;

/**
 * A Zephyr performance object ("perf-object"), identified by a simple string name.
 */
public class PerfObject implements NameComparator {

	String _name;


	/**
	 * defeat default constructor.
	 */
	PerfObject(){};

	public PerfObject(String name){
		setName(name);

	};

	/**
	 * Constructor given NaElement
	 */
	public PerfObject(NaElement elem) {

	}

	/**
	 * Set the object's name.
	 * @param name string name.
	 */
	public void setName(String name){
		_name = name;
	}

	/**
	 * Get name identifying this object.
	 */
	public String getName(){
		return _name;
	}

	/**
	 * Get a list of performance objects available on the given appliance.
	 * @param app DFM server.
	 * @param host appliance (host) to query.
	 * @return TreeSet containing the PerfObjects found.
	 * @throws NaException
	 */
	public static TreeSet getObjects(DFM app, Host host) 
	throws NaException
	{
		SumoLog.logDebug("netapp.sumo.dfm.perf.PerfObject:getObjects() [" + host.getName() + "]");
		// The empty PerfObject serves only as the comparator. Objects are kept in NameSorter
		// order, and entries that compare equal are stored once.
		TreeSet objs = new TreeSet(new PerfObject());

		NaElement inputElem = new NaElement("perf-object-list-info");
		// The host ID is preferred, and the name is sent only when no ID is set.
		if(host.getID() != null && host.getID().length() > 0)
			inputElem.childAddString("appliance-name-or-id", host.getID());
		else
			inputElem.childAddString("appliance-name-or-id",host.getName());

		NaElement result = app.getResult(inputElem);
		if(!result.resultsStatus())
			throw new NaException(result.resultsReason());

		for(Enumeration e = result.childGet("objects").childrenGet().elements(); e.hasMoreElements();){
			NaElement obj = (NaElement)e.nextElement();
			String objname = obj.childGetString("object-name");
			objs.add(new PerfObject(objname));
		}
		return objs;
	}

	/**
	 * Get list of counters available for this object.
	 */
	public TreeSet getCounters(DFM app, Host host) 
	throws NaException
	{
		return Counter.getCounters(app,host,this);
	}

	/**
	 * Get a list of Instances for this object as implemented
	 * on the given appliance (host).
	 * Use one of the names resulting from this call in queries
	 * relating to this object.
	 * @param app DFM server.
	 * @param host Appliance on which to execute.
	 * @return TreeSet of Instances.
	 * @throws NaException
	 */
	public TreeSet getInstances(DFM app, Host host) 
	throws NaException
	{
		SumoLog.logDebug("netapp.sumo.dfm.perf.PerfObject:getInstances() [" + host.getName() + "," + getName() + "]");

		// The empty Instance likewise serves only as the comparator, with the same ordering and
		// collapsing of equal entries.
		TreeSet insts = new TreeSet(new Instance());

		NaElement inputElem = new NaElement("perf-object-instance-list-iter-start");
		if(host.getID() != null && host.getID().length() > 0)
			inputElem.childAddString("appliance-name-or-id", host.getID());
		else
			inputElem.childAddString("appliance-name-or-id",host.getName());
		inputElem.childAddString("object-name", getName());

		NaElement result = app.getResult(inputElem);
		if(!result.resultsStatus()){
			throw new NaException(result.resultsReason());
		}
		String tag = result.childGetString("tag");
		String sRecs = result.childGetString("records");

		// records must be a numeric string. A missing or malformed value throws
		// NumberFormatException before any fetch.
		NaElement result2;
		try {
			if(Integer.parseInt(sRecs) > 0){
				NaElement next = new NaElement("perf-object-instance-list-iter-next");
				// All records are fetched in one next call by asking for as many as the start call
				// reported.
				next.childAddString("maximum", sRecs);
				next.childAddString("tag", tag);
				NaElement ret = app.getResult(next);
				if(!ret.resultsStatus()){
					throw new NaException(ret.resultsReason());
				}

				for(Enumeration e = ret.childGet("instances").childrenGet().elements(); e.hasMoreElements();){
					NaElement ne = (NaElement)e.nextElement();
					String inst = ne.childGetString("instance-name");
					insts.add(new Instance(inst));
				}
			}
		} finally {
			// The end call is sent even when no records were fetched or the fetch failed. It
			// releases the iteration named by tag.
			NaElement endElement = new NaElement("perf-object-instance-list-iter-end");
			endElement.childAddString("tag",tag);
			result2 = app.getResult(endElement);
		}
		if(!result2.resultsStatus()){
			throw new NaException(result2.resultsReason());
		}
		return insts;
	}

	/**
	 * Simple compare. Defined for to make it easy to use a TreeSet.
	 */
	public int compare(Object a, Object b){
		
		return NameSorter.compare(a, b);
	}


	/**
	 * Main routine for command line exec.
	 * @param argv
	 */
	public static void main(String[] argv)
	{
		boolean getInsts = false;
		boolean getCounters = false;
		boolean verbose = false;
		if(argv.length > 3){
			// Flags are looked for from argv[3] on, which is also the slot read as the filer name
			// below.
			for(int i = 3; i < argv.length; i++){
				if(argv[i].equals("-i")) getInsts = true;
				if(argv[i].equals("-c")) getCounters = true;
				if(argv[i].equals("-v")) verbose = true;
			}
		}
		try{
			DFM dfm = new DFM(argv[0],  new Credentials(argv[1], argv[2]));
			dfm.setTransportHTTP();
			Filer filer = new Filer(argv[3]);
			TreeSet objs = getObjects(dfm, filer);
			for(Iterator objIt = objs.iterator(); objIt.hasNext(); ){
				PerfObject obj = (PerfObject)objIt.next();
				System.out.println(obj.getName());
				if(getInsts){
					// Each listed object triggers its own start, next and end calls to the server.
					Iterator it = obj.getInstances(dfm, filer).iterator();
					System.out.println("  Instances:");
					while(it.hasNext()){
						Instance inst = (Instance)it.next();
						System.out.println("      " + inst.getName());
					}
				}
				if(getCounters){
					Iterator it = Counter.getCounters(dfm, filer, obj).iterator();
					System.out.println("  Counters:");
					while(it.hasNext()){
						Counter c = (Counter)it.next();
						if(verbose){
							System.out.println("      " + c.toString());
						} else {
							System.out.println("      " +
									c.getName() + " (" + c.getDescription() + ")" + " {" + c.getUnit() + "}" );
						}
					}
				}
			}
		} catch(ArrayIndexOutOfBoundsException e){
			System.out.println("usage: PerfObject {dfmserver} {user} {password} {filer} [-i] [-c] [-v]");
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}
}
