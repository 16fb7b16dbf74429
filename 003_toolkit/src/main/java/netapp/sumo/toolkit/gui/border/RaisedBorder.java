package netapp.sumo.toolkit.gui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import netapp.sumo.toolkit.gui.LookAndFeel;

/**
 * Draws a one pixel highlight line along the top and left edges, and a one pixel
 * shadow line along the right and bottom edges.
 */
public class RaisedBorder implements Border {
    private Insets _insets;
    
    /**
     * Constructs a RaisedBorder with a default size.
     */
    public RaisedBorder() {
        // The default insets are two pixels, but only one pixel line is painted per edge, which
        // leaves a one pixel gap inside the lines.
        _insets = new Insets(2, 2, 2, 2);
    }
    
    /**
     * Constructs a RaisedBorder.
     * @param top the size, in pixels, of the top border
     * @param left the size, in pixels, of the left border
     * @param bottom the size, in pixels, of the bottom border
     * @param right the size, in pixels, of the right border
     */
    public RaisedBorder(int top, int left, int bottom, int right) {
        _insets = new Insets(top, left, bottom, right);
    }
    
    public Insets getBorderInsets(Component c) {
        return _insets;
    }
    
    public boolean isBorderOpaque() {
        return true;
    }
    
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color hiHighlight = LookAndFeel.getEdgeHighlightColor();
        Color loShadow = LookAndFeel.getEdgeShadowColor();
        
        // drawLine includes both end points, so the far edges must be at x + width - 1 and y +
        // height - 1. For example, height 20 at y 0 puts the bottom line at y 19.
        width--;
        height--;
        
        g.setColor(hiHighlight);
        g.drawLine(x, y, x + width, y);
        g.drawLine(x, y, x, y + height);
        
        g.setColor(loShadow);
        g.drawLine(x, y + height, x + width, y + height);
        g.drawLine(x + width, y, x + width, y + height);
    }
}
