/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * places the nodes of a grapher as a tree along links (from parent to child), each parent centred
 * on its children, the root's top left corner at the given position. Flow direction 2 runs right
 * to left, any other (the applet's 8) top to bottom, as the applet's buttons name them. Nodes that
 * the root does not reach are laid out as further trees beside it. Link style, layout mode and
 * alignment are kept; links are drawn straight.
 */
package ilog.views.graphlayout.tree;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.graphic.IlvPolylineLinkImage;
import ilog.views.graphlayout.IlvGraphLayoutException;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class IlvTreeLayout
{
    private static final int RIGHT_TO_LEFT = 2;

    private IlvGrapher _grapher;
    private Object _root;
    private int _flowDirection;
    private int _linkStyle;
    private int _layoutMode;
    private int _alignment;
    private float _siblingOffset;
    private float _parentChildOffset;
    private IlvPoint _position = new IlvPoint();
    private Map _tree;

    public void setGlobalLinkStyle(int style)
    {
        _linkStyle = style;
    }

    public void setLayoutMode(int mode)
    {
        _layoutMode = mode;
    }

    public void setGlobalAlignment(int alignment)
    {
        _alignment = alignment;
    }

    public void setFlowDirection(int direction)
    {
        _flowDirection = direction;
    }

    public void attach(IlvGrapher grapher)
    {
        _grapher = grapher;
    }

    public void setRoot(Object node)
    {
        _root = node;
    }

    public void setSiblingOffset(float offset)
    {
        _siblingOffset = offset;
    }

    public void setParentChildOffset(float offset)
    {
        _parentChildOffset = offset;
    }

    public void setPosition(IlvPoint point, boolean isRootPosition)
    {
        _position = new IlvPoint(point.x, point.y);
    }

    public void performLayout(boolean force, boolean redraw, boolean traverse) throws IlvGraphLayoutException
    {
        if (_grapher == null) {
            throw new IlvGraphLayoutException("No grapher is attached to the layout");
        }
        Vector nodes = _grapher.getNodes();
        Map children = new HashMap();
        Set hasParent = new HashSet();
        Vector links = _grapher.getLinks();
        for (int i = 0; i < links.size(); i++) {
            IlvPolylineLinkImage link = (IlvPolylineLinkImage) links.get(i);
            if (!children.containsKey(link.getFrom())) {
                children.put(link.getFrom(), new Vector());
            }
            ((Vector) children.get(link.getFrom())).add(link.getTo());
            hasParent.add(link.getTo());
        }

        // The root first, then the nodes without a parent, then what only a cycle reaches.
        Vector candidates = new Vector();
        if (nodes.contains(_root)) {
            candidates.add(_root);
        }
        for (int i = 0; i < nodes.size(); i++) {
            if (!hasParent.contains(nodes.get(i))) {
                candidates.add(nodes.get(i));
            }
        }
        candidates.addAll(nodes);

        _tree = new HashMap();
        Set seen = new HashSet();
        float start = 0;
        for (int i = 0; i < candidates.size(); i++) {
            Object top = candidates.get(i);
            if (seen.add(top)) {
                claim(top, children, seen);
                place((IlvGraphic) top, 0, start);
                start += breadth(top) + _siblingOffset;
            }
        }
        if (!nodes.isEmpty()) {
            Rectangle2D r = ((IlvGraphic) candidates.get(0)).boundingBox();
            float dx = _position.x - (float) r.getX();
            float dy = _position.y - (float) r.getY();
            for (int i = 0; i < nodes.size(); i++) {
                ((IlvGraphic) nodes.get(i)).translate(dx, dy);
            }
        }
    }

    /** Gives each node, depth first, the children that no other node has taken. */
    private void claim(Object node, Map children, Set seen)
    {
        Vector kids = new Vector();
        Vector all = (Vector) children.get(node);
        for (int i = 0; all != null && i < all.size(); i++) {
            if (seen.add(all.get(i))) {
                kids.add(all.get(i));
            }
        }
        _tree.put(node, kids);
        for (int i = 0; i < kids.size(); i++) {
            claim(kids.get(i), children, seen);
        }
    }

    private boolean horizontal()
    {
        return _flowDirection == RIGHT_TO_LEFT;
    }

    private float ownBreadth(Object node)
    {
        Rectangle2D r = ((IlvGraphic) node).boundingBox();
        return (float) (horizontal() ? r.getHeight() : r.getWidth());
    }

    private float childrenBreadth(Object node)
    {
        Vector kids = (Vector) _tree.get(node);
        float b = 0;
        for (int i = 0; i < kids.size(); i++) {
            b += (i > 0 ? _siblingOffset : 0) + breadth(kids.get(i));
        }
        return b;
    }

    private float breadth(Object node)
    {
        return Math.max(ownBreadth(node), childrenBreadth(node));
    }

    /** Places node and those below it in the band of breadth that starts at start. */
    private void place(IlvGraphic node, float depth, float start)
    {
        Rectangle2D r = node.boundingBox();
        float at = start + (breadth(node) - ownBreadth(node)) / 2;
        if (horizontal()) {
            node.translate(-depth - (float) r.getWidth() - (float) r.getX(), at - (float) r.getY());
        } else {
            node.translate(at - (float) r.getX(), depth - (float) r.getY());
        }
        float next = depth + (float) (horizontal() ? r.getWidth() : r.getHeight()) + _parentChildOffset;
        float s = start + (breadth(node) - childrenBreadth(node)) / 2;
        Vector kids = (Vector) _tree.get(node);
        for (int i = 0; i < kids.size(); i++) {
            place((IlvGraphic) kids.get(i), next, s);
            s += breadth(kids.get(i)) + _siblingOffset;
        }
    }
}
