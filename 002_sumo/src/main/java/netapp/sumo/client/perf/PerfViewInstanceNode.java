/*
 * Builds a lazily filled tree node for a counter instance. fill() finds the performance object and
 * the host from the two nodes above it, then adds one child node for each counter of that object
 * on that host.
 */
package netapp.sumo.client.perf;

import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.client.perf.tree.ObjectTreeNode;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.Counter;
import netapp.sumo.toolkit.zephyr.dfm.perf.Instance;
import netapp.sumo.toolkit.zephyr.dfm.perf.PerfObject;

/**
 * Manages the Counter instance object node in the collect dialog.
 */
class PerfViewInstanceNode
	extends LazyTreeNode
{
	boolean	_isLeaf = false;
	
	PerfViewInstanceNode(Instance instance)
	{
		super(instance);
	}
	
	PerfViewInstanceNode(Instance instance, boolean isLeaf)
	{
		super(instance);
		_isLeaf = isLeaf;
	}
	
	/**
	 * Returns the flag given at construction, false by default, whatever children the node has.
	 */
	public boolean isLeaf()
	{
		return _isLeaf;
	}	
	
	public void fill() throws NaException
	{
		// Assumes the parent is a performance object node and the grandparent holds a Host;
		// otherwise these casts throw ClassCastException.
		PerfViewPerfObjectNode perfObjectNode = (PerfViewPerfObjectNode) getParent();
		PerfObject perfObject = (PerfObject) perfObjectNode.getNodeObject();
		ObjectTreeNode hostNode = (ObjectTreeNode) perfObjectNode.getParent();
		Host host = (Host) hostNode.getNodeObject();
		TreeSet counters = (TreeSet) perfObject.getCounters(Sumo.getCurrentDFM(), host);
		
		for (Iterator i = counters.iterator(); i.hasNext();)
		{
			Counter counter = (Counter) i.next();
			add(new PerfViewCounterNode(counter));
		}
		
		setFilled(true);
	}
}
