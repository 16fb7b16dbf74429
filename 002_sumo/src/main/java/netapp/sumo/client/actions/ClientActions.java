package netapp.sumo.client.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netapp.sumo.AboutFrame;
import netapp.sumo.client.settings.UserPrefDialog;
import netapp.sumo.toolkit.actions.HelpActions;
import netapp.sumo.toolkit.actions.ToolsActions;
import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 * The <code>ClientActions</code> class provides static methods to construct
 * <code>ActionNode</code> for client related <code>STreeComponent</code>. The
 * <code>ActionNode</code>s can share a generic event handler such as the About
 * Action or contain a custom event handler such as Tools Options
 */
public class ClientActions {
    /**
     * Only static factories; no instances.
     */
    private ClientActions() { }

    /**
     * Returns an <code>ActionNode</code> that will display the About dialog
     * @return the About <code>ActionNode</code>
     */
    public static ActionNode createHelpAboutAction() {
        ActionNode result = HelpActions.createAboutAction();
        // Enabled unconditionally, because neither action depends on a selection.
        result.setEnabled(true);
        result.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new frame is built on every click, with null as its argument.
                new AboutFrame(null);
            }
        });
        return result;
    }

    /**
     * Returns an <code>ActionNode</code> that will display the Options dialog
     * @return the Options <code>ActionNode</code>
     */
    public static ActionNode createToolsOptionsAction() {
        ActionNode result = ToolsActions.createOptionsAction();
        result.setEnabled(true);
        result.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new dialog is likewise built and displayed on every click.
                UserPrefDialog dialog = new UserPrefDialog(null);
                dialog.display();
            }
        });
        return result;
    }

}
