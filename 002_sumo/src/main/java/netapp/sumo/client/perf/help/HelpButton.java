/*
 * A borderless 24x24 button showing the shared help icon; the row constructor also stores that
 * row's help URL.
 */
package netapp.sumo.client.perf.help;

import java.awt.Dimension;

import javax.swing.JButton;

import netapp.sumo.toolkit.gui.form.FormRow;

/**
 * Context sensitive help access button
 */

public class HelpButton extends JButton {

    String _helpURL;

    public HelpButton() {
        super(Help.getImageIcon());
        setPreferredSize(new Dimension(24, 24));
        setBorderPainted(false);
    }

    public HelpButton(FormRow row) {
        // Runs first, so the icon, size and border are set before the URL is stored.
        this();
        _helpURL = row.getHelpURL();
    }
}
