package netapp.sumo.toolkit.gui.util;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.event.UnknownEvent;
import netapp.sumo.toolkit.gui.SFrame;

/**
 * Each call to start() spawns a fresh thread, so starting one worker twice runs the task twice
 * against the same flags.
 */
public abstract class SumoWorker {
    
    /**
     * Set to true by the worker thread only after the event dispatch thread has finished
     * updateComponent() and postUpdateComponent().
     */
    private volatile boolean _isDone;
    private boolean _isCanceled;
    private boolean _isWaitCursor = true;
    private boolean _isDisableInput = true;

    public SumoWorker() {
        _isDone = false;
    }
    
    public void start() {
        // Start the lengthy operation in a separate thread.
        // NOTE: preExecute(), execute() and postExecute() run in the worker thread;
        // updateComponent() and postUpdateComponent() run on the event dispatch thread.
        new WorkerThread(this).start();
    }
    
    // Poll this to see if thread is still working
    public boolean isDone() {
        return _isDone;
    }

    // Set fields that will be used to set the WaitCursor
    public void setWaitCursor(boolean isWaitCursor, boolean isDisableInput) {
        _isWaitCursor = isWaitCursor;
        _isDisableInput = isDisableInput;
    }
    
    // Set if the worker should terminate prematurely
    public void setCanceled(boolean isCanceled) {
        // This only records the flag. The worker thread never reads it, so execute() must poll
        // isCanceled() itself to stop early.
        _isCanceled = isCanceled;
    }
    
    // Poll this to see if thread aborted
    public boolean isCanceled() {
        return _isCanceled;
    }
    
    // This method is invoked first - may be used to check if worker should proceed;
    // return false to abort.
    boolean preExecute() {
        return true;
    }
    
    // The application should override this method to perform the main worker task.
    public abstract void execute();

    // This method is invoked when worker exits normally.
    void postExecute() {
    }
    
    // The application should override this method to update the component state
    // upon completion of the execute() method.
    public abstract void updateComponent();

    // This method is invoked following updateComponent().
    void postUpdateComponent() {
    }

    // ***************************************************************
    // Internal Thread Class
    // ***************************************************************
    
    private static class WorkerThread extends Thread {
        private final SumoWorker worker;
        
        private WorkerThread(SumoWorker parent) {
            worker = parent;
        }
        
        public void run() {
            try {
                // Returning here skips the wait cursor, the update on the event dispatch thread
                // and the isDone flag, so isDone() stays false for a declined run.
                if (worker.preExecute() == false) {
                    return;
                }

                // Force the Cursor to the "waiting" state.
                SFrame.setWaitCursor(worker._isWaitCursor, worker._isDisableInput);
                worker.execute();
                worker.postExecute();
            } catch (Throwable t) {
                t.printStackTrace();
                SumoLog.log(new UnknownEvent(t));
            }
            
            try {
                // invokeAndWait blocks until the update has run on the event dispatch thread.
                // UpdateThread serves only as a Runnable and is never started as a thread.
                SwingUtilities.invokeAndWait(new UpdateThread(worker));
            } catch (InterruptedException e) {
                SumoLog.logError(e);
            } catch (InvocationTargetException e) {
                // An exception from updateComponent() arrives wrapped, so the wrapped cause is
                // logged.
                SumoLog.logError(e.getTargetException());
            }

            worker._isDone = true;
            
            // Return the Cursor to its normal state.
            SFrame.setWaitCursor(false, false);
            return;
        }
    }
    
    private static class UpdateThread extends Thread {
        private final SumoWorker worker;
        
        private UpdateThread(SumoWorker parent) {
            worker = parent;
        }

        public void run() {
            worker.updateComponent();
            worker.postUpdateComponent();
        }
    }
}
