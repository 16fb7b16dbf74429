package netapp.sumo.toolkit.gui.util;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.Controller;
import netapp.sumo.toolkit.gui.SComponent;
import netapp.sumo.toolkit.gui.event.SumoEvent;

/**
 * Helpers that join SComponents into a hierarchy: events fired by a child are fired again by its
 * owner, so page and action changes travel up to the viewer and the browser.
 */
public class SumoComponentUtil {

    /**
     * Returns a controller that re-fires every event it receives from the owner.
     */
    public static Controller createEventForwarder(final SComponent owner) {
        return new Controller() {
            public void onSumoEvent(JComponent component, SumoEvent event) {
                owner.fireSumoEvent(event);
            }
        };
    }

    /**
     * Collects the dynamic actions of the SComponents that are children of the parent now.
     */
    public static void getDynamicActions(Container parent, List actions) {
        Component[] components = parent.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof SComponent) {
                ((SComponent) components[i]).getDynamicActions(actions);
            }
        }
    }

    /**
     * Adds the controller if the component is an SComponent; other components are left alone.
     */
    public static void addController(Component component, Controller controller) {
        if (component instanceof SComponent) {
            ((SComponent) component).addController(controller);
        }
    }

    public static void removeController(Component component, Controller controller) {
        if (component instanceof SComponent) {
            ((SComponent) component).removeController(controller);
        }
    }
}
