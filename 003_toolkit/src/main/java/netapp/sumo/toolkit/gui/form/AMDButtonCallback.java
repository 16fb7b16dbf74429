package netapp.sumo.toolkit.gui.form;

/**
 * Receives the Add, Modify and Delete presses of an AMDButtonPanel.
 */
public interface AMDButtonCallback {
    public void onAdd();

    public void onModify();

    public void onDelete();
}
