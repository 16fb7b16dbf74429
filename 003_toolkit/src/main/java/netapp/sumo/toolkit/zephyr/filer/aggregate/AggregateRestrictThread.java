/*
 * Restricts one aggregate on its own parent filer as an ApiThread. getInput builds an
 * aggr-restrict request naming the aggregate, and the constructor names the thread after that
 * action.
 */
package netapp.sumo.toolkit.zephyr.filer.aggregate;

import netapp.manage.NaElement;
import netapp.sumo.toolkit.zephyr.ApiThread;

/**************************************************************************
 * Thread to restrict an aggregate.
 **************************************************************************/
class AggregateRestrictThread extends ApiThread
{

Aggregate _aggregate;

AggregateRestrictThread(Aggregate aggregate)
{
    super(aggregate.getParentServer());
    _aggregate = aggregate;
    setName(getApiName());
}

protected String getApiName()
{
    // Uses a generic label for calls made while _aggregate is still null.
    if (null == _aggregate) {
        return "Restrict aggregate";
    }
    return "Restrict aggregate " + _aggregate.getName();
}

protected NaElement getInput()
{
    NaElement aggrRestrict = new NaElement("aggr-restrict");
    aggrRestrict.childAddString("aggregate", _aggregate.getName());
    return aggrRestrict;
}

/**
 * The reply carries nothing this thread keeps.
 */
protected void handleOutput(NaElement out)
{
}

}
