/*
 * Runs a dialog button's work on its own thread, which the constructor starts at once. run
 * disables the dialog's buttons, calls the subclass handler, reports failures through the dialog,
 * and finally re-enables the buttons.
 */
package netapp.sumo.toolkit.gui.form;

import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.validate.ValidationHandledException;

abstract class DialogButtonThread extends Thread {

    OCDialog _dialog;

    DialogButtonThread(OCDialog dialog) {
        _dialog = dialog;
        start();
    }

    /**
     * Method to be implemented by subclasses.
     */
    abstract void buttonHandler() throws ValidationException;

    public void run() {
        try {
            _dialog.disableButtons();
            buttonHandler();
        } catch (ValidationHandledException exception) {
            // don't do anything
        } catch (ValidationException exception) {
            _dialog.showErrorDialog(exception);
        } catch (Exception exception) {
            SumoLog.logError(exception);
            _dialog.showErrorDialog(exception);
        } finally {
            // This runs after success and after every caught failure, including the silently
            // ignored one, so the dialog's buttons come back in each case.
            _dialog.enableButtons();
        }
    }
}
