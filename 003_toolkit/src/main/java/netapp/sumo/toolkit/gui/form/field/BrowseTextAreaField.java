/*
 * Wraps a text area field's component in a panel with a Browse button below it, and hands clicks
 * on the button to the caller's listener.
 */
package netapp.sumo.toolkit.gui.form.field;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class BrowseTextAreaField extends TextAreaField {
	private JButton _browseButton = new JButton("Browse...");

	public BrowseTextAreaField(String label, String cellHeader, int numRows, int numColumns, ActionListener listener) {
		super(label,cellHeader,numRows,numColumns);
		_browseButton.addActionListener(listener);

		JPanel panel = new JPanel();
    	// One column; the rows are the text area, a 3-pixel gap, then the button, which is placed
    	// at "0,2" and aligned right and top.
    	double size[][] = { {TableLayout.PREFERRED},
                	        {TableLayout.PREFERRED, 3, TableLayout.PREFERRED} };

		panel.setLayout( new TableLayout(size) );

		panel.add(getComponent(), "0,0");
		panel.add(_browseButton, "0,2,r,t");
		setComponent(panel);
	}
	
	/**
	 * Keeps the Browse button's enabled state the same as the field's.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		_browseButton.setEnabled(b);
	}
	
}
