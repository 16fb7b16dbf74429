/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * an object drawn in a grapher (a node or a link), with a colour and a tool tip.
 */
package ilog.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public abstract class IlvGraphic
{
    private Color _foreground = Color.black;
    private String _toolTipText;

    public void setForeground(Color color)
    {
        _foreground = color;
    }

    public Color getForeground()
    {
        return _foreground;
    }

    public void setToolTipText(String text)
    {
        _toolTipText = text;
    }

    public String getToolTipText()
    {
        return _toolTipText;
    }

    /** The bounds of the object in the coordinates of its grapher. */
    public abstract Rectangle2D boundingBox();

    public abstract void draw(Graphics2D g);

    public abstract void translate(float dx, float dy);

    public boolean contains(IlvPoint p)
    {
        return boundingBox().contains(p);
    }
}
