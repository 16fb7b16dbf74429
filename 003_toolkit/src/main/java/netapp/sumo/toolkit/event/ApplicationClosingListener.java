package netapp.sumo.toolkit.event;

/**
 * Told when the application closes, so that a window of an application group can close itself.
 */
public interface ApplicationClosingListener
{
    public void close();

    public String getApplicationGroupName();
}
