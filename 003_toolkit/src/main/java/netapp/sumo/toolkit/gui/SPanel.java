package netapp.sumo.toolkit.gui;

import java.awt.Component;
import java.util.List;

import netapp.sumo.toolkit.gui.util.SumoComponentUtil;

/**
 * SPanel monitors event firing between its children components.
 */
public class SPanel extends SComponent {
    /**
     * One forwarder instance is shared by all children, so removal must pass this same object.
     */
    private Controller _eventForwarder;

    /**
     * Creates a panel with an event forwarder which is registered
     * as a controller to the added children components.
     */
    public SPanel() {
        setViewComponent(this);
        _eventForwarder = SumoComponentUtil.createEventForwarder(this);
    }

    /**
     * Collects the dynamic actions of the child components into the list.
     */
    public void getDynamicActions(List actionList) {
        SumoComponentUtil.getDynamicActions(this, actionList);
    }

    /**
     * Registers the event forwarder as a controller of the component
     * before adding it as a child.
     */
    public Component add(Component component) {
        // The forwarder is registered before the child is added, in both add() overloads shown.
        addEventForwarder(component);
        return super.add(component);
    }

    public void add(Component component, Object constraints) {
        addEventForwarder(component);
        super.add(component, constraints);
    }

    private void addEventForwarder(Component component) {
        SumoComponentUtil.addController(component, _eventForwarder);
    }


    /**
     * Removes the event forwarder from the component and removes
     * the component from the panel.
     */
    public void remove(Component component) {
        removeEventForwarder(component);
        super.remove(component);
    }

    /**
     * Removes all components from the SPanel.
     */
    public void removeAll(Component component) {
        // The argument is ignored. Works on an array of children taken beforehand, and each
        // remove() also detaches the forwarder.
        Component[] components = getComponents();
        for(int i = 0; i < components.length; i ++)
            remove(components[i]);
     }


    private void removeEventForwarder(Component component) {
        SumoComponentUtil.removeController(component, _eventForwarder);
    }

}
