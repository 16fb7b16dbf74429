package netapp.sumo.toolkit.zephyr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import netapp.manage.NaAuthenticationException;
import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.manage.NaIOException;
import netapp.sumo.toolkit.common.NameComparator;
import netapp.sumo.toolkit.common.NameSorter;
import netapp.sumo.toolkit.security.Credentials;

/**
 * A server that answers API calls: the request element is posted as XML to
 * http(s)://name:port/api/filer (storage system) or /api/dfm (DFM), with
 * the credentials as HTTP Basic authentication, and the reply is the
 * results element.  Calls go through the default ApiManager.
 */
public class ZephyrServer implements NameComparator, Serializable
{
    public static final int TRANSPORT_HTTP = 1;
    public static final int TRANSPORT_HTTPS = 2;
    public static final int SERVER_TYPE_FILER = 1;
    public static final int SERVER_TYPE_DFM = 4;

    private static ApiManager _defaultApiManager = new SimpleApiManager();

    private String _name;
    private int _port = 80;
    private int _transportType = TRANSPORT_HTTP;
    private int _serverType = SERVER_TYPE_FILER;
    private Credentials _credentials;
    protected ZephyrVersion _zephyrVersion;

    public ZephyrServer()
    {
    }

    public ZephyrServer(String name)
    {
        _name = name;
    }

    public ZephyrServer(String name, Credentials credentials)
    {
        _name = name;
        _credentials = credentials;
    }

    public static void setDefaultApiManager(ApiManager apiManager)
    {
        _defaultApiManager = apiManager;
    }

    public static ZephyrServer getCacheServer(ZephyrServer server)
    {
        return ServerCache.getCacheServer(server);
    }

    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public int getPort()
    {
        return _port;
    }

    public void setPort(int port)
    {
        _port = port;
    }

    /**
     * Sets HTTP (1) or HTTPS (2); the port is left as it is.
     */
    public void setTransportType(int transportType)
    {
        _transportType = transportType;
    }

    /**
     * Sets "HTTP" or "HTTPS"; the port is left as it is.
     */
    public void setTransportType(String transportType)
    {
        setTransportType("HTTPS".equalsIgnoreCase(transportType) ? TRANSPORT_HTTPS : TRANSPORT_HTTP);
    }

    public String getTransportTypeString()
    {
        return _transportType == TRANSPORT_HTTPS ? "HTTPS" : "HTTP";
    }

    /**
     * Sets a storage system (1) or a DFM (4).
     */
    public void setServerType(int serverType)
    {
        _serverType = serverType;
    }

    public Credentials getCredentials()
    {
        return _credentials;
    }

    public void setCredentials(Credentials credentials)
    {
        _credentials = credentials;
    }

    /**
     * Calls the API through the default ApiManager.  A failed status is returned, not thrown.
     */
    public NaElement getResult(NaElement in) throws NaException
    {
        return _defaultApiManager.getResult(this, in);
    }

    public void callApi(ApiThread thread) throws NaException
    {
        _defaultApiManager.callApi(thread);
    }

    /**
     * Sends the API request to the server and returns its results element.
     * @exception NaAuthenticationException if the server refuses the credentials.
     * @exception NaIOException if the server cannot be reached.
     * @exception NaException if the server does not answer with results.
     */
    public NaElement invoke(NaElement in) throws NaException
    {
        String path = _serverType == SERVER_TYPE_DFM ? "/api/dfm" : "/api/filer";
        try
        {
            URL url = new URL(getTransportTypeString().toLowerCase(), _name, _port, path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            if (_credentials != null)
            {
                String userPassword = _credentials.getUsername() + ":" + _credentials.getPassword();
                connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(userPassword.getBytes("UTF-8")));
            }
            OutputStream out = connection.getOutputStream();
            try
            {
                out.write(in.toString().getBytes("UTF-8"));
            }
            finally
            {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
            {
                connection.disconnect();
            }
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
            {
                throw new NaAuthenticationException("Authentication failed for " + _name);
            }
            if (code == HttpURLConnection.HTTP_NOT_FOUND)
            {
                throw new NaException("404 servlet not found: " + url);
            }
            if (code != HttpURLConnection.HTTP_OK)
            {
                throw new NaException("HTTP " + code + " " + connection.getResponseMessage() + " from " + url);
            }
            InputStream reply = connection.getInputStream();
            try
            {
                return NaElement.parse(reply);
            }
            finally
            {
                reply.close();
            }
        }
        catch (IOException e)
        {
            throw new NaIOException(e.toString());
        }
    }

    public int compare(Object a, Object b)
    {
        return NameSorter.compare(a, b);
    }

    public String toString()
    {
        return "[ " + getClass().getName() + " name=" + _name + ",transport=" + getTransportTypeString()
            + ",port=" + _port + " ]";
    }
}
