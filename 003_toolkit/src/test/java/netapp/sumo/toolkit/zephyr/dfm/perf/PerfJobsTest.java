/*
 * Exercises the performance model (objects, counters, views, counter groups and line data) against
 * a local StandInServer whose data and keystore lie beside the hosts file named by the
 * jdk.net.hosts.file property. One server and one DFM connection are shared by every test; start
 * runs before any of them, and the connection's port is read back from the server once it has
 * started. Each test that creates, renames or stops something undoes it before it ends. The
 * listings the other tests assert, such as an empty user-defined folder, depend on that cleanup
 * whatever order the tests run in.
 */
package netapp.sumo.toolkit.zephyr.dfm.perf;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Iterator;
import java.util.TreeSet;

import netapp.manage.NaException;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.filer.Filer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The Performance Advisor's model against the stand-in server: browse, views and counter groups, data. */
class PerfJobsTest {

    static StandInServer server;
    static DFM dfm;

    @BeforeAll
    static void start() throws Exception {
        // The parent directory of the hosts file holds both server files; if the property is
        // unset, new File(null) throws NullPointerException and no test runs.
        File stubs = new File(System.getProperty("jdk.net.hosts.file")).getParentFile();
        server = new StandInServer(new File(stubs, "standin-data.xml"), new File(stubs, "keystore.jks"));
        server.start(0, 0, 0, 0);
        dfm = new DFM("dfm.example", new Credentials("admin", "admin-pw"));
        // The HTTPS port is known only after start, so it must be set here before any request.
        dfm.setPort(server.getDfmHttpsPort());
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static Filer filer1() {
        Filer filer = new Filer("filer1.example");
        // The ID "10" is the name-or-id the tests give views, counter groups and data sources for
        // this filer.
        filer.setID("10");
        return filer;
    }

    /**
     * Joins each element's getName with single spaces in the set's order, for example "vol0 vol1
     * vol1_clone"; an empty set gives "", which the tests use for an empty folder, and an element
     * that is not a NameComparator throws ClassCastException.
     */
    static String names(TreeSet set) {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = set.iterator(); i.hasNext();) {
            sb.append(sb.length() == 0 ? "" : " ").append(((netapp.sumo.toolkit.common.NameComparator) i.next()).getName());
        }
        return sb.toString();
    }

    /** The Subsystems folder and the Add dialog's tree: objects, instances, counters with labels. */
    @Test
    void browseObjectsInstancesAndCounters() throws Exception {
        Filer filer = filer1();
        assertEquals("nfsv3 system volume", names(PerfObject.getObjects(dfm, filer)));
        assertEquals("vol0 vol1 vol1_clone", names(new PerfObject("volume").getInstances(dfm, filer)));
        Counter counter = (Counter) Counter.getCounters(dfm, filer, new PerfObject("nfsv3")).first();
        assertEquals("getattr,lookup,read,write", counter.getLabels());
        assertEquals("per_sec", UnitMap.getUnit("nfsv3", "nfsv3_op_count"));
        // a host known by its name alone is asked for by name
        assertEquals("cpu", names(PerfObject.getObjects(dfm, new Filer("filer-a.example"))));
        // An unknown object is refused, and the message must name it.
        NaException e = assertThrows(NaException.class, () -> new PerfObject("nosuch").getInstances(dfm, filer));
        assertTrue(e.getMessage().indexOf("nosuch") >= 0, e.getMessage());
    }

    /** The three folders of a window: user-defined views, the others, and those of an object instance. */
    @Test
    void viewFoldersListByQuery() throws Exception {
        Filer filer = filer1();
        // Empty because every test that adds a user-defined view for this filer destroys it again.
        assertEquals("", names(View.getViews(dfm, new ViewQuery(true, null, filer))));
        assertEquals("Basic Volume Latency", names(View.getViews(dfm, new ViewQuery(false, null, filer))));
        TreeSet groups = Group.getGroups(dfm, true);
        Group lab = null;
        // Keeps the last group named "Lab"; lab stays null if none matches.
        for (Iterator i = groups.iterator(); i.hasNext();) {
            Group g = (Group) i.next();
            if (g.getFullName().equals("Lab")) {
                lab = g;
            }
        }
        assertEquals("Lab CPU", names(View.getViews(dfm, new ViewQuery(true, lab, null))));
        // Asking with an object but no instance lists nothing; only the vol0 instance has a
        // default view, and vol1 has none.
        assertEquals("", names(View.getViews(dfm, new ViewQuery(filer, new PerfObject("volume")))));
        TreeSet views = View.getViews(dfm, new ViewQuery(filer, new PerfObject("volume"), new Instance("vol0")));
        View view = (View) views.first();
        assertEquals("filer1.example/volume/vol0", view.getObjectInstanceReference());
        assertTrue(view.isDefault());
        assertEquals("avg_latency", ((DataSource) ((Line) view.getChart(0).getLines().elementAt(0)).getDataGroup()
            .getDataSources().elementAt(0)).getCounterName());
        assertEquals("", names(View.getViews(dfm, new ViewQuery(filer, new PerfObject("volume"), new Instance("vol1")))));
    }

    /** Create, modify (rename), stop and delete a view with its counter group, as the view dialogs do. */
    @Test
    void createModifyStopAndDeleteAView() throws Exception {
        Host host = filer1();
        CounterGroup cg = new CounterGroup("View-1");
        cg.setApplianceNameOrId("10");
        cg.setSampleRate(300);
        DataSource ds = new DataSource(new Host("10"), new PerfObject("system"), new Counter("cpu_busy"), new Instance("system"));
        cg.addDataSource(ds);
        View view = new View("View-1", "View-1");
        view.setApplianceNameOrId("10");
        Chart chart = new Chart("Chart-1", view);
        Line line = new Line("cpu_busy", view);
        line.addDataSource(new DataSource(ds));
        chart.addLine(line);
        view.addChart(chart);
        // The counter group is created before the view that names it, since a view naming an
        // unknown counter group is refused.
        cg.create(dfm);
        view.create(dfm);
        assertEquals("View-1", names(View.getViews(dfm, new ViewQuery(true, null, host))));

        CounterGroup stored = (CounterGroup) CounterGroup.getCounterGroups(dfm, view, true).first();
        assertEquals(300, stored.getSampleRate());
        assertFalse(stored.isStopped());
        assertEquals(1, stored.getDataSources().size());
        stored.stop(dfm);
        assertTrue(((CounterGroup) CounterGroup.getCounterGroups(dfm, view, false).first()).isStopped());

        View copy = view.copy();
        copy.setName("Renamed");
        stored.setName("Renamed");
        copy.setCounterGroupName("Renamed");
        // The counter group is renamed first, so the view's new counter group name "Renamed" names
        // one that exists; both are found by their old name "View-1".
        stored.modify(dfm, "View-1");
        copy.modify(dfm, "View-1");
        assertEquals("Renamed", names(View.getViews(dfm, new ViewQuery(true, null, host))));
        CounterGroup renamed = (CounterGroup) CounterGroup.getCounterGroups(dfm, copy, true).first();
        assertTrue(renamed.isStopped(), "a modified counter group stays stopped");
        // The original view still names "View-1", which no longer exists after the rename.
        assertTrue(CounterGroup.getCounterGroups(dfm, view, true).isEmpty());

        // The view goes before its counter group, because a counter group still in use by a view
        // is refused on destroy.
        copy.destroy(dfm);
        renamed.destroy(dfm);
        assertEquals("", names(View.getViews(dfm, new ViewQuery(true, null, host))));
        assertTrue(CounterGroup.getCounterGroups(dfm, copy, true).isEmpty());
    }

    /**
     * Apply, as its dialog does: a default view copied under its own name to another instance, with a
     * counter group of that name, in the scope of the filer; names are a scope's own, and default
     * views keep theirs apart.
     */
    @Test
    void applyADefaultViewUnderItsOwnName() throws Exception {
        Filer filer = filer1();
        // A copy, so the listed default view is left as it was.
        View view = ((View) View.getViews(dfm, new ViewQuery(filer, new PerfObject("volume"), new Instance("vol0"))).first()).copy();
        view.setCounterGroupName(view.getName());
        view.setApplianceNameOrId("10");
        CounterGroup cg = new CounterGroup(view.getName());
        cg.setApplianceNameOrId("10");
        DataSource ds = (DataSource) ((Line) view.getChart(0).getLines().elementAt(0)).getDataGroup().getDataSources().elementAt(0);
        ds.setApplianceName("filer1.example");
        // ds is the same object the copied line holds, so retargeting it to vol1 moves both the
        // line and the counter group.
        ds.setInstanceName("vol1");
        cg.addDataSource(ds);
        cg.create(dfm);
        view.create(dfm);
        assertEquals("Volume Latency", names(View.getViews(dfm, new ViewQuery(true, null, filer))));
        long now = System.currentTimeMillis() / 1000;
        // The span is 7200 - 3601 = 3599 seconds, which at one sample a minute gives 60 samples.
        assertEquals(60, ((Line) view.getChart(0).getLines().elementAt(0)).getData(dfm, now - 7200, now - 3601).getSize());

        // a counter group of a name taken in another scope
        CounterGroup labCpu = new CounterGroup("Lab CPU");
        // The same name succeeds in the filer's scope because names belong to a scope; destroying
        // it leaves the Lab group's counter group.
        labCpu.setApplianceNameOrId("filer1.example");
        labCpu.create(dfm);
        labCpu.destroy(dfm);
        View lab = new View("Lab CPU", "Lab CPU");
        lab.setGroupNameOrId("Lab");
        assertEquals(1, CounterGroup.getCounterGroups(dfm, lab, true).size(), "the group's counter group stays");

        view.destroy(dfm);
        cg.destroy(dfm);
        assertEquals("", names(View.getViews(dfm, new ViewQuery(true, null, filer))));
        // The copy went to the user-defined folder, so the default vol0 view is still listed.
        assertEquals("Volume Latency", names(View.getViews(dfm, new ViewQuery(filer, new PerfObject("volume"), new Instance("vol0")))));
    }

    /** What the server refuses: taken names, unknown counter groups and counters, a counter group in use. */
    @Test
    void serverRefusesWhatItCannotHold() throws Exception {
        CounterGroup basic = new CounterGroup("filer1.example Basic");
        basic.setApplianceNameOrId("10");
        // The name is held by the default Basic view's counter group: create is refused, and
        // destroy is refused while that view uses it, with the name in the message.
        assertThrows(NaException.class, () -> basic.create(dfm));
        NaException e = assertThrows(NaException.class, () -> basic.destroy(dfm));
        assertTrue(e.getMessage().indexOf("Basic") >= 0, e.getMessage());
        assertThrows(NaException.class, () -> new View("Orphan", "nosuch").create(dfm));
        assertThrows(NaException.class, () -> new View("Basic", "filer1.example Basic").create(dfm));
        assertThrows(NaException.class, () -> new View("nosuch", "filer1.example Basic").modify(dfm, "nosuch"));
        CounterGroup bad = new CounterGroup("bad");
        bad.addDataSource(new DataSource(new Host("filer1.example"), new PerfObject("system"), new Counter("nosuch"),
            new Instance("system")));
        e = assertThrows(NaException.class, () -> bad.create(dfm));
        assertTrue(e.getMessage().indexOf("nosuch") >= 0, e.getMessage());
        // The name "bad" is free again because the previous create failed.
        CounterGroup unknownHost = new CounterGroup("bad");
        unknownHost.setApplianceNameOrId("nohost.example");
        assertThrows(NaException.class, () -> unknownHost.create(dfm));
    }

    /** A chart's data: the counter group's samples at its rate in the asked span, none once stopped. */
    @Test
    void lineDataFollowsTheCounterGroup() throws Exception {
        View view = (View) View.getViews(dfm, new ViewQuery(false, null, filer1())).first();
        Line line = (Line) view.getChart(0).getLines().elementAt(0);
        long now = System.currentTimeMillis() / 1000;
        DataSet data = line.getData(dfm, now - 7200, now - 3601);
        assertEquals(60, data.getSize(), "one sample a minute");
        double[] times = data.getTimestamp();
        // Consecutive timestamps are one sample period, 60 seconds, apart.
        assertEquals(60, times[1] - times[0]);
        assertEquals(data.toString(), line.getData(dfm, now - 7200, now - 3601).toString(), "the same span gives the same data");
        data = line.getData(dfm, now - 600, now + 3600);
        // Ten minutes back give at most 11 one-minute samples counting both ends; the span runs an
        // hour past now, but no sample may be later than now plus one second, which allows for now
        // being truncated to whole seconds.
        assertTrue(data.getSize() <= 11 && data.getTimestamp()[data.getSize() - 1] <= now + 1, "none after now");
        // Six to ten days back lies beyond the samples the server keeps.
        assertEquals(0, line.getData(dfm, now - 10 * 86400, now - 6 * 86400).getSize(), "older than the sample buffer");

        Line other = new Line("x", view);
        other.addDataSource(new DataSource(new Host("10"), new PerfObject("volume"), new Counter("read_ops"), new Instance("vol0")));
        // A counter the view's counter group does not sample has no data, so the request is
        // refused.
        assertThrows(NaException.class, () -> other.getData(dfm, now - 3600, now));

        // A new CounterGroup with the stored name and appliance is enough to stop and start the
        // stored one.
        CounterGroup cg = new CounterGroup(view.getCounterGroupName());
        cg.setApplianceNameOrId("10");
        cg.stop(dfm);
        assertEquals(0, line.getData(dfm, now - 3600, now).getSize());
        // Restarting brings data back, which the other tests rely on.
        cg.start(dfm);
        assertTrue(line.getData(dfm, now - 3600, now).getSize() > 0);
    }
}
