/*
 * Opens an InputDialog on a thread of its own, because the constructor returns only after the
 * dialog closes. It checks that Ok on an empty field brings up an Invalid input message, then
 * enters a name and checks the dialog's result.
 */
package netapp.sumo.client.perf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JDialog;

import netapp.sumo.Gui;

import org.junit.jupiter.api.Test;

class InputDialogTest {

    static InputDialog _dialog;

    @Test
    void refusesEmptyInputAndTakesAName() throws Exception {
        new Thread() {
            public void run() {
                _dialog = new InputDialog(null);
            }
        }.start();
        InputDialog dialog = (InputDialog) Gui.window(InputDialog.class, null);
        assertEquals("Sumo - input", dialog.getTitle());
        Gui.press(dialog, "Ok");
        Gui.press(Gui.window(JDialog.class, "Invalid input"), "OK");
        Gui.type(dialog, 0, "busy disks");
        Gui.press(dialog, "Ok");
        // _dialog is set only when the constructor returns, so waiting for it means waiting for
        // the dialog to close.
        Gui.waitFor("the dialog to return", new Callable() {
            public Object call() {
                return _dialog;
            }
        });
        assertTrue(_dialog.succeeded());
        assertEquals("busy disks", _dialog.getInput());
    }
}
