/*
 * Lays out one row per thread of a ThreadRunner, with a ProgressIndicator bound to the thread's
 * Result in column 0 and a ProgressText beside it, then a filler row. Rows are built only in
 * run(), just before the runner is started, and stop() goes straight to the runner.
 */
package netapp.sumo.toolkit.gui.progress;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;

import netapp.sumo.toolkit.util.ThreadRunner;
import netapp.sumo.toolkit.util.TrackableThread;

class ProgressPanel extends javax.swing.JPanel {

    private static final int INDICATOR_PADX = 2;
    private static final int INDICATOR_PADY = 0;
    private static final int TITLE_PADX = 2;
    private static final int TITLE_PADY = 8;

    private ThreadRunner _runner;
    private java.awt.GridBagLayout _layout;


    ProgressPanel( ThreadRunner runner ) {
        _runner = runner;
        _layout = new java.awt.GridBagLayout();
        setLayout( _layout );
    }


    private void addRow( TrackableThread thread, int row ) {
        boolean isEven = false;
        
        // Add the progress icon with some padding
        java.awt.GridBagConstraints alphaConstraints = new java.awt.GridBagConstraints();
        alphaConstraints.gridx = 0;
        alphaConstraints.gridy = row;
        alphaConstraints.ipadx = INDICATOR_PADX;
        alphaConstraints.ipady = INDICATOR_PADY;
        alphaConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        alphaConstraints.fill = java.awt.GridBagConstraints.BOTH;
        ProgressIndicator indicator = new ProgressIndicator( thread.getResult() );
        _layout.setConstraints( indicator, alphaConstraints );
        add( indicator );

        // Add the title text with some padding
        java.awt.GridBagConstraints textConstraints = new java.awt.GridBagConstraints();
        // RELATIVE puts the text directly right of the indicator just added to this row, in column
        // 1.
        textConstraints.gridx = GridBagConstraints.RELATIVE;
        textConstraints.gridy = row;
        textConstraints.ipadx = TITLE_PADX;
        textConstraints.ipady = TITLE_PADY;
        textConstraints.anchor = java.awt.GridBagConstraints.WEST;
        textConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // row+1 numbers the rows from 1, so the first thread is shown as 1; isEven is always false
        // here.
        ProgressText title = new ProgressText( thread, row+1, isEven );
        _layout.setConstraints( title, textConstraints );
        add( title );
    }

    private void finishLayout() {
        int row = 0;
        java.util.Iterator it = _runner.iterator();
        while( it.hasNext() ) {
            TrackableThread thread = (TrackableThread) it.next();
            addRow( thread, row++ );
        }

        // Add an empty filler at the bottom
        java.awt.GridBagConstraints blankConstraints = new java.awt.GridBagConstraints();
        blankConstraints.gridx = 0;
        // One row past the last thread row when the iterator yields size() threads; as the only
        // component with weighty, it takes all extra height and keeps the rows at the top.
        blankConstraints.gridy = _runner.size();
        blankConstraints.weightx = 1.0;
        blankConstraints.weighty = 1.0;
        blankConstraints.gridwidth = 2;
        blankConstraints.fill = java.awt.GridBagConstraints.BOTH;
        JLabel blankLabel = new JLabel();
        _layout.setConstraints( blankLabel, blankConstraints );
        add( blankLabel );
    }

    public void run() {
        // Building rows first registers each indicator on its Result before _runner.run() is
        // called, so early status changes reach it.
        finishLayout();
        _runner.run();
    }

    public void stop() {
        _runner.stop();
    }
}
