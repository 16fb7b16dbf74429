package netapp.sumo.toolkit.zephyr.dfm.perf;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;

/**
 * Which views {@link View#getViews} lists: the user-defined or the other views of a group or
 * appliance, or the views of a performance object (or of one of its instances) on an appliance.
 */
public class ViewQuery {

	/**
	 * Null when the query is by performance object.
	 */
	Boolean _userDefined;
	Group _group;
	Host _host;
	PerfObject _perfObject;
	Instance _instance;

	/**
	 * Views of a group or appliance. The appliance wins over the group; with neither, or with
	 * the global group, views of every group and appliance are listed.
	 * @param userDefined true for the user-defined views, false for the others.
	 * @param group the group, or null.
	 * @param host the appliance, or null.
	 */
	public ViewQuery(boolean userDefined, Group group, Host host){
		_userDefined = Boolean.valueOf(userDefined);
		_group = group;
		_host = host;
	}

	public ViewQuery(Host host, PerfObject perfObject){
		this(host, perfObject, null);
	}

	public ViewQuery(Host host, PerfObject perfObject, Instance instance){
		_host = host;
		_perfObject = perfObject;
		_instance = instance;
	}

	/**
	 * Add the query's filters to the input of the view list request.
	 */
	void addFilters(NaElement input){
		if(_userDefined != null)
			input.childAddString("is-user-defined", _userDefined.toString());
		if(_host != null){
			if(_host.getID() != null)
				input.childAddString("appliance-name-or-id", _host.getID());
			else
				input.childAddString("appliance-name-or-id", _host.getName());
		} else if(_group != null && !_group.isGlobal()){
			if(_group.getId() != null)
				input.childAddString("group-name-or-id", _group.getId());
			else
				input.childAddString("group-name-or-id", _group.getFullName());
		}
		if(_perfObject != null)
			input.childAddString("object-name", _perfObject.getName());
		if(_instance != null)
			input.childAddString("instance-name", _instance.getName());
	}
}
