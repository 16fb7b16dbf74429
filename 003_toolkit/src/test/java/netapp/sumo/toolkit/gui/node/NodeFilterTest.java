/*
 * Checks that a report's table shows only the tree nodes its node filter picks. A small tree of
 * PresentationNodes is handed to an STableReport with a single column that returns each node's
 * name. The table from getViewComponent is read back row by row, both under the report's default
 * filter and after a BranchNodeFilter replaces it.
 */
package netapp.sumo.toolkit.gui.node;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import netapp.sumo.toolkit.gui.STableReport;
import netapp.sumo.toolkit.gui.SumoTableColumn;

import org.junit.jupiter.api.Test;

class NodeFilterTest {

    /**
     * Collects column 0 of every row and returns the List's text form, for example [vol2, vol0],
     * so a whole table can be compared as one string.
     */
    private static String rows(JTable table) {
        List names = new ArrayList();
        for (int i = 0; i < table.getRowCount(); i++) names.add(table.getValueAt(i, 0));
        return names.toString();
    }

    @Test
    void theFilterChoosesTheRowsOfAReport() {
        PresentationNode root = new PresentationNode("dfm");
        PresentationNode group = new PresentationNode("group");
        root.add(group);
        group.add(new PresentationNode("vol0"));
        group.add(new PresentationNode("vol1"));
        root.add(new PresentationNode("vol2"));

        // The anonymous subclass gives empty action lists, which is enough for the report to build
        // its view.
        STableReport report = new STableReport(new ReportNode("Volumes")) {
            public List getTaskActions() { return new ArrayList(); }
            public List getDynamicActions() { return new ArrayList(); }
        };
        // The one column turns each row's node into its name, which is the text the rows helper
        // reads back.
        report.setColumns(new SumoTableColumn[] {new SumoTableColumn() {
            public Object getValue(Object node) { return ((PresentationNode) node).getName(); }
        }});
        report.setRootNode(root);
        JTable table = (JTable) report.getViewComponent();

        // the report's own LeafNodeFilter: the leaves at every depth
        assertEquals("[vol2, vol0, vol1]", rows(table));

        // Setting a new filter updates the same JTable, so it need not be fetched again; only
        // group remains, and root itself is not a row.
        report.setNodeFilter(new BranchNodeFilter());
        assertEquals("[group]", rows(table));
    }
}
