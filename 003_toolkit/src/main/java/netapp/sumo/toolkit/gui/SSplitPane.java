package netapp.sumo.toolkit.gui;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.SwingPropertyChangeSupport;

import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.node.MenuNode;
import netapp.sumo.toolkit.gui.splitpane.PaneExportController;
import netapp.sumo.toolkit.gui.splitpane.PaneImportController;
import netapp.sumo.toolkit.gui.splitpane.PaneInfo;
import netapp.sumo.toolkit.gui.splitpane.TitledPaneContents;
import netapp.sumo.toolkit.gui.util.GlassPane;

/**
 * This is used to put widgets together. Useful for creating rollup tabs.
 * Multiple panes are added using addPane. Each pane has a size (placement)
 * associated with the pane. Generally, these are percentage values. A size of
 * -1 means the pane is at the preferred size and -2 indicates that the pane
 * should fill the rest of the space. If no panes have -2 then the last pane
 * will be filled.
 */
public class SSplitPane extends SPanel
{
    /**
     * Sentinel percent size meaning the pane keeps its current pixel size when percentages are
     * applied.
     */
    public static final double  PREFERRED_SIZE   = -1;

    /**
     * Sentinel percent size for the pane that takes whatever space the others leave.
     */
    public static final double  FILL_SIZE        = -2;

    /* Vertical means top is first, bottom is last */
    public static final int     VERTICAL_ORIENTATION = 0;

    /* Horizontal means left is first, right is last */
    public static final int     HORIZONTAL_ORIENTATION = 1;

    /**
     * When this is clear the splitpane isn't hooked to a canvas so don't try to
     * get any resize events.
     */
    private boolean                     _isShown              = false;

    /**
     * if the container should act like JScrollPane (top level) or JSplitPane?
     */
    private boolean                     _isFill;

    /**
     * Any orientation value other than HORIZONTAL_ORIENTATION is treated as vertical.
     */
    private boolean                     _isVertical;

    /**
     * All panes in order, hidden ones included; ids are matched by identity.
     */
    private ArrayList       _panes                = new ArrayList();

    /**
     * Rebuilt by resetVisiblePanes; every location and size computation walks only this list.
     */
    private ArrayList       _visiblePanes         = new ArrayList();

    private SSplitPane         _parentSplitPane;

    /**
     * Change listeners for this container. Used to propagate events like when a
     * divider has been moved.
     */
    private SwingPropertyChangeSupport _propertyChangeListeners;

    public final static String  DIVIDER_LOCATION_PROPERTY = "DIVIDER_LOCATION_PROPERTY";

    /**
     * The size in pixels of a divider.
     */
    public static final int     DIVIDER_SIZE              = 3;

    /**
     * Constructs a VERTICAL_ORIENTATION splitpane.
     */
    public SSplitPane()
    {
        // The default orientation orders panes from top to bottom.
        this(VERTICAL_ORIENTATION);
    }

    /**
     * Constructs a splitpane with a given orientation. Either
     * VERTICAL_ORIENTATION or HORIZONTAL_ORIENTATION
     * describes how the splitpane should lay out its components as panes are
     * added. If the orientation is VERTICAL_ORIENTATION the panes are
     * ordered from top to bottom and the separators are horizontal to drag up
     * and down. If the orientation is HORIZONTAL_ORIENTATION the
     * panes are ordered from left to right and the separators are vertical to
     * drag left and right.
     */
    public SSplitPane(int orientation)
    {
        if ( orientation == HORIZONTAL_ORIENTATION ) {
            _isVertical = false;
        } else {
            _isVertical = true;
        }
        // New splitpanes are fill splitpanes, so the last visible pane hides its divider and one
        // pane always takes the leftover space.
        setFill(true);

        // Has to be normal table layout since we're going to manage adding and removing of
        // panes.
        setLayout(new TableLayout());
        addController(new PaneImportController(this));
        addController(new PaneExportController(this));
        // Tracks whether the splitpane is on screen, which changes how resetFillPane picks the
        // fill pane.
        addController(new ResizeController());

        _propertyChangeListeners = new SwingPropertyChangeSupport(this);
    }

    /**
     * Set whether the splitpane leaves empty borders at both ends along its
     * orientation.
     */
    public void setDropBorders(boolean drop)
    {
        if ( drop ) {
            if ( _isVertical ) {
                // Reserves a divider's width at both ends along the orientation, which reduces
                // getContainerSize by twice DIVIDER_SIZE.
                setBorder(BorderFactory.createEmptyBorder(DIVIDER_SIZE, 0, DIVIDER_SIZE, 0));
            } else {
                setBorder(BorderFactory.createEmptyBorder(0, DIVIDER_SIZE, 0, DIVIDER_SIZE));
            }
        } else {
            setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        }
    }


    /**
     * Add a change listener to this splitpane.
     */
    public void addPropertyChangeListener(String name, PropertyChangeListener listener)
    {
        _propertyChangeListeners.addPropertyChangeListener(name, listener);
    }

    /**
     * This is used to propagate change events when the splitpane is resized.
     */
    public void doLayout()
    {
        // Listeners are notified after every layout, including plain resizes. Both values are
        // null, so the notification is never skipped as unchanged.
        super.doLayout();
        /**
         * This is a HACK, we always assume a resize can move dividers.
         * We should check to see if they actually have.
         */
        fireDividerLocationChange();
    }

    /**
     * Notification that a divider's location has changed.
     */
    private void fireDividerLocationChange()
    {
        _propertyChangeListeners.firePropertyChange(DIVIDER_LOCATION_PROPERTY, null, null);
    }

    /**
     * Set the splitpane which contains this splitpane in the hierarchy.
     */
    public void setParentSplitPane(SSplitPane pane)
    {
        _parentSplitPane = pane;
    }

    /**
     * Set whether this is a fill splitpane or a basic splitpane.
     */
    public void setFill(boolean fill)
    {
        _isFill = fill;
    }

    /**
     * Get whether this is a fill splitpane or a basic splitpane.
     */
    public boolean isFill()
    {
        return _isFill;
    }

    /**
     * Get whether this is a vertical or horizontal splitpane.
     */
    public boolean isVertical()
    {
        return _isVertical;
    }

    /**
     * Add a pane to the splitpane with a given percentage size to occupy.
     */
    public void addPane(JComponent component, double percentSize)
    {
        addPane(null, null, component, percentSize);
    }

    /**
     * Add a pane to the splitpane with a given percentage size to occupy.
     */
    public void addPane(Object paneId, JComponent component, double percentSize)
    {
        addPane(paneId, null, component, percentSize);
    }

    /**
     * Add a named pane to the end of the splitpane with a given percentage
     * size to occupy.
     */
    public void addPane(Object paneId, String paneName, JComponent component, double percentSize)
    {
        PaneInfo paneInfo = new PaneInfo(paneId, paneName, component, percentSize);
        // Appends the pane: the index equals the current pane count.
        addPane(paneInfo, _panes.size());
    }

    /**
     * Insert a pane at the given index.
     */
    public void addPane(PaneInfo paneInfo, int index)
    {
        // The pane is hooked to this splitpane and given its divider and maximize listener before
        // it is added, so the visibility change below redraws a fully built pane.
        paneInfo.setSplitPane(this);

        if (paneInfo.getContents() instanceof SSplitPane) {
            ((SSplitPane)paneInfo.getContents()).setParentSplitPane(this);
        }

        setDivider(paneInfo);
        paneInfo.setMaximizeListener(new MaximizeListener(this, paneInfo));

        _panes.add(index, paneInfo);
        // Adds the component and redraws. Returns early if the pane is already marked visible.
        setPaneVisible(paneInfo, true);
    }

    /**
     * Insert a pane before another pane.
     */
    public void insertPane(PaneInfo paneInfo, PaneInfo beforePaneInfo)
    {
        // If beforePaneInfo is not found, or is null, the index ends at the pane count and the
        // pane is appended.
        int index = 0;
        for (int i = 0; i < _panes.size(); i++) {
            if ( beforePaneInfo == (PaneInfo)_panes.get(i) ) {
                break;
            }
            index++;
        }
        addPane(paneInfo, index);
    }

    /**
     * The divider is the piece of non-component space between two pieces of 
     * content. The splitpane creates a mouse listener to handle dragging.
     */
    private void setDivider(PaneInfo paneInfo)
    {
        JLabel divider = new JLabel();
        divider.setPreferredSize(new Dimension(DIVIDER_SIZE, DIVIDER_SIZE));
        int cursorCode = Cursor.DEFAULT_CURSOR;
        if ( _isVertical ) {
            // The resize cursor follows the drag axis: up and down for vertical, left and right
            // for horizontal.
            cursorCode = Cursor.S_RESIZE_CURSOR;
        } else {
            cursorCode = Cursor.E_RESIZE_CURSOR;
        }
        divider.setCursor(Cursor.getPredefinedCursor(cursorCode));

        // One listener per divider, bound to the pane above or left of it.
        DividerListener listener = new DividerListener(this, divider, paneInfo);
        divider.addMouseMotionListener(listener);
        divider.addMouseListener(listener);

        paneInfo.setDivider(divider);
    }

    /**
     * This listens for mouse presses on the divider and mouse dragging to handle 
     * sliding.
     */
    private static class DividerListener
        extends MouseAdapter
        implements MouseMotionListener, MouseListener
    {
        private PaneInfo _paneInfo;
        private Component _divider;
        private Point _dragStartLocation;
        private boolean _isDragged;

        private final SSplitPane splitPane;

        public DividerListener(SSplitPane pane, Component divider, PaneInfo paneInfo)
        {
            splitPane = pane;
            _divider = divider;
            _paneInfo = paneInfo;
            _isDragged = false;
        }

        public void mouseEntered(MouseEvent e)
        {
            // Do nothing
        }
        public void mouseExited(MouseEvent e)
        {
            // Do nothing
        }

        public void mousePressed(MouseEvent e)
        {
            // The press point is in the divider's own coordinates and is the origin for every drag
            // offset until release.
            _dragStartLocation = e.getPoint();

            // Keep the divider's resize cursor while dragging, even when the
            // mouse leaves the divider.
            GlassPane.setCursor(_divider, _divider.getCursor());
        }

        public void mouseReleased(MouseEvent e)
        {
            _isDragged = false;

            // Restore the normal cursor
            GlassPane.setCursor(_divider, null);
        }

        public void mouseDragged(MouseEvent e)
        {
            _isDragged = true;

            // Every drag event restarts from the components' real positions, so the offsets do not
            // build up across events.
            splitPane.resetLogicalPaneLocations();

            // If there is no pane below this divider we can't involve the 
            // pane below.
            PaneInfo nextPaneInfo = splitPane.getNextVisiblePane(_paneInfo);
            if ( nextPaneInfo != null ) {
                // Moving the divider means moving the start of the next pane; the panes in between
                // shrink or get pushed.
                int toDragLocation = getDragLocation(nextPaneInfo.getPane(), e);
                splitPane.movePaneTo(nextPaneInfo, toDragLocation);
                // Percent sizes are rewritten from the new pixel sizes, so later resizes keep the
                // user's split.
                splitPane.resetPaneSizesFromLogicalLocations(true);
            } else {
                // Resize the last pane without effecting other panes size.
                int toDragLocation = getDragLocation(_paneInfo.getPane(), e);
                // The new size is the pane size plus the drag offset. For a pane at 200 of size
                // 100 dragged down 30: 230 + 100 - 200 = 130.
                toDragLocation += _paneInfo.getPaneSize();
                _paneInfo.setPaneSize(toDragLocation - _paneInfo.getLogicalLocation());
            }
            splitPane.redrawPanes();
        }

        public void mouseMoved(MouseEvent e)
        {
            // Do nothing.
        }

        private int getDragLocation(Component comp, MouseEvent e)
        {
            Point location = comp.getLocation();
            Point toLocation = e.getPoint();

            if ( splitPane._isVertical ) {
                // Both points share the divider's coordinates, so the offset is the mouse motion
                // since the press.
                double offset = toLocation.getY() - _dragStartLocation.getY();
                return (int)(location.getY() + offset);
            } else {
                double offset = toLocation.getX() - _dragStartLocation.getX();
                return (int)(location.getX() + offset);
            }
        }
    }

    /**
     * Get the maximum useable amount of space (in pixels) for the panes
     * in this splitpane.
     */
    public int getContainerSize()
    {
        Insets containerInsets = getInsets();
        int containerSize;
        if ( _isVertical ) {
            // For example, a vertical pane 200 high with drop borders of 3 each gives 194 usable
            // pixels.
            containerSize = getHeight() - (containerInsets.top + containerInsets.bottom);
        } else {
            containerSize = getWidth() - (containerInsets.left + containerInsets.right);
        }
        return containerSize;
    }

    /**
     * Get the maximum location (excluding insets) for panes working with this
     * splitpane.
     */
    public int getMaxContainerLocation()
    {
        Insets containerInsets = getInsets();
        if ( _isVertical ) {
            return getHeight() - containerInsets.bottom;
        } else {
            return getWidth() - containerInsets.right;
        }
    }

    /**
     * Get the starting point (excluding insets) for moving panes with this
     * splitpane.
     */
    public int getMinContainerLocation()
    {
        Insets containerInsets = getInsets();
        if ( _isVertical ) {
            return containerInsets.top;
        } else {
            return containerInsets.left;
        }
    }

    /**
     * Move a pane to the given logical location, sliding neighbouring panes
     * as needed. Logical locations are used because they are needed while the
     * panes are resized and moved. Returns the distance actually moved.
     */
    private int movePaneTo(PaneInfo paneInfo, int location)
    {
        // A non-negative distance slides toward the end, a negative one toward the start. The
        // return value can be smaller than requested when panes hit their minimum size.
        int moveSpace = location - paneInfo.getLogicalLocation();
        if ( moveSpace >= 0 ) {
            return slideDown(paneInfo, moveSpace);
        } else {
            return slideUp(paneInfo, Math.abs(moveSpace));
        }
    }

    /**
     * Move the pane up the given amount, shrinking or pushing the previous panes.
     */
    private int slideUp(PaneInfo paneInfo, int upSpace)
    {
        PaneInfo prevPaneInfo = getPreviousVisiblePane(paneInfo);
        // The first visible pane cannot move up, so nothing is moved.
        if ( prevPaneInfo == null ) {
            return 0;
        }
        int overlapSpace = getOverlapSpace(prevPaneInfo);
        int slideSpace = upSpace;

        // If we don't have enough space use what we've got then
        // slide the pane above up as well.
        if ( upSpace > overlapSpace ) {
            // Uses the previous pane's spare space first, then recursively pushes the panes before
            // it. For example, wanting 50 with 20 spare takes 20 here and asks the earlier panes
            // for 30.
            slideSpace = overlapSpace;
            slideSpace += slideUp(prevPaneInfo, upSpace - overlapSpace);
        }

        paneInfo.setLogicalLocation(paneInfo.getLogicalLocation() - slideSpace);

        return slideSpace;
    }

    /**
     * Move the pane down the given amount, pushing the next panes if needed.
     */
    private int slideDown(PaneInfo paneInfo, int downSpace)
    {
        // Shrinks this pane first. Only the part beyond its spare space pushes the next pane, and
        // the last pane stops once its own spare space is used.
        int overlapSpace = getOverlapSpace(paneInfo);
        int slideSpace = downSpace;

        // If we don't have enough space, slide the next pane down as well.
        if ( downSpace > overlapSpace ) {
            slideSpace = overlapSpace;

            PaneInfo nextPaneInfo = getNextVisiblePane(paneInfo);
            if ( nextPaneInfo != null ) {
                slideSpace += slideDown(nextPaneInfo, downSpace - overlapSpace);
            }
        }

        paneInfo.setLogicalLocation(paneInfo.getLogicalLocation() + slideSpace);
        return slideSpace;
    }

    /**
     * Get the amount of space in pixels that this pane can grow or shrink
     * to before it involves some other pane.
     */
    private int getOverlapSpace(PaneInfo paneInfo)
    {
        PaneInfo nextPaneInfo = getNextVisiblePane(paneInfo);
        int nextLocation = 0;
        if ( nextPaneInfo != null ) {
            nextLocation = nextPaneInfo.getLogicalLocation();
        } else {
            if ( _isVertical ) {
                nextLocation = getHeight() - getInsets().bottom;
            } else {
                nextLocation = getWidth() - getInsets().right;
            }
        }

        // Spare space above the minimum. For a pane at 100 with the next pane at 300 and a minimum
        // of 50, this gives 150.
        return nextLocation - paneInfo.getLogicalLocation() - paneInfo.getMinimumSize();
    }

    private static class MaximizeListener
        extends MouseAdapter
        implements MouseListener
    {
        private PaneInfo _paneInfo;

        private final SSplitPane splitPane;

        public MaximizeListener(SSplitPane pane, PaneInfo paneInfo)
        {
            splitPane = pane;
            _paneInfo = paneInfo;
        }

        public void mouseClicked(MouseEvent e)
        {
            // A click maximizes the pane the listener was built for, not the pane under the mouse.
            splitPane.maximizePane(_paneInfo);
        }
    }

    private void maximizePane(PaneInfo paneInfo)
    {
        resetLogicalPaneLocations();

        // Pulls the pane toward the start, shrinking earlier panes down to their minimum sizes.
        movePaneTo(paneInfo, 0);

        paneInfo = getNextVisiblePane(paneInfo);
        if ( paneInfo != null ) {
            // Pushes the following pane toward the end. slideDown stops each pane at its spare
            // space, so the move halts well short of the requested location.
            movePaneTo(paneInfo, 10000);
        }

        // Percent sizes are left alone, so the next container resize restores the earlier
        // proportions.
        resetPaneSizesFromLogicalLocations(false);

        redrawPanes();
    }

    /*=================== Resize Controller =================*/

    private class ResizeController extends Controller
    {
        public void onShown(JComponent comp)
        {
            // While this is set, resetFillPane skips minimum-size panes when choosing the fill
            // pane.
            SSplitPane.this._isShown = true;
        }

        public void onHidden(JComponent comp)
        {
            SSplitPane.this._isShown = false;
        }

        public void onResize(JComponent comp)
        {
            // Order matters: percentages set the sizes, then the last pane is pulled back on
            // screen, then the layout is rebuilt.
            resetPaneSizesUsingPercentSize();
            ensurePanesAreViewable();
            redrawPanes();
        }
    }

    /**
     * The visual location (size) of panes normally resets itself using its
     * percent sizes and last divider move. This may cause the last pane to
     * not be visible. In this case we move the last pane back onto the
     * visible space and recompute the pane sizes.
     */
    private void ensurePanesAreViewable()
    {
        // Logical locations are rebuilt from the fresh sizes, packed from the start of the
        // container.
        resetLogicalPaneLocationsFromSizes();

        List list = getVisiblePanes();
        if ( list.size() == 0 ) {
            return;
        }

        PaneInfo paneInfo = (PaneInfo)list.get(list.size() - 1);
        int paneSize = paneInfo.getMinimumSize();
        // Only the last pane's minimum size has to fit. If it would start past the container end,
        // it is moved back and the sizes are recomputed from the locations.
        if ( (paneInfo.getLogicalLocation() + paneSize) > getMaxContainerLocation() ) {
            movePaneTo(paneInfo, getMaxContainerLocation() - paneSize);
            resetPaneSizesFromLogicalLocations(false);
        }
    }

    /*=================== Private methods =================*/

    private void redrawPanes()
    {
        // The fill pane must be chosen before the constraints are built, because it is the only
        // pane given TableLayout.FILL.
        resetFillPane();
        resetTableLayoutConstraints();

        // Propagate the constraints to the components
        validate();
        repaint();
    }

    /**
     * Set the logical locations of the visible panes from the actual
     * locations of their components.
     */
    private void resetLogicalPaneLocations()
    {
        Iterator iter = getVisiblePanes().iterator();
        while ( iter.hasNext() ) {
            PaneInfo info = (PaneInfo)iter.next();
            Component comp = info.getPane();
            Point location = comp.getLocation();
            if ( _isVertical ) {
                // Logical locations are copied from the laid-out components; drags and maximize
                // then adjust only these copies.
                info.setLogicalLocation((int)location.getY());
            } else {
                info.setLogicalLocation((int)location.getX());
            }
        }
    }

    /**
     * Use the sizes of the panes to reset logical locations. We may reset
     * these because after a resize operation the panes may not be at logical
     * locations that coincide with the sizes -- so the sizes change after a
     * resize, so we move the logical locations to match the sizes.
     */
    private void resetLogicalPaneLocationsFromSizes()
    {
        int location = getMinContainerLocation();

        Iterator iter = getVisiblePanes().iterator();
        while ( iter.hasNext() ) {
            PaneInfo info = (PaneInfo)iter.next();
            info.setLogicalLocation(location);

            // Each pane starts where the previous one ends. For example, sizes 100 and 50 from an
            // inset of 3 give locations 3, 103 and 153.
            location += info.getPaneSize();
        }
    }

    private void resetPaneSizesFromLogicalLocations(boolean setPercentSize)
    {
        Iterator iter = getVisiblePanes().iterator();
        while ( iter.hasNext() ) {
            PaneInfo paneInfo = (PaneInfo)iter.next();
            PaneInfo nextPaneInfo = getNextVisiblePane(paneInfo);

            // If this isn't a fill panel the move won't affect the size.
            int nextLocation = 0;
            if ( nextPaneInfo != null ) {
                nextLocation = nextPaneInfo.getLogicalLocation();
            } else if ( isFill() ) {
                // If this is the end pane we set it's size as the space between
                // this location and the container edge.
                nextLocation = getMaxContainerLocation();
            } else {
                // In a non-fill splitpane, the last pane keeps its size, since nothing pins its
                // end to the container edge.
                return;
            }
            // The size is the gap to the next pane's start, so a divider belongs to the pane
            // before it.
            paneInfo.setPaneSize(nextLocation - paneInfo.getLogicalLocation());

            // Since we resized we now use these pixel sizes as the percentage sizes.
            if ( setPercentSize && !paneInfo.isMinimumSize() ) {
                // Minimum-size panes keep their percentage, so dragging never turns a collapsed
                // pane into a proportional one.
                paneInfo.resetPercentSize();
            }
        }
    }

    /**
     * Gets the pane sizes with the percentage settings on the splitpane.
     */
    private void resetPaneSizesUsingPercentSize()
    {
        int totalPixelSize = 0;
        Iterator iter = getVisiblePanes().iterator();
        PaneInfo fillPane = null;
        while ( iter.hasNext() ) {
            PaneInfo paneInfo = (PaneInfo)iter.next();
            // Only the last fill pane in the list is remembered; it gets the remainder computed
            // below.
            if ( paneInfo.isFillPane() ) {
                fillPane = paneInfo;
            } else {
                double percentSize = paneInfo.getPercentSize();
                if ( paneInfo.isMinimumSize() || percentSize == PREFERRED_SIZE || percentSize == FILL_SIZE ) {
                    // Keep the current pixel size for these panes
                    totalPixelSize += paneInfo.getPaneSize();
                } else {
                    // For example, a container of 400 with a percentage of .25 gives 100 pixels.
                    // Fractions are truncated.
                    paneInfo.setPaneSize((int)(getContainerSize() * percentSize));
                    totalPixelSize += paneInfo.getPaneSize();
                }
            }
        }
        if ( fillPane != null ) {
            // The fill pane absorbs whatever the other panes leave, including rounding loss. This
            // can be zero or negative when the others exceed the container.
            fillPane.setPaneSize(getContainerSize() - totalPixelSize);
        }
    }

    /**
     * This adds the pane and changes the size of the other panes in the
     * container so that all panes have the same size (excluding minimum size
     * panes). The percentage and sizes will be set appropriate for
     * this new state. This is generally used when panes are dragged and
     * dropped across splitpanes.
     */
    public void insertPaneAndRedistributeSpace(PaneInfo paneInfo, PaneInfo beforePaneInfo)
    {
        ArrayList paneInfos = new ArrayList();
        Iterator iter = getVisiblePanes().iterator();

        int maxSpace = getContainerSize();
        while ( iter.hasNext() ) {
            PaneInfo otherPaneInfo = (PaneInfo)iter.next();
            // Minimum-size panes that are not the fill pane keep their minimum. The fill pane
            // always joins the equal split.
            if ( !otherPaneInfo.isFillPane() && otherPaneInfo.isMinimumSize() ) {
                maxSpace -= otherPaneInfo.getMinimumSize();
            } else {
                paneInfos.add(otherPaneInfo);
            }
        }

        // Integer division. For example, 600 pixels less one minimum pane of 100, shared by two
        // panes plus the new one, gives 166 each, with 2 pixels left unassigned.
        int paneSize = maxSpace / (paneInfos.size() + 1);

        iter = paneInfos.iterator();
        while ( iter.hasNext() ) {
            PaneInfo otherPaneInfo = (PaneInfo)iter.next();
            // Fill flags are cleared here and chosen again during the redraw triggered by
            // insertPane.
            otherPaneInfo.setFillPane(false);
            otherPaneInfo.setPaneSize(paneSize);
            otherPaneInfo.resetPercentSize();
        }

        paneInfo.setSplitPane(this);
        paneInfo.setPaneSize(paneSize);
        paneInfo.resetPercentSize();

        insertPane(paneInfo, beforePaneInfo);
    }

    /*=================== Public methods =================*/

    public void getDynamicActions(List actionNodes)
    {
        super.getDynamicActions(actionNodes);

        getDynamicViewActions(actionNodes);
    }

    protected void getDynamicViewActions(List actionNodes)
    {
        ActionListener actionListener = new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                ActionId actionId = ((ActionNode)e.getSource()).getId();
                PaneInfo paneInfo = getPane(actionId);
                setPaneVisible(paneInfo, !paneInfo.isVisible());
            }
        };

        Iterator iter = _panes.iterator();
        while ( iter.hasNext() ) {
            PaneInfo paneInfo = (PaneInfo)iter.next();
            Object paneId = paneInfo.getId();
            // Only panes with an ActionId get a check box menu item that toggles their visibility.
            if ( paneId != null && (paneId instanceof ActionId) ) {
                JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem();
                menuItem.setSelected(paneInfo.isVisible());

                MenuNode menuNode = new MenuNode((ActionId)paneId);
                menuNode.setName(paneInfo.getName());
                menuNode.setEnabled(true);

                menuNode.setMenuItem(menuItem);
                menuNode.addActionListener(actionListener);

                actionNodes.add(menuNode);
            }

            // Panes inside a hidden nested splitpane are still listed, so they can be shown again
            // from this menu.
            if ( paneInfo.getContents() instanceof SSplitPane && !paneInfo.isVisible() ) {
                SSplitPane splitPane = (SSplitPane)paneInfo.getContents();
                splitPane.getDynamicViewActions(actionNodes);
            }
        }
    }

    /**
     * Rebuild the list of visible panes and their divider visibility.
     */
    public void resetVisiblePanes()
    {
        _visiblePanes = new ArrayList();

        PaneInfo lastPaneInfo = null;
        ListIterator iter = _panes.listIterator();
        while ( iter.hasNext() ) {
            PaneInfo paneInfo = (PaneInfo)iter.next();
            if ( paneInfo.isVisible() ) {
                // Every visible pane shows its divider. In fill mode the last one hides it below,
                // since nothing follows it.
                paneInfo.setDividerVisible(true);
                _visiblePanes.add(paneInfo);
                lastPaneInfo = paneInfo;
            }
        }

        if ( lastPaneInfo != null && isFill() ) {
            lastPaneInfo.setDividerVisible(false);
        }

        resetFillPane();
    }

    /**
     * If this is acting like a JScrollPane in that we dynamically set a pane
     * to fill the rest of the space, find that pane and set it. If no pane
     * qualifies the last pane is used. We will reset this everytime.
     */
    public void resetFillPane()
    {
        if ( !isFill() ) {
            return;
        }

        List list = getVisiblePanes();
        int panes = list.size();

        Iterator iter = null;
        PaneInfo fillPaneInfo = null;

        // If we are onscreen then we are going to aggressively pick someone to
        // fill in. If all but one are minimum size then pick
        // the one that isn't.
        if ( _isShown ) {
            // Counts the minimum-size panes; fillPaneInfo ends up as the last pane that is not
            // minimum size.
            int avoidance = 0;
            iter = list.iterator();
            while ( iter.hasNext() ) {
                PaneInfo paneInfo = (PaneInfo)iter.next();
                paneInfo.setFillPane(false);

                if ( paneInfo.isMinimumSize() ) {
                    avoidance++;
                } else {
                    fillPaneInfo = paneInfo;
                }
            }
            // Now set the one we found, if need be.
            if ( avoidance == panes - 1 ) {
                fillPaneInfo.setFillPane(true);
                return;
            }
        }

        iter = getVisiblePanes().iterator();
        while ( iter.hasNext() ) {
            PaneInfo paneInfo = (PaneInfo)iter.next();
            paneInfo.setFillPane(false);

            double percentSize = paneInfo.getPercentSize();
            if ( _isShown && paneInfo.isMinimumSize() ) {
                continue;
            } else if ( percentSize == FILL_SIZE ) {
                // When several panes use FILL_SIZE, the last one wins.
                fillPaneInfo = paneInfo;
            }
        }

        if ( fillPaneInfo == null && panes > 0 ) {
            // If no pane asks to fill, the last visible pane fills.
            fillPaneInfo = (PaneInfo)list.get(panes-1);
        }
        if ( fillPaneInfo != null ) {
            fillPaneInfo.setFillPane(true);
        }
    }

    /**
     * Reset the TableLayout constraints to display properly.
     */
    private void resetTableLayoutConstraints()
    {
        List list = getVisiblePanes();
        
        // The cross axis is a single cell that fills the container.
        double[] toggled = { TableLayout.FILL };
        double[] sizes = new double[list.size()];

        TableLayout tl = (TableLayout)getLayout();
        int row = 0;
        Iterator iter = list.iterator();
        while ( iter.hasNext() ) {
            PaneInfo paneInfo = (PaneInfo)iter.next();
            if ( paneInfo.isFillPane() ) {
                sizes[row] = TableLayout.FILL;
            } else {
                sizes[row] = TableLayout.PREFERRED;
            }

            if ( _isVertical ) {
                // The constraint string is "column,row", so vertical panes stack in column 0 and
                // horizontal panes line up in row 0.
                tl.setConstraints(paneInfo.getPane(), new TableLayoutConstraints("0," + row));
            } else {
                tl.setConstraints(paneInfo.getPane(), new TableLayoutConstraints("" + row + ",0"));
            }
            row++;
        }

        // Always only one column in any case
        if ( _isVertical ) {
            tl.setColumn(toggled);
            tl.setRow(sizes);
        } else {
            tl.setColumn(sizes);
            tl.setRow(toggled);
        }
    }

    public List getVisiblePanes()
    {
        return _visiblePanes;
    }

    /**
     * Matched by identity. Returns null for the last visible pane or for a pane that is not
     * visible.
     */
    public PaneInfo getNextVisiblePane(PaneInfo paneInfo)
    {
        boolean found = false;
        Iterator iter = _visiblePanes.listIterator();
        while ( iter.hasNext() ) {
            PaneInfo next = (PaneInfo)iter.next();
            if ( found ) {
                return next;
            }
            if ( paneInfo == next ) {
                found = true;
            }
        }
        return null;
    }

    /**
     * Returns null for the first visible pane or for a pane that is not visible.
     */
    public PaneInfo getPreviousVisiblePane(PaneInfo paneInfo)
    {
        PaneInfo prev = null;
        Iterator iter = _visiblePanes.listIterator();
        while ( iter.hasNext() ) {
            PaneInfo next = (PaneInfo)iter.next();
            if ( paneInfo == next ) {
                return prev;
            }
            prev = next;
        }
        return null;
    }

    public PaneInfo getPaneAt(Point point)
    {
        Iterator iter = getVisiblePanes().iterator();
        Component component = null;
        while ( iter.hasNext() ) {
            PaneInfo paneInfo = (PaneInfo)iter.next();
            component = paneInfo.getPane();

            // The point is in this splitpane's coordinates. The first pane containing it wins, and
            // null means it lies on no pane, for example on a divider.
            Point componentPoint = SwingUtilities.convertPoint(this, point, component);
            if ( component.contains(componentPoint) ) {
                return paneInfo;
            }
        }
        return null;
    }

    private PaneInfo getPane(Object paneId)
    {
        Iterator iter = _panes.iterator();
        while ( iter.hasNext() ) {
            PaneInfo paneInfo = (PaneInfo)iter.next();
            // Identity match: an id that is equal but a different object does not find the pane.
            if ( paneInfo.getId() == paneId ) {
                return paneInfo;
            }
        }
        return null;
    }

    public Point getPaneLocation(Object paneId)
    {
        PaneInfo paneInfo = getPane(paneId);
        return paneInfo.getPane().getLocation();
    }

    /**
     * Remove the selected pane and notify the parent that it could potentially
     * be collapsed.
     */
    public void removePane(PaneInfo paneInfo)
    {
        // Hidden first, so the component is detached and the visible list rebuilt before the pane
        // leaves _panes.
        setPaneVisible(paneInfo, false);

        ListIterator iter = _panes.listIterator();
        while ( iter.hasNext() ) {
            PaneInfo paneInfoNext = (PaneInfo)iter.next();
            if ( paneInfoNext == paneInfo ) {
                iter.remove();
                break;
            }
        }

        // An emptied nested splitpane asks its parent to remove it, which can cascade up the
        // hierarchy.
        if ( _panes.size() == 0 && _parentSplitPane != null ) {
            paneInfo = _parentSplitPane.getPane(this);
            _parentSplitPane.removePane(paneInfo);
        }
    }

    /**
     * Sets the visiblity for the paneId in this splitpane. If it is not
     * visible it will be removed from the splitpane otherwise it will be added.
     */
    public void setPaneVisible(Object paneId, boolean visible)
    {
        setPaneVisible(getPane(paneId), visible);
    }

    public void setPaneVisible(PaneInfo paneInfo, boolean visible)
    {
        if ( visible == paneInfo.isVisible() ) {
            // The desired state is the current state.
            return;
        }

        if ( visible ) {
            paneInfo.setVisible(true);
            // The cell is temporary; redrawPanes assigns the real cell.
            add(paneInfo.getPane(), "0,0"); // We'll fix this later via the redraw
        } else {
            paneInfo.setVisible(false);
            remove(paneInfo.getPane());
        }

        resetVisiblePanes();

        redrawPanes();

        if ( visible ) {
            // The first pane becoming visible makes a hidden nested splitpane visible in its
            // parent again.
            if ( getVisiblePanes().size() == 1 && _parentSplitPane != null ) {
                paneInfo = _parentSplitPane.getPane(this);
                _parentSplitPane.setPaneVisible(paneInfo, true);
            }
        } else {
            // Hiding the last visible pane hides this splitpane in its parent, which can cascade
            // upward.
            if ( getVisiblePanes().size() == 0 && _parentSplitPane != null ) {
                paneInfo = _parentSplitPane.getPane(this);
                _parentSplitPane.setPaneVisible(paneInfo, false);
            }
        }
    }

    public static void main(String[] args)
    {
        LookAndFeel.setLookAndFeel();
        SSplitPane splitpane = new SSplitPane();
        JLabel label = new JLabel("Here is the content.");
        splitpane.addPane(new TitledPaneContents("Rollup pane 1", label), .25);
        label = new JLabel("Here is the content.");
        // -1 is PREFERRED_SIZE.
        splitpane.addPane(new TitledPaneContents("Rollup pane 2", label), -1);
        label = new JLabel("Here is the content.");
        splitpane.addPane(new TitledPaneContents("Rollup pane 3", label), -1);
        JFrame frame = new JFrame();
        frame.getContentPane().add(splitpane);
        frame.pack();
        frame.setVisible(true);
    }
}
