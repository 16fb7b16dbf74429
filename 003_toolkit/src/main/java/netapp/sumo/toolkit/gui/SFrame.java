package netapp.sumo.toolkit.gui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.List;

import javax.swing.JFrame;

import netapp.sumo.toolkit.event.ApplicationClosingListener;
import netapp.sumo.toolkit.gui.util.GlassPane;

/**
 * Framework level class for all top-level frames of the application.
 */
public abstract class SFrame extends JFrame implements WindowListener, ApplicationClosingListener{

    /**
     * Placement and registration with the manager happen only on the first show. Later hide and
     * show cycles keep the location and add no duplicate entry to the open frame list.
     */
    private boolean _hasShown = false;
    private SFrameManager _frameManager = SFrameManager.getInstance();

    /**
     * Initializes a new instance of the SFrame class.
     */
    public SFrame() {
        SumoBrand.setupFrame(this);

        setGlassPane(new GlassPane());

        // windowClosing decides, so a declined close leaves the frame shown.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
        // The frame joins the closing listeners at construction, but counts as an open frame only
        // after its first setVisible(true).
        addAppClosingListener();

    }

    public void addAppClosingListener(){
        _frameManager.addApplicationClosingListener(this);
    }

    /**
     * Causes the <code>SFrame</code> to display on the screen in the z-ordered at front.
     * @param show if <code>true</code> shows the frame
     */
    public void setVisible(boolean show) {
        // getNextLocation runs before addFrame, so the count it reads excludes this frame and the
        // first frame gets no offset.
        if (show && !_hasShown) {
            _hasShown = true;

            //now set the location on screen
            setLocation(getNextLocation(getPreferredSize()));

            //inform frame manager about this frame
            _frameManager.addFrame(this);
        }

        //actually show the frame
        super.setVisible(show);
    }

    /**
     * Hook run before this frame is unregistered and disposed. It does nothing by default.
     */
    public void applicationClosing(){}


    /**
     * Closes the SFrame. If it is the last SFrame to be closed deregistration of the frame is
     * ignored because the frame will not physically exist after the method logic is complete. If
     * frame count is greater than 1, the frame will be deregistered. 
     */
    public void close() {
        // With fewer than two open frames, closing goes through exit and the group close logic.
        // Otherwise only this frame is unregistered and disposed.
        if (SFrameManager.getInstance().getOpenFrameCount() < 2) {
            exit();
        } else {
            applicationClosing();
            _frameManager.removeApplicationClosingListener(this);
            _frameManager.removeFrame(this);
            dispose();
        }
    }

    /**
     * Calls the exit method on the application group
     */
    public void exit() {
        // closeGroup may call close() back on this frame when it is the only member of its group
        // among several frames.
        _frameManager.closeGroup(this);
    }

    /**
     * Gets the application group name associated with the frame
     * @refer netapp.sumo.toolkit.event.ApplicationClosingListener
     * @return String of application group name
     */
    public String getApplicationGroupName() {
        return getFrameTitle();
    }


    /**
     * Gets the frame manager associated with this frame
     * @return SFrameManager
     */
      public SFrameManager getFrameManager(){
          return _frameManager;
      }
    
    // returns next location for the new frame
    private Point getNextLocation(Dimension prefSize) {
        // Example: a 1280x1024 screen and an 800x600 frame give a base of (120, 106). With 3
        // frames open the frame goes to (210, 196). The offset wraps every 10 frames, so with 10
        // open it is back at the base.
        Dimension screenSize = getToolkit().getScreenSize();

        //set default location relative to the screen size
        int locationX = (screenSize.width - prefSize.width) / 4;
        int locationY = (screenSize.height - prefSize.height) / 4;
        int numberOfOpenFrames = SFrameManager.getInstance().getOpenFrameCount();

        //offset next location by 30 pixels to unique identify every frames
        locationX += 30 * (numberOfOpenFrames % 10);
        locationY += 30 * (numberOfOpenFrames % 10);

        //create location
        Point nextLocation = new Point(locationX, locationY);

        //return default location
        return nextLocation;
    }


    /**
     * Sets the Wait Cursor and disables all the input for all the frames
     *
     * @param visible boolean that toggles state of the glass pane.
     * @param disableInput whether the glass pane blocks input
     */
    public static void setWaitCursor(boolean visible, boolean disableInput) {
        // Applies to every open frame. The cast needs each glass pane to be a GlassPane, which the
        // constructor installs.
        List currentFrames = null;
        GlassPane glassPane = null;
        int size = SFrameManager.getInstance().getOpenFrameCount();
        currentFrames = SFrameManager.getInstance().getOpenFrames();

        for (int i=0; i < size; i++) {
            glassPane = (GlassPane) ((SFrame)currentFrames.get(i)).getGlassPane();
            glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            glassPane.setDisableInput(disableInput);
            glassPane.setVisible(visible);
        }
    }

    /**
     * Gets the title to associate with all SFrame's within the application
     * @return String that is the title for this frame
     */
    protected abstract String getFrameTitle();


    /**
     * Invoked when a window is activated.
     */
    public void windowActivated (WindowEvent we){
    }

    /**
     * Invoked when a window has been closed.
     */
    public void windowClosed (WindowEvent we) {
    }

    /**
     * Invoked when a window is in the process of being closed. The close operation can be
     * overridden at this point.
     */

    public void windowClosing (WindowEvent we) {
        SFrameManager frameManager = SFrameManager.getInstance();
        // A frame that was never shown is not in the list, so it ignores the close request here.
        if(frameManager.isFramePresent(this)){
            if (frameManager.getOpenFrameCount() < 2) {
                exit();
            } else {
                close();
            }
        }
    }

    /**
     * Invoked when a window is de-activated.
     */
    public void windowDeactivated (WindowEvent we) {
    }

    /**
     * Invoked when a window is no longer minimized.
     */
    public void windowDeiconified (WindowEvent we) {
    }

    /**
     * Invoked when a window is minimized.
     */
    public void windowIconified (WindowEvent we) {
    }

    /**
     * Invoked the first time a window is made visible.
     */
   public void windowOpened (WindowEvent we) {
    }


}
