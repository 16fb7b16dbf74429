package netapp.sumo.toolkit.gui.tree;

import com.sun.java.swing.plaf.windows.WindowsTreeUI;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.TreePath;

/**
 * Windows tree UI that only selects an already selected path on release, so that pressing one path
 * of a multi-selection does not reduce the selection before a drag.
 */
public class MultiDragTreeUI extends WindowsTreeUI {

    /**
     * Default constructor, for construct via reflection
     */
    public MultiDragTreeUI() {
        super();
    }

    /**
     * Return an instance of this UI, for construction via
     * reflection.
     */
    public static ComponentUI createUI(JComponent c) {
        return new MultiDragTreeUI();
    }

    /**
     * This method determines which mouse listener to use for this
     * Look'n'Feel.  It overrides the method in the BasicTreeUI.
     */
    protected MouseListener createMouseListener() {
        // Replaces the inherited mouse listener with the handler below.
        return new MouseHandler(this);
    }

    /**
     * This mouse-handler class is essentially a clone of the
     * inner class of the same in BasicTreeUI.  It is re-defined here in
     * order to gain finer control over the mouse events.
     */
    public static class MouseHandler extends MouseAdapter {

        /**
         * The path that was already selected at the last press, or null; only then does the
         * release select it.
         */
        private TreePath alreadySelectedPath;
        private final MultiDragTreeUI treeUI;

        public MouseHandler(MultiDragTreeUI ui) {
            super();
            treeUI = ui;
            alreadySelectedPath = null;
        }

        public void mousePressed(MouseEvent event) {
            if (null == treeUI.getTree()) {
                return;
            }

            if (!treeUI.getTree().isEnabled()) {
                return;
            }

            // Focus is taken on every press to an enabled tree, even one that lands below the last
            // row.
            treeUI.getTree().requestFocus();

            // The closest path can be a row above the click, so presses below that row's bounds
            // are dropped.
            TreePath newSelectedPath = treeUI.getClosestPathForLocation(treeUI.getTree(), event.getX(), event.getY());

            if (newSelectedPath != null) {
                Rectangle newSelectedRect = treeUI.getPathBounds(treeUI.getTree(), newSelectedPath);

                if (event.getY() > (newSelectedRect.y + newSelectedRect.height)) {
                    return;
                }

                // The expand control lies outside the node's bounds, so it is checked before the
                // horizontal test that follows.
                if (SwingUtilities.isLeftMouseButton(event)) {
                    treeUI.checkForClick(newSelectedPath, event.getX(), event.getY());
                }

                int x = event.getX();
                if ((x <= newSelectedRect.x) || (x > (newSelectedRect.x + newSelectedRect.width))) {
                    return;
                }

                // When an editor takes the press, the selection is not touched. An already
                // selected path is only remembered here.
                if (!treeUI.startEdit(newSelectedPath, event)) {
                    if (treeUI.getTree().isPathSelected(newSelectedPath)) {
                        alreadySelectedPath = newSelectedPath;
                    } else {
                        alreadySelectedPath = null;
                        treeUI.selectPath(newSelectedPath, event);
                    }
                }
            }
        }

        public void mouseReleased(MouseEvent event) {
            if (null == treeUI.getTree()) {
                alreadySelectedPath = null;
                return;
            }

            if (!treeUI.getTree().isEnabled()) {
                alreadySelectedPath = null;
                return;
            }

            TreePath newSelectedPath = treeUI.getClosestPathForLocation(treeUI.getTree(), event.getX(), event.getY());

            if (newSelectedPath != null) {
                Rectangle newSelectedRect = treeUI.getPathBounds(treeUI.getTree(), newSelectedPath);
                if (event.getY() > (newSelectedRect.y + newSelectedRect.height)) {
                    alreadySelectedPath = null;
                    return;
                }


                int x = event.getX();

                // An already selected path is only selected on release, so that
                // pressing it does not replace a multi-selection that may be dragged.
                if ((x > newSelectedRect.x) && (x <= (newSelectedRect.x + newSelectedRect.width))
                        && (alreadySelectedPath == newSelectedPath)) {
                    treeUI.selectPath(newSelectedPath, event);
                }
            }

            // Cleared so that a later release cannot act on an earlier press.
            alreadySelectedPath = null;
        }
    }

    /*
     * These are the proxy methods, to gain access to protected
     * methods in BasicTreeUI from the mouse handler.
     */

    protected JTree getTree() {
        return this.tree;
    }

    protected void checkForClick(TreePath path, int x, int y) {
        // Toggles expansion when the point lies on the path's expand control.
        checkForClickInExpandControl(path, x, y);
    }

    protected boolean startEdit(TreePath path, MouseEvent event) {
        return startEditing(path, event);
    }

    protected void selectPath(TreePath path, MouseEvent event) {
        selectPathForEvent(path, event);
    }
}
