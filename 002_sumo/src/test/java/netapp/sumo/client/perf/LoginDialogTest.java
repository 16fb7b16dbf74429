/*
 * Tests the login dialog shown at startup. open() sets a current DFM with an empty password, then
 * builds the dialog on a thread of its own, because the constructor does not return until the
 * login ends. outcome() waits for that thread to store either the dialog or the exception it
 * threw. refused() enters a password, presses Login, dismisses the failure message and returns
 * that message's title. The tests cover a good login with its saved settings, three refusals
 * ending in cancellation, an empty password that does not affect the limit, and a port with
 * nothing listening.
 */
package netapp.sumo.client.perf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import javax.swing.JDialog;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.security.AuthenticationCancelledException;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.SimpleApiManager;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The login at the start, through the plain API manager as the start asks, against the stand-in. */
class LoginDialogTest {

    /**
     * Reset to null by open. The one-element array tells a finished opener apart from one still
     * running, and holds either the dialog or the exception.
     */
    static Object[] _outcome;

    @BeforeAll
    static void setUp() throws Exception {
        StandIn.start();
        // The default API manager is replaced once, before any test's dialog connects.
        ZephyrServer.setDefaultApiManager(new SimpleApiManager());
    }

    /** Opens the login dialog prefilled from the current DFM, as the start does. */
    static LoginDialog open() throws Exception {
        Sumo.setCurrentDFM(StandIn.dfm("admin", ""));
        _outcome = null;
        new Thread() {
            public void run() {
                try {
                    // An exception from the constructor, such as the cancellation, is stored so
                    // the test thread can check it.
                    _outcome = new Object[] { new LoginDialog() };
                } catch (Exception e) {
                    _outcome = new Object[] { e };
                }
            }
        }.start();
        return (LoginDialog) Gui.window(LoginDialog.class, null);
    }

    static Object outcome() throws Exception {
        // Waits until the opener thread has stored its outcome, then unwraps the single element.
        return ((Object[]) Gui.waitFor("the login dialog to return", new Callable() {
            public Object call() {
                return _outcome;
            }
        }))[0];
    }

    /** Logs in with that password, which is refused; the title of the message. */
    static String refused(LoginDialog dialog, String password) throws Exception {
        Gui.setText(dialog.m_passwordBox, password);
        Gui.press(dialog, "Login");
        // The message is found by its text, and its title is returned so callers can tell a plain
        // refusal from the limit.
        JDialog message = (JDialog) Gui.window(JDialog.class, "Authentication failed");
        String title = message.getTitle();
        Gui.press(message, "OK");
        return title;
    }

    @Test
    void theRightPasswordLogsInAndIsStored() throws Exception {
        LoginDialog dialog = open();
        Gui.setText(dialog.m_passwordBox, "admin-pw");
        Gui.press(dialog, "Login");
        assertTrue(outcome() instanceof LoginDialog);
        assertEquals("dfm.example", Sumo.getCurrentDFM().getName());
        // A successful login stores the login name and the port of the server in the default
        // settings.
        assertEquals("admin", Settings.getDefault().getLogin(null));
        assertEquals(StandIn.start().getDfmHttpsPort(), Settings.getDefault().getPort(0));
    }

    @Test
    void aBadPasswordIsRefusedAndTheThirdFailureCancels() throws Exception {
        LoginDialog dialog = open();
        assertEquals("Authentication Error", refused(dialog, "bad"));
        assertEquals("Authentication Error", refused(dialog, "worse"));
        // The third refusal in a row shows the limit message. The dialog then ends in cancellation
        // and the current DFM is cleared.
        assertEquals("Login Trials Limit Reached", refused(dialog, "worst"));
        assertTrue(outcome() instanceof AuthenticationCancelledException);
        assertNull(Sumo.getCurrentDFM());
    }

    @Test
    void anEmptyPasswordBeforeTheThirdFailureDoesNotLiftTheLimit() throws Exception {
        LoginDialog dialog = open();
        assertEquals("Authentication Error", refused(dialog, "bad"));
        assertEquals("Authentication Error", refused(dialog, "worse"));
        // The empty password is turned away with a message of its own. It is not counted as a
        // failure and does not reset the count, so the next refusal is still the third.
        Gui.setText(dialog.m_passwordBox, "");
        Gui.press(dialog, "Login");
        Gui.press(Gui.window(JDialog.class, "Username or password cannot be empty"), "OK");
        assertEquals("Login Trials Limit Reached", refused(dialog, "worst"));
        assertTrue(outcome() instanceof AuthenticationCancelledException);
    }

    @Test
    void anUnreachableServerIsRefusedAndCancelEnds() throws Exception {
        LoginDialog dialog = open();
        // Binding port 0 gets a free port from the system, and closing the socket leaves nothing
        // listening there, so the login cannot connect.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        Gui.setText(dialog.m_portBox, Integer.toString(socket.getLocalPort()));
        Gui.setText(dialog.m_passwordBox, "admin-pw");
        Gui.press(dialog, "Login");
        JDialog message = (JDialog) Gui.window(JDialog.class, "Authentication Error");
        Gui.press(message, "OK");
        // Cancel after the error ends the dialog with the same cancellation exception as the
        // trials limit.
        Gui.press(dialog, "Cancel");
        assertTrue(outcome() instanceof AuthenticationCancelledException);
    }
}
