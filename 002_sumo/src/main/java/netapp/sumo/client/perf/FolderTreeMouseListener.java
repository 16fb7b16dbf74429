package netapp.sumo.client.perf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Mouse handling of a window's view tree: a press selects the row under the mouse and updates
 * the menus (showing the popup menu on a popup trigger), and a double click opens the view.
 */
class FolderTreeMouseListener extends MouseAdapter {
    private SubWin _owner;

    FolderTreeMouseListener(SubWin owner) {
        _owner = owner;
    }

    public void mousePressed(MouseEvent e) {
        JTree tree = (JTree)e.getComponent();
        int row = tree.getRowForLocation(e.getX(), e.getY());
        if (row != -1) {
            tree.setSelectionRow(row);
        }
        _owner.refreshMenuState(e);
    }

    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            _owner.refreshMenuState(e);
        }
    }

    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
            _owner.openView();
        }
    }
}
