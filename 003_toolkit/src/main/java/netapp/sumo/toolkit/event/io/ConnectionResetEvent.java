/*
 * An error event for a connection the server reset, with the exception's message appended.
 */
package netapp.sumo.toolkit.event.io;

import netapp.manage.NaException;
import netapp.sumo.toolkit.event.PriorityEvent;

public class ConnectionResetEvent extends PriorityEvent
{
    public ConnectionResetEvent(NaException e)
    {
        super(ERROR, "The server reset the connection: " + e.getMessage());
    }
}
