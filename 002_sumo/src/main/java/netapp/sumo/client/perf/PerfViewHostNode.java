/*
 * Builds a lazily filled tree node for a host. When fill() runs, it asks the current DFM for the
 * host's performance objects and adds one child node for each, optionally limited to a single
 * object name.
 */
package netapp.sumo.client.perf;

import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.PerfObject;

/**
 * Manages the {@link Host} object node in the collect dialog.
 */
class PerfViewHostNode extends LazyTreeNode
{
	/**
	 * When null, every object is added; otherwise only the object whose name matches exactly is
	 * added.
	 */
	String		_objectName;
	boolean		_displayCounters = true;

	PerfViewHostNode(Host host)
	{
		super(host);
	}
	
	PerfViewHostNode(Host host, String objectName, boolean displayCounters)
	{
		super(host);
		_objectName = objectName;
		_displayCounters = displayCounters;
	}
	
	public String getHostID()
	{
		return ((Host) getNodeObject()).getID();
	}
	
	public void fill() throws NaException
	{
		Host host = (Host)getNodeObject();
		TreeSet objects = (TreeSet) PerfObject.getObjects(Sumo.getCurrentDFM(), host);
		
		for (Iterator i = objects.iterator(); i.hasNext();)
		{
			PerfObject perfObject = (PerfObject) i.next();
		
			if (_objectName != null && perfObject.getName().compareTo(_objectName) != 0)
				continue;
		
			// Each child gets the flag that decides whether counters are shown beneath it.
			add(new PerfViewPerfObjectNode(perfObject, _displayCounters));
		}
		
		setFilled(true);
	}
}
