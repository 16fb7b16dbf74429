package netapp.sumo.toolkit.security;

import java.io.Serializable;

import netapp.sumo.toolkit.util.Validate;

/**
 * A user name and password for a server.
 */
public class Credentials implements Serializable
{
    private String _username;
    private String _password;

    public Credentials(String username, String password)
    {
        _username = username;
        _password = password;
    }

    public String getUsername()
    {
        return _username;
    }

    public String getPassword()
    {
        return _password;
    }

    /**
     * True when there is no user name, so there is nothing to log in with.
     */
    public boolean isNull()
    {
        return Validate.isNullOrBlank(_username);
    }

    /**
     * The password is never shown.
     */
    public String toString()
    {
        return "[ Credentials username=" + _username + " ]";
    }
}
