/*
 * Runs toolkit jobs for DFM, groups, hosts, filers, performance capability and storage options
 * against one StandInServer that all tests in the class share. The server is built from a data
 * file and a keystore in the directory of the file named by the jdk.net.hosts.file property, and
 * it starts once before all tests. Helpers build DFM and Filer objects pointed at the ports read
 * back from the server. Each test calls the real toolkit methods and checks the values the
 * server's data yields, including authentication, unknown-host, failed-API and refused-connection
 * errors.
 */
package netapp.sumo.toolkit.zephyr;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaAuthenticationException;
import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.About;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.DFMConnectException;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.Privileges;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.host.HostUnknownToDFMException;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.aggregate.Aggregate;
import netapp.sumo.toolkit.zephyr.filer.volume.Volume;
import netapp.sumo.toolkit.zephyr.vfiler.Vfiler;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The DFM, group, host, filer, storage option and perf-capability jobs against the stand-in server of stubs/. */
class StandInJobsTest
{
    /**
     * Static and started once, so every test in the class talks to the same server and its data.
     */
    static StandInServer server;

    @BeforeAll
    static void start() throws Exception
    {
        // The property must be set when the tests run, because the directory holding the data and
        // keystore files is found through it.
        File stubs = new File(System.getProperty("jdk.net.hosts.file")).getParentFile();
        server = new StandInServer(new File(stubs, "standin-data.xml"), new File(stubs, "keystore.jks"));
        // Zeros are passed for all four ports; the tests then take each port from the server's
        // getters instead of using fixed numbers.
        server.start(0, 0, 0, 0);
    }

    @AfterAll
    static void stop()
    {
        server.stop();
    }

    /**
     * Builds a DFM with the given login that uses the server's DFM HTTPS port; a test that wants
     * HTTP has to change both transport and port.
     */
    static DFM dfm(String user, String password)
    {
        DFM dfm = new DFM("dfm.example", new Credentials(user, password));
        dfm.setPort(server.getDfmHttpsPort());
        return dfm;
    }

    /**
     * Builds a Filer with fixed root credentials on the server's filer HTTP port.
     */
    static Filer filer(String name)
    {
        Filer filer = new Filer(name, new Credentials("root", "filer-pw"));
        filer.setPort(server.getFilerHttpPort());
        return filer;
    }

    // the full names of groups, the names of hosts
    static String names(Iterator i)
    {
        // Groups print by full name and every other item is cast to Host and printed by name;
        // items are joined by single spaces and the trailing one is trimmed, so an empty iterator
        // gives an empty string.
        StringBuffer s = new StringBuffer();
        while (i.hasNext()) {
            Object o = i.next();
            s.append(o instanceof Group ? ((Group) o).getFullName() : ((Host) o).getName()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    void aboutTimeDriftAndPrivileges() throws Exception
    {
        DFM dfm = dfm("guest", "guest-pw");
        // A guest login is enough to read the version.
        assertEquals("3.5", About.getAbout(dfm).getVersion());
        // The drift between the server's clock and the local one may be at most 1 in either
        // direction.
        assertTrue(Math.abs(dfm.getTimeDrift()) <= 1);
        // The return value is not used; the static hasPrivilege checks that follow read what this
        // call fetched for the guest login, so it has to come first.
        Privileges.getPrivileges(dfm);
        assertTrue(Privileges.hasPrivilege(0));
        assertFalse(Privileges.hasPrivilege(1));
    }

    @Test
    void groupsAndMembers() throws Exception
    {
        DFM dfm = dfm("admin", "admin-pw");
        // dfm() set the HTTPS port, so switching to HTTP needs both the transport change and the
        // server's HTTP port.
        dfm.setTransportHTTP();
        dfm.setPort(server.getDfmHttpPort());
        assertEquals("Global Lab Office", names(Group.getGroups(dfm).iterator()));
        Iterator groups = Group.getGroups(dfm, true).iterator();
        // The first group is skipped, so lab is the second group in the listing, whose children
        // and members are checked below.
        groups.next();
        Group lab = (Group) groups.next();
        assertEquals("Lab/Storage", names(lab.getChildren().iterator()));
        // The one-argument fetch lists only the first filer; passing false adds the second filer
        // and the vfiler, and the vfiler sorts last.
        lab.fetchMembers(dfm);
        assertEquals("filer1.example", names(lab.getMembers().iterator()));
        lab.fetchMembers(dfm, false);
        assertEquals("filer1.example filer2.example vfiler1.example", names(lab.getMembers().iterator()));
        assertTrue(lab.getMembers().last() instanceof Vfiler);
    }

    @Test
    void host() throws Exception
    {
        Host host = Host.getHost(dfm("admin", "admin-pw"), "filer1.example");
        // The host lookup goes through the DFM, and the ID comes back as text.
        assertEquals("10", host.getID());
        assertTrue(host.isFiler());
    }

    @Test
    void filerVersionsOverHttpAndHttps() throws Exception
    {
        Filer filer1 = filer("filer1.example");
        assertEquals("1.7", filer1.getZephyrVersion().toString());
        Filer filer2 = filer("filer2.example");
        // The second filer is reached over HTTPS, which takes the transport switch together with
        // the server's filer HTTPS port.
        filer2.setTransportHTTPS();
        filer2.setPort(server.getFilerHttpsPort());
        assertEquals("1.6", filer2.getZephyrVersion().toString());
        assertTrue(filer2.getONTAPVersion().startsWith("Release 7.1.2"));
    }

    @Test
    void perfCapable() throws Exception
    {
        DFM dfm = dfm("admin", "admin-pw");
        Filer filer1 = new Filer("filer1.example");
        filer1.setID("10");
        // Perf capability is fetched from the DFM for the object's ID; a numeric ID reads as
        // capable, while a host name set as the ID yields reason 3.
        filer1.fetchPerfCapable(dfm);
        assertTrue(filer1.isPerfCapable());
        Filer filer2 = new Filer("filer2.example");
        filer2.setID("filer2.example");
        filer2.fetchPerfCapable(dfm);
        assertEquals(3, filer2.getPerfCapable().getReason());
        Vfiler vfiler = new Vfiler("vfiler1.example");
        vfiler.setID("12");
        vfiler.fetchPerfCapable(dfm);
        assertTrue(vfiler.isPerfCapable());
    }

    @Test
    void volumeAndAggregateOptionsAndFileCount() throws Exception
    {
        Filer filer1 = filer("filer1.example");
        Volume vol1 = new Volume("vol1");
        vol1.setParentServer(filer1);
        vol1.setMaxDirSize("20000");
        Aggregate aggr1 = new Aggregate("aggr1");
        aggr1.setParentServer(filer1);
        aggr1.setOption("root", "true");
        // setMaxFiles returns the count it set, 2000000 here, and returns null when the server
        // reports a failure, as the unknown volume shows below.
        assertEquals("2000000", vol1.setMaxFiles("2000000"));

        // the listing gives the file count, the options listing the option set
        Volume listed = (Volume) ((TreeSet) Volume.getVolumes(filer1).getData()).floor(vol1);
        // The volume taken from a fresh listing and aggr1 both read back from the server what was
        // set through vol1 and aggr1 above.
        listed.loadOptions();
        assertEquals("20000", listed.getMaxDirSize());
        assertEquals("2000000", listed.getMaxFiles());
        aggr1.loadOptions();
        assertTrue(aggr1.isRoot());

        Volume unknown = new Volume("nosuch");
        unknown.setParentServer(filer1);
        // a failed status is returned on the filer path: no count results
        assertNull(unknown.setMaxFiles("100"));
    }

    @Test
    void errorPaths() throws Exception
    {
        // A wrong password surfaces as NaAuthenticationException on the first API call.
        assertThrows(NaAuthenticationException.class, () -> About.getAbout(dfm("admin", "wrong")));
        DFM dfm = dfm("admin", "admin-pw");
        // A host name the DFM does not know throws HostUnknownToDFMException rather than returning
        // null.
        assertThrows(HostUnknownToDFMException.class, () -> Host.getHost(dfm, "nohost.example"));
        // a failed status is thrown on the DFM path, returned on the filer path
        NaException failed = assertThrows(NaException.class, () -> dfm.getResult(new NaElement("no-such-api")));
        assertEquals("Unable to find API: no-such-api", failed.getMessage());
        // The filer call returns normally; the failure is found only by checking resultsStatus on
        // the element.
        NaElement out = filer("filer1.example").getResult(new NaElement("no-such-api"));
        assertFalse(out.resultsStatus());
        assertEquals("Unable to find API: no-such-api", out.resultsReason());
        // no storage system answers there ("404 servlet"): the version stays the default
        assertEquals("pre-6.5", filer("dfm.example").getONTAPVersion());
        // Binds a free port and closes it at once, so the number is very likely unused; a DFM
        // pointed at it is refused, and that is reported as DFMConnectException.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        dfm.setPort(closed);
        assertThrows(DFMConnectException.class, () -> About.getAbout(dfm));
    }
}
