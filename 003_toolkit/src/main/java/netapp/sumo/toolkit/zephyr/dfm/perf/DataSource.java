package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.util.Comparator;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.ZephyrProducer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;

/**
 * A DataSource represents an endpoint that can provide a time series of measurements.
 * These are used when defining or adding datasets to a {@link CounterGroup}
 * <p>
 * A DataSource consists of:
 * <ol>
 * <li>An ID or name specifying a  group <b>or</b> appliance.
 * <li>An ID or name specificying a <a>perfObject</a>.
 * <li>An ID or name specifying a counter specific to that object.
 * <li>An ID or name specifying a specific <a>instance</a>.
 * <li>Optionally, a list of <a>labels<a>.
 * 
 * </ol>
 */
public class DataSource implements Comparator, ZephyrProducer {

	// either groupID or applianceID must be specified.
	String _applianceName;
	String _groupName;

	String _perfObjectName;
	String _counterName;
	String _instanceName;
	String _labels;

	/**
	 * Defeat construction.
	 */
	DataSource(){
	}


	/**
	 * @param obj
	 * @param counter
	 * @param inst
	 * @param labelsList
	 */
	private DataSource(PerfObject obj, Counter counter, Instance inst, String labelsList) {
		// obj, counter and inst are dereferenced here and must not be null. labelsList may be
		// null.
		setPerfObjectName(obj.getName());
		setCounterName(counter.getName());
		setInstanceName(inst.getName());
		setLabels(labelsList);
	}


	/**
	 * Make a data source.
	 * This connects an appliance host, an object type, and an individual instance.
	 * The counter selects the particular measurement from the object.
	 * @param appliance name or ID of the target Appliance
	 * @param perfObject name or ID of the object type
	 * @param counter name or ID of counter specifying the measurement
	 * @param instance name or ID of the target instance to connect to.
	 * @param labelList Identfies the labels used.
	 */
	public DataSource(Host appliance, PerfObject perfObject, Counter counter,
			Instance instance, String labelList) {
		this(perfObject, counter, instance, labelList);
		// Only the appliance name is set, and the group name stays null. isTypeAppliance and
		// isTypeGroup depend on which of the two is non-null.
		setApplianceName(appliance.getName());
	}

	public DataSource(Group dfmGroup, PerfObject perfObject, Counter counter,
			Instance instance, String labelList) {
		this(perfObject, counter, instance, labelList);
		// Only the group name is set, so this source reports itself as a group.
		setGroupName(dfmGroup.getName());
	}



	/**
	 * Make a data source without labels.
	 * This connects an appliance host, an object type, and an individual instance.
	 * The counter selects the particular measurement from the object.
	 * @param appliance name or ID of the target Appliance
	 * @param perfObject name or ID of the object type
	 * @param ctr name or ID of counter specifying the measurement
	 * @param inst
	 */
	public DataSource(Host appliance, PerfObject perfObject, Counter ctr,
			Instance inst) {
		this(appliance, perfObject, ctr, inst, null);
	}

	public DataSource(Group dfmGroup, PerfObject perfObject, Counter counter,
			Instance instance) {
		this(dfmGroup, perfObject, counter, instance, null);
	}

	/**
	 * Copy constructor.
	 */
	public DataSource(DataSource ds) {
		// Every field is copied, including both group and appliance names, so the copy reports the
		// same type.
		setApplianceName(ds.getApplianceName());
		setGroupName(ds.getGroupName());
		setPerfObjectName(ds.getPerfObjectName());
		setCounterName(ds.getCounterName());
		setInstanceName(ds.getInstanceName());
		setLabels(ds.getLabels());
	}

	/**
	 * Construct from an NaElement Zephyr object.
	 * @param elem
	 */
	public DataSource(NaElement elem) {
		// only one of the following is non-null.
		setApplianceName(elem.childGetString("appliance-name-or-id"));
		setGroupName(elem.childGetString("group-name-or-id"));

		setPerfObjectName(elem.childGetString("object-name"));
		setCounterName(elem.childGetString("counter-name"));
		setInstanceName(elem.childGetString("instance-name"));
		setLabels(elem.childGetString("label-names"));
	}

	/**
	 * Get either group or appliance name specified in this DataSource.
	 * These are mutually exclusive, so we make a function that returns the defined
	 * one.
	 * @return groupOrApplianceName.
	 */
	public String getGroupOrApplianceName() {
		// The group name wins if both happen to be set.
		if(isTypeGroup()){
			return _groupName;
		}
		return _applianceName;
	}

	public String getGroupName() {
		return _groupName;
	}

	public void setGroupName(String groupName) {
		this._groupName = groupName;
	}

	public String getApplianceName() {
		return _applianceName;
	}

	public void setApplianceName(String applianceName) {
		this._applianceName = applianceName;
	}

	public String getPerfObjectName() {
		return _perfObjectName;
	}

	public void setPerfObjectName(String perfObjectName) {
		this._perfObjectName = perfObjectName;
	}

	public String getCounterName() {
		return _counterName;
	}

	public void setCounterName(String counterName) {
		this._counterName = counterName;
	}

	public String getInstanceName() {
		return _instanceName;
	}

	public void setInstanceName(String instanceName) {
		this._instanceName = instanceName;
	}

	public String getLabels() {
		return _labels;
	}

	public void setLabels(String labels) {
		this._labels = labels;
	}


	/**
	 * Get units for data values.
	 * This goes through a lookup table that can get the units
	 * for a particular combination of object and counter.
	 * @return string representing units.
	 */
	public String getUnits() {
		// The unit depends only on the object and counter names, not on the instance or the
		// appliance or group.
		return UnitMap.getUnit(_perfObjectName, _counterName);
	}

	/**
	 * Get the data specified by a datasource for a given timespan.
	 * @param dfm
	 * @param cgroup
	 * @param ds
	 * @param time0
	 * @param time1
	 * @return
	 * @throws NaException
	 */
	public static DataSet getData(DFM dfm, CounterGroup cgroup,DataSource ds, long time0,
			long time1) throws NaException {
		// The counter group does the fetching, and time0 and time1 are passed through unchanged.
		return cgroup.getData(dfm, ds, time0, time1);
	}

	/**
	 * Fetch the data source data for this instance.
	 * This is short hand for {@link #getData(DFM, CounterGroup, DataSource, long, long)}
	 * @param dfm
	 * @param cgroup
	 * @param time0
	 * @param time1
	 * @return
	 * @throws NaException
	 */
	public DataSet getData(DFM dfm, CounterGroup cgroup, long time0,
			long time1) throws NaException {
		return getData(dfm, cgroup, this, time0, time1);
	}

	public boolean isTypeAppliance(){
		return (_applianceName != null);
	}

	public boolean isTypeGroup() {
		return (_groupName != null);
	}



	public NaElement toNaElement() {
		NaElement ds = new NaElement("perf-data-source");
		// Appliance and group are each written only when non-null, so the element carries
		// whichever one the source holds.
		if(isTypeAppliance()){
			ds.childAddString("appliance-name-or-id", _applianceName);
		}
		if(isTypeGroup()){
			ds.childAddString("group-name-or-id", _groupName);
		}
		ds.childAddString("object-name", _perfObjectName);
		ds.childAddString("counter-name", _counterName);
		// instance and labels are only sent when given.
		if(_instanceName != null){
			ds.childAddString("instance-name", _instanceName);
		}
		if(_labels != null){
			ds.childAddString("label-names", _labels);
		}
		return ds;

	}


	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("[ ");
		sb.append("Data Source ");

		sb.append("(");
		if(isTypeAppliance()){
			sb.append("appliance=" + _applianceName);
			sb.append(",");

		}
		if(isTypeGroup()){
			sb.append("group=" + _groupName);
			sb.append(",");

		}
		sb.append("perfObj=" + _perfObjectName);
		sb.append(",");
		sb.append("instance=" + _instanceName);
		sb.append(",");
		sb.append("counter=" + _counterName);
		if(_labels != null){
			// Labels are appended as they stand, without a key.
			sb.append(","); // add to start of labels
			sb.append(_labels);
		}
		sb.append(")");
		sb.append(" ]");
		return sb.toString();
	}


	/**
	 * Equal when {@link #compare(Object, Object)} finds no difference.
	 * @param ds
	 * @return
	 */
	public boolean equals(DataSource ds) {
		if (this == ds) 
			return true;
		// This uses the same fields as compare, so labels and group name are ignored here too.
		return (compare(this,ds) == 0);
	}



	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object a, Object b) {
		DataSource da = (DataSource)a;
		DataSource db = (DataSource)b;
		
		int diff;
		// Fields are compared in the order appliance, object, counter, instance. Group name and
		// labels are not compared, so sources that differ only there compare equal. A null field
		// sorts before any non-null value.
		if((diff = compareNames(da._applianceName, db._applianceName)) != 0)
			return diff;
		
		if((diff = compareNames(da._perfObjectName, db._perfObjectName)) != 0)
			return diff;
		
		if((diff = compareNames(da._counterName, db._counterName)) != 0)
			return diff;
		
		if((diff = compareNames(da._instanceName, db._instanceName)) != 0)
			return diff;
		
		return 0;
	}

	private static int compareNames(String x, String y) {
		if (x == null)
			return (y == null) ? 0 : -1;
		if (y == null)
			return 1;
		return x.compareTo(y);
	}

	public static void main(String [] argv){
		try{
			DataSource ds = new DataSource();
			CounterGroup cgroup = new CounterGroup(argv[3]);

			ds.setApplianceName(argv[4]);
			ds.setPerfObjectName(argv[5]);
			ds.setInstanceName(argv[6]);
			ds.setCounterName(argv[7]);

			DFM dfm = new DFM(argv[0],new Credentials(argv[1], argv[2]));
			dfm.setTransportHTTP();
			long start;
			long end;
			// Without start and end arguments, the window is the last 600 seconds. With exactly
			// nine arguments, argv[9] is missing and the usage text is printed.
			if(argv.length < 9){
				end = System.currentTimeMillis()/1000;
				start = end - (60 * 10);
			} else {
				start = Long.parseLong(argv[8]);
				end = Long.parseLong(argv[9]);
			}
			System.out.println("Getting this data source:");
			System.out.println(ds);
			DataSet dset = ds.getData(dfm, cgroup, start, end);
			System.out.println(dset);
		} catch(ArrayIndexOutOfBoundsException e){
			System.out.println("usage: DataSource {dfm-server} {user} {password} {cgroup} {filer} {perfObj} {instance} {counter} [{start} {end}]");
			System.out.println("  example: DataSource {dfm} {user} {password} \"System Basic\" {filer} system system nfs_ops");
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}


	}



}
