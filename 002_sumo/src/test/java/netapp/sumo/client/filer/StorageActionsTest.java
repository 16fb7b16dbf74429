/*
 * Runs the storage actions of Aggregate, Volume and Disk against a filer, then reads the result
 * through new FilerNode listings. Each test calls filer() to get a server created for it alone,
 * because the actions change that server's data and the tests must not see each other's changes.
 * list maps child names to nodes. The aggregate, volume and disk helpers each take one object from
 * a new listing, so every assertion reads the server's state after the action and not an object
 * held from before.
 */
package netapp.sumo.client.filer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import netapp.sumo.StandIn;
import netapp.sumo.client.aggregate.AggregateNode;
import netapp.sumo.client.disk.DiskNode;
import netapp.sumo.client.group.GroupNode;
import netapp.sumo.client.volume.VolumeNode;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.aggregate.Aggregate;
import netapp.sumo.toolkit.zephyr.filer.disk.Disk;
import netapp.sumo.toolkit.zephyr.filer.volume.Volume;
import standin.StandInServer;

import org.junit.jupiter.api.Test;

/**
 * The Storage Devices actions on a filer's aggregates, volumes and disks, as the operations call
 * them, each against a stand-in of its own (they change its state), seen in a later listing.
 */
public class StorageActionsTest {

    /** filer1.example on a new stand-in. */
    public static Filer filer() throws Exception {
        // start() runs first only for its one-time setup of the sumo.home directory; the filer
        // talks to the separate server that create(0) starts on free ports.
        StandIn.start();
        StandInServer server = StandIn.create(0);
        Filer filer = new Filer("filer1.example", new Credentials("root", "filer-pw"));
        filer.setPort(server.getFilerHttpPort());
        return filer;
    }

    /** The filer's objects of that type as the browsers list them, by name. */
    public static Map list(Filer filer, int type) {
        FilerNode node = new FilerNode(filer, type);
        node.fetchAllDescendants();
        // The TreeMap keeps names sorted, so keySet().toString() gives a fixed expected string
        // such as "[vol0, vol1]".
        Map byName = new TreeMap();
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            PresentationNode child = (PresentationNode) e.nextElement();
            byName.put(child.getName(), child);
        }
        return byName;
    }

    static Aggregate aggregate(Filer filer, String name) {
        // A name that is not listed gives null from the map, and the getter call on it then fails.
        return ((AggregateNode) list(filer, GroupNode.AGGREGATE_TYPE).get(name)).getAggregate();
    }

    static Volume volume(Filer filer, String name) {
        return ((VolumeNode) list(filer, GroupNode.VOLUME_TYPE).get(name)).getVolume();
    }

    static Disk disk(Filer filer, String name) {
        return ((DiskNode) list(filer, GroupNode.DISK_TYPE).get(name)).getDisk();
    }

    @Test
    void aggregatesChangeStateAndAreDestroyedOnlyWhenOffline() throws Exception {
        Filer filer = filer();
        // Each state change is checked through a new listing, not through the object passed to the
        // action.
        assertTrue(Aggregate.offline(Collections.singleton(aggregate(filer, "aggr0"))).isCompletelySuccessful());
        assertEquals("offline", aggregate(filer, "aggr0").getState());
        Aggregate.restrict(Collections.singleton(aggregate(filer, "aggr0")));
        assertEquals("restricted", aggregate(filer, "aggr0").getState());
        Aggregate.online(Collections.singleton(aggregate(filer, "aggr0")));
        assertEquals("online", aggregate(filer, "aggr0").getState());

        // aggr0 is online again at this point, so destroy refuses it, and the message contains
        // "not offline".
        ResultSet refused = Aggregate.destroy(filer, "aggr0");
        assertFalse(refused.isCompletelySuccessful());
        assertTrue(refused.toString().indexOf("not offline") >= 0, refused.toString());
        // Destroying aggr1 succeeds. Afterwards only aggr0 is listed, and disk 0a.18 is listed as
        // a spare.
        assertTrue(Aggregate.destroy(filer, "aggr1").isCompletelySuccessful());
        assertEquals("[aggr0]", list(filer, GroupNode.AGGREGATE_TYPE).keySet().toString());
        assertEquals(Disk.DISK_TYPE_SPARE, disk(filer, "0a.18").getType());

        // the properties sheet's loads
        Aggregate aggr0 = aggregate(filer, "aggr0");
        aggr0.loadInfo();
        aggr0.loadOptions();
        assertTrue(aggr0.isRoot());
        assertEquals("2", aggr0.getNumberOfDisks());
    }

    @Test
    void volumesChangeStateAndAreDestroyedOnlyWhenOffline() throws Exception {
        Filer filer = filer();
        // vol1_clone is taken offline so that its later destroy succeeds; vol1 ends online, so its
        // destroy is refused.
        Volume.offline(Collections.singleton(volume(filer, "vol1_clone")));
        assertEquals("offline", volume(filer, "vol1_clone").getState());
        Volume.restrict(Collections.singleton(volume(filer, "vol1")));
        assertEquals("restricted", volume(filer, "vol1").getState());
        Volume.online(Collections.singleton(volume(filer, "vol1")));
        assertEquals("online", volume(filer, "vol1").getState());

        assertFalse(Volume.destroy(filer, "vol1").isCompletelySuccessful());
        assertTrue(Volume.destroy(filer, "vol1_clone").isCompletelySuccessful());
        assertEquals("[vol0, vol1]", list(filer, GroupNode.VOLUME_TYPE).keySet().toString());

        // the properties sheet's loads: the language and the options as the filer has them
        Volume vol1 = volume(filer, "vol1");
        vol1.loadInfo();
        vol1.loadOptions();
        assertEquals("English", vol1.getLanguage());
        // These values come from the server's data for vol1; the maximum directory size is
        // returned as a string.
        assertEquals("41861", vol1.getMaxDirSize());
        assertTrue(vol1.getMinReadAhead());
        assertFalse(vol1.getUpdateAccessTime());
        assertFalse(vol1.isRoot());
    }

    @Test
    void disksAreFailedUnfailedAndRemoved() throws Exception {
        Filer filer = filer();
        // disk is the object read before the failure. It still answers aggr0 for its volume until
        // loadDiskProperties reads the filer again, and after that the broken disk belongs to no
        // volume.
        Disk disk = disk(filer, "0a.17");
        assertTrue(disk.fail().isCompletelySuccessful());
        assertEquals(Disk.DISK_TYPE_BROKEN, disk(filer, "0a.17").getType());
        // the properties reload what the filer has now
        assertEquals("aggr0", disk.getVolume());
        disk.loadDiskProperties();
        assertEquals(Disk.DISK_TYPE_BROKEN, disk.getType());
        assertEquals(null, disk.getVolume());

        // only a broken disk is unfailed, only a spare removed
        assertFalse(Disk.unfail(Collections.singleton(disk(filer, "0a.16"))).isCompletelySuccessful());
        assertTrue(Disk.unfail(Collections.singleton(disk(filer, "0a.17"))).isCompletelySuccessful());
        assertEquals(Disk.DISK_TYPE_SPARE, disk(filer, "0a.17").getType());
        // Removing 0a.16 fails because it is not a spare; 0a.17, now a spare, is removed and
        // leaves the listing.
        assertFalse(disk(filer, "0a.16").remove().isCompletelySuccessful());
        assertTrue(disk(filer, "0a.17").remove().isCompletelySuccessful());
        assertEquals("[0a.16, 0a.18, 0a.19]", list(filer, GroupNode.DISK_TYPE).keySet().toString());
    }

    /** The disks of two filers that use the same disk names are all listed. */
    @Test
    void disksOfTwoFilersAreListedTogether() throws Exception {
        Filer filer1 = filer();
        Filer filer2 = new Filer("filer2.example", new Credentials("root", "filer-pw"));
        filer2.setPort(filer1.getPort());
        // The TreeSet is ordered by a Filer used as its Comparator. Both filers reach the same
        // server port, and the six expected disks include the disks of both, though their names
        // repeat.
        Set filers = new TreeSet(new Filer());
        filers.add(filer1);
        filers.add(filer2);
        assertEquals(6, ((Set) Disk.getDisks(filers).getData()).size());
    }
}
