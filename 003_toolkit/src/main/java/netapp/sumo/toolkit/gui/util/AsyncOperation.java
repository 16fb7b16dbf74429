package netapp.sumo.toolkit.gui.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An operation bound to an action: each action event runs it on a worker thread.
 */
public abstract class AsyncOperation extends SumoWorker implements ActionListener {

    public AsyncOperation() {
        super();
    }

    /**
     * Whether the operation can run now; action factories copy this into their ActionNode.
     */
    public boolean isEnabled() {
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        start();
    }
}
