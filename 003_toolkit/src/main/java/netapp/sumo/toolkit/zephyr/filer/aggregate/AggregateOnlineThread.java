/*
 * Brings one aggregate online on its own parent filer as an ApiThread. getInput builds an
 * aggr-online request naming the aggregate, and the constructor names the thread after that
 * action.
 */
package netapp.sumo.toolkit.zephyr.filer.aggregate;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;

/**************************************************************************
 * Thread to online an aggregate.
 **************************************************************************/
class AggregateOnlineThread extends ApiThread
{

Aggregate _aggregate;

AggregateOnlineThread(Aggregate aggregate)
{
    super(aggregate.getParentServer());
    _aggregate = aggregate;
    setName(getApiName());
}

protected String getApiName()
{
    // Uses a generic label for calls made while _aggregate is still null.
    if (null == _aggregate) {
        return "Bring aggregate online";
    }
    return "Bring aggregate " + _aggregate.getName() + " online";
}

protected NaElement getInput()
{
    NaElement aggrOnline = new NaElement("aggr-online");
    aggrOnline.childAddString("aggregate", _aggregate.getName());
    return aggrOnline;
}

/**
 * The reply carries nothing this thread keeps.
 */
protected void handleOutput(NaElement out)
{
}

}
