package netapp.sumo.toolkit.zephyr;

import java.util.Hashtable;

import netapp.sumo.toolkit.security.Credentials;

/**
 * Keeps one instance per server, so that the credentials found for a server
 * are used by every later call to it.
 */
class ServerCache
{
    private static Hashtable _servers = new Hashtable();

    /**
     * @return the instance kept for a server of the same class, name, transport, port and
     *         credentials, which is the given one when none is kept yet.  A caller's own
     *         credentials are thus tried, not those found for another handle of the server.
     */
    static synchronized ZephyrServer getCacheServer(ZephyrServer server)
    {
        Credentials c = server.getCredentials();
        String key = server.getClass().getName() + " " + server.getTransportTypeString() + "://"
            + (c == null ? "" : c.getUsername() + ":" + c.getPassword() + "@")
            + server.getName() + ":" + server.getPort();
        ZephyrServer cached = (ZephyrServer) _servers.get(key);
        if (cached == null)
        {
            _servers.put(key, server);
            cached = server;
        }
        return cached;
    }
}
