package netapp.sumo.client.perf;

import ilog.views.chart.IlvMultipleTimeUnit;
import ilog.views.chart.IlvTimeUnit;

class DataModelDayTimeUnit extends IlvMultipleTimeUnit {
	
	private final DataModel model;
	
	/**
	 * @param ldm the model
	 * @param unit the base time unit
	 * @param multiple the multiple of the base unit
	 */
	DataModelDayTimeUnit(DataModel ldm, IlvTimeUnit unit, int multiple) {
		super(unit, multiple);
		model = ldm;					
	}
	
	/**
	 * Single-line label with the date only; the time of day is dropped.
	 */
	@Override
	public String getFormatString()	{
		// Eg: May 01, 2009
		return "MMM dd, yyyy";
	}
}
