/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * the failure of a graph layout.
 */
package ilog.views.graphlayout;

public class IlvGraphLayoutException extends Exception
{
    public IlvGraphLayoutException(String message)
    {
        super(message);
    }
}
