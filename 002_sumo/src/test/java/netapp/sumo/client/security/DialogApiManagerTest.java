/*
 * Checks login on demand through DialogApiManager, installed as the default API manager. ask
 * starts About.getAbout on a thread of its own, answer fills in the LoginDialog and presses a
 * button, and outcome polls for the result. ask must come before each answer, which finds the
 * dialog the request opened. The static _outcome carries the version or the error message from the
 * request thread to the test thread.
 */
package netapp.sumo.client.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.About;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

import org.junit.jupiter.api.Test;

/** On-demand login: a request refused for its credentials asks for them, up to three times. */
class DialogApiManagerTest {

    /**
     * Holds null while a request is pending, then the version string on success or the exception's
     * message on failure.
     */
    static Object _outcome;

    /**
     * The request runs off the test thread because it waits for the dialog's answer, and the test
     * thread has to stay free to give that answer.
     */
    static void ask(final DFM dfm) {
        // It is cleared first so outcome() waits for this request and not the one before it.
        _outcome = null;
        new Thread() {
            public void run() {
                try {
                    _outcome = About.getAbout(dfm).getVersion();
                } catch (Exception e) {
                    _outcome = e.getMessage();
                }
            }
        }.start();
    }

    static void answer(String password, String button) throws Exception {
        LoginDialog dialog = (LoginDialog) Gui.window(LoginDialog.class, null);
        assertEquals("Enter Network Password", dialog.getTitle());
        Gui.setText(dialog._passwordField, password);
        // The next try may show the dialog again at once, so its closing is caught as an event.
        final boolean[] hidden = new boolean[1];
        final ComponentAdapter listener = new ComponentAdapter() {
            public void componentHidden(ComponentEvent e) {
                hidden[0] = true;
            }
        };
        dialog.addComponentListener(listener);
        Gui.press(dialog, button);
        Gui.waitFor("the dialog to close", new Callable() {
            public Object call() {
                return Boolean.valueOf(hidden[0]);
            }
        });
        dialog.removeComponentListener(listener);
    }

    /**
     * Gives back whatever Gui.waitFor yields from polling _outcome, which stays null until the
     * request thread sets it.
     */
    static Object outcome() throws Exception {
        return Gui.waitFor("the request to end", new Callable() {
            public Object call() {
                return _outcome;
            }
        });
    }

    @Test
    void asksUpToThreeTimesAndCancelEnds() throws Exception {
        StandIn.start();
        // Credential sharing is turned off and committed before the manager is installed and the
        // first request is made.
        Settings settings = new Settings();
        settings.setAllowCredentialSharing(false);
        settings.commit();
        ZephyrServer.setDefaultApiManager(new DialogApiManager());
        ask(StandIn.dfm("guest", "wrong"));
        // One wrong answer and then the right one: the second try succeeds, still inside the three
        // allowed.
        answer("bad", "OK");
        answer("guest-pw", "OK");
        assertEquals("3.5", outcome());

        // Three wrong answers in a row end the request with the failure message.
        ask(StandIn.dfm("admin", "wrong"));
        answer("bad", "OK");
        answer("worse", "OK");
        answer("worst", "OK");
        assertTrue(((String) outcome()).startsWith("Authentication failed 3 times"), (String) _outcome);

        ask(StandIn.dfm("admin", "wrong again"));
        // Cancel ends the request at once; the message names the server.
        answer("", "Cancel");
        assertEquals("Authentication failed - user cancelled authentication for server 'dfm.example'", outcome());

        // the server is gone when the password is given: the dialog is still there for the next request
        DFM lost = StandIn.dfm("admin", "wrong before the server went");
        ask(lost);
        // The test waits for the dialog before moving the port, so the first try has already
        // failed on its credentials.
        Gui.window(LoginDialog.class, null);
        // Opening a socket on port 0 takes a free port, and closing it leaves a port nothing
        // listens on, so the retry cannot connect.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        lost.setPort(socket.getLocalPort());
        answer("admin-pw", "OK");
        assertTrue(((String) outcome()).startsWith("Unable to connect"), (String) _outcome);
        // A later request still gets its dialog and succeeds.
        ask(StandIn.dfm("admin", "wrong after"));
        answer("admin-pw", "OK");
        assertEquals("3.5", outcome());
    }
}
