/*
 * Lists all aggregates of one filer as an ApiThread. Each returned entry becomes an Aggregate with
 * this filer as parent, and the results are merged into a tree shared with other list threads.
 */
package netapp.sumo.toolkit.zephyr.filer.aggregate;

import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

/**************************************************************************
 * Thread to update aggregates on a filer.
 *
 **************************************************************************/

class AggregateListThread extends ApiThread
{

TreeSet _aggrTree;

protected AggregateListThread(ZephyrServer server, TreeSet aggrTree)
{
    super(server);
    _aggrTree = aggrTree;
}

protected long getTimeout()
{
    return 3000L;
}

protected String getApiName()
{
    return "List aggregates for " + getServer().getName();
}

protected NaElement getInput()
{
    // Has no aggregate child, so the filer reports every aggregate.
    NaElement aggrInfo = new NaElement("aggr-list-info");
    return aggrInfo;
}

protected void handleOutput(NaElement output)
{
    Vector aggrs = new Vector();
    
    NaElement e = output.childGet("aggregates");
    Enumeration iter = e.childrenGet().elements();
    NaElement element;
    Aggregate aggr;
    while (iter.hasMoreElements()) {
	element = (NaElement)iter.nextElement();
	aggr = new Aggregate(element);
	// The parent must be set before insertion, because the tree's comparator orders by parent
	// name.
	aggr.setParentServer(getServer());
	aggrs.add(aggr);
    }

    // Results are built in a local Vector first, so the shared lock is held only for the bulk add.
    synchronized (_aggrTree) {
	_aggrTree.addAll(aggrs);
    }
}

}
