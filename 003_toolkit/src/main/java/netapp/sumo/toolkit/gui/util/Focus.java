/*
 * Reports whether the given component is the keyboard focus manager's current permanent focus
 * owner, comparing by reference; it returns false when no component holds permanent focus.
 */
package netapp.sumo.toolkit.gui.util;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

public class Focus {
    private Focus() {
    }

    public static boolean isPermanentFocusOwner(Component component) {
        KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Component permanentOwner = focusManager.getPermanentFocusOwner();

        if (permanentOwner == null) {
            return false;
        }

        if (component == permanentOwner){
            return true;
        } else {
            return false;
        }
    }
}
