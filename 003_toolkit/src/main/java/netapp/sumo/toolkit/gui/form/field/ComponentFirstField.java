/*
 * A Field with an empty label separator and setLayout(4); setDescription adds a description label
 * in grid cell (1,1).
 */
package netapp.sumo.toolkit.gui.form.field;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import netapp.sumo.toolkit.gui.SLabel;

public class ComponentFirstField extends Field {
	public ComponentFirstField() {
		setLabelSeparator("");
		setLayout(4);
	}

	/**
	 * The description fills the remaining width, anchored left, with 3 pixels below it; each call
	 * adds another label.
	 */
	public void setDescription(String description) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.insets = new Insets(0,0,3,0);

		SLabel label = new SLabel(description);
		getGridBagLayout().setConstraints(label, gbc);
		add(label);
	}
}
