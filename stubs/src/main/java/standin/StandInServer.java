/*
 * Stand-in for the DFM (DataFabric Manager) server and the storage systems ("filers") that it
 * manages, which are not rebuilt: a plain server on this machine that lets the project's code run.
 * It answers the XML requests that the client POSTs to /api/dfm (DFM) and /api/filer (a storage
 * system, told apart by the Host header) with HTTP Basic authentication, from a state loaded from
 * one plain XML data file (stubs/standin-data.xml), and serves the clone hierarchy and the volume
 * pages that the applet fetches from the DFM. HTTPS uses the self-signed certificate of
 * stubs/keystore.jks; the host names of the data file resolve to this machine through stubs/hosts.
 *
 * Start: java -cp stubs/target/classes standin.StandInServer [-data file] [-keystore file]
 *        [-dfm-http 8088] [-dfm-https 8488] [-filer-http 80] [-filer-https 443]   (0 = any free port)
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import netapp.manage.NaElement;
import netapp.manage.NaException;

public class StandInServer
{
    /** The password of stubs/keystore.jks and of its key. */
    public static final String KEYSTORE_PASSWORD = "changeit";

    private StandInData _data;
    private File _keyStore;
    private DfmApi _dfmApi;
    private FilerApi _filerApi;
    private HttpServer[] _servers = new HttpServer[4];

    // the open iterations (X-iter-start .. X-iter-end) by tag: {family, list element, next index}
    private Map _iterations = new HashMap();
    private int _lastTag = 0;

    public StandInServer(File data, File keyStore) throws IOException
    {
        _data = new StandInData(data);
        _keyStore = keyStore;
        _dfmApi = new DfmApi(_data);
        _filerApi = new FilerApi(_data);
    }

    /** Listens on the loopback address: DFM on HTTP and HTTPS, storage systems on HTTP and HTTPS (0 = any free port). */
    public void start(int dfmHttp, int dfmHttps, int filerHttp, int filerHttps) throws IOException
    {
        int[] ports = { dfmHttp, dfmHttps, filerHttp, filerHttps };
        SSLContext ssl = createSSLContext();
        for (int i = 0; i < ports.length; i++) {
            // Every listener binds to the loopback address, so unlike a real DFM server or storage
            // system, which clients reach over the network, this one accepts connections from this
            // machine only.
            InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), ports[i]);
            if (i % 2 == 0) {
                _servers[i] = HttpServer.create(address, 0);
            } else {
                HttpsServer https = HttpsServer.create(address, 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                _servers[i] = https;
            }
            _servers[i].createContext("/", new Listener(i < 2));
            _servers[i].start();
        }
    }

    private SSLContext createSSLContext() throws IOException
    {
        try {
            KeyStore keys = KeyStore.getInstance("JKS");
            InputStream in = new FileInputStream(_keyStore);
            try {
                keys.load(in, KEYSTORE_PASSWORD.toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(factory.getKeyManagers(), null, null);
            return ssl;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(_keyStore + ": " + e);
        }
    }

    public void stop()
    {
        for (int i = 0; i < _servers.length; i++) {
            if (_servers[i] != null) {
                _servers[i].stop(0);
            }
        }
    }

    public int getDfmHttpPort()
    {
        return _servers[0].getAddress().getPort();
    }

    public int getDfmHttpsPort()
    {
        return _servers[1].getAddress().getPort();
    }

    public int getFilerHttpPort()
    {
        return _servers[2].getAddress().getPort();
    }

    public int getFilerHttpsPort()
    {
        return _servers[3].getAddress().getPort();
    }

    // answers on one listener: the DFM's or the storage systems'
    private class Listener implements HttpHandler
    {
        private boolean _isDfm;

        Listener(boolean isDfm)
        {
            _isDfm = isDfm;
        }

        public void handle(HttpExchange exchange) throws IOException
        {
            StandInServer.this.handle(exchange, _isDfm);
        }
    }

    private void handle(HttpExchange exchange, boolean isDfm) throws IOException
    {
        try {
            String path = exchange.getRequestURI().getPath();
            if (isDfm && path.equals("/api/dfm")) {
                handleApi(exchange, _dfmApi, getUser(exchange));
            } else if (!isDfm && path.equals("/api/filer")) {
                NaElement filer = getFiler(exchange);
                if (filer == null) {
                    reply(exchange, 404, "text/plain", "No storage system here");
                } else {
                    handleApi(exchange, _filerApi, isAuthorized(exchange, filer) ? filer : null);
                }
            } else if (isDfm && path.equals("/dfm/volume/hierarchy") && exchange.getRequestMethod().equals("GET")) {
                // the applet reads these two with a plain URL connection, without credentials
                reply(exchange, 200, "text/plain", getHierarchy(exchange.getRequestURI().getRawQuery()));
            } else if (isDfm && path.startsWith("/dfm/report/volume-details/") && exchange.getRequestMethod().equals("GET")) {
                String page = getVolumePage(path.substring("/dfm/report/volume-details/".length()));
                reply(exchange, page == null ? 404 : 200, "text/html", page == null ? "No such volume" : page);
            } else {
                reply(exchange, 404, "text/plain", "Not found: " + path);
            }
        } finally {
            exchange.close();
        }
    }

    // who may ask: null when the credentials are missing or wrong (answered with 401)
    private void handleApi(HttpExchange exchange, Api api, NaElement who) throws IOException
    {
        if (who == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"stand-in\"");
            reply(exchange, 401, "text/plain", "Authentication required");
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            reply(exchange, 405, "text/plain", "POST the request element");
            return;
        }
        NaElement in;
        try {
            in = NaElement.parse(exchange.getRequestBody());
        } catch (NaException e) {
            reply(exchange, 400, "text/plain", e.getMessage());
            return;
        }
        NaElement out = new NaElement("results");
        out.addAttr("status", "passed");
        synchronized (this) {
            if (!answer(api, who, in, out)) {
                Api.fail(out, "Unable to find API: " + in.getName());
            }
        }
        reply(exchange, 200, "text/xml; charset=UTF-8", out.toString());
    }

    // answers the request, the iterator protocol alike for every family; false when it is not known
    private boolean answer(Api api, NaElement who, NaElement in, NaElement out)
    {
        String name = in.getName();
        int iter = name.lastIndexOf("-iter-");
        if (iter < 0) {
            return api.answer(who, in, out);
        }
        String family = name.substring(0, iter);
        String step = name.substring(iter + "-iter-".length());
        if (step.equals("start")) {
            NaElement list = api.list(family, in, out);
            if (list != null) {
                String tag = family + "." + (++_lastTag);
                _iterations.put(tag, new Object[] { family, list, new int[1] });
                out.childAddString("tag", tag);
                out.childAddString("records", String.valueOf(list.childrenGet().size()));
            }
            return list != null || out.getAttr("reason") != null;
        }
        if (!step.equals("next") && !step.equals("end")) {
            return false;
        }
        String tag = in.childGetString("tag");
        Object[] iteration = (Object[]) _iterations.get(tag);
        if (iteration == null || !family.equals(iteration[0])) {
            Api.fail(out, "Invalid tag: " + tag);
        } else if (step.equals("end")) {
            _iterations.remove(tag);
        } else {
            NaElement list = (NaElement) iteration[1];
            int[] next = (int[]) iteration[2];
            int last = Math.min(list.childrenGet().size(), next[0] + in.childGetInt("maximum", Integer.MAX_VALUE - next[0]));
            NaElement page = new NaElement(list.getName());
            for (; next[0] < last; next[0]++) {
                page.childAdd((NaElement) list.childrenGet().get(next[0]));
            }
            out.childAdd(page);
            out.childAddString("records", String.valueOf(page.childrenGet().size()));
        }
        return true;
    }

    // the DFM user of the Basic credentials, or null
    private NaElement getUser(HttpExchange exchange)
    {
        String[] credentials = getCredentials(exchange);
        NaElement user = credentials == null ? null : StandInData.find(_data.getUsers(), "name", credentials[0]);
        return user != null && credentials[1].equals(user.getAttr("password")) ? user : null;
    }

    private boolean isAuthorized(HttpExchange exchange, NaElement filer)
    {
        String[] credentials = getCredentials(exchange);
        // A storage system here accepts only the single login and password held on its host
        // element, whereas a real storage system checks the credentials against its own user
        // accounts, of which it may have several.
        return credentials != null && credentials[0].equals(filer.getAttr("login"))
            && credentials[1].equals(filer.getAttr("password"));
    }

    // {user, password} of the Basic Authorization header, or null
    private static String[] getCredentials(HttpExchange exchange)
    {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        try {
            String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), "UTF-8");
            int colon = pair.indexOf(':');
            return colon < 0 ? null : new String[] { pair.substring(0, colon), pair.substring(colon + 1) };
        } catch (IllegalArgumentException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    // the storage system that the Host header names, or null
    private NaElement getFiler(HttpExchange exchange)
    {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return null;
        }
        int colon = host.lastIndexOf(':');
        NaElement filer = StandInData.find(_data.getHosts(), "name", colon < 0 ? host : host.substring(0, colon));
        return filer != null && "filer".equals(filer.getAttr("host-type")) ? filer : null;
    }

    /**
     * The clone relations, five lines each (clone id, child name, child id, parent name, parent
     * id), of the tree that holds the volume of the query's volume=<id or name> (every tree for no
     * volume), each parent before its clones.
     */
    String getHierarchy(String query)
    {
        String volume = getParameter(query, "volume");
        Vector volumes = _data.getVolumes();
        Vector roots = new Vector();
        for (Iterator i = volumes.iterator(); i.hasNext();) {
            NaElement[] v = (NaElement[]) i.next();
            if (volume == null ? v[1].getAttr("clone-parent") == null
                : volume.equals(v[1].getAttr("id")) || volume.equals(getFullName(v))) {
                roots.add(v);
            }
        }
        if (volume != null && !roots.isEmpty()) {
            NaElement[] root = (NaElement[]) roots.get(0);
            for (String parent; (parent = root[1].getAttr("clone-parent")) != null;) {
                root = findVolume(volumes, parent);
            }
            roots.clear();
            roots.add(root);
        }
        StringBuffer records = new StringBuffer();
        for (int r = 0; r < roots.size(); r++) {
            NaElement[] parent = (NaElement[]) roots.get(r);
            for (Iterator i = volumes.iterator(); i.hasNext();) {
                NaElement[] child = (NaElement[]) i.next();
                if (getFullName(parent).equals(child[1].getAttr("clone-parent"))) {
                    records.append(child[1].getAttr("clone-id")).append('\n');
                    records.append(getFullName(child)).append('\n').append(child[1].getAttr("id")).append('\n');
                    records.append(getFullName(parent)).append('\n').append(parent[1].getAttr("id")).append('\n');
                    roots.add(child);
                }
            }
        }
        return records.toString();
    }

    private static String getFullName(NaElement[] volume)
    {
        return volume[0].getAttr("name") + ":" + volume[1].getAttr("name");
    }

    private static NaElement[] findVolume(Vector volumes, String fullName)
    {
        for (Iterator i = volumes.iterator(); i.hasNext();) {
            NaElement[] v = (NaElement[]) i.next();
            if (getFullName(v).equals(fullName)) {
                return v;
            }
        }
        return null;
    }

    private static String getParameter(String query, String name)
    {
        String[] pairs = query == null ? new String[0] : query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].startsWith(name + "=")) {
                try {
                    return URLDecoder.decode(pairs[i].substring(name.length() + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        }
        return null;
    }

    // a plain page about the volume of that id, or null
    String getVolumePage(String id)
    {
        for (Iterator i = _data.getVolumes().iterator(); i.hasNext();) {
            NaElement[] v = (NaElement[]) i.next();
            if (id.equals(v[1].getAttr("id"))) {
                String parent = v[1].getAttr("clone-parent");
                return "<html><head><title>Volume " + getFullName(v) + "</title></head><body>\n"
                    + "<h1>Volume " + getFullName(v) + "</h1>\n<table>\n"
                    + "<tr><td>Id</td><td>" + id + "</td></tr>\n"
                    + "<tr><td>Storage system</td><td>" + v[0].getAttr("name") + "</td></tr>\n"
                    + "<tr><td>Aggregate</td><td>" + v[1].getAttr("aggregate") + "</td></tr>\n"
                    + "<tr><td>Clone of</td><td>" + (parent == null ? "-" : parent) + "</td></tr>\n"
                    + "</table>\n</body></html>\n";
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException
    {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    public static void main(String[] args) throws IOException
    {
        String data = "stubs/standin-data.xml";
        String keyStore = "stubs/keystore.jks";
        int[] ports = { 8088, 8488, 80, 443 };
        String[] portNames = { "-dfm-http", "-dfm-https", "-filer-http", "-filer-https" };
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("-data")) {
                data = args[i + 1];
            } else if (args[i].equals("-keystore")) {
                keyStore = args[i + 1];
            }
            for (int p = 0; p < portNames.length; p++) {
                if (args[i].equals(portNames[p])) {
                    ports[p] = Integer.parseInt(args[i + 1]);
                }
            }
        }
        StandInServer server = new StandInServer(new File(data), new File(keyStore));
        server.start(ports[0], ports[1], ports[2], ports[3]);
        System.out.println("Stand-in server on " + InetAddress.getLoopbackAddress().getHostName()
            + ": DFM HTTP " + server.getDfmHttpPort() + ", HTTPS " + server.getDfmHttpsPort()
            + "; storage systems HTTP " + server.getFilerHttpPort() + ", HTTPS " + server.getFilerHttpsPort());
    }
}
