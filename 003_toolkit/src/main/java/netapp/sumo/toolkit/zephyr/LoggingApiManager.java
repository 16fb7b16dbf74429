package netapp.sumo.toolkit.zephyr;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.util.Settings;

/**
 * Logs the XML of the API calls, and the time each API thread took, when
 * the settings ask for it.
 */
public class LoggingApiManager extends SimpleApiManager
{
    public NaElement getResult(ZephyrServer server, NaElement input) throws NaException
    {
        logXML(server, "request", input);
        NaElement output = super.getResult(server, input);
        logXML(server, "reply", output);
        return output;
    }

    public void callApi(ApiThread thread) throws NaException
    {
        // getInput builds the request anew, so it is built here only when it is logged.
        if (Settings.getDefault().getlogXML())
        {
            logXML(thread.getServer(), "request", thread.getInput());
        }
        try
        {
            super.callApi(thread);
        }
        finally
        {
            if (Settings.getDefault().getlogAPITime())
            {
                SumoLog.logNotice(thread.getName() + " on " + thread.getServer().getName() + " took "
                                  + thread.getTimer().getElapsed() + " ms");
            }
        }
    }

    private void logXML(ZephyrServer server, String what, NaElement element)
    {
        if (Settings.getDefault().getlogXML())
        {
            SumoLog.logNotice(server.getName() + " " + what + ": " + element);
        }
    }
}
