/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * a link drawn as a straight line between the edges of its two nodes, with an arrow head at the
 * second node when it is oriented. The applet gives no intermediate points.
 */
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class IlvPolylineLinkImage extends IlvGraphic
{
    private IlvGraphic _from;
    private IlvGraphic _to;
    private boolean _oriented;

    public IlvPolylineLinkImage(IlvGraphic from, IlvGraphic to, boolean oriented, IlvPoint[] points)
    {
        _from = from;
        _to = to;
        _oriented = oriented;
    }

    public IlvGraphic getFrom()
    {
        return _from;
    }

    public IlvGraphic getTo()
    {
        return _to;
    }

    private Line2D line()
    {
        Rectangle2D a = _from.boundingBox();
        Rectangle2D b = _to.boundingBox();
        return new Line2D.Double(edge(a, b.getCenterX(), b.getCenterY()), edge(b, a.getCenterX(), a.getCenterY()));
    }

    /** Where the line from the centre of r towards (x, y) leaves r. */
    private static Point2D edge(Rectangle2D r, double x, double y)
    {
        double dx = x - r.getCenterX();
        double dy = y - r.getCenterY();
        double t = Math.min(dx == 0 ? 1 : r.getWidth() / 2 / Math.abs(dx), dy == 0 ? 1 : r.getHeight() / 2 / Math.abs(dy));
        t = Math.min(t, 1);
        return new Point2D.Double(r.getCenterX() + dx * t, r.getCenterY() + dy * t);
    }

    public Rectangle2D boundingBox()
    {
        return line().getBounds2D();
    }

    public boolean contains(IlvPoint p)
    {
        return line().ptSegDist(p) <= 3;
    }

    public void draw(Graphics2D g)
    {
        Line2D l = line();
        g.setColor(getForeground());
        g.draw(l);
        double len = l.getP1().distance(l.getP2());
        if (_oriented && len > 0) {
            double ux = (l.getX2() - l.getX1()) / len;
            double uy = (l.getY2() - l.getY1()) / len;
            double bx = l.getX2() - 8 * ux;
            double by = l.getY2() - 8 * uy;
            g.draw(new Line2D.Double(l.getP2(), new Point2D.Double(bx - 4 * uy, by + 4 * ux)));
            g.draw(new Line2D.Double(l.getP2(), new Point2D.Double(bx + 4 * uy, by - 4 * ux)));
        }
    }

    public void translate(float dx, float dy)
    {
        // A link follows its nodes.
    }
}
