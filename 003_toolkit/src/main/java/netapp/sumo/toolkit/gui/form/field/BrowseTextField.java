/*
 * Places a text field's component and a Browse button side by side in one panel, and hands clicks
 * on the button to the caller's listener.
 */
package netapp.sumo.toolkit.gui.form.field;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class BrowseTextField extends TextField {
	private JButton _browseButton = new JButton("Browse...");

	public BrowseTextField(String label, String cellHeader, int columns, ActionListener listener) {
		super(label,cellHeader,columns);
		_browseButton.addActionListener(listener);

		JPanel panel = new JPanel();
    	// The text field takes all spare width, a 3-pixel gap follows, and the button keeps its
    	// preferred width in cell "2,0".
    	double size[][] = { {TableLayout.FILL, 3, TableLayout.PREFERRED},
                	        {TableLayout.PREFERRED} };
    	
		panel.setLayout( new TableLayout(size) );

		panel.add(getComponent(), "0,0");
		panel.add(_browseButton, "2,0");
		setComponent(panel);
	}
	
	/**
	 * Disabling the field also disables the Browse button, so it cannot be clicked while the text
	 * field is locked.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		_browseButton.setEnabled(b);
	}
	
}
