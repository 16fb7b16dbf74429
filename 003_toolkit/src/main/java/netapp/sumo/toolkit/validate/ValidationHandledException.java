/*
 * A ValidationException subtype that passes its reason message to the parent.
 */
package netapp.sumo.toolkit.validate;

public class ValidationHandledException extends ValidationException
{
    public ValidationHandledException(String reason)
    {
        super(reason);
    }
}
