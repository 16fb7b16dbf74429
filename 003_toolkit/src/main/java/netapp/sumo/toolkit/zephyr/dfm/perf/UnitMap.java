package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.util.Hashtable;

/**
 * Lookup table of the units of counter values, by performance object and counter.
 * It is filled as counters are fetched from the server ({@link Counter#getCounters}).
 */
public class UnitMap {

	/**
	 * "object:counter" to unit. A Hashtable, since data loading threads read it.
	 */
	static Hashtable _units = new Hashtable();

	/**
	 * defeat instantiation.
	 */
	UnitMap(){
	}

	/**
	 * Get the unit of a counter's values.
	 * @param perfObjectName name of the performance object.
	 * @param counterName name of the counter.
	 * @return the unit, or null when the counter has not been fetched or has no unit.
	 */
	public static String getUnit(String perfObjectName, String counterName){
		return (String)_units.get(perfObjectName + ":" + counterName);
	}

	static void setUnit(String perfObjectName, String counterName, String unit){
		if(unit != null)
			_units.put(perfObjectName + ":" + counterName, unit);
	}
}
