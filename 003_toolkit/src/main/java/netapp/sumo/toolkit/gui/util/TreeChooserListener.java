package netapp.sumo.toolkit.gui.util;

/**
 * Told of each choice in a TreeChooser.
 */
public interface TreeChooserListener {
    /**
     * @param id the id of the chosen node, or null when the choice is not a valid one.
     */
    public void notifySelection(String id);
}
