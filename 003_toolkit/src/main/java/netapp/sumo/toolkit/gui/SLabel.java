package netapp.sumo.toolkit.gui;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A read-only label for descriptions: the text wraps at word boundaries to the width it is given,
 * and breaks at each '\n'.
 */
public class SLabel extends JTextArea {

    public SLabel(String text) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        // Looks like a JLabel: label font and colour, no border.
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
        setBorder(null);
    }
}
