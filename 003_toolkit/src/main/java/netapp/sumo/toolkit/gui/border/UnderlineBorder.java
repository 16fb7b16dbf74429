/*
 * Paints one line in the look-and-feel edge shadow colour along the bottom edge, while keeping
 * inset space on every side, one pixel each by default.
 */
package netapp.sumo.toolkit.gui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import netapp.sumo.toolkit.gui.LookAndFeel;

public class UnderlineBorder implements Border {
    
    private Insets _insets;
    
    public UnderlineBorder() {
        _insets = new Insets(1, 1, 1, 1);
    }
    
    public UnderlineBorder(int top, int left, int bottom, int right) {
        _insets = new Insets(top, left, bottom, right);
    }
    
    public Insets getBorderInsets(Component c) {
        return _insets;
    }
    
    public boolean isBorderOpaque() {
        return true;
    }
    
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color loShadow = LookAndFeel.getEdgeShadowColor();
        
        width--;
        // drawLine includes both ends, so subtracting one keeps the line inside the area: with y 0
        // and height 20 the line lands on row 19.
        height--;
        
        g.setColor(loShadow);
        g.drawLine(x, y + height, x + width, y + height);
    }
}
