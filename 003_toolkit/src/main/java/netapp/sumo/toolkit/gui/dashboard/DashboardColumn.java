/*
 * Builds a transparent column panel with a 15-pixel margin, a bold header label on the lowered
 * panel colour, and an empty spacer row 12 pixels high below the header.
 */
package netapp.sumo.toolkit.gui.dashboard;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.GridPanel;

/**
 * Dashboard column.
 */
public class DashboardColumn extends GridPanel {
    /**
     * Constructs a DashboardColumn
     * @param title the title of the column
     */
    public DashboardColumn(String title) {
        setOpaque(false);
        
        setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

        JLabel header = new JLabel("<html><b>" + title + "</b><html>");
        // A JLabel paints its background only when opaque, so without this the lowered panel
        // colour would not show.
        header.setOpaque(true);
        header.setBackground(LookAndFeel.getLoweredPanelColor());
        header.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 2));
        
        addRow(header);
        
        JLabel spanPanel = new JLabel("");
        spanPanel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
        addRow(spanPanel);
    }
}
