/*
 * Stand-in for the storage maker's XML request SDK (netapp.manage), which is not served:
 * a request that the server refused for its credentials.
 */
package netapp.manage;

public class NaAuthenticationException extends NaException
{
    public NaAuthenticationException(String message)
    {
        super(message);
    }
}
