/*
 * Stand-in for the storage maker's XML request SDK (netapp.manage), which is not served:
 * the failure of a request.
 */
package netapp.manage;

public class NaException extends Exception
{
    public NaException(String message)
    {
        super(message);
    }
}
