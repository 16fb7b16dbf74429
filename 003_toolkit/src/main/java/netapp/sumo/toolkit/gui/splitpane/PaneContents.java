package netapp.sumo.toolkit.gui.splitpane;

import javax.swing.JComponent;

/****************************************************************************
 *
 * Interface intended to help the PaneMover drag operation notify the 
 * components in the panes of certain events they may want to be informed of.
 * For example, when a pane is moved the maximize and resize controls
 * of the pane may need to be reattached to the maximize and resize listeners
 * of the parent splitpane.
 * 
 ****************************************************************************/
public interface PaneContents
{
    /** 
     * Method by which the PaneMover can find the maximize control 
     * in the contents of the pane. 
     * 
     * @return the JComponent containing a "maximize" action that will
     * maximize the pane to the containg SplitPane. If the contents
     * of the pane are not using maximize functionality, then this 
     * method should return null.
     */
    public JComponent getMaximizeControl();

    /** 
     * Method by which the PaneMover can find the resize control 
     * in the contents of the pane. 
     * 
     * @return the JComponent containing the control responsible for resizing
     * the pane using a mouse drag operation. If the contents of the pane 
     * are not resizable via click and drag, then this method should 
     * return null.
     */
    public JComponent getResizeControl();

    /** 
     * Called when the pane is moved to let the implementor know they should 
     * reattach control listeners (Maximize listener and resize listener) 
     */
    public void reattachContents();
}
