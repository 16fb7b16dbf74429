/*
 * Ties an asynchronous operation to a progress dialog that each instance owns. Subclasses
 * implement execute and call setProgressRange, setProgressValue and setProgressMessage to drive
 * that dialog. Cancelling the dialog sets the operation's canceled flag, and execute has to poll
 * that flag through isCanceled in order to stop. setDialogVisibleAfterDelay starts a helper thread
 * that shows the dialog only if isDone is still false when the delay runs out, and
 * postUpdateComponent hides and disposes the dialog. The nested TestOperation and main exercise
 * all of this with a simulated file copy.
 */
package netapp.sumo.toolkit.gui.util;

import java.awt.Component;

import netapp.sumo.toolkit.gui.progress.ProgressBarDialog;
import netapp.sumo.toolkit.validate.ValidationException;

public abstract class ProgressBarOperation extends AsyncOperation {

    public ProgressBarOperation(Component parent) {
        // The dialog is created at construction, so the setters can be called before the operation
        // starts; TestOperation passes a null parent here.
        _progressDialog = new LocalProgressBarDialog(this, parent);
    }

    public void setDialogTitle(String title) {
        _progressDialog.setTitle(title);
    }

    public void setProgressRange(int minimum, int maximum) {
        _progressDialog.setProgressRange(minimum, maximum);
    }

    public void setProgressValue(int value) {
        _progressDialog.setProgressValue(value);
    }

    public void setProgressMessage(String message) {
        _progressDialog.setProgressMessage(message);
    }
    
    public void setDialogVisible(boolean isVisible) {
        _progressDialog.setVisible(isVisible);
    }

    /**
     * The delay is in milliseconds, as it is passed on to Thread.sleep; 2000 shows the dialog two
     * seconds after this call unless isDone is true by then.
     */
    public void setDialogVisibleAfterDelay(int delay) {
        // Show the progress only if the operation took some time.
        new ProgressDialogPopupThread(this, delay).start();
    }
    
    void postUpdateComponent() {
        setDialogVisible(false);
        _progressDialog.dispose();
    }
    
    private LocalProgressBarDialog _progressDialog;

    /**
     * A thread which delays the popup of the progress dialog. When it awakes it checks 
     * if the operation was completed; if not, it displays the progress dialog,
     * otherwise it ends without having displayed the progress dialog.
     */
    private static class ProgressDialogPopupThread extends Thread {
        public ProgressDialogPopupThread(ProgressBarOperation operation, int delay) {
            this.operation = operation;
            _delay = delay;
        }

        public void run() {
            try {
                // An interrupt only ends the wait early; the isDone check still runs afterwards,
                // so the dialog can appear before the full delay.
                sleep(_delay);
            } catch (InterruptedException e) {}

            if (!operation.isDone()) {
                operation.setDialogVisible(true);
            }
        }

        private final ProgressBarOperation operation;
        private int _delay;
    }

    private static class LocalProgressBarDialog extends ProgressBarDialog {
        public LocalProgressBarDialog(ProgressBarOperation operation, Component parent) {
            super(parent, null);
            this.operation = operation;
        }

        public void onCancel() throws ValidationException {
            // Setting the flag before the base cancel handling lets execute see it at its next
            // isCanceled check.
            operation.setCanceled(true);
            super.onCancel();
        }

        private final ProgressBarOperation operation;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // TEST CASE

    private static class TestOperation extends ProgressBarOperation {

        public TestOperation() {
            super(null);
            
            setDialogTitle("Copying files...");
        }

        public void execute() {
            setProgressRange(0, NUM_FILES);
            setDialogVisibleAfterDelay(2000);
            
            // The loop runs NUM_FILES + 1 times, with i going from 0 to 10, and sleeps one second
            // before each update, so progress reaches the range maximum of 10 after about eleven
            // seconds. With the 2000 ms delay, the dialog appears after about two updates.
            for (int i = 0; i <= NUM_FILES; i++) {
                if (isCanceled()) {
                    return;
                }
                
                Thread.currentThread();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {}
                setProgressValue(i);
                setProgressMessage("file " + i);
            }
            
        }

        public void updateComponent() {
        
        }
        
        private static int NUM_FILES = 10;
        
    }
    
    public static void main(String[] args) {
        TestOperation test = new TestOperation();
        test.start();
    }

}
