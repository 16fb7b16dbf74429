/*
 * End-to-end UI tests of the program's start and of Help About, driven through Gui against servers
 * from StandIn. The first test runs the main entry on a thread of its own with an empty settings
 * home. It walks the setup wizard, the credentials dialog and the login dialog by window text and
 * button text, and makes each refuse bad input before it gets good input. Afterwards it restores
 * sumo.home and reloads the settings. The second test sets the current DFM directly and reads the
 * About window's text.
 */
package netapp.sumo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import netapp.sumo.client.actions.ClientActions;
import netapp.sumo.client.perf.LoginDialog;
import netapp.sumo.client.setup.SetupWizard;
import netapp.sumo.client.tools.ToolsBrowser;
import netapp.sumo.toolkit.util.Settings;

import org.junit.jupiter.api.Test;

class SumoTest {

    /**
     * The program's start on an empty settings home: the setup wizard (an unknown host refused,
     * the DFM's password shared with other connections), then the login, which refuses a wrong password itself, then the
     * Tools browser.
     */
    @Test
    void theStartSetsUpLogsInAndOpensTheToolsBrowser() throws Exception {
        StandIn.start();
        // The wizard checks the DFM by host name alone, without a port, so a server must answer on
        // the default HTTPS port.
        StandIn.startOnDefaultPort();
        File home = new File("target/start-home");
        home.mkdirs();
        // The old value is kept for the finally block. Deleting the settings file makes the
        // program start as on a first run, which opens the setup wizard.
        String kept = System.setProperty("sumo.home", home.getAbsolutePath());
        Settings.getFile().delete();
        try {
            // main runs on a thread of its own because it shows modal dialogs; this thread drives
            // them through Gui.
            new Thread() {
                public void run() {
                    Sumo.main(new String[0]);
                }
            }.start();
            final SetupWizard wizard = (SetupWizard) Gui.window(SetupWizard.class, null);
            Gui.press(wizard, "Next");
            // Gui.press clicks later on the event thread, so the test waits for the DFM page's
            // text field before typing into it.
            Gui.waitFor("the DFM page", new Callable() {
                public Object call() {
                    return Gui.get(wizard, JTextField.class, 0);
                }
            });
            Gui.type(wizard, 0, "nosuch.example");
            Gui.press(wizard, "Next");
            // An unknown host gets an error dialog, and the wizard stays on the same page, so the
            // same field is typed again.
            Gui.press(Gui.window(JDialog.class, "The host 'nosuch.example' is unknown"), "OK");
            Gui.type(wizard, 0, "dfm.example");
            Gui.press(wizard, "Next");
            JDialog password = (JDialog) Gui.window(netapp.sumo.client.security.LoginDialog.class, null);
            Gui.type(password, 0, "admin");
            Gui.type(password, 1, "admin-pw");
            Gui.press(password, "Use credentials for other connections");
            Gui.press(password, "OK");
            Gui.window(SetupWizard.class, "Commit");
            Gui.press(wizard, "Commit");
            Gui.window(SetupWizard.class, "Finish");
            Gui.press(wizard, "Finish");

            LoginDialog login = (LoginDialog) Gui.window(LoginDialog.class, null);
            // The login dialog's third text field holds the server chosen in the wizard.
            assertEquals("dfm.example", ((JTextField) Gui.get(login, JTextField.class, 2)).getText());
            Gui.type(login, 1, "wrong");
            Gui.press(login, "Login");
            JDialog refused = (JDialog) Gui.window(JDialog.class, "Authentication failed for server 'dfm.example'.");
            assertEquals("Authentication Error", refused.getTitle());
            // The failed attempt is counted in the login dialog's title.
            assertEquals("Sumo [attempts: 1]", login.getTitle());
            Gui.press(refused, "OK");
            Gui.type(login, 1, "admin-pw");
            Gui.press(login, "Login");
            // The Tools browser opens only after a successful login; it is disposed so it does not
            // stay open for later tests.
            Gui.window(ToolsBrowser.class, null).dispose();
            assertEquals("admin", Sumo.getCurrentDFM().getCredentials().getUsername());
        } finally {
            // Restoring the earlier home and reloading the settings gives the other tests back the
            // settings they started with.
            System.setProperty("sumo.home", kept);
            Settings.load();
        }
    }

    @Test
    void helpAboutShowsTheAboutOfTheDfm() throws Exception {
        // Sets a DFM on the shared server directly, with no login dialog.
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        ClientActions.createHelpAboutAction().fireActionPerformed();
        AboutFrame frame = (AboutFrame) Gui.window(AboutFrame.class, null);
        String text = ((JTextArea) Gui.get(frame, JTextArea.class, 0)).getText();
        // The version comes from the server's data; the whole text is shown if the check fails.
        assertTrue(text.indexOf("version=3.5") >= 0, text);
        frame.dispose();
    }
}
