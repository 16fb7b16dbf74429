/*
 * Shows a transparent check box with a given initial state, and fires the field's change
 * notification each time the user clicks it.
 */
package netapp.sumo.toolkit.gui.form.field;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class CheckBoxField extends ComponentFirstField {
	private JCheckBox _checkBox = new JCheckBox();

	public CheckBoxField(String label, boolean selected) {
		_checkBox.setOpaque(false);
		_checkBox.setSelected(selected);
		// Swing sends action events for user clicks but not for setSelected, so calling
		// setSelected notifies no change listeners.
		_checkBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { fireChanged(); }
		});

		setLabel(label);
		setComponent(_checkBox);
	}

	public void setSelected(boolean b) {
		_checkBox.setSelected(b);
	}
	
	public boolean isSelected() {
		return(_checkBox.isSelected());
	}
}
