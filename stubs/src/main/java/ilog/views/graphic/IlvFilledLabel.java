/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * a label drawn on a filled, outlined box.
 */
package ilog.views.graphic;

import ilog.views.IlvPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class IlvFilledLabel extends IlvLabel
{
    private Color _background = Color.lightGray;

    public IlvFilledLabel(IlvPoint point, String text)
    {
        super(point, text);
    }

    public void setBackground(Color color)
    {
        _background = color;
    }

    public void draw(Graphics2D g)
    {
        Rectangle2D r = boundingBox();
        g.setColor(_background);
        g.fill(r);
        g.setColor(getForeground());
        g.draw(r);
        super.draw(g);
    }
}
