package netapp.sumo.toolkit.zephyr.dfm.perf;

import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.common.NameSorter;

/**
 * An instance of a performance object, e.g. "cpu0" of "processor", identified by its name.
 */
public class Instance implements NameComparator {

	String _name;

	/**
	 * An unnamed instance, to serve as the comparator of a set of instances.
	 */
	public Instance(){
	}

	public Instance(String name){
		_name = name;
	}

	public String getName(){
		return _name;
	}

	public int compare(Object a, Object b){
		return NameSorter.compare(a, b);
	}
}
