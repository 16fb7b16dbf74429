package netapp.sumo.toolkit.gui.form;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
* PaddedPanel holds an inner panel with an empty margin around it. The
* body goes into getInnerPanel(); a single component added there fills it.
*/
public class PaddedPanel extends JPanel {
	private static final int PADDING = 10;

	private JPanel _innerPanel;

public PaddedPanel() {
	super(new BorderLayout());
	_innerPanel = new JPanel(new BorderLayout());
	// The margin belongs to the inner panel, so it stays when callers move the inner panel elsewhere.
	_innerPanel.setBorder(BorderFactory.createEmptyBorder(PADDING, PADDING, PADDING, PADDING));
	add(_innerPanel);
}

/**
* Returns the panel where the body should be put.
*/
public JPanel getInnerPanel() {
	return _innerPanel;
}

}
