/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * the interactor of a view that selects the object under a mouse press and, when moving is
 * allowed, drags it with the mouse.
 */
package ilog.views.interactor;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public class IlvSelectInteractor extends MouseInputAdapter
{
    private IlvManagerView _view;
    private boolean _moveAllowed;
    private IlvGraphic _moving;
    private int _x;
    private int _y;

    public IlvManagerView getManagerView()
    {
        return _view;
    }

    public IlvGrapher getManager()
    {
        return _view.getManager();
    }

    public void setMoveAllowed(boolean moveAllowed)
    {
        _moveAllowed = moveAllowed;
    }

    public void mousePressed(MouseEvent e)
    {
        _view = (IlvManagerView) e.getComponent();
        mouseDown(e);
    }

    public void mouseDragged(MouseEvent e)
    {
        if (_moving != null) {
            _moving.translate(e.getX() - _x, e.getY() - _y);
            _x = e.getX();
            _y = e.getY();
            // Not repaint(), which would also refit the view to the graph while it is dragged.
            _view.repaint(0, 0, 0, _view.getWidth(), _view.getHeight());
        }
    }

    public void mouseReleased(MouseEvent e)
    {
        _moving = null;
    }

    protected boolean mouseDown(MouseEvent e)
    {
        IlvGraphic obj = getManager().getObject(new IlvPoint(e.getX(), e.getY()), _view);
        getManager().setSelected(obj);
        _moving = _moveAllowed ? obj : null;
        _x = e.getX();
        _y = e.getY();
        _view.repaint(0, 0, 0, _view.getWidth(), _view.getHeight());
        return obj != null;
    }
}
