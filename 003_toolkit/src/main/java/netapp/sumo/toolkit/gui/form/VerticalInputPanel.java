/*
 * Stacks the components in _components into one column of a TableLayout, one row per component at
 * its preferred height. The column width is FILL by default, or the constraint passed to the
 * constructor.
 */
package netapp.sumo.toolkit.gui.form;

import info.clearthought.layout.TableLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
* VerticalInputPanel lays out components vertically.
*/
class VerticalInputPanel extends LayoutPanel {
	public static double FILL = TableLayout.FILL;
	public static double PREFERRED = TableLayout.PREFERRED;

	private double _horzConstraint;

public VerticalInputPanel() {
	super();
	_horzConstraint = FILL;
}

/**
* Lays out all the fields added so far.
*/
protected final void layoutComponents() {
	int numRows = _components.size();
	double rowArray[] = {TableLayout.PREFERRED};
	double colArray[] = {_horzConstraint};

	// There is always at least one row entry; with no components the loop below never runs, so
	// that entry keeps its default of 0. For three components, size is
	// {{FILL},{PREFERRED,PREFERRED,PREFERRED}}.
	double size[][] = new double[2][numRows > 1 ? numRows:1];
	// copy column constraints
	size[0][0] = colArray[0];
	// copy row constraints
	for(int i=0; i < numRows; ++i) {
		size[1][i] = rowArray[0];
	}  

	// intialize layout
	setLayout(new TableLayout(size));

	for(int i=0; i < numRows; ++i) {
		// The constraint "0,i" puts component i in column 0, row i, so rows follow the order the
		// components were added.
		add((JComponent)_components.elementAt(i), "0,"+String.valueOf(i));
	}
}

public VerticalInputPanel(double horzConstraint) {
	super();
	_horzConstraint = horzConstraint;
}

/**
* For test only.
*/
public static void main(String args[]) {
	JFrame frame = new JFrame();
	frame.setSize(600, 200);

	VerticalInputPanel panel = new VerticalInputPanel();
	panel.addComponent(new JButton("back"));
	panel.addComponent(new JButton("next"));
	panel.addComponent(new JButton("cancel"));
	panel.finish();

	frame.getContentPane().add(panel);

	frame.setVisible(true);
}

}
