/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * a Swing component that draws a grapher and hands its mouse events to its interactor.
 */
package ilog.views;

import ilog.views.interactor.IlvSelectInteractor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class IlvManagerView extends JComponent
{
    private static final int MARGIN = 10;

    private IlvGrapher _grapher;
    private IlvSelectInteractor _interactor;
    private boolean _antialiasing;
    private float _dx = MARGIN;
    private float _dy = MARGIN;

    public IlvManagerView(IlvGrapher grapher)
    {
        _grapher = grapher;
    }

    public IlvGrapher getManager()
    {
        return _grapher;
    }

    public void setAntialiasing(boolean antialiasing)
    {
        _antialiasing = antialiasing;
    }

    public void setInteractor(IlvSelectInteractor interactor)
    {
        if (_interactor != null) {
            removeMouseListener(_interactor);
            removeMouseMotionListener(_interactor);
        }
        _interactor = interactor;
        addMouseListener(interactor);
        addMouseMotionListener(interactor);
    }

    /**
     * Repainting the whole view (as after a layout) also fits its origin and size to the graph,
     * so that the graph, negative coordinates included, can be scrolled to.
     */
    public void repaint()
    {
        if (_grapher != null) {
            Rectangle2D box = _grapher.boundingBox();
            _dx = MARGIN - (float) Math.min(0, box.getX());
            _dy = MARGIN - (float) Math.min(0, box.getY());
            setPreferredSize(new Dimension((int) (_dx + Math.max(0, box.getMaxX())) + MARGIN,
                    (int) (_dy + Math.max(0, box.getMaxY())) + MARGIN));
            revalidate();
        }
        super.repaint();
    }

    /** A point of the view in the coordinates of the grapher. */
    public IlvPoint toManager(IlvPoint p)
    {
        return new IlvPoint(p.x - _dx, p.y - _dy);
    }

    public String getToolTipText(MouseEvent e)
    {
        IlvGraphic obj = _grapher.getObject(new IlvPoint(e.getX(), e.getY()), this);
        return obj == null ? null : obj.getToolTipText();
    }

    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(getBackground());
        g2.fillRect(0, 0, getWidth(), getHeight());
        if (_antialiasing) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
        g2.translate(_dx, _dy);
        _grapher.draw(g2);
        g2.dispose();
    }
}
