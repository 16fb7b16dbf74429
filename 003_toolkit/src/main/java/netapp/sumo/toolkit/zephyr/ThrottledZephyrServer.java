package netapp.sumo.toolkit.zephyr;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.security.Credentials;

/**
 * Provides controlled access to the Zephyr API on a particular Data ONTAP server 
 * by throttling the number of API threads, limiting the number of 
 * threads which can make those requests. Using this class instead of ZephyrServer 
 * to execute API requests guarantees those requests are throttled.
 * Delegates to the superclass ZephyrServer to support identical functionality.
 */
public class ThrottledZephyrServer extends ZephyrServer
{
    // Helpful for checking how the API calls are throttled.
    private boolean _logThreads = false;

    /**
     * Create ZephyrServer without credentials.
     * @param name IP address of server. 
     */
    public ThrottledZephyrServer(String name)
    {
        super(name);
    }

    /**
     * Create ZephyrServer with optional credentials specified.  
     * @param name IP address of server.
     * @param credentials User and password credentials used for the API calls.
     */
    public ThrottledZephyrServer(String name, Credentials credentials)
    {
        super(name, credentials);
    }

    // Variables to throttle the number api threads.  
    // Normal calls may use more threads than the low priority calls.
    final static int MAX_API_LOW_PRI_THREAD_COUNT = 10;
    /**
     * Normal calls enter only while the total count, which includes low-priority calls, is below
     * 15. With 10 low-priority calls running, at most 5 normal calls get in.
     */
    final static int MAX_API_THREAD_COUNT = 15;
    int _apiLowPriThreadCount = 0;
    /**
     * Both counts are changed only inside the synchronized getResultPre and getResultPost.
     */
    int _apiThreadCount = 0;

    /**
     * Check if one more thread is available.
     * @param lowPriority boolean value used to get a proper thread.
     * @return true if a thread is available.
     */
    protected boolean isAvailableThread(boolean lowPriority)
    {
        // When lowPriority is false a normal priority is used.
        if (lowPriority)
        {
            // Only the low-priority count is checked. Up to 10 low-priority calls can start even
            // when the total is already 15, so the total can reach 25.
            return _apiLowPriThreadCount < (MAX_API_LOW_PRI_THREAD_COUNT);
        }
        else
        {
            return _apiThreadCount < (MAX_API_THREAD_COUNT);
        }
    }

    /**
     * Increment a thread.
     * @param lowPriority boolean value used to get a proper thread.
     */
    protected void incrementThreadCount(boolean lowPriority)
    {
        // When lowPriority is true both counts are incremented.
        // Each thread is counted by its priority and a general application count.
        if (lowPriority)
        {
            _apiLowPriThreadCount++;
        }
        _apiThreadCount++;
    }

    /**
     * Decrement a thread.
     * @param lowPriority boolean value used to get a proper thread.
     */
    protected void decrementThreadCount(boolean lowPriority)
    {
        // When lowPriority is true both counts are decremented.
        // Each thread is counted by its priority and a general application count.
        if (lowPriority)
        {
            // Callers must pass the same lowPriority flag that was used for the increment, or the
            // two counts drift apart.
            _apiLowPriThreadCount--;
        }
        _apiThreadCount--;
    }

    /**
     * Called before a Zephyr request to throttle the number of API threads.
     * @param lowPriority boolean value used to get a proper thread.
     */
    protected synchronized void getResultPre(boolean lowPriority)
    {
        while (!isAvailableThread(lowPriority))
        {
            try
            {
                // Woken by notifyAll in getResultPost, after which the loop rechecks availability.
                // An interrupt is swallowed and its status cleared, so the caller keeps waiting.
                wait();
            }
            catch (InterruptedException e)
            {
                // do nothing
            }
        }
        // The slot is counted while the lock is still held, so no other caller can take it between
        // the check and the increment.
        incrementThreadCount(lowPriority);
    }

    /**
     * Called after a Zephyr request to throttle the number of API threads.
     * @param lowPriority boolean value used to get a proper thread.
     */
    protected synchronized void getResultPost(boolean lowPriority)
    {
        // Update the count based on the thread's priority.
        decrementThreadCount(lowPriority);

        // Wake threads to reevaluate whether to run API method.
        notifyAll();
    }

    /**
     * Controls throttled access to the API.  The lowPriority flag is used to 
     * allow slightly more access to high priority parts of the application.
     * Delegates to the super's getResult after throttling access to the API.
     * @param input NaElement to be executed on the server.
     * @param lowPriority boolean value to determine access level to API.
     * @return NaElement returned from the API call.
     * @throws NaException whenever the call does not succeed. 
     */
    protected NaElement getResultThrottled(NaElement input, boolean lowPriority)
    throws NaException
    {
        // Call the pre method that enforces the semantics of throttling.
        getResultPre(lowPriority);

        // Invoke the API, always releasing the thread slot afterwards.
        NaElement output = null;
        // The slot is released in finally, so an exception or a failed status never leaves it
        // held. Every getResultPre is matched by exactly one getResultPost.
        try
        {
            // Log all thread usage.
            if (_logThreads)
            {
                SumoLog.logNotice("API threads: " + _apiThreadCount + "  low: " + _apiLowPriThreadCount);
            }

            // Invoke the actual API.
            output = super.getResult(input);

            // Check the validity of the return value.
            if (!output.resultsStatus())
            {
                throw new NaException(output.resultsReason());
            }
        }
        finally
        {
            // Call post method to finish enforcing the semantics of thread throttling.
            getResultPost(lowPriority);
        }

        // Return the API results.
        return output;
    }
}
