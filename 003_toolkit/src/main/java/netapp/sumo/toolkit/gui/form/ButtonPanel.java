package netapp.sumo.toolkit.gui.form;

import info.clearthought.layout.TableLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
* ButtonPanel lays out buttons and gaps in a row, in the order they were
* added, pushed to the right edge.
*/
public class ButtonPanel extends LayoutPanel {

public ButtonPanel() {
	super();
}

public void addButton(JButton button) {
	addComponent(button);
}

/**
* Adds a fixed gap of the given width in pixels.
*/
public void addPadding(int pixels) {
	addComponent((JComponent) Box.createHorizontalStrut(pixels));
}

/**
* The first column takes the spare width; every button and gap keeps its
* preferred width.
*/
protected void layoutComponents() {
	int numCols = _components.size();
	double size[][] = {new double[numCols + 1], {TableLayout.PREFERRED}};
	size[0][0] = TableLayout.FILL;
	for(int i=0; i < numCols; ++i) {
		size[0][i + 1] = TableLayout.PREFERRED;
	}

	setLayout(new TableLayout(size));

	for(int i=0; i < numCols; ++i) {
		add((JComponent)_components.elementAt(i), String.valueOf(i + 1) + ",0");
	}
}

}
