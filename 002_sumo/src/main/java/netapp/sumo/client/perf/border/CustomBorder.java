package netapp.sumo.client.perf.border;

import netapp.sumo.toolkit.gui.border.UnderlineBorder;

/**
 * The line under a panel's header, with the given insets.
 */
public class CustomBorder extends UnderlineBorder {
    public CustomBorder(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }
}
