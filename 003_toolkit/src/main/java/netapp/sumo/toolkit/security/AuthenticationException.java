package netapp.sumo.toolkit.security;

/**
 * The user could not be authenticated.
 */
public class AuthenticationException extends Exception
{
    public AuthenticationException()
    {
        super();
    }

    public AuthenticationException(String message)
    {
        super(message);
    }
}
