package netapp.sumo;

import java.io.File;
import java.io.IOException;
import java.net.BindException;

import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import standin.StandInServer;

/**
 * Test helper: the stand-in server of stubs/, started once in this JVM on free ports, and the
 * settings and log kept in a directory of the build.
 */
public class StandIn {

    static StandInServer _server;

    public static synchronized StandInServer start() throws IOException {
        if (_server == null) {
            System.setProperty("sumo.home", new File("target/home").getAbsolutePath());
            new File("target/home").mkdirs();
            _server = create(0);
        }
        return _server;
    }

    /**
     * A second stand-in whose DFM listens on the default HTTPS port, which a DFM handle built
     * from a name alone (the setup wizard's reachability check) asks; when the port is taken,
     * the server found there is asked instead.
     */
    public static void startOnDefaultPort() throws IOException {
        try {
            create(DFM.DEFAULT_HTTPS_PORT);
        } catch (BindException e) {
        }
    }

    public static StandInServer create(int dfmHttps) throws IOException {
        File stubs = new File(System.getProperty("jdk.net.hosts.file")).getParentFile();
        StandInServer server = new StandInServer(new File(stubs, "standin-data.xml"), new File(stubs, "keystore.jks"));
        server.start(0, dfmHttps, 0, 0);
        return server;
    }

    public static DFM dfm(String user, String password) throws IOException {
        DFM dfm = new DFM("dfm.example", new Credentials(user, password));
        dfm.setPort(start().getDfmHttpsPort());
        return dfm;
    }
}
