/*
 * Shows one row per thread of a ThreadRunner in a non-modal dialog, optionally under a white
 * subtitle band and a separator. The constructor builds the layout and shows the dialog at once,
 * but the thread rows are added only when run() is called, which also starts the runner; after
 * that call returns, OK is enabled and Cancel disabled. Cancel stops the runner first. The static
 * test methods and main build sample runners and report whether all results succeeded.
 */
package netapp.sumo.toolkit.gui.progress;

import java.awt.Color;
import java.awt.Insets;
import java.util.Random;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.ParallelThreadRunner;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.SerialThreadRunner;
import netapp.sumo.toolkit.util.ThreadRunner;
import netapp.sumo.toolkit.util.TrackableThread;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.filer.Filer;
import netapp.sumo.toolkit.zephyr.filer.volume.VolumeListThread;

class ProgressDialog extends OCDialog {

    private static final Color SUBTITLE_BGCOLOR = Color.WHITE;
    /**
     * 8 pixels above and below the scroll pane that holds the thread rows, and 28 at each side.
     */
    private static final Insets CONTENT_INSETS = new Insets( 8, 28, 8, 28 );

    private javax.swing.JPanel _subTitlePanel;
    private javax.swing.JLabel _subTitleLabel;
    private javax.swing.JScrollPane _scrollPane;
    private ProgressPanel _panel;


    ProgressDialog( javax.swing.JFrame parent, String title, String subTitle, ThreadRunner runner ) {
        super( parent );
        setModal( false );
        setTitle( title );
        setSize( getPreferredSize() );
        setResizable( true );
        setEnabledOk( false );
        layoutPage( subTitle, runner );
        // The dialog appears with its subtitle and an empty scroll pane; run() must still be
        // called to fill and start it.
        setVisible( true );
    }

    private void createSubTitlePanel( String subTitle ) {
        _subTitlePanel = new javax.swing.JPanel( new java.awt.FlowLayout(java.awt.FlowLayout.LEFT) );
        _subTitleLabel = new javax.swing.JLabel( subTitle, null, SwingConstants.LEFT );
        _subTitlePanel.add( _subTitleLabel );
        _subTitlePanel.setBackground( SUBTITLE_BGCOLOR );
        _subTitlePanel.setBorder( javax.swing.BorderFactory.createEmptyBorder(18, 8, 18, 8) );
    }

    private void createPanel( ThreadRunner runner ) {
        _panel = new ProgressPanel( runner );
        _scrollPane = new javax.swing.JScrollPane( _panel );
        _scrollPane.setBorder( javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0) );
    }

    private void layoutPage( String subTitle, ThreadRunner runner ) {
        // A null subtitle leaves _subTitlePanel null, which later skips both the subtitle row and
        // the separator.
        if ( null != subTitle ) {
            createSubTitlePanel( subTitle );
        }
        createPanel( runner );

        // Update the GridBagLayout parameters
        java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
        getTopPanel().setLayout( layout );

        if ( null != _subTitlePanel ) {
            java.awt.GridBagConstraints subTitleConstraints = new java.awt.GridBagConstraints();
            subTitleConstraints.gridx = 0;
            subTitleConstraints.gridy = 0;
            subTitleConstraints.anchor = java.awt.GridBagConstraints.WEST;
            subTitleConstraints.fill = java.awt.GridBagConstraints.BOTH;
            subTitleConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
            subTitleConstraints.weightx = 1.0;
            layout.setConstraints( _subTitlePanel, subTitleConstraints );
            getTopPanel().add( _subTitlePanel );

            javax.swing.JSeparator separator = new javax.swing.JSeparator( javax.swing.SwingConstants.HORIZONTAL );
            java.awt.GridBagConstraints separatorConstraints = new java.awt.GridBagConstraints();
            separatorConstraints.gridx = 0;
            separatorConstraints.gridy = 1;
            separatorConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
            separatorConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            layout.setConstraints( separator, separatorConstraints );
            getTopPanel().add( separator );
        }
        
        // The scroll pane keeps the default RELATIVE position, and the component before it ends
        // its row with REMAINDER, so it lands below the separator, or alone when there is no
        // subtitle.
        java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
        gbc.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        // Only the scroll pane has a vertical weight, so on resize it takes all the extra height
        // while the subtitle and separator keep theirs.
        gbc.weighty = 1.0;
        gbc.fill = java.awt.GridBagConstraints.BOTH;
        gbc.insets = CONTENT_INSETS;
        layout.setConstraints( _scrollPane, gbc );
        getTopPanel().add( _scrollPane );
    }

    public java.awt.Dimension getPreferredSize() {
        return new java.awt.Dimension( 400, 320 );
    }

    public void saveSettings()
        throws ValidationException {
    }

    protected String getDialogTitle() {
        return getTitle();
    }

    /**
     * The button states switch only after _panel.run() returns.
     */
    public void run() {
        _panel.run();
        setEnabledOk( true );
        setEnabledCancel( false );
    }

    public void stop() {
        _panel.stop();
    }

    /**
     * The stop request is issued before the base class handles the cancel.
     */
    public void onCancel() throws ValidationException {
        stop();
        super.onCancel();
    }

    /**
     * Runs four dummy steps one after another through a SerialThreadRunner and returns their
     * results.
     */
    private static ResultSet testDummyServer() {
        ThreadRunner runner = new SerialThreadRunner();
        class DummyThread extends TrackableThread {
            DummyThread( String threadName ) {
                setName( threadName );
            }
            public long getTimeout() {
                return 3000L; // 3 seconds
            }
            public void run() {
                startTimer();
                // Mixing the hash code with the time usually gives each thread its own random
                // sequence.
                Random rnd = new Random( (hashCode() + 1) * System.currentTimeMillis() );
                getResult().setStatus( 0 );
                // Two passes, each sleeping up to 1999 ms; a pass adds "Did this" with chance 1/5,
                // otherwise "Did that" with chance 1/5, so 9/25 add a message.
                for ( int x = 1; x < 3; x++ ) {
                    try {
                        sleep( rnd.nextInt(2000) );
                        yield();
                        if ( 1 == rnd.nextInt(5) ) {
                            getResult().addMessage( "Did this" );
                        } else if ( 1 == rnd.nextInt(5) ) {
                            getResult().addMessage( "Did that" );
                        }
                    } catch ( InterruptedException ex ) {}
                }
                // About one run in five records an exception in the thread's result.
                if ( 1 == rnd.nextInt(5) ) {
                    System.out.println( "There was an error!" );
                    getResult().addException( new Exception( "There was a horrible error!" ) );
                }
            }
        }

        runner.add( new DummyThread("Create share \\\\server\\volume\\share") );
        runner.add( new DummyThread("Create DFS linkpoint \\\\another\\one") );
        runner.add( new DummyThread("Initialize SnapMirror relationship") );
        runner.add( new DummyThread("Get a tall frosty beverage") );

        ProgressDialog dlg = new ProgressDialog(
            (JFrame) null,
            "Testing Serial APIs",
            "This is the way we do some serial steps",
            runner);
        dlg.run();

        return runner.getResults();
    }

    private static ResultSet testFiler( ZephyrServer server ) {
        ThreadRunner runner = new ParallelThreadRunner();
        // All three threads write into this one TreeSet, ordered by a Volume object used as its
        // Comparator.
        TreeSet set = new TreeSet( new netapp.sumo.toolkit.zephyr.filer.volume.Volume() );
        
        runner.add( new VolumeListThread( server, set ) );
        runner.add( new VolumeListThread( server, set ) );
        runner.add( new VolumeListThread( server, set ) );

        ProgressDialog dlg = new ProgressDialog(
            (JFrame) null,
            "Testing Filer APIs",
            "This is the way we list the volumes in parallel",
            runner);
        dlg.run();

        return runner.getResults();
    }

    public static void main( String[] args ) {
        ResultSet results = new ResultSet();
        // No arguments runs the dummy test; otherwise args[0] names the filer and args[1] is the
        // password for user root.
        if ( 0 == args.length ) {
            results = testDummyServer();
        } else {
            try {
                results = testFiler( new Filer(
                    args[0],
                    new Credentials("root", args[1])) );
            } catch ( ArrayIndexOutOfBoundsException ex ) {
                // With only one argument, reading args[1] throws, the usage line prints, and
                // results keeps the freshly created ResultSet, which is still checked below.
                System.out.println( "Usage: ProgressDialog {filer} {password}" );
            }
        }

        if ( results.isCompletelySuccessful() ) {
            System.out.println( "Succeeded!." );
        } else {
            System.out.println( "The operation FAILED." );
        }
    }
}
