package netapp.sumo.toolkit.zephyr.dfm.perf;

import netapp.sumo.toolkit.event.PriorityEvent;

/**
 * A line of a chart was found without any data source, so it cannot be drawn.
 */
public class LostDataSourceEvent extends PriorityEvent
{
	public LostDataSourceEvent(Chart chart)
	{
		super(WARNING, "A line of chart \"" + chart.getName() + "\""
			+ (chart._view == null ? "" : " of view \"" + chart._view.getName() + "\"")
			+ " has no data source");
	}
}
