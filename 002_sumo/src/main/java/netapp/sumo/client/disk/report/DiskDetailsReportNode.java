/*
 * Tree node named "Disk Details" that builds its disk details report on the first getReport call
 * and returns that same instance afterwards.
 */
package netapp.sumo.client.disk.report;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.node.ReportNode;

public class DiskDetailsReportNode extends ReportNode {

    private static final String NAME = "Disk Details";
    private DiskDetailsReport _comp;

    public DiskDetailsReportNode() {
        super();
        setName(NAME);
    }

    public JComponent getReport() {
        if(_comp == null) {
            _comp = new DiskDetailsReport(this);
        }
        return _comp;
    }

}
