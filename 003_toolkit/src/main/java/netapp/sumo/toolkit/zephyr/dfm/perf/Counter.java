package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.common.NameSorter;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;

/**
 * A counter of a performance object, identified by its name.
 */
public class Counter implements NameComparator {

	String _name;
	String _description;
	String _unit;
	String _labels;

	/**
	 * An unnamed counter, to serve as the comparator of a set of counters.
	 */
	Counter(){
	}

	public Counter(String name){
		_name = name;
	}

	/**
	 * Get the counters of the object on the given appliance (host).
	 * @param app DFM server.
	 * @param host Appliance on which to execute.
	 * @param obj the performance object.
	 * @return TreeSet of Counters.
	 * @throws NaException
	 */
	public static TreeSet getCounters(DFM app, Host host, PerfObject obj)
	throws NaException
	{
		TreeSet counters = new TreeSet(new Counter());

		NaElement inputElem = new NaElement("perf-object-counter-list-info");
		if(host.getID() != null && host.getID().length() > 0)
			inputElem.childAddString("appliance-name-or-id", host.getID());
		else
			inputElem.childAddString("appliance-name-or-id",host.getName());
		inputElem.childAddString("object-name", obj.getName());

		NaElement result = app.getResult(inputElem);
		for(Iterator i = result.childGet("counters").childrenGet().iterator(); i.hasNext();){
			NaElement info = (NaElement)i.next();
			Counter c = new Counter(info.childGetString("counter-name"));
			c._description = info.childGetString("description");
			c._unit = info.childGetString("unit");
			c._labels = info.childGetString("label-names");
			UnitMap.setUnit(obj.getName(), c._name, c._unit);
			counters.add(c);
		}
		return counters;
	}

	public String getName(){
		return _name;
	}

	public String getDescription(){
		return _description;
	}

	public String getUnit(){
		return _unit;
	}

	/**
	 * Get the labels that qualify this counter's values.
	 * @return comma-separated label names, or null when the counter has none.
	 */
	public String getLabels(){
		return _labels;
	}

	public int compare(Object a, Object b){
		return NameSorter.compare(a, b);
	}

	public String toString(){
		return "[ Counter name=" + _name + ",description=" + _description + ",unit=" + _unit + ",labels=" + _labels + " ]";
	}
}
