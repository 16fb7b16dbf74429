/*
 * Lays out form rows on an AWT panel with GridBagLayout. Each row gets a title and description
 * panel, a two-field input panel and a "?" button. The constructor prepares the shared
 * constraints, and add is called once per FormRow. finished must come last, because it appends a
 * filler that takes the leftover height. main shows two sample rows in a frame.
 */
package netapp.sumo.sample.form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import netapp.sumo.toolkit.gui.form.FormRow;

// ------------------------------------------------------
// ------------------------------------------------------

public class SFormRowPanel extends Panel {

	GridBagLayout _gbl;
	/**
	 * A single constraints object is reused for every component. GridBagLayout.setConstraints
	 * stores a copy, so changing it after each call does not affect components already placed.
	 */
	GridBagConstraints _gbc;

	/**
	 * Keeps the rows collected by this panel.
	 */
	Vector _rows;

	SFormRowPanel() {

		_gbl = new GridBagLayout();
		_gbc = new GridBagConstraints();

		this.setBackground( new Color( 220, 220, 255 ) );

		this.setLayout( _gbl );
		// Prepares the constraints for the first row before any add call.
		this.startLine();
	}

	// ------------------------------------------------------

	void startLine() {

		_gbc.weightx = 1.0;
		_gbc.weighty = 0;
		_gbc.anchor = GridBagConstraints.NORTH;
		_gbc.fill = GridBagConstraints.HORIZONTAL;
		// The label and input panels both use this width of 3. The button then takes REMAINDER to
		// close the line.
		_gbc.gridwidth = 3;
	}

	// ------------------------------------------------------

	void add(  FormRow row ) {

		// --- add three panels

		Panel p;

		p = getLabelPanel( row );

		_gbl.setConstraints( p, _gbc );
		// p is a Panel, so this resolves to Container.add(Component), not the FormRow overload.
		add( p );

		p = getInputPanel( row );

		// Only the label panel keeps weightx 1.0, so extra width goes to the label rather than to
		// the input fields.
		_gbc.weightx = 0;
		_gbl.setConstraints( p, _gbc );
		add( p );

		JButton button = new JButton( "?" );

		// REMAINDER ends the grid row at the button, so the next row's label starts on a new line.
		_gbc.gridwidth = GridBagConstraints.REMAINDER;
		_gbc.fill = GridBagConstraints.NONE;
		_gbc.weightx = 0;
		_gbl.setConstraints( button, _gbc );
		add( button );

		// Restores the weightx, fill and gridwidth that the button changed, so the next row starts
		// with the same constraints.
		this.startLine();

	}

	// ------------------------------------------------------

	void finished() {

		// --- add a filler panel

		Panel p = new Panel();
		// The filler is the only component with weighty 1.0, so it takes all spare height and
		// pushes the rows to the top. It still uses the gridwidth of 3 left by startLine.
		_gbc.weighty = 1.0;
		_gbc.fill = GridBagConstraints.BOTH;
		_gbl.setConstraints( p, _gbc );

		p.setBackground( new Color( 255, 220, 220 ) );
		p.setSize( 100, 100 );

		add( p );

	}

	// ------------------------------------------------------

	private Panel getLabelPanel(  FormRow row ) {

		SVerticalLayoutPanel p = new SVerticalLayoutPanel( true );

		// The title sits on top at its preferred height. The read-only description below it is
		// added with vertical fill.
		JLabel label = new JLabel( row.getTitle() );
		label.setBackground( Color.WHITE );
		p.addC( label, false );

		JTextArea desc = new JTextArea( row.getDescription() );
		desc.setEditable( false );
		p.addC( desc, true );

		return p;
	}

	// ------------------------------------------------------

	private Panel getInputPanel(  FormRow row ) {

		SVerticalLayoutPanel p = new SVerticalLayoutPanel( true );

		// Two 20-column text fields are stacked in the input panel.
		JTextField tf = new JTextField();
		tf.setColumns( 20 );
		p.addC( tf, false );

		tf = new JTextField();
		tf.setColumns( 20 );
		p.addC( tf, false );

		return p;
	}

	// ------------------------------------------------------

	public static void main( String[] args ) {

		JFrame frame = new JFrame();
		frame.setSize( 600, 300 );

		SFormRowPanel p = new SFormRowPanel();

		// Rows built here set only a title, so the description area is given whatever
		// getDescription returns.
		FormRow row = new FormRow();
		row.setTitle( "Howdy" );
		p.add( row );

		row = new FormRow();
		row.setTitle( "Doody" );
		p.add( row );

		p.finished();

		frame.getContentPane().add( p );
		frame.setVisible( true );

	}

	// ------------------------------------------------------
}
