/*
 * Shows one thread's state as either a small indeterminate bar or an icon, switching whenever the
 * watched Result fires a "progressValue" change and taking the status from that Result.
 */
package netapp.sumo.toolkit.gui.progress;

import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SSizedProgressBar;
import netapp.sumo.toolkit.util.Result;

class ProgressIndicator extends javax.swing.JPanel implements java.beans.PropertyChangeListener {

    private static java.awt.Dimension _barSize = new java.awt.Dimension( 39, 11 );

    private javax.swing.JLabel _label;
    private SSizedProgressBar _bar;


    ProgressIndicator( Result result ) {
        _label = new javax.swing.JLabel( null, null, SwingConstants.CENTER );
        _bar = new SSizedProgressBar( _barSize );
        result.addPropertyChangeListener( "progressValue", this );
        updateProgressIcon( -1 );
        // Both children start visible and -1 toggles only a hidden label, so the bar must be
        // hidden here.
        _bar.setVisible( false );
        _bar.setIndeterminate( true );

        // The label is fixed at the bar's 39 by 11 size, so swapping one for the other keeps the
        // row width.
        _label.setPreferredSize( _barSize );
        _label.setMinimumSize( _barSize );
        _label.setMaximumSize( _barSize );
        this.add( _label );
        this.add( _bar );
    }

    public void propertyChange( java.beans.PropertyChangeEvent ev ) {
        // The event's new value is ignored; the source must be a Result, and its current status is
        // shown.
        updateProgressIcon( ((Result)ev.getSource()).getStatus() );
    }


    private void updateProgressIcon( int icon ) {
        // Status 0 shows the progress bar; any other status shows an icon.
        if ( 0 == icon ) {
            if ( _label.isVisible() ) {
                _label.setVisible( false );
                _bar.setVisible( true );
            }
        } else {
            if ( ! _label.isVisible() ) {
                _label.setVisible( true );
                _bar.setVisible( false );
            }
        }

        // Status -2 shows CHECK_MARK, -3 UNCHECK_MARK, 0 hides the label and shows the bar, and -1
        // or any positive status shows CHECKBOX.
        switch ( icon ) {
            case -3:
                _label.setIcon( IconFactory.getIcon(IconFactory.UNCHECK_MARK) );
                break;
            case -2:
                _label.setIcon( IconFactory.getIcon(IconFactory.CHECK_MARK) );
                break;
            case 0:
                _label.setIcon( null );
                _bar.setValue( icon );
                break;
            default:
                _label.setIcon( IconFactory.getIcon(IconFactory.CHECKBOX) );
                break;
        }
    }    
}
