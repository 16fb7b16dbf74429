package netapp.sumo.client.perf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Tells a popup request (the platform's popup trigger, on press or on release) from an ordinary
 * click of the left button. A double click counts once, as its first click.
 */
class PopupMouseAdapter extends MouseAdapter {

    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            mouseClickedPopup(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            mouseClickedPopup(e);
        }
    }

    public void mouseClicked(MouseEvent e) {
        if (!e.isPopupTrigger() && SwingUtilities.isLeftMouseButton(e) &&
            e.getClickCount() == 1) {
            mouseClickedNormal(e);
        }
    }

    public void mouseClickedPopup(MouseEvent e) {
    }

    public void mouseClickedNormal(MouseEvent e) {
    }
}
