/*
 * Test that creates one counter group through a DFM connection, holding a single data source for
 * counter cpu_real on instance cpu0 of the cpu object on one host. Any exception from building or
 * creating the group marks the Result failed and appends the exception text.
 */
package netapp.sumo.test;

import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.Counter;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSource;
import netapp.sumo.toolkit.zephyr.dfm.perf.Instance;
import netapp.sumo.toolkit.zephyr.dfm.perf.PerfObject;

class CounterGroupCreate extends SumoTest {
	
	/**
	 * Package-visible so ViewCreate can build a view that refers to this same counter group by
	 * name.
	 */
	final static String COUNTER_GROUP_NAME = "klink-test-cg01"; 

	protected String getDescription() {
		return "create counter groups";
	}
	
	protected Result execute(DFM dfm) {
		Result result = new Result(true);

		try {
			// create a counter group on host:cpu:cpu_real:cpu0
			CounterGroup cg = new CounterGroup(COUNTER_GROUP_NAME);
			DataSource dataSource
			    = new DataSource(
			    		new Host("filer-a.example"), 
			    		new PerfObject("cpu"), 
			    		new Counter("cpu_real"), 
			    		new Instance("cpu0"));
			
			cg.addDataSource(dataSource);
			cg.create(dfm);
		
		} 
		
		catch (Exception e) {
			result.setFailed();
			result.append(e.toString());
		}
		
		return result;
	}

}
