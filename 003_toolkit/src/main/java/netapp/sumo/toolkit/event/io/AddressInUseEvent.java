/*
 * An error event for a local address already in use, with the exception's message appended.
 */
package netapp.sumo.toolkit.event.io;

import netapp.manage.NaException;
import netapp.sumo.toolkit.event.PriorityEvent;

public class AddressInUseEvent extends PriorityEvent
{
    public AddressInUseEvent(NaException e)
    {
        super(ERROR, "The local address is already in use: " + e.getMessage());
    }
}
