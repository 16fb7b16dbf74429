/*
 * An error event for a connection the server refused, with the exception's message appended.
 */
package netapp.sumo.toolkit.event.io;

import netapp.manage.NaException;
import netapp.sumo.toolkit.event.PriorityEvent;

public class ConnectionRefusedEvent extends PriorityEvent
{
    public ConnectionRefusedEvent(NaException e)
    {
        super(ERROR, "The server refused the connection: " + e.getMessage());
    }
}
