package netapp.sumo.toolkit.event;

/**
 * An error that nothing expected.
 */
public class UnknownEvent extends PriorityEvent
{
    public UnknownEvent(Throwable t)
    {
        super(ERROR, "Unexpected error: " + t);
    }
}
