package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaAuthenticationException;
import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.common.NameSorter;
import netapp.sumo.toolkit.security.AuthenticationException;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrProducer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * A counter group kept on the DFM server: the {@link DataSource}s whose values the server samples
 * every sample rate seconds and keeps for sample buffer seconds, for a group or an appliance.
 * The data of a {@link View} comes from the counter group it names.
 */
public class CounterGroup implements NameComparator, ZephyrProducer {

	String _name;
	// at most one of these is set.
	String _groupNameOrId;
	String _applianceNameOrId;
	/**
	 * In seconds; 0 or less means unset, and the server's default applies.
	 */
	long _sampleRate;
	long _sampleBuffer;
	boolean _isStopped;
	TreeSet _dataSources = new TreeSet(new DataSource());

	/**
	 * defeat default constructor; serves as the comparator of a set of counter groups.
	 */
	CounterGroup(){
	}

	public CounterGroup(String name){
		_name = name;
	}

	/**
	 * Construct from a "perf-counter-group-info" element.
	 */
	CounterGroup(NaElement elem){
		this(elem.childGetString("counter-group-name"));
		_groupNameOrId = elem.childGetString("group-name-or-id");
		_applianceNameOrId = elem.childGetString("appliance-name-or-id");
		_sampleRate = elem.childGetInt("sample-rate", 0);
		_sampleBuffer = elem.childGetInt("sample-buffer", 0);
		_isStopped = "true".equals(elem.childGetString("is-stopped"));
		DataGroup.addDataSources(elem.childGet("data-sources"), _dataSources);
	}

	/**
	 * Get the counter groups that the view names.
	 * @param dfm DFM server.
	 * @param view the view; when it names no counter group, all counter groups are listed.
	 * @param withDetails also get their data sources.
	 * @return TreeSet of CounterGroups.
	 * @throws NaException
	 * @throws AuthenticationException when the server refuses the credentials.
	 */
	public static TreeSet getCounterGroups(DFM dfm, View view, boolean withDetails)
	throws NaException, AuthenticationException
	{
		TreeSet groups = new TreeSet(new CounterGroup());
		IterativeApi list = new IterativeApi("perf-counter-group-list");
		if(view.getCounterGroupName() != null)
			list.getInput().childAddString("counter-group-name", view.getCounterGroupName());
		View.addScope(list.getInput(), view._groupNameOrId, view._applianceNameOrId);
		list.getInput().childAddString("include-details", String.valueOf(withDetails));
		NaElement result;
		try {
			result = list.getResult(dfm);
		} catch(NaAuthenticationException e){
			throw new AuthenticationException(e.getMessage());
		}
		// No page comes back when there are no records.
		if(result != null){
			for(Iterator i = result.childGet("counter-groups").childrenGet().iterator(); i.hasNext();){
				groups.add(new CounterGroup((NaElement)i.next()));
			}
		}
		return groups;
	}

	/**
	 * Get the data that this counter group collected from a data source in a time span.
	 * @param dfm DFM server.
	 * @param ds the data source.
	 * @param time0 start, in seconds since the epoch (inclusive).
	 * @param time1 end, in seconds since the epoch (inclusive).
	 * @return the DataSet, empty when there is no data.
	 * @throws NaException
	 */
	public DataSet getData(DFM dfm, DataSource ds, long time0, long time1) throws NaException {
		NaElement input = new NaElement("perf-data-get");
		input.childAddString("counter-group-name", _name);
		View.addScope(input, _groupNameOrId, _applianceNameOrId);
		input.childAdd(ds.toNaElement());
		input.childAddString("start-time", Long.toString(time0));
		input.childAddString("end-time", Long.toString(time1));
		// Data is loaded in the background, tile by tile.
		NaElement result = dfm.getResultLowPriority(input);
		String data = result.childGetString("data");
		DataGroup group = new DataGroup();
		group.addDataSource(ds);
		return new DataSet(group, data == null ? "" : data);
	}

	public String getName(){
		return _name;
	}

	public void setName(String name){
		_name = name;
	}

	public void addDataSource(DataSource ds){
		_dataSources.add(ds);
	}

	/**
	 * @return TreeSet of DataSources.
	 */
	public TreeSet getDataSources(){
		return _dataSources;
	}

	/**
	 * @param groupNameOrId the group to collect for, or null.
	 */
	public void setGroupNameOrId(String groupNameOrId){
		_groupNameOrId = groupNameOrId;
	}

	/**
	 * @param applianceNameOrId the appliance to collect for, or null.
	 */
	public void setApplianceNameOrId(String applianceNameOrId){
		_applianceNameOrId = applianceNameOrId;
	}

	/**
	 * @return seconds between samples; 0 or less when unset.
	 */
	public long getSampleRate(){
		return _sampleRate;
	}

	public void setSampleRate(long seconds){
		_sampleRate = seconds;
	}

	/**
	 * @return seconds for which samples are kept; 0 or less when unset.
	 */
	public long getSampleBuffer(){
		return _sampleBuffer;
	}

	public void setSampleBuffer(long seconds){
		_sampleBuffer = seconds;
	}

	/**
	 * @return true when the server does not collect this group's data.
	 */
	public boolean isStopped(){
		return _isStopped;
	}

	public void create(DFM dfm) throws NaException {
		NaElement input = new NaElement("perf-counter-group-create");
		input.childAdd(toNaElement());
		dfm.getResult(input);
	}

	/**
	 * Replace the counter group of the given name on the server with this one.
	 * @param dfm DFM server.
	 * @param oldName the name the counter group has on the server.
	 * @throws NaException
	 */
	public void modify(DFM dfm, String oldName) throws NaException {
		NaElement input = new NaElement("perf-counter-group-modify");
		input.childAddString("counter-group-name", oldName);
		input.childAdd(toNaElement());
		dfm.getResult(input);
	}

	public void destroy(DFM dfm) throws NaException {
		invoke(dfm, "perf-counter-group-destroy");
	}

	/**
	 * Start collecting data.
	 */
	public void start(DFM dfm) throws NaException {
		invoke(dfm, "perf-counter-group-start");
		_isStopped = false;
	}

	/**
	 * Stop collecting data.
	 */
	public void stop(DFM dfm) throws NaException {
		invoke(dfm, "perf-counter-group-stop");
		_isStopped = true;
	}

	private void invoke(DFM dfm, String request) throws NaException {
		NaElement input = new NaElement(request);
		input.childAddString("counter-group-name", _name);
		View.addScope(input, _groupNameOrId, _applianceNameOrId);
		dfm.getResult(input);
	}

	/**
	 * The counter group as a "perf-counter-group-info" element; whether it is stopped is changed
	 * by start and stop only, and is not written.
	 */
	public NaElement toNaElement(){
		NaElement cg = new NaElement("perf-counter-group-info");
		cg.childAddString("counter-group-name", _name);
		View.addScope(cg, _groupNameOrId, _applianceNameOrId);
		if(_sampleRate > 0)
			cg.childAddString("sample-rate", Long.toString(_sampleRate));
		if(_sampleBuffer > 0)
			cg.childAddString("sample-buffer", Long.toString(_sampleBuffer));
		cg.childAdd(DataGroup.toNaElement(_dataSources));
		return cg;
	}

	public int compare(Object a, Object b){
		return NameSorter.compare(a, b);
	}
}
