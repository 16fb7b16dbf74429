package netapp.sumo.toolkit.zephyr;

import java.util.Hashtable;

/**
 * Keeps one instance per server, so that the credentials found for a server
 * are used by every later call to it.
 */
class ServerCache
{
    private static Hashtable _servers = new Hashtable();

    /**
     * @return the instance kept for a server of the same class, name, transport and port,
     *         which is the given one when none is kept yet.
     */
    static synchronized ZephyrServer getCacheServer(ZephyrServer server)
    {
        String key = server.getClass().getName() + " " + server.getTransportTypeString() + "://"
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
