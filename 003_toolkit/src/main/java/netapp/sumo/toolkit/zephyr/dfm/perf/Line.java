package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.util.Vector;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.zephyr.ZephyrProducer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * A line of a {@link Chart}: the data of its {@link DataGroup}, drawn in one color.
 * The line's data is collected by the counter group of the {@link View} it belongs to.
 */
public class Line implements ZephyrProducer {

	String _name;
	String _type;
	String _color;
	/**
	 * The view whose counter group collects this line's data. Null for a line that is only
	 * shown, such as one read back from a file.
	 */
	View _view;
	DataGroup _dataGroup = new DataGroup();

	/**
	 * A line that belongs to no view.
	 * @param name the line's name, or the full name of a line read back from a file.
	 */
	public Line(String name){
		this(name, null);
	}

	public Line(String name, View view){
		_name = name;
		_view = view;
	}

	/**
	 * Construct from a "perf-line-info" element.
	 */
	Line(NaElement elem, View view){
		this(elem.childGetString("line-name"), view);
		_type = elem.childGetString("line-type");
		_color = elem.childGetString("line-color");
		DataGroup.addDataSources(elem.childGet("data-sources"), _dataGroup.getDataSources());
	}

	/**
	 * Get the name that tells this line apart from the other lines of a view: its data sources,
	 * or its name if it has none.
	 * @return the full name.
	 */
	public String getFullName(){
		if(_dataGroup.getDataSources().isEmpty())
			return _name;
		return _dataGroup.toUserFriendlyString();
	}

	public String getColor(){
		return _color;
	}

	/**
	 * @param color "auto" or a color name.
	 */
	public void setColor(String color){
		_color = color;
	}

	public void setType(String type){
		_type = type;
	}

	public DataGroup getDataGroup(){
		return _dataGroup;
	}

	/**
	 * Short hand for getDataGroup().addDataSource(ds).
	 */
	public void addDataSource(DataSource ds){
		_dataGroup.addDataSource(ds);
	}

	/**
	 * Get the line's data for a time span, from its first data source, as collected by the
	 * counter group of its view.
	 * @param dfm DFM server.
	 * @param time0 start, in seconds since the epoch (inclusive).
	 * @param time1 end, in seconds since the epoch (inclusive).
	 * @return the DataSet; empty when the line has no data source.
	 * @throws NaException
	 */
	public DataSet getData(DFM dfm, long time0, long time1) throws NaException {
		Vector sources = _dataGroup.getDataSources();
		if(sources.isEmpty())
			return new DataSet(_dataGroup, "");
		CounterGroup cgroup = new CounterGroup(_view.getCounterGroupName());
		cgroup.setGroupNameOrId(_view._groupNameOrId);
		cgroup.setApplianceNameOrId(_view._applianceNameOrId);
		return ((DataSource)sources.elementAt(0)).getData(dfm, cgroup, time0, time1);
	}

	public NaElement toNaElement(){
		NaElement line = new NaElement("perf-line-info");
		line.childAddString("line-name", _name);
		if(_type != null)
			line.childAddString("line-type", _type);
		if(_color != null)
			line.childAddString("line-color", _color);
		line.childAdd(DataGroup.toNaElement(_dataGroup.getDataSources()));
		return line;
	}

	public String toString(){
		return "[ Line name=" + _name + ",type=" + _type + ",color=" + _color
			+ ",dataSources=" + _dataGroup.toUserFriendlyString() + " ]";
	}
}
