/*
 * Takes one aggregate offline on its own parent filer as an ApiThread. getInput builds an
 * aggr-offline request naming the aggregate, and the constructor names the thread after that
 * action.
 */
package netapp.sumo.toolkit.zephyr.filer.aggregate;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;

/**************************************************************************
 * Thread to offline an aggregate.
 **************************************************************************/
class AggregateOfflineThread extends ApiThread
{

Aggregate _aggregate;

AggregateOfflineThread(Aggregate aggregate)
{
    super(aggregate.getParentServer());
    _aggregate = aggregate;
    setName(getApiName());
}

protected String getApiName()
{
    // Uses a generic label for calls made while _aggregate is still null.
    if (null == _aggregate) {
        return "Take aggregate offline";
    }
    return "Take aggregate " + _aggregate.getName() + " offline";
}

protected NaElement getInput()
{
    NaElement aggrOffline = new NaElement("aggr-offline");
    aggrOffline.childAddString("aggregate", _aggregate.getName());
    return aggrOffline;
}

/**
 * The reply carries nothing this thread keeps.
 */
protected void handleOutput(NaElement out)
{
}

}
