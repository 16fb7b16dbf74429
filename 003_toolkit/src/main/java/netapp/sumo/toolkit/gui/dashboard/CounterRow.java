/*
 * Shows a title and its counter in bold on one line of a two-column grid, then adds an empty
 * underlined label as a separator beneath them.
 */
package netapp.sumo.toolkit.gui.dashboard;

import javax.swing.JLabel;

import netapp.sumo.toolkit.gui.border.UnderlineBorder;
import netapp.sumo.toolkit.gui.form.GridPanel;

public class CounterRow extends GridPanel {
    public CounterRow(String title, int counter) {
        super("left:pref, right:pref:grow");
        
        setOpaque(false);
        
        add(new JLabel(title));
        add(new JLabel("<html><b>" + counter + "</b></html>"));
        
        JLabel spanPanel = new JLabel("");
        spanPanel.setBorder(new UnderlineBorder());
        
        addRow(spanPanel);
    }
}
