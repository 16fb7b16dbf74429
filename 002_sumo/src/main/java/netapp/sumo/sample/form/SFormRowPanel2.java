/*
 * Lays out form rows with TableLayout instead of GridBagLayout. add only collects FormRow objects.
 * finished then builds a three-column table with one row per collected FormRow, filling each row
 * with a label panel, a single-field input panel and a button. The table size depends on the
 * number of rows, so finished must be called after every add. main shows two sample rows.
 */
package netapp.sumo.sample.form;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Panel;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import netapp.sumo.toolkit.gui.form.FormRow;

// ------------------------------------------------------
// ------------------------------------------------------

public class SFormRowPanel2 extends Panel {

    /**
     * FormRows are kept here in insertion order until finished lays them out. Their index becomes
     * the table row.
     */
    Vector _rows;

	SFormRowPanel2() {

        _rows = new Vector();

		this.setBackground( new Color( 250, 250, 255 ) );
	}

	// ------------------------------------------------------

	void add(  FormRow row ) {

        // Nothing is displayed yet. The row only becomes visible once finished runs.
        _rows.addElement( row );

	}

	// ------------------------------------------------------

	void finished() {

        TableLayout tl = new TableLayout();

        // Columns are label (fill), input (preferred width) and button (20 pixels). One row is
        // declared per added FormRow, and every row takes its preferred height.
        double[] rowSizes = new double[ _rows.size() ];
        // With no rows added, the array is empty and the table has columns but no rows.
        Arrays.fill( rowSizes, TableLayout.PREFERRED );
        double[][] size = {{ TableLayout.FILL, 
                            TableLayout.PREFERRED,
                            20 },
                           rowSizes };

        // The layout is replaced on each call. Calling finished twice adds a second set of
        // components into the same cells.
        this.setLayout( new TableLayout( size ));

        for ( int x=0; x < _rows.size(); x++ ) {

            // --- add 0 (fill)

            FormRow row = (FormRow) _rows.elementAt( x );

            Panel p = null;

            p = getLabelPanel( row );
            // The constraint string is "column,row". For example, the second FormRow (x = 1) puts
            // its label at "0,1".
            this.add( p, "0," + Integer.toString( x ) );

            p = getInputPanel( row );
            this.add( p, "1," + Integer.toString( x ) );

            // The button is wrapped in a JPanel so that the panel's default FlowLayout keeps the
            // button at its preferred size inside the 20-pixel column.
            JButton button = new JButton();

            JPanel buttonPanel = new JPanel();
            buttonPanel.setBackground( new Color(240,255,240) );
            buttonPanel.add( button );

            // The String constraint selects Container.add(Component, Object), not the FormRow
            // overload of add.
            add( buttonPanel, "2," + Integer.toString( x ) );


        }

	}

	// ------------------------------------------------------

	private Panel getLabelPanel(  FormRow row ) {

		SVerticalLayoutPanel p = new SVerticalLayoutPanel( true );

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

		// The input panel holds a single 20-column field.
		JTextField tf = new JTextField();
		tf.setColumns( 20 );
		p.addC( tf, false );

		return p;
	}

	// ------------------------------------------------------

	public static void main( String[] args ) {

		JFrame frame = new JFrame();
		frame.setSize( 600, 300 );

		// The frame is sized before finished runs; the table is then laid out from the two rows
		// added here.
		SFormRowPanel2 p = new SFormRowPanel2();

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
