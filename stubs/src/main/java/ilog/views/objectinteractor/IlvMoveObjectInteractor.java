/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * the interactor of one object. The applet subclasses it but never installs one, so nothing here
 * hands it events; a press is left to the view's interactor.
 */
package ilog.views.objectinteractor;

import ilog.views.IlvGraphic;
import ilog.views.IlvObjectInteractorContext;

import java.awt.event.MouseEvent;

public class IlvMoveObjectInteractor
{
    protected boolean processButtonDown(IlvGraphic obj, MouseEvent e, IlvObjectInteractorContext context)
    {
        return false;
    }
}
