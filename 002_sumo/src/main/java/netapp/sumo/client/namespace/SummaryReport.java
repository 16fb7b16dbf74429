/*
 * Builds a two-column dashboard panel of fixed counters, with managed item counts on one side and
 * event counts by severity on the other. It also exposes the panel as a Report whose node creates
 * the panel on first request. No title is given, and the panel supplies no actions.
 */
package netapp.sumo.client.namespace;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.Report;
import netapp.sumo.toolkit.gui.border.LoweredBorder;
import netapp.sumo.toolkit.gui.dashboard.CounterRow;
import netapp.sumo.toolkit.gui.dashboard.DashboardColumn;
import netapp.sumo.toolkit.gui.form.GridPanel;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class SummaryReport extends GridPanel implements Report
{
    private static final String NAME = "Summary";

    public SummaryReport()
    {
        // The layout string has two column entries, one for each dashboard column added below.
        super("fill:pref:grow, fill:pref:grow");
        
        setBorder(new LoweredBorder());
        setBackground(Color.white);
        
        add(createManagedItemCount());
        add(createEventCount());
    }
    
    /**
     * The counts are literal values set in code, not read from any model.
     */
    private DashboardColumn createManagedItemCount() {
        DashboardColumn column = new DashboardColumn("Managed Items");
        column.add(new CounterRow("Roots", 10));
        column.add(new CounterRow("Links", 5323));
        column.add(new CounterRow("Mirrored Links", 2323));
        column.add(new CounterRow("Unmirrored Links", 32));       
        return column;
    }
    
    private DashboardColumn createEventCount() {
        DashboardColumn column = new DashboardColumn("Event Summary");
        column.add(new CounterRow("Emergency", 0));
        column.add(new CounterRow("Critical", 3));
        column.add(new CounterRow("Error", 13));
        column.add(new CounterRow("Warning", 12));       
        return column;
    }
    
    /**
     * Each call returns a new node. That node builds one SummaryReport on its first getReport call
     * and returns the same one after that.
     */
    public static ReportNode createReportNode()
    {
        return new ReportNode(NAME) {
                private SummaryReport _comp;

                public JComponent getReport()
                {
                    if (_comp == null) {
                        _comp = new SummaryReport();
                    }
                    return _comp;
                }
       };
    }

    /**
     * Returns a fresh node, not one tied to this panel instance.
     */
    public ReportNode getReportNode() { return createReportNode(); }

    public JComponent getTitle() { return null; }

    /**
     * Each call returns a new empty list, so callers can add to it without affecting other calls.
     */
    public List getTaskActions() { return new ArrayList(); }

    public List getPopupActions() { return new ArrayList(); }

    public List getDynamicActions() { return new ArrayList(); }
    
}
