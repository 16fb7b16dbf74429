/*
 * A progress bar that reports the size given at construction as both its preferred and its maximum
 * size.
 */
package netapp.sumo.toolkit.gui;

import java.awt.Dimension;

import javax.swing.JProgressBar;

public class SSizedProgressBar extends JProgressBar {


    private Dimension _size;


    public SSizedProgressBar(Dimension size) {
        _size = size;
    }


    public Dimension getMaximumSize() {
        return _size;
    }


    public Dimension getPreferredSize() {
        return _size;
    }

}
