package netapp.sumo.client.perf;

import ilog.views.chart.IlvMultipleTimeUnit;
import ilog.views.chart.IlvTimeUnit;

class DataModelMinuteTimeUnit extends IlvMultipleTimeUnit {

	private final DataModel model;
	
	/**
	 * @param ldm the model
	 * @param unit the base time unit
	 * @param multiple the multiple of the base unit
	 */
	DataModelMinuteTimeUnit(DataModel ldm, IlvTimeUnit unit, int multiple) {
		super(unit, multiple);
		model = ldm;					
	}
	
	/**
	 * Two-line label with time to the minute above and the date below, e.g. 6:20PM.
	 */
	@Override
	public String getFormatString()	{
		// Eg: 6:20PM
		// May 01, 2009
		return "h:mma\n MMM dd, yyyy";
	}

}
