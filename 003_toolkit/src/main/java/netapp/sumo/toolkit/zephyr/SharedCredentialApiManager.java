package netapp.sumo.toolkit.zephyr;

import java.util.Vector;

import netapp.manage.NaAuthenticationException;
import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.Settings;

/**
 * Provides credential sharing for invoking Zephyr APIs.
 * A shared credential set has to be added to the apiManager to be used.
 */
public class SharedCredentialApiManager extends LoggingApiManager
{
    /**
     * Credentials objects, tried in insertion order.
     */
    private Vector _credentials;
    
    public SharedCredentialApiManager()
    {
        super();
        _credentials = new Vector();
    }
    
    /**
     * Concrete ApiManager classes override as necessary.
     * This is done as a method, rather than a hard constant so users of this
     * class have the ability to override it in a subclass.
     * 
     * Call to this method allows credential sharing if the global setting says to.
     * 
     * @return boolean value that controls whether credential sharing is allowed.
     */
    protected boolean isSharingAllowed()
    {
        // By default, the settings have to specifically turn it on.
        return Settings.getDefault().isCredentialSharingEnabled(false);
    }
    
    /**
     * Add a set of credentials to share among servers.
     */
    protected void addSharedCredentials(Credentials credentials)
    {
        _credentials.add(credentials);
    }
    
    /**
     * Get the vector of shared credentials.
     */
    protected Vector getCredentials()
    {
        // Returns the live vector, not a copy, so adding to it or clearing it changes what later
        // calls try.
        return _credentials;
    }
    
    /**
     * Invokes the Zephyr API command synchronously.
     * This call works with shared credentials if necessary.
     * @param server Server on which the API will be invoked.
     * @param input NaElement representing the API call.
     * @return NaElement representing the result.
     * @exception NaException when the status is not valid or an exception occurs.
     */
    public NaElement getResult(ZephyrServer server, NaElement input) throws NaException
    {
        // Check to see if the server has already authenticated.  This can be
        // because either the server 1) was passed in with valid credentials, 
        // or 2) it earlier authenticated successfully using shared credentials.
        // If there are no credentials for the server, then it will check for 
        // shared credentials if allowed.
        if ((server.getCredentials() != null) &&
            (!server.getCredentials().isNull()))
        {
            // Only authentication failures fall through to the shared credentials. Any other
            // NaException propagates immediately.
            try 
            {
                return super.getResult(server, input);
            }
            catch (NaAuthenticationException e)
            {
                // Authentication failed so continue trying with shared credentials (if present).
            }
        }
        
        // Check for credential sharing and try each user until authentication 
        // succeeds or all users are exhausted.
        if (!isSharingAllowed())
        {
            // With no sharing, check once for authentication.
            try
            {
                // Uses whatever credentials the server holds, which may be null or empty. If they
                // already failed above, the same call is repeated once more before giving up.
                return super.getResult(server, input);
            }
            catch (NaAuthenticationException e)
            {
                // Authentication failed so throw the error out.
            }
        }
        else
        {
            // When sharing is allowed, try credentials until 
            // authentication succeeds or all users are exhausted.
            for (int i = 0; i < _credentials.size(); i++)
            {
                // This replaces the server's credentials, and the change persists. After a success
                // the working pair stays for later calls; after all fail, the last pair tried
                // stays. An empty vector skips the loop and goes straight to the authentication
                // failure.
                server.setCredentials((Credentials) _credentials.elementAt(i));
                try
                {
                    return super.getResult(server, input);
                }
                catch (NaAuthenticationException e)
                {
                    // There is an authentication error, so try the next set of credentials.
                }
            }
        }
        
        // Authentication failed for all credentials, so throw an exception.
        throw new NaAuthenticationException("No valid credentials for " + server.getName());
    }
    
    /**
     * Invoke the API.
     * This call works with shared credentials if necessary.
     * In general, concrete ApiManager classes do not directly implement
     * this method and instead override getResult() to manage invoking the APIs.
     */
    public void callApi(ApiThread thread) throws NaException
    {    
        // Check to see if the server has already authenticated.  This can be
        // because either the server 1) was passed in with valid credentials, 
        // or 2) it earlier authenticated successfully using shared credentials.
        // If there are no credentials for the server, then it will check for 
        // shared credentials if allowed.
        ZephyrServer server = thread.getServer();
        if ((server.getCredentials() != null) &&
            (!server.getCredentials().isNull()))
        {
            try 
            {
                // An authentication failure here leads to the whole thread call being repeated, so
                // invoke can run more than once for one thread.
                super.callApi(thread);
                return;
            }
            catch (NaAuthenticationException e)
            {
                // Authentication failed so continue trying with shared credentials (if present).
            }
        }

        // Check for credential sharing and try each user until authentication 
        // succeeds or all users are exhausted.
        if (!isSharingAllowed())
        {
            // With no sharing, check once for authentication.
            try
            {
                super.callApi(thread);
                return;
            }
            catch (NaAuthenticationException e)
            {
                // Authentication failed so throw the error out.
            }
        }
        else
        {
            // When sharing is allowed, try credentials until 
            // authentication succeeds or all users are exhausted.
            for (int i = 0; i < _credentials.size(); i++)
            {
                server.setCredentials((Credentials) _credentials.elementAt(i));
                try
                {
                    // Each attempt passes the whole thread call to the superclass again, using the
                    // credentials just set.
                    super.callApi(thread);
                    return;
                }
                catch (NaAuthenticationException e)
                {
                    // There is an authentication error, so try the next set of credentials.
                }
            }
        }
        
        // Authentication failed for all credentials, so throw an exception.
        throw new NaAuthenticationException("No valid credentials for " + server.getName());
    }
}
