/*
 * Test that assembles a performance view in memory, chart then line then data source, prints it,
 * creates it through DFM and reports the view name; any exception marks the Result failed.
 */
package netapp.sumo.test;

import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.Chart;
import netapp.sumo.toolkit.zephyr.dfm.perf.Counter;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSource;
import netapp.sumo.toolkit.zephyr.dfm.perf.Instance;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;
import netapp.sumo.toolkit.zephyr.dfm.perf.PerfObject;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;

class ViewCreate extends SumoTest {
	
	final static String VIEW_PREFIX = "klink-autotest-"; 

	protected String getDescription() {
		return "create counter groups";
	}
	
	protected Result execute(DFM dfm) {
		Result result = new Result(true);

		try {
			// Appending epoch seconds gives each run its own name, e.g. a clock of 1000999 ms
			// yields klink-autotest-1000; two runs within the same second would share a name.
			String viewName = VIEW_PREFIX + (System.currentTimeMillis() / 1000);
			// Ties the view to the counter group named in CounterGroupCreate, by name only.
			View view = new View(viewName, CounterGroupCreate.COUNTER_GROUP_NAME);

			Chart chart = new Chart("some chart");
			chart.setType("some chart type");
			view.addChart(chart);
			
			Line line = new Line("some line");
			line.setType("some line type");
			line.setColor("turquoise");
			chart.addLine(line);

			DataSource source = 
				new DataSource(new Host("filer-a.example"), new PerfObject("CPU"), new Counter("cpu_real"), new Instance("cpu0"));
			line.getDataGroup().addDataSource(source);

			// Printing happens before the create call, so the view's contents still show when
			// creation fails.
			System.out.println(view.toString(true));
			view.create(dfm);
			
			result.append(" - created view " + viewName);
		} 
		
		catch (Exception e) {
			result.setFailed();
			result.append(e.toString());
		}
		
		return result;
	}

}
