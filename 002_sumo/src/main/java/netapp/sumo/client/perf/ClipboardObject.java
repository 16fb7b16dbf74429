package netapp.sumo.client.perf;

/**
 * An object put on the Clipboard, with the command that put it there.
 */
class ClipboardObject {
    private int _command;
    private Object _object;

    /**
     * @param command MenuCommands.EDIT_CUT or MenuCommands.EDIT_COPY.
     * @param object The object cut or copied.
     */
    ClipboardObject(int command, Object object) {
        _command = command;
        _object = object;
    }

    int getCommand() {
        return _command;
    }

    Object getObject() {
        return _object;
    }
}
