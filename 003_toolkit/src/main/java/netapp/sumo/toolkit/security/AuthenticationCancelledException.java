package netapp.sumo.toolkit.security;

/**
 * The user cancelled the login.
 */
public class AuthenticationCancelledException extends AuthenticationException
{
    public AuthenticationCancelledException(String message)
    {
        super(message);
    }
}
