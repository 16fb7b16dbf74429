/*
 * Abstract base for view tests, with a helper that builds an in-memory view for a given counter
 * group.
 */
package netapp.sumo.test;

import java.util.TreeSet;

import netapp.sumo.toolkit.zephyr.dfm.perf.Chart;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSource;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;

/**
 * Test creating views 
 *
 */
abstract class ViewTest extends SumoTest {

	View dummyView(String name, CounterGroup cg) {
		View view = new View(name, cg.getName());
		Chart chart = new Chart("Chart 1");
		chart.setType("someChartType");
		view.addChart(chart);
		
		Line line = new Line("Line 1");
		line.setColor("purple");
		line.setType("someLineType");
		chart.addLine(line);
		
		// add datasources to line
		for (DataSource dataSource : (TreeSet<DataSource>) cg.getDataSources()){
			line.addDataSource(dataSource);
		}
		
		return view;
	}
}
