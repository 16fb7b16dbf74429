package netapp.sumo.client.perf;

import ilog.views.chart.IlvMultipleTimeUnit;
import ilog.views.chart.IlvTimeUnit;

class DataModelHourTimeUnit extends IlvMultipleTimeUnit {

	private final DataModel model;
	
	/**
	 * @param ldm the model
	 * @param unit the base time unit
	 * @param multiple the multiple of the base unit
	 */
	DataModelHourTimeUnit(DataModel ldm, IlvTimeUnit unit, int multiple) {
		super(unit, multiple);
		model = ldm;					
	}
	
	/**
	 * Two-line label with the hour only above, e.g. 6PM, and the date below.
	 */
	@Override
	public String getFormatString()	{
		// Eg: 6PM
		// May 01, 2009
		return "ha\n MMM dd, yyyy";
	}

}
