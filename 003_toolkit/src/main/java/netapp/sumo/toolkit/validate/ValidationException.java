package netapp.sumo.toolkit.validate;

/**
 * A value entered or received that does not pass validation; the message is shown to the user.
 */
public class ValidationException extends Exception
{
    public ValidationException(String reason)
    {
        super(reason);
    }
}
