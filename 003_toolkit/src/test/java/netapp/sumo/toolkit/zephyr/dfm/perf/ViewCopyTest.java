package netapp.sumo.toolkit.zephyr.dfm.perf;

import static org.junit.jupiter.api.Assertions.*;

import netapp.sumo.toolkit.zephyr.dfm.host.Host;

import org.junit.jupiter.api.Test;

class ViewCopyTest {
    /**
     * The Apply dialog rewrites the data sources of a copy, and the Properties dialog edits a copy
     * that it may throw away: the original must not change, and the copy's lines must fetch their
     * data through the copy's counter group.
     */
    @Test
    void copyIsDeep() {
        View view = new View("Basic", "Basic");
        view._isDefault = true;
        Chart chart = new Chart("Chart-1", view);
        chart.setType("line");
        Line line = new Line("cpu_busy", view);
        line.setColor("auto");
        line.addDataSource(new DataSource(new Host("filer1"), new PerfObject("system"),
            new Counter("cpu_busy"), new Instance("system")));
        chart.addLine(line);
        view.addChart(chart);

        View copy = view.copy();
        copy.setCounterGroupName("Basic (2)");
        Line copied = (Line) copy.getChart(0).getLines().elementAt(0);
        DataSource source = (DataSource) copied.getDataGroup().getDataSources().elementAt(0);
        source.setApplianceName("filer2");
        copy.getChart(0).addLine(new Line("cpu_busy", copy));

        assertSame(copy, copied._view);
        assertTrue(copy.isDefault());
        assertEquals("auto", copied.getColor());
        assertEquals("filer1/system/system/cpu_busy", line.getFullName());
        assertEquals("filer2/system/system/cpu_busy", copied.getFullName());
        assertEquals(1, view.getNumLines());
        assertEquals(2, copy.getNumLines());
        assertEquals("Basic", view.getCounterGroupName());
    }
}
