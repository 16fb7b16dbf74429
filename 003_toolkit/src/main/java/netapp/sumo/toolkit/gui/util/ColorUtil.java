package netapp.sumo.toolkit.gui.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

/**
 * This class contains utility functions useful for working with colors.
 */
public class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Determines the background color that will be drawn around the specified
     * component.  If there is a parent component, that component is checked.
     * The search continues narrowing until a component is found that is not
     * transparent, at which point its background color is returned.  If a
     * component with a background color cannot be found, <code>null</code>
     * is returned.
     * @param component A component.
     * @return The background color drawn around the component.
     */
    public static Color getBackgroundColor(Component component) {

        if (component.isOpaque())
            return component.getBackground();
        else {
            // If the component has a parent, check the parent's background
            // color.  If the parent's background is transparent, look at the
            // parent's parent, and so on.
            Container p = component.getParent();
            // The top of the hierarchy was reached with nothing opaque, so there is no color to
            // report.
            if (p == null)
                return null;
            else
                return getBackgroundColor(p);
        }
    }
}
