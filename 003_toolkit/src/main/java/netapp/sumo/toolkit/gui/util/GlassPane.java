package netapp.sumo.toolkit.gui.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public class GlassPane extends JPanel {

    private boolean _isDisableInput;

    /**
     * Works on the window's own glass pane, which need not be a GlassPane. A null cursor hides the
     * pane. If c has no window ancestor, this throws NullPointerException.
     */
    public static void setCursor(Component c, Cursor cursor) {
        RootPaneContainer rootPane = (RootPaneContainer)
            SwingUtilities.getWindowAncestor(c);
        
        if (cursor != null) {
            rootPane.getGlassPane().setVisible(true);
            rootPane.getGlassPane().setCursor(cursor);
        } else {
            rootPane.getGlassPane().setVisible(false);
        }
    }
    
    /**
     * The pane starts hidden, transparent, showing a wait cursor and blocking input.
     * enableEvents(-1L) makes processMouseEvent and processKeyEvent run even when no listener is
     * registered, which is what lets the overrides below swallow input.
     */
    public GlassPane() {
        setVisible(false);
        setOpaque(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // Enable all event types.
        enableEvents(-1L);
        
        _isDisableInput = true;
    }
    
    public void setDisableInput(boolean isDisableInput) {
        _isDisableInput = isDisableInput;
    }
    
    protected void processMouseEvent(MouseEvent e) {
        if (_isDisableInput) {
            // Eat mouse events; prevent access to components underneath the glass pane.
            return;
        } else {
            // Pass the mouse events to the normal handlers.
            super.processMouseEvent(e);
        }
    }
    
    protected void processKeyEvent(KeyEvent e) {
        if (_isDisableInput) {
            // Eat key events; prevent access to components underneath the glass pane. 
            return;
        } else {
            // Pass the key events to the normal handlers.
            super.processKeyEvent(e);
        }
    }

}
