package netapp.sumo.toolkit.gui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import netapp.sumo.toolkit.gui.LookAndFeel;

/**
 * Draws a one pixel shadow line along the top and left edges, and a one pixel
 * highlight line along the right and bottom edges.
 */
public class LoweredBorder implements Border {
    private Insets _insets;

    /**
     * Constructs a LoweredBorder with a default size.
     */
    public LoweredBorder() {
        _insets = new Insets(1, 1, 1, 1);
    }

    /**
     * Constructs a LoweredBorder.
     * @param top the size, in pixels, of the top border
     * @param left the size, in pixels, of the left border
     * @param bottom the size, in pixels, of the bottom border
     * @param right the size, in pixels, of the right border
     */
    public LoweredBorder(int top, int left, int bottom, int right) {
        _insets = new Insets(top, left, bottom, right);
    }

    /**
     * Every caller gets the same mutable Insets instance, so a change made by a caller alters this
     * border.
     */
    public Insets getBorderInsets(Component c) {
        return _insets;
    }

    public boolean isBorderOpaque() {
        return true;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color loShadow = LookAndFeel.getEdgeShadowColor();
        Color hiHighlight = LookAndFeel.getEdgeHighlightColor();
        
        // Graphics.drawLine includes both end points, so the far edge is x + width - 1.
        // Decrementing first keeps the right and bottom lines inside the border area. For example,
        // width 10 at x 0 puts the right line at x 9.
        width--;
        height--;

        g.setColor(loShadow);
        g.drawLine(x, y, x + width, y);
        g.drawLine(x, y, x, y + height);
        
        g.setColor(hiHighlight);
        g.drawLine(x, y + height, x + width, y + height);
        g.drawLine(x + width, y, x + width, y + height);
    }
}
