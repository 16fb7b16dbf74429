/*
 * Checks what a FilerNode lists for one filer on the shared StandIn server for each child type. It
 * also checks that UsedColumn sorts volume rows by used bytes while showing a unit string.
 */
package netapp.sumo.client.filer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import netapp.sumo.StandIn;
import netapp.sumo.client.group.GroupNode;
import netapp.sumo.client.volume.report.column.UsedColumn;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.filer.Filer;

import org.junit.jupiter.api.Test;

/** The Storage Devices listing of one filer against the stand-in server. */
class FilerNodeTest {

    /**
     * Each call builds a fresh Filer and node on the shared server's filer HTTP port, fetches
     * every descendant at once and returns the children in listing order.
     */
    static List children(int type) throws Exception {
        Filer filer = new Filer("filer1.example", new Credentials("root", "filer-pw"));
        filer.setPort(StandIn.start().getFilerHttpPort());
        FilerNode node = new FilerNode(filer, type);
        node.fetchAllDescendants();
        return Collections.list(node.children());
    }

    @Test
    void listsTheVolumesAggregatesAndDisksOfAFiler() throws Exception {
        assertEquals("[vol0, vol1, vol1_clone]", children(GroupNode.VOLUME_TYPE).toString());
        assertEquals("[aggr0, aggr1]", children(GroupNode.AGGREGATE_TYPE).toString());
        assertEquals("[0a.16, 0a.17, 0a.18, 0a.19]", children(GroupNode.DISK_TYPE).toString());
    }

    @Test
    void usedColumnShowsUnitsAndSortsByBytes() throws Exception {
        List volumes = new ArrayList(children(GroupNode.VOLUME_TYPE));
        UsedColumn used = new UsedColumn();
        // UsedColumn serves as the Comparator, so the order is by bytes: vol1 has the most and
        // comes last, shown as "30 GB".
        Collections.sort(volumes, used);
        assertEquals("[vol1_clone, vol0, vol1]", volumes.toString());
        assertEquals("30 GB", used.getValue(volumes.get(2)));
    }
}
