/*
 * Tests the two kinds of background operation in the GUI utilities. A plain AsyncOperation is
 * started through an ActionNode's listener, and a ProgressBarOperation is started directly. Each
 * test polls the worker until it is done, then checks what the operation recorded from inside its
 * own methods. The first test records which thread ran execute and which ran updateComponent. The
 * second counts live ProgressBarDialog windows while the work runs and again after it ends.
 */
package netapp.sumo.toolkit.gui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.progress.ProgressBarDialog;

import org.junit.jupiter.api.Test;

class AsyncOperationTest {

    /**
     * Polls up to 200 times at 50 ms each, about ten seconds, then fails the test if the worker
     * still has not finished.
     */
    private static void waitDone(SumoWorker worker) throws InterruptedException {
        for (int i = 0; i < 200 && !worker.isDone(); i++) Thread.sleep(50);
        assertTrue(worker.isDone());
    }

    @Test
    void actionRunsTheOperationAndUpdatesItsComponent() throws Exception {
        final JLabel label = new JLabel();
        // Slot 0 records whether execute ran on the event thread and slot 1 whether
        // updateComponent did; an array lets the anonymous class write results that the test can
        // read.
        final boolean[] onEventThread = new boolean[2];
        AsyncOperation op = new AsyncOperation() {
            private String _result;
            public void execute() {
                onEventThread[0] = SwingUtilities.isEventDispatchThread();
                _result = "3 volumes";
            }
            public void updateComponent() {
                onEventThread[1] = SwingUtilities.isEventDispatchThread();
                label.setText(_result);
            }
        };
        ActionNode node = new ActionNode("Refresh");
        // The node copies the operation's enabled state, and the operation is registered as the
        // node's listener before the action fires.
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        // Firing the node's action reaches the operation through the listener added above, and
        // that starts the work.
        node.actionPerformed(new ActionEvent(node, ActionEvent.ACTION_PERFORMED, "Refresh"));

        waitDone(op);
        assertEquals("3 volumes", label.getText());
        // The work runs off the event thread, while the component update runs on it; _result
        // carries the text from one to the other.
        assertFalse(onEventThread[0]);
        assertTrue(onEventThread[1]);
    }

    @Test
    void progressOperationShowsItsDialogWhileItRunsAndDisposesIt() throws Exception {
        final boolean[] shown = new boolean[1];
        ProgressBarOperation op = new ProgressBarOperation(null) {
            public void execute() {
                setProgressRange(0, 2);
                setDialogVisible(true);
                // The loop visits 0, 1 and 2, which is the whole range set above, and it stops
                // early if the operation is canceled.
                for (int i = 0; i <= 2 && !isCanceled(); i++) {
                    setProgressValue(i);
                    setProgressMessage("file " + i);
                }
                // The count is taken inside execute, so the dialog must still be displayable while
                // the work runs; the final assertion expects none once the operation has finished.
                shown[0] = progressDialogs() == 1;
            }
            public void updateComponent() { }
        };
        op.start();
        waitDone(op);
        assertTrue(shown[0]);
        assertEquals(0, progressDialogs());
    }

    /**
     * Counts ProgressBarDialog windows that are still displayable; a disposed window can still
     * appear in Window.getWindows, but it is no longer displayable and is not counted.
     */
    private static int progressDialogs() {
        int count = 0;
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof ProgressBarDialog && windows[i].isDisplayable()) count++;
        }
        return count;
    }
}
