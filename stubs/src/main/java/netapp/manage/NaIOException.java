/*
 * Stand-in for the storage maker's XML request SDK (netapp.manage), which is not served:
 * a request that failed on the network; the message is the java.net one.
 */
package netapp.manage;

public class NaIOException extends NaException
{
    public NaIOException(String message)
    {
        super(message);
    }
}
