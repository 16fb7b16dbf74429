/*
 * Paints one line in the look-and-feel edge highlight colour along the top edge; the other edges
 * stay unpainted but still keep their inset space.
 */
package netapp.sumo.toolkit.gui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import netapp.sumo.toolkit.gui.LookAndFeel;

public class RaisedTopEdgeBorder implements Border{
    private Insets _insets;
    
    public RaisedTopEdgeBorder() {
        _insets = new Insets(2, 2, 2, 2);
    }
    
    public RaisedTopEdgeBorder(int top, int left, int bottom, int right) {
        _insets = new Insets(top, left, bottom, right);
    }
    
    public Insets getBorderInsets(Component c) {
        return _insets;
    }
    
    public boolean isBorderOpaque() {
        return true;
    }
    
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color edgeHighlight = LookAndFeel.getEdgeHighlightColor();
        // drawLine includes both end points, so the line must end at x + width - 1: with x 0 and
        // width 10 it covers columns 0 to 9.
        width--;
        
        g.setColor(edgeHighlight);
        g.drawLine(x, y, x + width, y);
    }        
}
