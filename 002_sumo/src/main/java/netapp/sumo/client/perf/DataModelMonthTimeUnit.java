package netapp.sumo.client.perf;

import ilog.views.chart.IlvMultipleTimeUnit;
import ilog.views.chart.IlvTimeUnit;

class DataModelMonthTimeUnit extends IlvMultipleTimeUnit {
	
	private final DataModel model;
	
	/**
	 * @param ldm the model
	 * @param unit the base time unit
	 * @param multiple the multiple of the base unit
	 */
	DataModelMonthTimeUnit(DataModel ldm, IlvTimeUnit unit, int multiple) {
		super(unit, multiple);
		model = ldm;					
	}
	
	/**
	 * Month and year only; both the day and the time are dropped.
	 */
	@Override
	public String getFormatString()	{
		// Eg: May, 2009
		return "MMM, yyyy";
	}
}
