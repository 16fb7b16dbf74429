/*
 * Checks that Tools > Options saves connection preferences. The settings are committed first, then
 * the dialog is shown from a thread of its own so the test thread can fill it in. An out-of-range
 * port must raise an error message and leave the dialog open. Valid values, once confirmed with
 * OK, must then be the ones DFM.getDefault() reports.
 */
package netapp.sumo.client.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

import org.junit.jupiter.api.Test;

/** Tools > Options: the connection preferences reach the DFM connection of the next start. */
class UserPrefDialogTest {

    @Test
    void savesThePortProtocolAndSharingThatTheDfmUsesAndRefusesABadPort() throws Exception {
        StandIn.start();
        Settings settings = new Settings();
        settings.setConnectionMode("dfm");
        settings.setDFMServerName("dfm.example");
        settings.commit();
        final UserPrefDialog dialog = new UserPrefDialog(null);
        // display() is called on another thread so the test thread can drive the dialog while
        // display() runs.
        new Thread() {
            public void run() {
                dialog.display();
            }
        }.start();
        Gui.window(UserPrefDialog.class, null);

        // The first text field is the port; 99999 is above 65535, so OK must give the error and
        // leave the dialog open.
        Gui.type(dialog, 0, "99999");
        Gui.press(dialog, "OK");
        JDialog error = (JDialog) Gui.window(JDialog.class, "The host port must be a number between 0 and 65535.");
        Gui.press(error, "OK");

        Gui.type(dialog, 0, "8089");
        Gui.onEventThread(new Runnable() {
            public void run() {
                ((JComboBox) Gui.get(dialog, JComboBox.class, 0)).setSelectedItem("HTTP");
                ((JCheckBox) Gui.get(dialog, JCheckBox.class, 0)).setSelected(true);
            }
        });
        Gui.press(dialog, "OK");
        Gui.waitFor("the dialog to close", new Callable() {
            public Object call() {
                return Boolean.valueOf(!dialog.isShowing());
            }
        });

        // DFM.getDefault() is read after the dialog closes, so it reflects the values just saved.
        DFM dfm = DFM.getDefault();
        assertEquals(8089, dfm.getPort());
        assertEquals("HTTP", dfm.getTransportTypeString());
        assertTrue(Settings.getDefault().isCredentialSharingEnabled(false));
    }
}
