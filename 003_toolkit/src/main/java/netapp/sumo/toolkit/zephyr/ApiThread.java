package netapp.sumo.toolkit.zephyr;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.util.Timer;
import netapp.sumo.toolkit.util.TrackableThread;

/**
 * Provides a helpful way to construct thread classes.
 */
public abstract class ApiThread extends TrackableThread
{
    // ZephyrServer from/to invoke the API.
    private ZephyrServer _zephyrServer;
    
    /**
     * getApiName is called from this constructor, before subclass fields are initialized, so
     * implementations must not depend on those fields.
     */
    public ApiThread(ZephyrServer server)
    {
        setServer(server);
        setName(getApiName());
    }
    
    public Timer getTimer()
    {
        return super.getTimer();
    }
    
    /**
     * Get the name of the API being invoked.
     */
    protected abstract String getApiName();
    
    /**
     * Get the input values for invoking the API.
     */
    protected abstract NaElement getInput();
    
    /**
     * Invoke the API. Default behavior just to pass in input and get back the result.
     */
    public NaElement invoke(NaElement input) throws NaException
    {
        return getServer().invoke(input);
    }
    
    /**
     * Handle the results received by invoking the API.
     */
    protected abstract void handleOutput(NaElement output);
    
    public ZephyrServer getServer()
    {
        return _zephyrServer;
    }
    
    public void setServer(ZephyrServer server)
    {
        // The thread keeps the server returned by ServerCache, which may not be the instance
        // passed in.
        _zephyrServer = ServerCache.getCacheServer(server);            
    }

    /**
     * Perform the thread action.
     */
    public void run()
    {
        // Invoke the API and handle the results.
        try
        {
            _zephyrServer.callApi(this);
        }
        catch (Exception e)
        {
            // Failures are recorded on the result and logged rather than rethrown, so run never
            // ends with an uncaught exception.
            getResult().addException(e);
            SumoLog.logError(e);
        }
    }
}
