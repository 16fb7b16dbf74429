package netapp.sumo.toolkit.zephyr;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.util.Timer;

public class SimpleApiManager implements ApiManager
{
    /**
     * Invokes the Zephyr API command synchronously.
     * @param server Server on which the API will be invoked.
     * @param input NaElement representing the API call.
     * @return NaElement representing the result.
     * @exception NaException when the status is not valid or an exception occurs.
     */
    public NaElement getResult(ZephyrServer server, NaElement input) throws NaException
    {
        return server.invoke(input);
    }
    
    /**
     * Invoke the API.
     */
    public void callApi(ApiThread thread) throws NaException
    {
        NaElement output = null;
        NaElement input = thread.getInput();
        Timer timer = thread.getTimer();
        
        // The timer is stopped in finally, so it measures only invoke and is stopped even when
        // invoke throws.
        timer.start();
        try
        {
            // Invoke the API.
            output = thread.invoke(input);
        }
        finally
        {
            timer.stop();
        }
        
        // Verify the status is valid.
        if (output != null && 
            !output.resultsStatus())
        {
            // Reached only for non-null output with a failed status, and handleOutput is then
            // skipped. Null output goes to handleOutput unchecked.
            throw new NaException(output.resultsReason());
        }
        
        // Have the thread handle the results.
        thread.handleOutput(output);
    }    
}
