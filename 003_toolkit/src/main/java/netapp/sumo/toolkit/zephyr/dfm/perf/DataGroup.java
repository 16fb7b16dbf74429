package netapp.sumo.toolkit.zephyr.dfm.perf;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.dfm.Group;

/**
 * The {@link DataSource}s whose data a {@link Line} draws, in the order they were added.
 * Each source gives its own {@link DataSet}.
 */
public class DataGroup {

	Vector _dataSources = new Vector();

	/**
	 * Made by the Line that owns it, or around the single source of a DataSet.
	 */
	DataGroup(){
	}

	public void addDataSource(DataSource ds){
		_dataSources.add(ds);
	}

	/**
	 * @return Vector of DataSources.
	 */
	public Vector getDataSources(){
		return _dataSources;
	}

	/**
	 * The sources as "appliance/object/instance/counter[/labels]", separated by ", ".
	 * An appliance or group given by ID is shown by its name where the name is known.
	 */
	public String toUserFriendlyString(){
		StringBuffer sb = new StringBuffer();
		for(Iterator i = _dataSources.iterator(); i.hasNext();){
			DataSource ds = (DataSource)i.next();
			String where = Group.getNameFromID(ds.getGroupOrApplianceName());
			sb.append(where != null ? where : ds.getGroupOrApplianceName());
			sb.append("/");
			sb.append(ds.getPerfObjectName());
			if(ds.getInstanceName() != null)
				sb.append("/" + ds.getInstanceName());
			sb.append("/");
			sb.append(ds.getCounterName());
			if(ds.getLabels() != null)
				sb.append("/" + ds.getLabels());
			if(i.hasNext())
				sb.append(", ");
		}
		return sb.toString();
	}

	/**
	 * Write data sources as a "data-sources" element holding one "perf-data-source" each.
	 * @param dataSources Collection of DataSources.
	 */
	static NaElement toNaElement(Collection dataSources){
		NaElement list = new NaElement("data-sources");
		for(Iterator i = dataSources.iterator(); i.hasNext();){
			list.childAdd(((DataSource)i.next()).toNaElement());
		}
		return list;
	}

	/**
	 * Read the data sources of a "data-sources" element, if there is one, into a collection.
	 * @param list the element, or null.
	 * @param dataSources Collection that gets the DataSources.
	 */
	static void addDataSources(NaElement list, Collection dataSources){
		if(list == null)
			return;
		for(Iterator i = list.childrenGet().iterator(); i.hasNext();){
			dataSources.add(new DataSource((NaElement)i.next()));
		}
	}
}
