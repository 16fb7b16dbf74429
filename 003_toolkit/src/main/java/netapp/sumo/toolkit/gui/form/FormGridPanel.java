/*
 * Places Swing components on a GridBagLayout grid, with a fresh constraints object for each
 * insert. A component can go at a column and row, as a full-width row, or as an inset spacer. A
 * Field can also be overlaid by copying its own label and component constraints, shifted by an
 * offset. Every insert registers constraints with the shared layout before adding the component,
 * and the panel is transparent so its parent's background shows through.
 */
package netapp.sumo.toolkit.gui.form;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.Field;
import netapp.sumo.toolkit.gui.form.field.TextField;

public class FormGridPanel extends JPanel {

	private GridBagLayout _gridBag = new GridBagLayout();

	public FormGridPanel() {
		super();
		setLayout(_gridBag);
		setOpaque(false);
	}

	/**
	 * Cell inserts anchor top-left, stretch horizontally and take weightx 1.0, so spare width is
	 * shared among weighted columns.
	 */
	public void insert(final JComponent component, final int column, final int row) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = column;
		c.gridy = row;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		_gridBag.setConstraints(component, c);
		add(component);
	}

	public void insert(final JComponent component, final GridBagConstraints constraints) {
		_gridBag.setConstraints(component, constraints);
		add(component);
	}

	public void insertRow(final JComponent component, final int row) {
		_gridBag.getLayoutDimensions();
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row;
		// REMAINDER makes the component span from column 0 to the end of the row, however many
		// columns other rows use.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		_gridBag.setConstraints(component, c);
		add(component);
	}

	public void insertSpace(final int column, final int row, final int indent, final int padding) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = column;
		c.gridy = row;
		// The spacer is an empty label whose insets reserve padding pixels above and indent pixels
		// to the left; insertSpace(0, 3, 0, 5) in main gives a 5-pixel gap at row 3.
		c.insets = new Insets(padding,indent,0,0);
		JLabel spacer = new JLabel();
		_gridBag.setConstraints(spacer, c);
		add(spacer);
	}

	public void overlay(final Field f, final int column, final int row) {
		JComponent label = f.getLabel();

		if (label != null) {
			// Cloning keeps the offset out of the Field's own constraints; for example, a label
			// with gridx 0 overlaid at column 1 lands in column 1, and the Field still reports 0.
			GridBagConstraints labelConstraints = (GridBagConstraints) f.getLabelConstraints().clone();
			labelConstraints.gridx += column;
			labelConstraints.gridy += row;
			_gridBag.setConstraints(label, labelConstraints);
			add(label);
		}

		JComponent component = f.getComponent();

		if (component != null) {
			GridBagConstraints componentConstraints = (GridBagConstraints) f.getComponentConstraints().clone();
			componentConstraints.gridx += column;
			componentConstraints.gridy += row;
			_gridBag.setConstraints(component, componentConstraints);
			add(component);
		}
	}

	/**
	 * Demo that overlays a check box and two text fields, adds a spacer row and shows the packed
	 * frame.
	 */
	public static void main(String[] args) {
		LookAndFeel.setLookAndFeel();

		final FormGridPanel f = new FormGridPanel();

		CheckBoxField checkBox = new CheckBoxField("Check this field", false);
		checkBox.getLabelConstraints().gridwidth = 2;
		f.overlay(checkBox, 0,0);

		TextField hello = new TextField("Hello", "", 20);
		hello.setLayout(2);
		f.overlay(hello, 1, 1);

		TextField bye = new TextField("Goodbye", "", 20);
		bye.setLayout(2);
		f.overlay(bye, 1, 2);

		f.insertSpace(0,3, 0, 5);

		JFrame test = new JFrame();
		test.getContentPane().add(f);
		test.pack();
		test.setVisible(true);
	}

}
