package netapp.sumo.toolkit.gui.tree;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table UI whose mouse handler leaves an existing multi-selection in place when one of its
 * selected cells is pressed, so that the selection can be dragged as a whole.
 */
public class MultiDragTableUI extends BasicTableUI {

    /**
     * Default constructor, for construct via reflection
     */
    public MultiDragTableUI() {
        super();
    }

    /**
     * Return an instance of this UI for instantiation via reflection
     */
    public static ComponentUI createUI(JComponent c) {
        return new MultiDragTableUI();
    }

    /**
     * Return the mouse input handler used by this UI, which keeps an
     * existing multi-selection intact when a selected cell is pressed.
     */
    protected MouseInputListener createMouseInputListener() {
        return new LocalMouseInputHandler();
    }

    /**
     * This is really just a proxy around the MouseInputHandler
     * defined in the super class.
     */
    private class LocalMouseInputHandler extends BasicTableUI.MouseInputHandler {

        /**
         * Presses on an already selected cell are consumed, so that the
         * current selection is not replaced before a drag starts.
         */
        public void mousePressed(MouseEvent e) {
            Point pt = e.getPoint();
            int row = MultiDragTableUI.this.table.rowAtPoint(pt);
            int col = MultiDragTableUI.this.table.columnAtPoint(pt);
            // rowAtPoint and columnAtPoint return -1 outside any cell, so such presses are passed
            // on unchanged.
            if (row != -1 && col != -1) {
                if (MultiDragTableUI.this.table.isCellSelected(row, col)) {
                    e.consume();
                }
            }

            // Always delegated; marking the event consumed is the only change made here.
            super.mousePressed(e);
        }

    }
}
