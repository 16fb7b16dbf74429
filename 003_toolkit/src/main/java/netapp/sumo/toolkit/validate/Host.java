/*
 * Checks user-entered connection settings: validatePort turns text into a port number, and
 * validateHost checks that a name resolves to an address, giving an error message that names the
 * host.
 */
package netapp.sumo.toolkit.validate;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Host 
{
    /**
     * Make sure the port is a number between 0 and 65535
     */
    public static int validatePort(String hostPortText) throws ValidationException
    {
        String errorMessage = "The host port must be a number between 0 and 65535.";
        try
        {
            int port = Integer.parseInt(hostPortText);
            // Both bounds are inclusive, so "0" and "65535" pass while "-1" and "65536" fail. Text
            // such as "abc" fails inside parseInt and gets the same message.
            if ((port < 0) ||
                (port > 65535))
            {
                throw new ValidationException(errorMessage);
            }
            return port;
        }
        catch (NumberFormatException e)
        {
            throw new ValidationException(errorMessage);
        }
    }
    
    /**
     * Make sure the host can be resolved.
     */
    public static void validateHost(String host) throws UnknownHostException
    {
        try
        {
            // The returned address is discarded; only whether the lookup succeeds matters.
            InetAddress.getByName(host);
        }
        catch (UnknownHostException e)
        {
            throw new UnknownHostException("The host '" + host + "' is unknown (could not be resolved).");
        }
    }
}
