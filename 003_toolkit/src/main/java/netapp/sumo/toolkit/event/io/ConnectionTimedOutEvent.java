/*
 * An error event for a connection to the server that timed out, with the exception's message
 * appended.
 */
package netapp.sumo.toolkit.event.io;

import netapp.manage.NaException;
import netapp.sumo.toolkit.event.PriorityEvent;

public class ConnectionTimedOutEvent extends PriorityEvent
{
    public ConnectionTimedOutEvent(NaException e)
    {
        super(ERROR, "The connection to the server timed out: " + e.getMessage());
    }
}
