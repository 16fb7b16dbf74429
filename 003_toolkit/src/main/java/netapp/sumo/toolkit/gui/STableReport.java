/*
 * Base for table reports that each hold one ReportNode. It installs a DefaultNodeController and a
 * LeafNodeFilter, takes columns as a List, and returns no title.
 */
package netapp.sumo.toolkit.gui;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.border.LoweredBorder;
import netapp.sumo.toolkit.gui.node.LeafNodeFilter;
import netapp.sumo.toolkit.gui.node.ReportNode;

public abstract class STableReport
    extends STable
    implements Report
{
    private ReportNode _reportNode;

    public STableReport(ReportNode reportNode)
    {
        super();

        _reportNode = reportNode;

        addController(new DefaultNodeController());

        setNodeFilter(new LeafNodeFilter());

        // Under this look the lowered border goes on the report itself and the scroll pane's
        // border is emptied, so only one border is drawn.
        if ( LookAndFeel.isPrettyWindows() ) {
            setBorder(new LoweredBorder());
            getScrollPane().setBorder(BorderFactory.createEmptyBorder());
        }
    }

    public void setColumns(List columns)
    {
        SumoTableColumn[] sumoColumns = new SumoTableColumn[columns.size()];
        // toArray fills the sized array in list order; any element that is not a SumoTableColumn
        // raises ArrayStoreException.
        columns.toArray(sumoColumns);

        setColumns(sumoColumns);
        // Row height is reset to 20 each time the columns are set.
        setRowHeight(20);
    }

    public ReportNode getReportNode()
    {
        return _reportNode;
    }

    public JComponent getTitle()
    {
        return null;
    }

    public void getDynamicActions(List actionNodes)
    {
        actionNodes.addAll(getDynamicActions());
    }
}
