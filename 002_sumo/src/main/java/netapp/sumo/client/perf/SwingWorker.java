package netapp.sumo.client.perf;

import netapp.sumo.toolkit.gui.util.SumoWorker;

/**
 * A SumoWorker in the form of the perf classes: construct() runs on a worker thread and its value
 * is handed to finished(), on the event dispatch thread, through get(). The wait cursor is shown
 * over the window of the given CursorMode only, and over none when it is null.
 */
public abstract class SwingWorker extends SumoWorker {
    private CursorMode _cursorMode;
    private Object _value;

    public SwingWorker(CursorMode cursorMode) {
        _cursorMode = cursorMode;
        setWaitCursor(false, false);
    }

    /**
     * Compute the value to be handed to finished().
     */
    public abstract Object construct();

    /**
     * Called on the event dispatch thread after construct() has returned.
     */
    public void finished() {
    }

    /**
     * The value of construct(), or null before it has returned.
     */
    public Object get() {
        return _value;
    }

    public void execute() {
        if (_cursorMode != null) {
            _cursorMode.setBusy(true);
        }
        _value = construct();
    }

    public void updateComponent() {
        try {
            finished();
        } finally {
            if (_cursorMode != null) {
                _cursorMode.setBusy(false);
            }
        }
    }
}
