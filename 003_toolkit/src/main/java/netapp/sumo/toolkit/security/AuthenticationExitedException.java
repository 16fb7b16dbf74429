package netapp.sumo.toolkit.security;

/**
 * The user chose to exit the application at the login.
 */
public class AuthenticationExitedException extends AuthenticationException
{
    public AuthenticationExitedException(String message)
    {
        super(message);
    }
}
