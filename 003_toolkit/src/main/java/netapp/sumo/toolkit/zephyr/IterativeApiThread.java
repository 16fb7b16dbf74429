package netapp.sumo.toolkit.zephyr;

import netapp.manage.NaElement;
import netapp.manage.NaException;

public abstract class IterativeApiThread extends ApiThread
{
    private IterativeApi _api;
    
    public IterativeApiThread(ZephyrServer server, IterativeApi api)
    {
        // getApiName runs inside this super call, before _api is assigned, so it cannot use
        // getApi().
        super(server);
        _api = api;
    }
    
    /**
     * Get the iterative API.
     */
    public IterativeApi getApi()
    {
        return _api;
    }
    
    /**
     * Get the input values for invoking the API.
     */
    public NaElement getInput()
    {
        return _api.getInput();
    }
    
    /**
     * Invoke the API.
     */
    public NaElement invoke(NaElement input) throws NaException
    {
        // The input argument is ignored. The start/next/end sequence uses the IterativeApi's own
        // input.
        return _api.getResult(getServer());
    }
}
