package netapp.sumo.toolkit.gui;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.border.LoweredBorder;

/**
 * A standard status bar, used to signal important information messages to
 * the user. We normally put this on the bottom of the window.
 */
public class SStatusBar extends JPanel
{
    JLabel _messageComponent;

    public SStatusBar()
    {
        setLayout(new GridLayout(1,1));
        setBorder(BorderFactory.createEmptyBorder(0,3,3,3));

        // A single space keeps the label at text height, so the bar does not collapse before the
        // first message.
        _messageComponent = new JLabel(" ");
        _messageComponent.setBorder(new LoweredBorder(2,4,2,4));
        // GridLayout ignores the constraint; the one cell holds the label.
        add(_messageComponent, "0,0");
    }

    public void setStatusMessage(String message)
    {
        _messageComponent.setText(message);
    }
}
