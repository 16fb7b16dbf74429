package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.common.NameSorter;
import netapp.sumo.toolkit.zephyr.ZephyrProducer;

/**
 * A chart of a {@link View}: its {@link Line}s, drawn in the way its type names.
 * The charts of a view are kept in name order.
 */
public class Chart implements NameComparator, ZephyrProducer {

	String _name;
	String _type;
	/**
	 * The view the chart is made for, if given. The chart is added to it by the caller.
	 */
	View _view;
	Vector _lines = new Vector();

	/**
	 * An unnamed chart, to serve as the comparator of a set of charts.
	 */
	Chart(){
	}

	public Chart(String name){
		this(name, null);
	}

	public Chart(String name, View view){
		_name = name;
		_view = view;
	}

	/**
	 * Construct from a "perf-chart-info" element; its lines belong to the given view.
	 */
	Chart(NaElement elem, View view){
		this(elem.childGetString("chart-name"), view);
		_type = elem.childGetString("chart-type");
		NaElement lines = elem.childGet("lines");
		if(lines != null){
			for(Iterator i = lines.childrenGet().iterator(); i.hasNext();){
				addLine(new Line((NaElement)i.next(), view));
			}
		}
	}

	public String getName(){
		return _name;
	}

	public void setName(String name){
		_name = name;
	}

	public String getType(){
		return _type;
	}

	public void setType(String type){
		_type = type;
	}

	/**
	 * @return Vector of Lines.
	 */
	public Vector getLines(){
		return _lines;
	}

	public void addLine(Line line){
		_lines.add(line);
	}

	public NaElement toNaElement(){
		NaElement chart = new NaElement("perf-chart-info");
		chart.childAddString("chart-name", _name);
		if(_type != null)
			chart.childAddString("chart-type", _type);
		NaElement lines = new NaElement("lines");
		for(Iterator i = _lines.iterator(); i.hasNext();){
			lines.childAdd(((Line)i.next()).toNaElement());
		}
		chart.childAdd(lines);
		return chart;
	}

	public int compare(Object a, Object b){
		return NameSorter.compare(a, b);
	}
}
