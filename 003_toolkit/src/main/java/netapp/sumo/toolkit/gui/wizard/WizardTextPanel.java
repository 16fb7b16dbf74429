package netapp.sumo.toolkit.gui.wizard;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

/**
 * The read-only text of a wizard page. The text is an HTML body fragment, such as
 * "Welcome<p>This wizard ...", wrapped to the page width; the panel's background shows behind it.
 */
public class WizardTextPanel extends JPanel
{
    private JEditorPane _textPane;

    public WizardTextPanel()
    {
        this("");
    }

    public WizardTextPanel(String text)
    {
        super(new BorderLayout());
        _textPane = new JEditorPane("text/html", "");
        _textPane.setEditable(false);
        _textPane.setOpaque(false);
        // The HTML is drawn in the font of the other Swing components.
        _textPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        add(_textPane, BorderLayout.CENTER);
        setText(text);
    }

    public void setText(String text)
    {
        _textPane.setText("<html><body>" + text + "</body></html>");
    }
}
