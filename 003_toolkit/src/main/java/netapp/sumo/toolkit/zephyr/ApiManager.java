package netapp.sumo.toolkit.zephyr;

import netapp.manage.NaElement;
import netapp.manage.NaException;

/**
 * Invokes the APIs of a server: it may log them, or find credentials when
 * the server refuses the ones it has.
 */
public interface ApiManager
{
    public NaElement getResult(ZephyrServer server, NaElement input) throws NaException;

    public void callApi(ApiThread thread) throws NaException;
}
