package netapp.sumo.toolkit.gui;

import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.node.ActionNode;

/**
 *  Displays buttons for the tool bar actions returned from the ActionModel.
 */
public class SToolBar extends JToolBar {
    private ActionModel _actionModel;
    private DynamicActionModel _dynamicActionModel = new DynamicActionModel();

    /**
     * Creates an <code>SToolBar</code>.
     */
    public SToolBar(ActionModel actionModel) {
        _actionModel = actionModel;
        setFloatable(false);

        // Any change in the action model rebuilds the whole tool bar.
        _actionModel.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                updateButtons();
            }
        }
        );

        updateButtons();
    }

    // Updates the buttons based on the ActionModel; the dynamic actions override the defaults.
    private void updateButtons() {
        _dynamicActionModel.setDefaultActions(_actionModel.getToolBarActions());
        _dynamicActionModel.setDynamicActions(_actionModel.getDynamicActions());

        removeAll();
        Iterator it = _dynamicActionModel.getVisibleActions().iterator();
        while (it.hasNext()) {
            ActionNode actionNode = (ActionNode) it.next();
            // The separator id is matched by identity.
            if (ActionId.SEPARATOR == actionNode.getId()) {
                addSeparator();
            }
            else {
                JButton button = new JButton(actionNode.getName());
                // An icon whose image was not found has no size and would squeeze the text.
                ImageIcon icon = actionNode.getSmallIcon();
                if (icon != null && icon.getIconWidth() > 0) {
                    button.setIcon(icon);
                }
                button.setToolTipText(actionNode.getName());
                button.setEnabled(actionNode.isEnabled());
                button.setFocusable(false);
                // Each action node handles its own button's action events.
                button.addActionListener(actionNode);
                add(button);
            }
        }
        validate();
        repaint();
    }
}
