/*
 * A panel that stacks components top to bottom with GridBagLayout, all sharing one mutable set of
 * constraints. addC places each component on its own line, anchored at the top left. The
 * fillVertical flag turns on vertical weight, and it then stays on for every later component.
 */
package netapp.sumo.sample.form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class SVerticalLayoutPanel extends Panel {

	GridBagLayout _gbl;
	GridBagConstraints _gbc;

	SVerticalLayoutPanel( boolean fillHorizontal ) {

		_gbl = new GridBagLayout();
		_gbc = new GridBagConstraints();

		this.setBackground( new Color( 200, 255, 200 ) );

		this.setLayout( _gbl );

		_gbc.weightx = 1.0;
		_gbc.weighty = 0;
		_gbc.anchor = GridBagConstraints.NORTHWEST;
		// REMAINDER closes the grid row after each component, which is what makes them stack
		// vertically.
		_gbc.gridwidth = GridBagConstraints.REMAINDER;
		// Without horizontal fill, components keep their preferred width and sit at the left edge,
		// because of the NORTHWEST anchor.
		if ( fillHorizontal )
			_gbc.fill = GridBagConstraints.HORIZONTAL;
	}

	// ------------------------------------------------------

	void addC( JComponent c, boolean fillVertical ) {

		// weighty is never reset to 0. Once one component asks for vertical fill, every later one
		// also gets weight 1.0, so callers pass true only for the last component.
		if ( fillVertical )
			_gbc.weighty = 1.0;

		_gbl.setConstraints( c, _gbc );
		add( c );

	}

	// ------------------------------------------------------

	public static void main( String[] args ) {

		JFrame frame = new JFrame();
		frame.setSize( 600, 300 );

		SVerticalLayoutPanel p = new SVerticalLayoutPanel( false );

		JLabel label = new JLabel( "hi there" );
		p.addC( label, false );

		label = new JLabel( "hi there" );
		p.addC( label, false );

		label = new JLabel( "hi there" );
		// Only the third label gets weight 1.0, so it receives all the spare height.
		p.addC( label, true );

		frame.getContentPane().add( p );
		frame.setVisible( true );

	}

	// ------------------------------------------------------
}
