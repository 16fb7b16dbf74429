/*
 * Abstract base for counter group tests, offering a helper that builds a counter group in memory.
 */
package netapp.sumo.test;

import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.Counter;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSource;
import netapp.sumo.toolkit.zephyr.dfm.perf.Instance;
import netapp.sumo.toolkit.zephyr.dfm.perf.PerfObject;

/**
 * Test creating counter groups 
 *
 */
abstract class CounterGroupTest extends SumoTest {

	/**
	 * Returns a group with one data source, the system cpu_busy counter on one host; no create
	 * call is made, so the group exists only locally until a caller creates it.
	 */
	static CounterGroup dummyCounterGroup(String cgName) {
		CounterGroup cg = new CounterGroup(cgName);
		DataSource dataSource
		    = new DataSource(
		    		new Host("filer-b.example"), 
		    		new PerfObject("system"), 
		    		new Counter("cpu_busy"), 
		    		new Instance("system"));
		
		cg.addDataSource(dataSource);
		return cg;
	}
	
}
