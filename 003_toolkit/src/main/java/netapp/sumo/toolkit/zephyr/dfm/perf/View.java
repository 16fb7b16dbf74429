package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.common.NameSorter;
import netapp.sumo.toolkit.zephyr.IterativeApi;
import netapp.sumo.toolkit.zephyr.ZephyrProducer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Privileges;

/**
 * A performance view kept on the DFM server: named {@link Chart}s of {@link Line}s, whose data
 * the {@link CounterGroup} named by the view collects, for a group or an appliance.
 * <p>
 * Default views are built into the server and cannot be changed.
 */
public class View implements NameComparator, ZephyrProducer {

	/**
	 * Operations that {@link #hasPrivilege(int)} and {@link #isAllowed(int)} take.
	 */
	static final int CREATE = 0;
	static final int DELETE = 1;
	static final int MODIFY = 2;
	static final int CUT    = 3;
	static final int COPY   = 4;
	static final int PASTE  = 5;
	static final int APPLY  = 6;

	String _name;
	String _counterGroupName;
	// at most one of these is set.
	String _groupNameOrId;
	String _applianceNameOrId;
	/**
	 * "appliance/object/instance" of a view bound to an object instance, else null.
	 */
	String _objectInstanceReference;
	boolean _isDefault;
	TreeSet _charts = new TreeSet(new Chart());

	/**
	 * defeat default constructor; serves as the comparator of a set of views.
	 */
	View(){
	}

	public View(String name){
		this(name, null);
	}

	public View(String name, String counterGroupName){
		_name = name;
		_counterGroupName = counterGroupName;
	}

	/**
	 * Construct from a "perf-view-info" element.
	 */
	View(NaElement elem){
		this(elem.childGetString("view-name"), elem.childGetString("counter-group-name"));
		_groupNameOrId = elem.childGetString("group-name-or-id");
		_applianceNameOrId = elem.childGetString("appliance-name-or-id");
		_objectInstanceReference = elem.childGetString("object-instance-reference");
		_isDefault = "true".equals(elem.childGetString("is-default"));
		NaElement charts = elem.childGet("charts");
		if(charts != null){
			for(Iterator i = charts.childrenGet().iterator(); i.hasNext();){
				addChart(new Chart((NaElement)i.next(), this));
			}
		}
	}

	/**
	 * Get the views that the query selects.
	 * @param dfm DFM server.
	 * @param query the views to list.
	 * @return TreeSet of Views.
	 * @throws NaException
	 */
	public static TreeSet getViews(DFM dfm, ViewQuery query) throws NaException {
		TreeSet views = new TreeSet(new View());
		IterativeApi list = new IterativeApi("perf-view-list");
		query.addFilters(list.getInput());
		// No page comes back when there are no records.
		NaElement result = list.getResult(dfm);
		if(result != null){
			for(Iterator i = result.childGet("views").childrenGet().iterator(); i.hasNext();){
				views.add(new View((NaElement)i.next()));
			}
		}
		return views;
	}

	public String getName(){
		return _name;
	}

	public void setName(String name){
		_name = name;
	}

	public String getCounterGroupName(){
		return _counterGroupName;
	}

	public void setCounterGroupName(String counterGroupName){
		_counterGroupName = counterGroupName;
	}

	/**
	 * @param groupNameOrId the group the view is for, or null.
	 */
	public void setGroupNameOrId(String groupNameOrId){
		_groupNameOrId = groupNameOrId;
	}

	/**
	 * @param applianceNameOrId the appliance the view is for, or null.
	 */
	public void setApplianceNameOrId(String applianceNameOrId){
		_applianceNameOrId = applianceNameOrId;
	}

	/**
	 * @return "appliance/object/instance" for a view bound to an object instance, else null.
	 */
	public String getObjectInstanceReference(){
		return _objectInstanceReference;
	}

	/**
	 * @return true for a view built into the server.
	 */
	public boolean isDefault(){
		return _isDefault;
	}

	/**
	 * @return TreeSet of Charts, in name order.
	 */
	public TreeSet getCharts(){
		return _charts;
	}

	/**
	 * @param index position of the chart in the order of {@link #getCharts()}.
	 */
	public Chart getChart(int index){
		Iterator i = _charts.iterator();
		for(int n = 0; n < index; n++)
			i.next();
		return (Chart)i.next();
	}

	public void addChart(Chart chart){
		_charts.add(chart);
	}

	public void deleteChart(Chart chart){
		// Found by identity: a chart renamed while in the set is no longer where its name
		// would put it.
		for(Iterator i = _charts.iterator(); i.hasNext();){
			if(i.next() == chart){
				i.remove();
				return;
			}
		}
	}

	public int getNumCharts(){
		return _charts.size();
	}

	/**
	 * @return the number of lines of all charts.
	 */
	public int getNumLines(){
		int n = 0;
		for(Iterator i = _charts.iterator(); i.hasNext();)
			n += ((Chart)i.next()).getLines().size();
		return n;
	}

	/**
	 * A deep copy: charts, lines and data sources are new objects, and the copy's lines belong to
	 * the copy.
	 */
	public View copy(){
		View view = new View(toNaElement());
		view._isDefault = _isDefault;
		return view;
	}

	/**
	 * Whether the user may do an operation on the global scope.
	 * @param op 0 create, 1 delete, 2 modify, 3 cut, 4 copy, 5 paste, 6 apply.
	 */
	public static boolean hasPrivilege(int op){
		switch(op){
		case COPY	:	return Privileges.hasPrivilege(0);	// read
		case DELETE	:
		case CUT	:	return Privileges.hasPrivilege(2);	// delete
		case CREATE	:
		case MODIFY	:
		case PASTE	:
		case APPLY	:	return Privileges.hasPrivilege(1);	// write
		default		:	throw new IllegalArgumentException("unknown operation: " + op);
		}
	}

	/**
	 * Whether the user may do an operation on this view: a default view may only be copied.
	 * @param op 1 delete, 2 modify, 3 cut, 4 copy.
	 */
	public boolean isAllowed(int op){
		return (op == COPY || !_isDefault) && hasPrivilege(op);
	}

	/**
	 * Create the view on the server.
	 * @param dfm DFM server.
	 * @throws NaException
	 */
	public void create(DFM dfm) throws NaException {
		NaElement input = new NaElement("perf-view-create");
		input.childAdd(toNaElement());
		dfm.getResult(input);
	}

	/**
	 * Replace the view of the given name on the server with this one.
	 * @param dfm DFM server.
	 * @param oldName the name the view has on the server.
	 * @throws NaException
	 */
	public void modify(DFM dfm, String oldName) throws NaException {
		NaElement input = new NaElement("perf-view-modify");
		input.childAddString("view-name", oldName);
		input.childAdd(toNaElement());
		dfm.getResult(input);
	}

	public void destroy(DFM dfm) throws NaException {
		NaElement input = new NaElement("perf-view-destroy");
		input.childAddString("view-name", _name);
		addScope(input, _groupNameOrId, _applianceNameOrId);
		dfm.getResult(input);
	}

	/**
	 * Add the scope (group or appliance) to a request or element: names of views and counter
	 * groups are unique within their scope only.
	 */
	static void addScope(NaElement elem, String groupNameOrId, String applianceNameOrId){
		if(groupNameOrId != null)
			elem.childAddString("group-name-or-id", groupNameOrId);
		if(applianceNameOrId != null)
			elem.childAddString("appliance-name-or-id", applianceNameOrId);
	}

	/**
	 * The view as a "perf-view-info" element; whether it is a default view is the server's to
	 * say, and is not written.
	 */
	public NaElement toNaElement(){
		NaElement view = new NaElement("perf-view-info");
		view.childAddString("view-name", _name);
		if(_counterGroupName != null)
			view.childAddString("counter-group-name", _counterGroupName);
		addScope(view, _groupNameOrId, _applianceNameOrId);
		if(_objectInstanceReference != null)
			view.childAddString("object-instance-reference", _objectInstanceReference);
		NaElement charts = new NaElement("charts");
		for(Iterator i = _charts.iterator(); i.hasNext();){
			charts.childAdd(((Chart)i.next()).toNaElement());
		}
		view.childAdd(charts);
		return view;
	}

	public int compare(Object a, Object b){
		return NameSorter.compare(a, b);
	}

	/**
	 * @param verbose also list the charts and their lines.
	 */
	public String toString(boolean verbose){
		StringBuffer sb = new StringBuffer();
		sb.append("[ View name=" + _name + ",counterGroup=" + _counterGroupName);
		if(_groupNameOrId != null)
			sb.append(",group=" + _groupNameOrId);
		if(_applianceNameOrId != null)
			sb.append(",appliance=" + _applianceNameOrId);
		sb.append(",default=" + _isDefault + ",charts=" + _charts.size() + " ]");
		if(verbose){
			for(Iterator i = _charts.iterator(); i.hasNext();){
				Chart chart = (Chart)i.next();
				sb.append("\n  [ Chart name=" + chart.getName() + ",type=" + chart.getType() + " ]");
				for(Iterator j = chart.getLines().iterator(); j.hasNext();)
					sb.append("\n    " + j.next());
			}
		}
		return sb.toString();
	}
}
