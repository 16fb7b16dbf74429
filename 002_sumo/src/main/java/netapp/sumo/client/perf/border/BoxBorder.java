package netapp.sumo.client.perf.border;

import netapp.sumo.toolkit.gui.border.LoweredBorder;

/**
 * A lowered frame of the same width on every side.
 */
public class BoxBorder extends LoweredBorder {
    public BoxBorder(int size) {
        super(size, size, size, size);
    }
}
