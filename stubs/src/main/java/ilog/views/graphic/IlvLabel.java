/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * a line of text whose top left corner is at the point it is given.
 */
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class IlvLabel extends IlvGraphic
{
    private static final Font FONT = new Font("Dialog", Font.PLAIN, 12);
    private static final FontRenderContext FRC = new FontRenderContext(null, true, true);
    private static final int PAD = 4;

    private IlvPoint _point;
    private String _text;

    public IlvLabel(IlvPoint point, String text)
    {
        _point = new IlvPoint(point.x, point.y);
        _text = text;
    }

    public String getLabel()
    {
        return _text;
    }

    public Rectangle2D boundingBox()
    {
        Rectangle2D r = FONT.getStringBounds(_text, FRC);
        return new Rectangle2D.Float(_point.x, _point.y, (float) r.getWidth() + 2 * PAD, (float) r.getHeight() + 2 * PAD);
    }

    public void draw(Graphics2D g)
    {
        g.setFont(FONT);
        g.setColor(getForeground());
        g.drawString(_text, _point.x + PAD, _point.y + PAD + FONT.getLineMetrics(_text, FRC).getAscent());
    }

    public void translate(float dx, float dy)
    {
        _point.move(_point.x + dx, _point.y + dy);
    }
}
