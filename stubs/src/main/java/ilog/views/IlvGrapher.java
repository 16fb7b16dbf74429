/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * a graph of nodes and links. A grapher is itself a graphic, so it can be a node of another
 * grapher; its bounds are those of its nodes. It also keeps the selected object.
 */
package ilog.views;

import ilog.views.graphic.IlvPolylineLinkImage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class IlvGrapher extends IlvGraphic
{
    private Vector _nodes = new Vector();
    private Vector _links = new Vector();
    private IlvGraphic _selected;

    /** Views paint the grapher as it is each time, so redraw asks for nothing more. */
    public void addNode(IlvGraphic node, boolean redraw)
    {
        _nodes.add(node);
    }

    public void addLink(IlvPolylineLinkImage link, boolean redraw)
    {
        _links.add(link);
    }

    public Vector getNodes()
    {
        return _nodes;
    }

    public Vector getLinks()
    {
        return _links;
    }

    public IlvGraphic getSelected()
    {
        return _selected;
    }

    public void setSelected(IlvGraphic obj)
    {
        _selected = obj;
    }

    /** The topmost node, else link, at a point given in the coordinates of the view. */
    public IlvGraphic getObject(IlvPoint p, IlvManagerView view)
    {
        IlvPoint q = view.toManager(p);
        for (int i = _nodes.size() - 1; i >= 0; i--) {
            if (((IlvGraphic) _nodes.get(i)).contains(q)) {
                return (IlvGraphic) _nodes.get(i);
            }
        }
        for (int i = _links.size() - 1; i >= 0; i--) {
            if (((IlvGraphic) _links.get(i)).contains(q)) {
                return (IlvGraphic) _links.get(i);
            }
        }
        return null;
    }

    public Rectangle2D boundingBox()
    {
        Rectangle2D box = null;
        for (int i = 0; i < _nodes.size(); i++) {
            Rectangle2D r = ((IlvGraphic) _nodes.get(i)).boundingBox();
            if (box == null) {
                box = (Rectangle2D) r.clone();
            } else {
                box.add(r);
            }
        }
        return box == null ? new Rectangle2D.Float() : box;
    }

    public void draw(Graphics2D g)
    {
        for (int i = 0; i < _links.size(); i++) {
            ((IlvGraphic) _links.get(i)).draw(g);
        }
        for (int i = 0; i < _nodes.size(); i++) {
            ((IlvGraphic) _nodes.get(i)).draw(g);
        }
        if (_selected != null) {
            Rectangle2D r = _selected.boundingBox();
            g.setColor(Color.red);
            g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {3, 3}, 0));
            g.draw(new Rectangle2D.Double(r.getX() - 2, r.getY() - 2, r.getWidth() + 4, r.getHeight() + 4));
            g.setStroke(new BasicStroke());
        }
    }

    public void translate(float dx, float dy)
    {
        for (int i = 0; i < _nodes.size(); i++) {
            ((IlvGraphic) _nodes.get(i)).translate(dx, dy);
        }
    }
}
