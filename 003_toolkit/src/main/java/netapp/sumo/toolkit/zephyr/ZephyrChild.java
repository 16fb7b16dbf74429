package netapp.sumo.toolkit.zephyr;

/**
 * An object that lives on a server.
 */
public interface ZephyrChild
{
    public ZephyrServer getParentServer();
}
