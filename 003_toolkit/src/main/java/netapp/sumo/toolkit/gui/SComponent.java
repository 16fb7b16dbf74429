/*
 * Wraps a view component, which is either this panel itself or a child shown in a scroll pane, and
 * turns that view's component, focus, hierarchy and mouse events into callbacks on the registered
 * controllers. Controllers are handed out as a cached array in reverse order of registration, so
 * the newest controller hears each event first. For the boolean drag-and-drop hooks, that order
 * also decides which controller can claim an event. Drag gestures, drag-over and drops on the view
 * are offered to the controllers of this panel and then of each SComponent ancestor, stopping at
 * the first controller that returns true. None of the listener or drag-and-drop wiring exists
 * until setViewComponent is called. After that, addNotify and removeNotify add and remove the drag
 * source listener as the panel gains and loses displayability.
 */
package netapp.sumo.toolkit.gui;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import netapp.sumo.toolkit.gui.event.ActionChangeEvent;
import netapp.sumo.toolkit.gui.event.SumoEvent;
import netapp.sumo.toolkit.gui.util.Focus;

public class SComponent extends JPanel {
    /**
     * Runnables queued by addFocusRunnable; each runs once on the next permanent focus gain and is
     * then dropped. Access is synchronized on the list itself.
     */
    private ArrayList _focusRunnables;
    /**
     * Controllers in registration order. The list also serves as the lock that guards
     * _controllerArray.
     */
    private ArrayList _controllerList = new ArrayList();
    /**
     * Cached newest-first copy of _controllerList. Null means stale; getControllers rebuilds it on
     * demand.
     */
    private Controller _controllerArray[];
    /**
     * The component whose events are watched. It may be this panel itself, in which case no scroll
     * pane is created.
     */
    private JComponent _viewComp;
    /**
     * Created on the first view that is not this panel, then reused for later views.
     */
    private JScrollPane _scrollPane;
    /**
     * A single instance, created on the first setViewComponent call and moved from one view to the
     * next.
     */
    private LocalComponentListener _viewCompListener;
    /**
     * Replaced on every setViewComponent call, after the previous one has been removed from the
     * default drag source.
     */
    private DragAndDropListener _dragAndDropListener;
    /**
     * Gesture recognizer bound to the current view; it is unbound with setComponent(null) when the
     * view is replaced.
     */
    private DragGestureRecognizer _dragRecognizer;

    protected SComponent() {
        _focusRunnables = new ArrayList();
    }

    /**
     * Replaces the watched view. Every listener, the gesture recognizer and the drop target are
     * detached from the old view and attached to comp, and comp goes into the scroll pane unless
     * it is this panel. comp must not be null, because its methods are called directly.
     */
    protected void setViewComponent(JComponent comp) {
        // remove old view from listening to events
        if (_viewComp != null) {
            _viewComp.removeComponentListener(_viewCompListener);
            _viewComp.removeFocusListener(_viewCompListener);
            _viewComp.removeHierarchyListener(_viewCompListener);
            _viewComp.removeMouseListener(_viewCompListener);
            _viewComp.removeMouseMotionListener(_viewCompListener);
            DragSource.getDefaultDragSource().removeDragSourceListener(_dragAndDropListener);
            // _dragRecognizer is set in the same call that sets _viewComp, so it is non-null
            // whenever this branch runs.
            _dragRecognizer.setComponent(null);
            // Disconnects the DropTarget that an earlier call created for the old view, since that
            // target is not kept in any field.
            _viewComp.setDropTarget(null);
        }

        // set new view
        if (_viewCompListener == null) _viewCompListener = new LocalComponentListener();
        // The same LocalComponentListener is reused, so its _isRightClick state carries over to
        // the new view.
        _viewComp = comp;

        // have new view start listening to events
        _viewComp.addComponentListener(_viewCompListener);
        _viewComp.addFocusListener(_viewCompListener);
        _viewComp.addHierarchyListener(_viewCompListener);
        _viewComp.addMouseListener(_viewCompListener);
        _viewComp.addMouseMotionListener(_viewCompListener);

        // set up all the drag and drop listeners working
        _dragAndDropListener = new DragAndDropListener(this);
        DragSource dragSource = DragSource.getDefaultDragSource();
        // Listeners on the default drag source receive the drag-end events of every drag from that
        // source, not only drags from this view. dragDropEnd filters by source component for that
        // reason.
        // The drag source listener is registered only while this panel is displayable.
        if (isDisplayable()) dragSource.addDragSourceListener(_dragAndDropListener);
        // The default recognizer watches the view for copy or move gestures and reports them to
        // dragGestureRecognized on the new listener.
        _dragRecognizer = dragSource.createDefaultDragGestureRecognizer(_viewComp, DnDConstants.ACTION_COPY_OR_MOVE, _dragAndDropListener);
        // Passing the component to the DropTarget constructor installs it as that component's drop
        // target. No reference is kept here.
        new DropTarget(_viewComp, _dragAndDropListener);

        // When the panel is its own view, it is not wrapped in a scroll pane and its layout is
        // left as it is.
        if (_viewComp != this) {
            // set up the scroll pane to handle the viewComp
            if (_scrollPane == null) {
                // A 1x1 grid makes the single scroll pane fill the whole panel.
                setLayout(new GridLayout(1, 1));
                _scrollPane = new JScrollPane();
                // The scroll pane and its viewport are both made non-opaque so that the panel's
                // background shows behind the view.
                _scrollPane.setOpaque(false);
                _scrollPane.getViewport().setOpaque(false);
                add(_scrollPane);
            }
            // Replaces any earlier view in the same scroll pane, so a second call swaps the
            // content instead of adding a second scroll pane.
            _scrollPane.setViewportView(_viewComp);
        }
    }

    public JComponent getViewComponent() {
        return _viewComp;
    }

    /**
     * Re-registers the drag source listener each time the panel becomes displayable, pairing with
     * removeNotify. Nothing is registered before setViewComponent has run.
     */
    public void addNotify() {
        super.addNotify();
        if (_dragAndDropListener != null) DragSource.getDefaultDragSource().addDragSourceListener(_dragAndDropListener);
    }

    public void removeNotify() {
        // The listener is removed before super.removeNotify, while the panel is still displayable.
        if (_dragAndDropListener != null) DragSource.getDefaultDragSource().removeDragSourceListener(_dragAndDropListener);
        super.removeNotify();
    }

    /**
     * When the view is a separate child, focusability goes to that child, because its focus events
     * are the ones that reach the controllers. Otherwise the setting applies to this panel.
     */
    public void setFocusable(boolean focusable) {
        if (_viewComp != null && _viewComp != this) {
            _viewComp.setFocusable(focusable);
        }
        else {
            super.setFocusable(focusable);
        }
    }

    protected JScrollPane getScrollPane() {
        return _scrollPane;
    }

    public void addController(Controller controller) {
        // Clearing the cache under the same lock makes the next getControllers call rebuild the
        // array with the new controller at its front.
        synchronized (_controllerList) {
            _controllerList.add(controller);
            _controllerArray = null;
        }
    }

    public void removeController(Controller controller) {
        synchronized (_controllerList) {
            // Removes the first equal entry and does nothing if the controller is absent. The
            // cache is cleared either way.
            _controllerList.remove(controller);
            _controllerArray = null;
        }
    }

    /**
     * Builds the newest-first array lazily. For example, after adding A, B and C the result is [C,
     * B, A]. A change replaces the cache instead of editing it, so a caller that is looping over a
     * returned array is not affected when controllers are added or removed during dispatch.
     */
    protected Controller[] getControllers() {
        synchronized (_controllerList) {
            if (_controllerArray == null) {
                ArrayList reversedControllerList = new ArrayList();
                for (ListIterator i = _controllerList.listIterator(_controllerList.size()); i.hasPrevious();) {
                    reversedControllerList.add(i.previous());
                }
                // The zero-length array only tells toArray the element type; toArray allocates a
                // new array of the right size.
                _controllerArray = new Controller[0];
                _controllerArray = (Controller[]) reversedControllerList.toArray(_controllerArray);
            }
            return (_controllerArray);
        }
    }

    public void getDynamicActions(java.util.List dynamicActions) {
        // Each controller appends to the caller's list, newest first, and nothing is cleared
        // beforehand.
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].getDynamicActions(this, dynamicActions);
    }

    public List getPopupActions() {
        // Every call returns a new list filled by all controllers.
        ArrayList popupActions = new ArrayList();
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].getPopupActions(this, popupActions);
        return (popupActions);
    }

    public void fireActionChanged() {
        fireSumoEvent(new ActionChangeEvent());
    }

    public void fireSumoEvent(SumoEvent sumoEvent) {
        // Every controller receives the event. There is no return value, so no controller can stop
        // it from reaching the others.
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onSumoEvent(this, sumoEvent);
    }

    public void addFocusRunnable(Runnable focusRunnable) {
        // Shares its lock with executeFocusRunnables, so a runnable queued from another thread
        // cannot interleave with a run in progress.
        synchronized (_focusRunnables) {
            _focusRunnables.add(focusRunnable);
        }
    }

    /**
     * Runs the queued runnables in the order they were added, then clears the list so that each
     * runs at most once.
     */
    private void executeFocusRunnables() {
        synchronized (_focusRunnables) {
            for (Runnable focusRunnable : (ArrayList<Runnable>) _focusRunnables) {
                focusRunnable.run();
            }

            _focusRunnables.clear();
        }
    }

    /**
     * Focus goes to the view when one is set, because focus gains there are what trigger
     * firePermanentFocusGained.
     */
    public void requestPermanentFocus() {
        if (_viewComp != null) {
            _viewComp.requestFocusInWindow();
        }
        else {
            requestFocusInWindow();
        }
    }

    /**
     * Asks the Focus helper about the same component that requestPermanentFocus targets.
     */
    public boolean isPermanentFocusOwner() {
        if (_viewComp != null) {
            return Focus.isPermanentFocusOwner(_viewComp);
        }
        else {
            return Focus.isPermanentFocusOwner(this);
        }
    }

    /**
     * Controllers hear about the focus gain before the queued focus runnables run.
     */
    protected void firePermanentFocusGained() {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onPermanentFocusGained(this);
        executeFocusRunnables();
    }

    protected void firePermanentFocusLost() {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onPermanentFocusLost(this);
    }

    protected void fireMouseMoved(MouseEvent mouseEvent) {
        // Like the other fire methods that follow, this dispatches newest-first over a snapshot of
        // the controllers, with no way for one controller to stop the rest.
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onMouseMoved(this, mouseEvent);
    }

    protected void fireMouseExited(MouseEvent mouseEvent) {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onMouseExited(this, mouseEvent);
    }

    protected void fireLeftButtonPressed(MouseEvent mouseEvent) {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onLeftButtonPressed(this, mouseEvent);
    }

    protected void fireLeftButtonReleased(MouseEvent mouseEvent) {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onLeftButtonReleased(this, mouseEvent);
    }

    protected void fireLeftClick(MouseEvent mouseEvent) {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onLeftClick(this, mouseEvent);
    }

    protected void fireDoubleClick(MouseEvent mouseEvent) {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onDoubleClick(this, mouseEvent);
    }

    protected void fireRightClick(MouseEvent mouseEvent) {
        // Called from both mousePressed and mouseReleased, depending on which event carries the
        // popup trigger.
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onRightClick(this, mouseEvent);
    }

    protected void fireParentChanged() {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onParentChanged(this);
    }

    protected void fireDisplayable() {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onDisplayable(this);
    }

    protected void fireNotDisplayable() {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onNotDisplayable(this);
    }

    protected void fireShown() {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onShown(this);
    }

    protected void fireHidden() {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onHidden(this);
    }

    protected void fireResize() {
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onResize(this);
    }

    /*
    * The drag source, drag gesture and drop target code below routes the
    * drag and drop events of the view component to the controllers of this
    * component and of its SComponent ancestors.
    */

    /**
     * Created a drag gesture with a specified transferable object.
     */
    public void startDrag(final java.awt.dnd.DragGestureEvent dragGestureEvent,
            final java.awt.datatransfer.Transferable transferable) {
        // Builds a one-off recognizer on the view whose listener starts the real drag with the
        // given transferable. The null cursor leaves the default drag cursor in use, and the null
        // listener adds no per-drag listener.
        ProxyDragGestureRecognizer proxy = new ProxyDragGestureRecognizer(this, new DragGestureListener() {
            public void dragGestureRecognized(DragGestureEvent event) {
                event.startDrag(null, transferable, null);
            }
        });
        // Copies the action of the original gesture, replacing the ACTION_NONE that the proxy is
        // created with.
        proxy.setSourceActions(dragGestureEvent.getDragAction());
        // Puts the original trigger event into the proxy's event list, so the DragGestureEvent
        // fired next reports it as its trigger.
        proxy.appendEvent(dragGestureEvent.getTriggerEvent());
        // Fires synchronously, so the drag starts before startDrag returns.
        proxy.fireDragGestureRecognized(dragGestureEvent.getDragAction(), dragGestureEvent.getDragOrigin());
    }

    /**
     * Never recognizes anything by itself; it exists only to make the protected appendEvent and
     * fireDragGestureRecognized callable, so startDrag can fire a gesture by hand.
     */
    private static class ProxyDragGestureRecognizer extends DragGestureRecognizer {
        final private SComponent owner;

        public ProxyDragGestureRecognizer(SComponent owner, DragGestureListener dgl) {
            // owner._viewComp must already be set, because the proxy binds to the view rather than
            // to the panel.
            super(DragSource.getDefaultDragSource(), owner._viewComp, DnDConstants.ACTION_NONE, dgl);
            this.owner = owner;
        }

        public void appendEvent(InputEvent inputEvent) {
            super.appendEvent(inputEvent);
        }

        public void fireDragGestureRecognized(int dragAction, java.awt.Point p) {
            super.fireDragGestureRecognized(dragAction, p);
        }

        /**
         * Left empty so the proxy adds no input listeners to the view; real gestures still come
         * from the recognizer created in setViewComponent.
         */
        public void registerListeners() {
        }

        public void unregisterListeners() {
        }
    }

    /**
     * Implements the drag source, drag gesture and drop target listeners that make drag and drop work for the
     * SComponent. Events are passed to the controllers of the owner and of its SComponent ancestors.
     */
    private static class DragAndDropListener extends DragSourceAdapter implements DragGestureListener, DropTargetListener {
        /**
         * One instance is made per setViewComponent call and serves as drag source listener,
         * gesture listener and drop target listener at once.
         */
        final private SComponent owner;

        private DragAndDropListener(SComponent owner) {
            this.owner = owner;
        }

        public void dragDropEnd(DragSourceDropEvent event) {
            // Compared with the current view, so a drag that started from a view since replaced is
            // no longer reported.
            if (event.getDragSourceContext().getComponent() == ((SComponent) owner)._viewComp) {
                owner.fireOnDropComplete(event);
            }
        }

        public void dragGestureRecognized(DragGestureEvent event) {
            // Walks up the component hierarchy until an SComponent's
            // controller handles the drag.
            for (Component comp = this.owner; comp != null; comp = comp.getParent()) {
                if (!(comp instanceof SComponent))
                    continue;
                if (((SComponent) comp).fireOnDrag(event))
                    return;
            }
        }

        /**
         * Entering, leaving and action changes are ignored; whether a drag is acceptable is
         * decided again on every dragOver.
         */
        public void dragEnter(DropTargetDragEvent event) {
        }

        public void dragExit(DropTargetEvent event) {
        }

        public void dropActionChanged(DropTargetDragEvent event) {
        }

        public void dragOver(DropTargetDragEvent event) {
            // This event handles checks when the user is dragging the
            // cursor about over different components to see if
            // they have the right controllers to deal
            // with the data.
            for (Component comp = this.owner; comp != null; comp = comp.getParent()) {
                if (!(comp instanceof SComponent))
                    continue;
                if (((SComponent) comp).fireOnDragOver(event))
                    return;
            }
            // Reached only when no controller anywhere in the chain handled the drag.
            event.rejectDrag();
        }

        public void drop(DropTargetDropEvent event) {
            // Looks for an SComponent in the hierarchy whose controller
            // handles the drop; otherwise the drop is rejected.
            for (Component comp = this.owner; comp != null; comp = comp.getParent()) {
                if (!(comp instanceof SComponent))
                    continue;
                if (((SComponent) comp).fireOnDrop(event))
                    return;
            }
            // With no handler, the drop is refused and its completion is reported as failed.
            event.rejectDrop();
            event.dropComplete(false);
        }
    }

    /**
     * Drag and drop related, looks for a controller that handles a drag started on the current component.
     */
    protected boolean fireOnDrag(DragGestureEvent dragEvent) {
        // Stops at the first controller, newest first, that returns true, so older controllers and
        // ancestors are not asked.
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            if (controllerArray[i].onDrag(this, dragEvent)) {
                return (true);
            }
        return (false);
    }

    /**
     * Drag and drop related, checks to see if there is something that can accept a drag on the
     * current component.
     */
    protected boolean fireOnDragOver(DropTargetDragEvent dragEvent) {
        Controller controllerArray[] = getControllers();
        // Same first-true-wins order as fireOnDrag. A false result makes dragOver move on to the
        // next ancestor.
        for (int i = 0; i < controllerArray.length; i++)
            if (controllerArray[i].onDragOver(this, dragEvent)) {
                return (true);
            }
        return (false);
    }

    /**
     * Drag and drop related, looks for a controller that handles a drop on the current component.
     */
    protected boolean fireOnDrop(DropTargetDropEvent dropEvent) {
        Controller controllerArray[] = getControllers();
        // A true result ends the drop search in DragAndDropListener.drop; false moves it to the
        // next ancestor.
        for (int i = 0; i < controllerArray.length; i++)
            if (controllerArray[i].onDrop(this, dropEvent)) {
                return (true);
            }
        return (false);
    }

    /**
     * Drag and drop related, notifies the controllers that a drag from this component has ended.
     */
    protected boolean fireOnDropComplete(DragSourceDropEvent dropEvent) {
        // Every controller is notified and none can claim the event. The result is false in all
        // cases.
        Controller controllerArray[] = getControllers();
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onDropComplete(this, dropEvent);
        return (false);
    }

    /**
     * Drag and drop related, notifies the controllers that a transfer has completed.
     */
    public void fireTransferComplete(Transferable transferable) {
        Controller controllerArray[] = getControllers();
        // Every controller is told that the transfer finished, with the transferable passed along.
        for (int i = 0; i < controllerArray.length; i++)
            controllerArray[i].onTransferComplete(this, transferable);
    }

    /**
     * An inner class, so its handlers reach the enclosing panel's fire methods. Component moved,
     * hidden and shown events, as well as clicks, drags and mouse entry, are ignored. Shown and
     * hidden are reported through hierarchy events instead.
     */
    private class LocalComponentListener implements ComponentListener, FocusListener, HierarchyListener, MouseListener, MouseMotionListener {
        /**
         * True when the press or release of the current click was the popup trigger. It is reset
         * at every press and after every release.
         */
        private boolean _isRightClick = false;

        public void componentHidden(java.awt.event.ComponentEvent e) {
        }

        public void componentMoved(java.awt.event.ComponentEvent e) {
        }

        public void componentResized(ComponentEvent e) {
            fireResize();
        }

        public void componentShown(java.awt.event.ComponentEvent e) {
        }

        public void focusGained(java.awt.event.FocusEvent e) {
            // Temporary focus changes are filtered out, so controllers see only permanent focus
            // gains and losses.
            if (!e.isTemporary())
                firePermanentFocusGained();
        }

        public void focusLost(java.awt.event.FocusEvent e) {
            if (!e.isTemporary())
                firePermanentFocusLost();
        }

        public void hierarchyChanged(java.awt.event.HierarchyEvent hierarchyEvent) {
            // One event can carry several flags, so each is tested on its own. For example, flags
            // with both PARENT_CHANGED and SHOWING_CHANGED set fire both fireParentChanged and
            // fireShown or fireHidden.
            if (hierarchyEvent.getID() == java.awt.event.HierarchyEvent.HIERARCHY_CHANGED) {
                long flags = hierarchyEvent.getChangeFlags();
                if ((flags & java.awt.event.HierarchyEvent.PARENT_CHANGED) > 0) {
                    fireParentChanged();
                }
                if ((flags & java.awt.event.HierarchyEvent.DISPLAYABILITY_CHANGED) > 0) {
                    // The new state is read from the view after the change instead of being taken
                    // from the event.
                    if (_viewComp.isDisplayable()) {
                        fireDisplayable();
                    }
                    else {
                        fireNotDisplayable();
                    }
                }
                if ((flags & java.awt.event.HierarchyEvent.SHOWING_CHANGED) > 0) {
                    if (_viewComp.isShowing()) {
                        fireShown();
                    }
                    else {
                        fireHidden();
                    }
                }
            }
        }

        public void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
        }

        public void mouseDragged(java.awt.event.MouseEvent mouseEvent) {
        }

        public void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
        }

        public void mouseExited(java.awt.event.MouseEvent mouseEvent) {
            fireMouseExited(mouseEvent);
        }

        public void mouseMoved(java.awt.event.MouseEvent mouseEvent) {
            fireMouseMoved(mouseEvent);
        }

        public void mousePressed(java.awt.event.MouseEvent mouseEvent) {
            // The popup trigger may come with the press or with the release,
            // depending on the platform. Remember it here so that the
            // following mouseReleased suppresses the left click handling.

            _isRightClick = false;

            // A popup-trigger press fires only the right click, never a left press.
            if (mouseEvent.isPopupTrigger()) {
                fireRightClick(mouseEvent);
                _isRightClick = true;
            }
            else
                fireLeftButtonPressed(mouseEvent);
        }

        /**
         * Example: where the trigger comes with the press, the press sets the flag and this
         * release fires nothing. Where it comes with the release, the press has already fired a
         * left press, but this release fires a right click and skips the left handling. A click
         * count of 3 or more fires only fireLeftButtonReleased.
         */
        public void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
            if (mouseEvent.isPopupTrigger()) {
                fireRightClick(mouseEvent);
                _isRightClick = true;
            }
            if (!_isRightClick) {
                fireLeftButtonReleased(mouseEvent);
                if (mouseEvent.getClickCount() == 1)
                    fireLeftClick(mouseEvent);
                else if (mouseEvent.getClickCount() == 2)
                    fireDoubleClick(mouseEvent);
            }
            // Reset so that a later release without a matching press is not suppressed.
            _isRightClick = false;
        }
    }
}
