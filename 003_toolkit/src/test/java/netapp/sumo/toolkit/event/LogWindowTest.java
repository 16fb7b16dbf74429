/*
 * Checks that a message logged through SumoLog after a LogWindow exists shows up in the window's
 * text area with an "Error: " prefix.
 */
package netapp.sumo.toolkit.event;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LogWindowTest {

    @Test
    void showsWhatIsLoggedAfterItIsCreated() throws Exception {
        LogWindow window = new LogWindow();
        SumoLog.logError("Connection refused: dfm1");
        // Waits until the event thread has run what was queued before it, so appended text is
        // present when read.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });

        JScrollPane scroll = (JScrollPane) window.getContentPane().getComponent(0);
        String text = ((JTextArea) scroll.getViewport().getView()).getText();
        assertTrue(text.contains("Error: Connection refused: dfm1"), text);
        window.dispose();
    }
}
