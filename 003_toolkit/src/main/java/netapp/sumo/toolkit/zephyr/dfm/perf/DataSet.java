package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * This represents an set of data points from a single Data Source that can be drawn
 * in various ways.
 * Multiple DataSets are not combined in this object. {@link netapp.sumo.toolkit.zephyr.dfm.perf.DataGroup}
 * is the object that arranges multiple data sets.
 * <p>
 * The timestamps are in seconds after an epoch time.
 * <p>
 * The minimum and maximum values are stored internally for convenience.
 */
public class DataSet { 

	
	/**
	 * Flag to refer to random walk dummy data table.
	 */
	public static final int RANDOM_WALK = 1;
	/**
	 * Flag to refer to random values dummy data table.
	 */
	public static final int RANDOM = 2;
	/**
	 * Flag to refer to step bar dummy data table.
	 */
	public static final int STEP     	= 3;
	/**
	 * Flag to refer to square bar dummy data table.
	 */
	public static final int SQUARE   	= 4;
	
	DataGroup _dataGroup = null;

	/**
	 * Shared by all dummy generators and seeded from the clock, so each run gives different dummy
	 * data.
	 */
	static Random _random = new Random(System.currentTimeMillis());

	double[] _timestamp= null;

	double[] _data	 = null;

	int		_size	 = 0;

	double _maxValue ;

	double _minValue ;

	DataSet() {} // defeat instantiation.


	/**
	 * Create from string encoded as:
	 * <code>
	 * timestamp:data,timestamp:data,timestamp:data
	 * </code>
	 * @param s
	 */
	public DataSet(String s){
		this(null, s);
	}

	/**
	 * Create data set from string.
	 * This is assumes data values come as:
	 * <code>
	 * timestamp:value,timestamp:value...
	 * </code>
	 * @param s data string.
	 */
	public DataSet(DataGroup g, String s){
		this._dataGroup = g;

		StringTokenizer st2 = new StringTokenizer(s, ",");
		int nPoints = st2.countTokens();
		// An empty string leaves both arrays null, size 0, and min and max at 0.
		if(nPoints < 1){
			// make empty data set.
			return;
		}
		_timestamp = new double[nPoints];
		_data 	   = new double[nPoints];
		_size = nPoints;

		int i=0;
		while(st2.hasMoreElements()){
			String pt = st2.nextToken();
			StringTokenizer st3 = new StringTokenizer(pt, ":");
			// Every token needs both parts. A point without a colon throws NoSuchElementException,
			// and a non-numeric part throws NumberFormatException.
			String sTimeStamp = st3.nextToken();
			String sValue     = st3.nextToken();
			double tStamp = Double.parseDouble(sTimeStamp);
			double value  = Double.parseDouble(sValue);

			// Get the min and max values while we're at it.
			if(i == 0){
				_minValue = value;
				_maxValue = value;
			} else {
				_minValue = Math.min(value, _minValue);
				_maxValue = Math.max(value, _maxValue);
			}
			_timestamp[i] = tStamp;
			_data     [i] = value;
			i++;
		}
	}

	/**
	 * Allocate data set with the given size.
	 * Use {@link #setData(double[], double[], int)} after this to set the values.
	 * @param initialSize
	 */
	DataSet(int initialSize){
		_timestamp = new double[initialSize];
		_data 	   = new double[initialSize];
		_size = initialSize;
	}

	/**
	 * Get number of data points in this set.
	 * @return size.
	 */
	public int getSize() {
		return _size;
	}


	/**
	 * Get min value.
	 * @return the minimum data value.
	 */
	public double getMinData() {
		return _minValue;
	}

	/**
	 * Get maximum value.
	 * @return the maximum data value.
	 */
	public double getMaxData() {
		return _maxValue;
	}

	/**
	 * Get min timestamp.
	 * @return the minimum timestamp.
	 */
	public double getMinTimestamp() {
		// Relies on timestamps being in ascending order, since the first entry is taken as the
		// earliest.
		if(_size == 0)
			return 0;
		return _timestamp[0];
	}

	/**
	 * Get maximum timestamp
	 * @return the maximum timestamp.
	 */
	public double getMaxTimestamp() {
		if (_size == 0)
			return 0;
		// Likewise the last entry is taken as the latest.
		return _timestamp[_size-1];
	}


	/**
	 * Set the data values. The input arrays should be trimmed to size.
	 * No reallocation is performed.
	 * @param timestamp double[] timestamp values.
	 * @param data double[] data values. Presently, must be the same length as
	 * the timestamp array.
	 * @param size integer number of values.
	 */
	public void setData(double[] timestamp, double [] data, int size) {
		// The arrays are kept by reference, so later writes by the caller change this set without
		// updating the min and max.
		_timestamp = timestamp;
		_data 	   = data;
		_size      = size;

		_minValue = 0;
		_maxValue = 0;
		if(_size > 0){
			_minValue = data[0];
			_maxValue = data[0];
			// Only the first size entries are scanned. Size may be smaller than the array length
			// but must not exceed it.
			for(int i = 1; i < _size; i++){
				_minValue = Math.min(data[i], _minValue);
				_maxValue = Math.max(data[i], _maxValue);
			}
		}
	}

	/**
	 * Get the data value array.
	 * @return values.
	 */
	public double[] getData(){
		return _data;
	}

	/**
	 * Get the timestamp array, in seconds since January 1, 1970.
	 * @return the timestamp array.
	 */
	public double[] getTimestamp(){
		return _timestamp;
	}




	/**
	 * This is used for generating test or placeholder data. This generates
	 * data sets that are various shapes, for testing or displays where no
	 * real data is spcified.
	 * @param type int type of data.
	 * @param nPoints number of data points.
	 * @return DataSet
	 */
	public static DataSet getDummyData(int type, int nPoints) {
		DataSet ds;
		switch(type){
		case RANDOM_WALK : 	ds = getDummyRandomWalk(nPoints); break;
		case RANDOM		: 	ds = getDummyRandom(nPoints); break;
		case SQUARE		: 	ds = getDummySquare(nPoints); break;
		case STEP		:   ds = getDummyStep(nPoints); break;
		default			:   throw new IllegalArgumentException("unknown type: " + type);
		}
		ds.setData(ds._timestamp, ds._data, ds._size);
		return ds;
	}

	/**
	 * Generate a data set that appears like a random walk.
	 * @param nPoints
	 * @return
	 */
	private static DataSet getDummyRandomWalk(int nPoints) {
		DataSet ds = new DataSet(nPoints);

		long tstart = (new Date().getTime()/1000);

		// nextInt() % 50 keeps the sign of nextInt(), so it lies in -49..49 and the walk starts
		// anywhere from 1 to 99.
		int v = 50 + _random.nextInt() % 50;

		for (int i = 0; i < nPoints; i++) {
			// Timestamps are one second apart and end one second before now. With nPoints 3 and
			// tstart 1000 they are 997, 998 and 999.
			ds._timestamp[i] = tstart - nPoints + i;

			// Each step moves by -3..3 because nextInt() % 4 can be negative. The clamps below
			// hold the walk within 0..100.
			v += _random.nextInt() % 4;

			if (v > 100) {
				v = 100;
			}
			if (v < 0) {
				v = 0;
			}
			ds._data[i] = v;
		}

		return ds;
	}

	/**
	 * Generate random data values.
	 * @param nPoints
	 * @return
	 */
	private static DataSet getDummyRandom(int nPoints) {
		DataSet ds = new DataSet(nPoints);

		long tstart = (new Date().getTime()/1000);

		for (int i = 0; i < nPoints; i++) {
			ds._timestamp[i] = tstart - nPoints + i;
			// % and * share precedence and bind left to right, so this is 50 plus the product of
			// two values in -6..6, giving 14..86.
			int v = 50 + _random.nextInt() % 7
			* (_random.nextInt() % 7);
			ds._data[i] = v;
		}

		return ds;
	}

	/**
	 * Generate a data set containing a single step pattern.
	 * @param nPoints
	 * @return
	 */
	private static DataSet getDummyStep(int nPoints) {
		DataSet ds = new DataSet(nPoints);

		for (int i = 0; i < nPoints; i++) {
			ds._timestamp[i] = i;
			// A sawtooth that rises 0..99 and restarts every 100 points. Timestamps here start at
			// 0 rather than near the current time.
			ds._data[i] = i % 100;
		}
		return ds;
	}

	/**
	 * Generate a data set containing a single square pattern.
	 * @param nPoints
	 * @return
	 */
	private static DataSet getDummySquare(int nPoints) {
		DataSet ds = new DataSet(nPoints);

		for (int i = 0; i < nPoints; i++) {
			ds._timestamp[i] = i;
			// Gives 0 for i in 0..99, 100 for i in 100..199, and so on, making square bars 100
			// points wide.
			ds._data[i] = (i / 100) % 2 * 100;
		}
		return ds;
	}



	/**
	 * Picks the largest unit the span reaches. For example, 90 gives 1.5(MINUTES) and 5400 gives
	 * 1.5(HOURS).
	 */
	private String timeUnits(double timeSpan) {
		if(timeSpan < 60)
			return timeSpan + "(SECONDS)";

		if(timeSpan < 3600)
			return (timeSpan/60) + "(MINUTES)";

		if(timeSpan < 86400)
			return (timeSpan/3600) + "(HOURS)";

		return (timeSpan/86400) + "(DAYS)";
	}

	/**
	 * Strings common to all the user-friendly types.
	 * @return
	 */
	private StringBuffer toStringStart() {
		StringBuffer sb = new StringBuffer();
		sb.append("[ DataSet ");
		if(_dataGroup != null){
			sb.append("dataGroup=");
			sb.append(_dataGroup.toUserFriendlyString());
			sb.append(",");
		}
		sb.append("nPoints="); sb.append(_size);
		if(_size> 0){
			sb.append(",");
			String strTimeStamp = shortDate(_timestamp[0]);
			sb.append("startTime=");
			sb.append(strTimeStamp);
			// A time length needs at least two points and runs from the first timestamp to the
			// last.
			if(_size> 1){
				sb.append(",");
				sb.append("timeLength=");
				sb.append(timeUnits((_timestamp[_size-1] - _timestamp[0])));
			}
		}
		return sb;
	}

	private String shortDate(double timeStamp) {
		// A new formatter is made on each call, since SimpleDateFormat is not meant to be shared
		// across threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
		// The cast binds before the multiply, so fractions of a second are dropped. The date is
		// shown in the default time zone.
		String strDate = dateFormat.format(new Date((long)timeStamp * 1000));
		return strDate;
	}

	/**
	 * Format a one-line description of this data set.
	 * Use other routines for larger formats.
	 * @return string
	 */
	public String toStringShort() {
		StringBuffer sb = toStringStart();

		if(_size> 0){
			sb.append(",");
			double min = getMinData();
			double max = getMaxData();
			if(min == 0 && max == 0){
				sb.append("(data all zeros)");
			} else {
				sb.append("minValue=");
				sb.append(min);
				sb.append(",");
				sb.append("maxValue=");
				sb.append(max);
			}
		}
		sb.append(" ]");
		return sb.toString();
	}

	/**
	 * Return a multiline display of this data set.
	 * Do not call this on a large dataset!!
	 * @return string
	 */
	public String toStringLong() {
		StringBuffer sb = toStringStart();

		if(_size> 0){
			sb.append(",");
			for(int i=0; i<_size;i++){
				if(i != 0)
					sb.append(",");
				sb.append("(");
				sb.append(shortDate(_timestamp[i]));
				sb.append(",");
				sb.append(_data[i]);
				sb.append(")");
			}
		}
		sb.append(" ]");
		return sb.toString();
	}

	public String toString(){
		return toStringShort();
	}



}
