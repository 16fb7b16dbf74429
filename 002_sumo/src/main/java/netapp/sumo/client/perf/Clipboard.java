package netapp.sumo.client.perf;

/**
 * The clipboard that all windows of the Performance Advisor share, for views cut or copied in one
 * window and pasted in another.
 */
class Clipboard {
    private static ClipboardObject _contents;

    static synchronized boolean isEmpty() {
        return _contents == null;
    }

    static synchronized ClipboardObject getContents() {
        return _contents;
    }

    /**
     * @param contents The new contents; null empties the clipboard.
     */
    static synchronized void setContents(ClipboardObject contents) {
        _contents = contents;
    }
}
