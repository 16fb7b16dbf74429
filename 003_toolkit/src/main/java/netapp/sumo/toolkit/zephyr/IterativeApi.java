package netapp.sumo.toolkit.zephyr;

import netapp.manage.NaElement;
import netapp.manage.NaException;

/**
 * Provides a helpful way to invoke an iterative API.
 */
public class IterativeApi
{
    /**
     * Suffixes appended to the family name. For example, family "x" gives "x-iter-start",
     * "x-iter-next" and "x-iter-end".
     */
    public static final String ITER_START = "-iter-start";
    public static final String ITER_NEXT = "-iter-next";
    public static final String ITER_END = "-iter-end";
    
    // Attributes for invoking the API.
    private String _apiFamily;
    private NaElement _input;
    
    // Tag that can be used while paging results.
    private String _tag;

    // Number of records reported by start(), used by next().
    private String _records;
    
    // ZephyrServer from which to invoke the API.
    private ZephyrServer _server;
    
    /**
     * Create a new Iterative API.
     */
    public IterativeApi(String apiFamily)
    {
        _apiFamily = apiFamily;
        // Only the start request is built up front. Callers add parameters to it through getInput
        // before start runs.
        _input = new NaElement(apiFamily + ITER_START);
    }
    
    /**
     * Get the input values for invoking the API.
     */
    public NaElement getInput()
    {
        return _input;
    }
    
    /**
     * Start a potentially multi-paged request.
     */
    protected NaElement start(ZephyrServer server) throws NaException
    {
        _server = server;
        NaElement output = _server.getResult(_input);
        if (!output.resultsStatus())
        {
            throw new NaException(output.resultsReason());
        }
        // The tag identifies this iteration in the next and end requests. The record count is kept
        // as text and parsed by next().
        _tag = output.childGetString("tag");
        _records = output.childGetString("records");
        return output;
    }
    
    /**
     * Get the next page of entries.
     */
    protected NaElement next(int maximum) throws NaException
    {
        // A maximum of zero or less sends no request and returns null, so a reported count of 0
        // gives a null page.
        if (maximum > 0)
        {
            NaElement input = new NaElement(_apiFamily + ITER_NEXT);
            input.childAddString("maximum", Integer.toString(maximum));
            input.childAddString("tag", _tag);
            NaElement output = _server.getResult(input);
            if (!output.resultsStatus())
            {
                throw new NaException(output.resultsReason());
            }
            else
            {
                return output;
            }
        }
        
        // There are no more results.
        return null;
    }
    
    /**
     * Get the next page of entries.
     */
    protected NaElement next() throws NaException
    {
        // Asks for as many entries as start reported, so one page holds every record.
        return next(Integer.parseInt(_records));
    }
    
    /**
     * Complete a potentially multi-paged request.
     */
    protected void end()  throws NaException
    {
        NaElement input = new NaElement(_apiFamily + ITER_END);
        input.childAddString("tag", _tag);
        NaElement output = _server.getResult(input);
        if (!output.resultsStatus())
        {
            throw new NaException(output.resultsReason());
        }
    }
    
    /**
     * Complete a potentially multi-paged request.
     * The request is invoked to start iteration, the first page is returned,
     * then the request is invoked to end iteration.
     */
    public NaElement getResult(ZephyrServer server) throws NaException
    {
        // start must run first because it sets the server and tag that next and end use. The start
        // output is discarded and only the page from next is returned.
        start(server);
        NaElement output;
        try
        {
            output = next();
        }
        finally
        {
            end();
        }
        return output;
    }
}
