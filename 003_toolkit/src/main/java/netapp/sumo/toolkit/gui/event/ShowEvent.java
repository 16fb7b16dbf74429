package netapp.sumo.toolkit.gui.event;

import java.awt.Component;

/**
 * Carries a component to show. getComponent returns null until one is given through the
 * constructor or setComponent.
 */
public class ShowEvent extends SumoEvent {
    private Component _component;

    /**
     * Constructs a ShowEvent with a null component.
     */
    public ShowEvent() {
    }

    /**
     * Constructs a ShowEvent
     * @param component the component to show
     */
    public ShowEvent(Component component) {
        _component = component;
    }

    /**
     * Sets the component.
     * @param component the component to show
     */
    public void setComponent(Component component) {
        _component = component;
    }

    /**
     * Gets the component
     * @return the component
     */
    public Component getComponent() {
        return _component;
    }
}
