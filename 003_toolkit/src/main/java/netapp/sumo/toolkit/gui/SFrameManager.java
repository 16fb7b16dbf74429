package netapp.sumo.toolkit.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.event.ApplicationClosingListener;

/**
 *  The Frame manager controls the SFrame-s that get added or removed from the application. The
 *  Frame Manager is a singleton and is available to all SFrame-s to interact and manage the
 *  SFrames to close.
 */
public class SFrameManager {
    /**
     * Closing listeners are registered when a frame is constructed, open frames when it is first
     * shown, so the two counts can differ.
     */
    private List _currentApplicationClosingListeners = new ArrayList();
    private List _openFrames = new ArrayList();
    /**
     * Read from the current app when this class is initialized. SumoApp.getCurrentApp() must be
     * available before the first use of SFrameManager.
     */
    private static final String  WARNING_TITLE = SumoApp.getCurrentApp().getProductName();
    private static final String  WARNING_MSG = "Currently there are other windows open";
    private static SFrameManager _sFrameManager;


    /**
     * Adds an <code>ApplicationClosingListener</code> to a listener list.The listener is called
     * to perform final application activities before a top level application exits.
     *
     * @param listener the <code>ApplicationClosingListener</code> to be added
     */
    public synchronized void addApplicationClosingListener(ApplicationClosingListener listener) {
        _currentApplicationClosingListeners.add(listener);
    }

    /**
     * Removes an <code>ApplicationClosingListener</code> from the listener list. 
     *
     * @param listener the <code>ApplicationClosingListener</code> to be removed
     */
    public synchronized void removeApplicationClosingListener(ApplicationClosingListener listener) {
        _currentApplicationClosingListeners.remove(listener);

    }

    /**
     * Adds the given frame to the open frames.
     *
     * @param frame the frame to be added
     */
    public synchronized void addFrame(SFrame frame) {
        _openFrames.add(frame);
    }

    /**
     * Removes the given frame from the frame list.
     *
     * @param frame the frame to be Removed
     */
    public synchronized void removeFrame(SFrame frame) {
        _openFrames.remove(frame);
    }

    /**
     * Returns the number of open frames.
     *
     * @return the frame count
     */
    public int getOpenFrameCount() {
        return _openFrames.size();
    }

    /**
     * Returns a list of open frames.
     *
     * @return the list of frames open
     */
    public List getOpenFrames() {
        // Returns the internal list itself, so frames added or removed later show up in it.
        return _openFrames;
    }


    /**
     * Checks to see if a frame is present in the frame list.
     *
     * @param frame the frame to check in the frames
     * @return boolean true if the frame is present
     */
    public boolean isFramePresent(SFrame frame) {
        return _openFrames.contains(frame);
    }

    /**
     * Returns the number of <code>ApplicationClosingListener</code>s currently in the manager's
     * list.
     *
     * @return the number of <code>ApplicationClosingListener</code>s
     */
    public int getActiveListeners() {
        return _currentApplicationClosingListeners.size();
    }

    /**
     * Gets an instance of the Frame manager.
     *
     * @return the instance for frame manager
     */
    public static SFrameManager getInstance() {
        if (_sFrameManager == null) {
            _sFrameManager = new SFrameManager();
        }
        return _sFrameManager;
    }

    /**
     * Overrides clone to prevent instances of the frame manager to be cloned.
     *
     * @return the object
     * @throws java.lang.CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // Cloning is refused so the single instance cannot be copied.
        throw new CloneNotSupportedException();
    }

    /**
     * Closes all <code>SFrame</code> elements in the application.
     */
    public void closeAll(SFrame closingFrame) {
        // Confirmation is asked only when more than one listener is registered. With one or none
        // the application exits at once.
        if (getActiveListeners() > 1) {
            int choice = JOptionPane.showConfirmDialog(closingFrame, "This will close all applications. Do you want to continue?", WARNING_TITLE, JOptionPane.YES_NO_OPTION);
            // Declining leaves every frame open and skips the exit.
            if (choice != JOptionPane.YES_OPTION) {
                return;
            }
            else {
                List listeners = new ArrayList(_currentApplicationClosingListeners);
                for (int i = 0; i < listeners.size(); i++) {
                    ApplicationClosingListener frame = (ApplicationClosingListener) listeners.get(i);
                    if (closingFrame != frame) {
                        frame.close();
                    }
                }
            }
        }
        exitApp();
    }

    /**
     * A method called by SFrames to erase the AppClosingListener-s that correspond to a
     * particular Application group name. If there is only a single frame of that group present,
     * that group is closed.
     */
    public void closeGroup(SFrame closingFrame) {
        // Members are collected first and closed afterwards. Each close removes a listener from
        // the list, which would disturb a live iteration.
        List listeners = new ArrayList();
        Iterator it = _currentApplicationClosingListeners.iterator();
        while (it.hasNext()) {
            ApplicationClosingListener frame = (ApplicationClosingListener) it.next();
            // Group names are matched by reference, so frames of one group must return the same
            // String instance.
            if (closingFrame.getApplicationGroupName() == frame.getApplicationGroupName()) {
                listeners.add(frame);
            }
        }
        // With more than one member, the user is asked once and then every member closes.
        // Declining leaves them all open.
        if (listeners.size() > 1 ) {
            int choice = JOptionPane.showConfirmDialog(null, "This will close all " + closingFrame.getApplicationGroupName() + " windows. Do you want to continue?", WARNING_TITLE, JOptionPane.YES_NO_OPTION);
            if (choice == JOptionPane.YES_OPTION) {
                it = listeners.iterator();
                while (it.hasNext()) {
                    ApplicationClosingListener frame = (ApplicationClosingListener) it.next();
                    frame.close();
                }
            } else {
                return;
            }
        }
        else if (getOpenFrameCount() < 2) {
            exitApp();
        }
        else {
            // A single member among several open frames closes only itself.
            closingFrame.close();
        }
    }

    private void exitApp() {
        SumoApp.getCurrentApp().gracefullyExit();
    }

    private SFrameManager() {
    }


}
