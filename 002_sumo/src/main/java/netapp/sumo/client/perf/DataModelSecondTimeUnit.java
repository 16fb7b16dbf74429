package netapp.sumo.client.perf;

import ilog.views.chart.IlvMultipleTimeUnit;
import ilog.views.chart.IlvTimeUnit;

class DataModelSecondTimeUnit extends IlvMultipleTimeUnit {

	private final DataModel model;
	
	/**
	 * @param ldm the model
	 * @param unit the base time unit
	 * @param multiple the multiple of the base unit
	 */
	DataModelSecondTimeUnit(DataModel ldm, IlvTimeUnit unit, int multiple) {
		super(unit, multiple);
		model = ldm;					
	}
	
	/**
	 * The newline splits the label into two lines, time with seconds above and the date below.
	 */
	@Override
	public String getFormatString()	{
		// Eg: 6:20:05PM
		// May 01, 2009
		return "h:mm:ssa\n MMM dd, yyyy";
	}

}
