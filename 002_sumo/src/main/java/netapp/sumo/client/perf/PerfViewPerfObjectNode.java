/*
 * Tree node for one performance object; when fill is called it adds one instance node per instance
 * that the current DFM reports for this object on the parent node's host.
 */
package netapp.sumo.client.perf;

import java.util.Iterator;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.client.perf.tree.ObjectTreeNode;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.Instance;
import netapp.sumo.toolkit.zephyr.dfm.perf.PerfObject;

class PerfViewPerfObjectNode extends LazyTreeNode
{
	/**
	 * Each instance child is given the negation of this flag.
	 */
	boolean _displayCounters = true;

	PerfViewPerfObjectNode(PerfObject perfObject)
	{
		super(perfObject);
	}

	PerfViewPerfObjectNode(PerfObject perfObject, boolean displayCounters)
	{
		super(perfObject);
		_displayCounters = displayCounters;
	}

	public void fill() throws NaException
	{
		// The parent must be a node holding a Host, or the cast fails.
		Host host = (Host)((ObjectTreeNode)getParent()).getNodeObject();
		for (Iterator iinst = ((PerfObject)getNodeObject()).getInstances(Sumo.getCurrentDFM(), host).iterator(); iinst.hasNext();)
		{
			Instance inst = (Instance)iinst.next();
			add(new PerfViewInstanceNode(inst, !_displayCounters));
		}

		setFilled(true);
	}
}
