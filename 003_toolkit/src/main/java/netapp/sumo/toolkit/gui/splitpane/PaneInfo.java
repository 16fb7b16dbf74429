package netapp.sumo.toolkit.gui.splitpane;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.SPanel;
import netapp.sumo.toolkit.gui.SSplitPane;

/****************************************************************************
 * Pane holder with additional information about the pane 
 * such as name/id/size used internally by this splitpane.
 * 
 ****************************************************************************/
public class PaneInfo
{
    private boolean _isVisible;
    private SSplitPane _splitPane;
    private Object _id;
    private String _name;
    private JComponent _contents;
    private boolean _isFillPane;
    /**
     * This is the size last requested while this was a fill pane. getPaneSize returns it in place
     * of the preferred size; it is 0 until set.
     */
    private int _fillPaneSize;
    private PaneContents _paneContents;
    private JComponent _divider;
    private boolean _isDividerVisible;
    private JComponent _paneComponent;
    private boolean _isVertical;
    /**
     * Only the coordinate along the split axis is used. The other one stays 0.
     */
    private Point _logicalLocation;
    private double _percentSize;
    private MouseListener _maximizeListener;

    /**
     * Constructs a PaneInfo object with the specified contents.
     * 
     * @param id identifier used by caller to uniquily identify the pane.
     * @param name name to associate with the pane.
     * @param contents the actual contents of the pane.
     * @param percentSize when calculating the preferred size of splitpane we 
     * need to know how this pane should fit into the parent splitpane.  
     * There are 3 possible values, each of which effects how the pane fits 
     * into the parent splitpane.
     * 
     *      Percent Size < 0.0 : a negative percent size indicates that
     *                          the pane will fill all the space available
     *                          once all panes are processed, which means 
     *                          it will never grab any more or less space
     *                          than the size the container is.
     *      
     *      Percent Size = 0.0 : Percent size is 0 indicated the pane desires
     *                          to be at its preferred (empty panes should
     *                          pass 0 here)
     *      
     *      Percent Size > 0.0 : Percent size indicate that the pane desires
     *                          to be at this percent of its parent splitpane
     *                          Thus a value of .4 means 40% of the parent.
     *                          Values > 1 make no sense!
     */                    
    public PaneInfo(
            Object id, 
            String name, 
            JComponent contents,
            double percentSize)
    {
        _id = id ;
        _name = name ;
        _percentSize = percentSize;
        _contents = contents;
        _isVisible = false;
        _isFillPane = false;
        _isDividerVisible = false;
        _logicalLocation = new Point();

        // _paneContents is set only for PaneContents contents. Without it, maximize listeners are
        // ignored and reattaching re-adds the contents directly.
        if (contents instanceof PaneContents)
            _paneContents = (PaneContents) contents;

    }
    

    /**
     * @param pane the splitpane this pane info belongs to
     */
    public void        setSplitPane(SSplitPane pane)
    {
        _splitPane = pane;
        // Orientation is copied once. Every later width/height choice and the cached pane layout
        // use this copy, so the split pane must be set before sizes are read or getPane is first
        // called.
        _isVertical = _splitPane.isVertical();
    }
    
    /**
     * @return the splitpane this pane info belongs to
     */
    public SSplitPane        getSplitPane()
    {
        return _splitPane;
    }

    /**
     * @param listener the maximize listener for this panel
     */
    public void setMaximizeListener(MouseListener listener)
    {
        // Without PaneContents there is no control, and the listener is not even stored.
        if (_paneContents == null)
            return ;
        
        JComponent maximizeControl = _paneContents.getMaximizeControl();
        // The previous listener is detached first so repeated calls never register twice. A null
        // listener only removes the old one.
        if (maximizeControl != null && _maximizeListener != null)
            maximizeControl.removeMouseListener(_maximizeListener);

        _maximizeListener = listener;
        if (maximizeControl != null && _maximizeListener != null)
            maximizeControl.addMouseListener(_maximizeListener);
    }

    /**
     * @return the id associated with this pane info.
     */
    public Object getId()
    {
        return _id ;
    }

    /**
     * @return the name associated with this pane info.
     */
    public String getName()
    {
        return _name ;
    }

    /**
     * @return the actual contents this pane manages
     */
    public JComponent getContents()
    {
        return _contents ;
    }
    
    /**
     * @return the actual contents are added into this pane
     * made up of the divider and the contents themselves
     */
    public JComponent getPane()
    {
        // Built lazily and cached. setDivider clears the cache so the next call rebuilds it.
        if (_paneComponent == null)
            _paneComponent = createPaneComponent();
        
        return _paneComponent ;
    }
    
    /**
     * @param percentSize Weight by which this pane should figure in 
     *          calculating the size of the parent splitpane.  Negative
     *          means pane fills the space not otherwise used by 
     *          panes, 0 means the pane is empty, and anything > 0 means
     *          use this portion of the contianer for this panes preferred
     *          size
     */
    public void setPercentSize(double percentSize)
    {
        _percentSize = percentSize ;
    }
    
    /**
     * Sets the weight of this pane to its current share of the container,
     * unless the weight is -1 or -2.
     */
    public void resetPercentSize()
    {
        double percentSize = getPercentSize();
        // Exact comparison: -1.0 and -2.0 are kept, and any other value becomes the current share
        // of the container. For example, 120 px of a 400 px container gives 0.3.
        if ((percentSize != -1.0) && (percentSize != -2.0))
        {
            setPercentSize(
                ((double) getPaneSize()) / 
                    ((double) getSplitPane().getContainerSize()));
        }
        
    }
    
    /**
     * @return Weight by which this pane should figure in 
     *          calculating the size of the parent splitpane.  Negative
     *          means pane fills the space not otherwise used by 
     *          panes, 0 means the pane is empty, and anything > 0 means
     *          use this portion of the container for this panes preferred
     *          size
     */
    public double getPercentSize()
    {
        return _percentSize ;
    }

    /**
     * @param size new pane size
     */
    public void setPaneSize(int size)
    {
        // Requests below the minimum are raised to it. A fill pane only stores the size, unless
        // the request ends at the minimum; that case falls through and sets the preferred size.
        int minSize = getMinimumSize();
        if (size < minSize)
            size = minSize;

        // If this pane has the grow row then we don't re-size the 
        // panel because it adjusts to size of the parent. 
        // But, we still want to prevent the pane from getting smaller 
        // than its minimum size...
        if (size != minSize && isFillPane())
        {
            // Save it for later when we are no longer a fill pane
            _fillPaneSize = size ;
            return ;
        }

        // So the pane indicates it should not be pinned to the 
        // bottom, nor does it have empty space.  So we need to 
        // set its desired size.

        JComponent paneComponent = getContents() ;
        // Copied so the Dimension returned by getPreferredSize is not changed in place.
        Dimension currSize = new Dimension(paneComponent.getPreferredSize());
        // Pane size includes the visible divider, and the contents get the rest. For example, 200
        // with a 4 px divider leaves 196 for the contents.
        size -= getVisibleDividerSize();

        if (_isVertical)
            currSize.height = size;
        else
            currSize.width = size;

        paneComponent.setPreferredSize(currSize);
        // Invalidate so the next layout pass picks up the new preferred size.
        paneComponent.invalidate();
    }

    /**
     * @return the size of this pane, which is tallness for vertical panes
     * and width for horizontal panes.
     */
    public int getPaneSize()
    {
        if (isFillPane())
            return _fillPaneSize;

        Dimension region = getContents().getPreferredSize();
        if (_isVertical)
            return region.height + getVisibleDividerSize();
        else
            return region.width + getVisibleDividerSize();
    }

    
    /**
     * @return the minimum size this pane rolled up to.
     */
    public int getMinimumSize()
    {
        // Like getPaneSize, this includes the visible divider, so isMinimumSize compares like with
        // like.
        Dimension minSize = getContents().getMinimumSize();
        if (_isVertical)
            return minSize.height + getVisibleDividerSize();
        else
            return minSize.width + getVisibleDividerSize();
    }

    /**
     * @return true if minimum size is maximum size.  Indicates the pane can
     * not be further rolled in size.
     */
    public boolean isMinimumSize()
    {
        // Exact equality. For a fill pane the stored fill size is compared.
        return getPaneSize() == getMinimumSize();
    }

    /**
     * @param isVisible when true, pane is visible 
     */
    public void setVisible(boolean isVisible)
    {
        _isVisible = isVisible ;

        // When making this pane visible, if the pane contains
        // special controls (such as maximize or resize handlers), they
        // were likely replaced by another pane.  So reattach them.
        if (_isVisible)
            reattachContents();
    }

    /**
     * @return true when the pane is visible 
     */
    public boolean isVisible()
    {
        return _isVisible;
    }

    /**
     * @param isFillPane when true the fill pane doesn't specify any exact 
     * size and just fills remaining space.
     */
    public void setFillPane(boolean isFillPane)
    {
        _isFillPane = isFillPane ;
    }

    /**
     * @return true when the fill pane doesn't specify any exact size and
     * just fills remaining space.
     */
    public boolean isFillPane()
    {
        return _isFillPane;
    }
    
    /** 
     * @param divider the divider component
     */
    public void setDivider(JComponent divider)
    {
        _divider = divider;
        
        // Set back to null so that we re-build the pane with the new divider           
        _paneComponent = null;
    }
    
    /** 
     * @param visible whether divider component is visible or not
     */
    public void setDividerVisible(boolean visible)
    {
        // Unchanged state returns early, so the divider is never added or removed twice.
        if (_isDividerVisible == visible)
            return ;

        _isDividerVisible = visible ;
        if (_isDividerVisible)
        {
            // The divider takes the second cell, after the contents: row 1 when vertical, column 1
            // when horizontal.
            if (_isVertical)
                getPane().add(_divider, "0,1");
            else
                getPane().add(_divider, "1,0");
        }
        else
        {
            getPane().remove(_divider);
        }
    }
    
    /**
     * @return the size of divider, 0 when the divider is not visible
     */
    private int getVisibleDividerSize()
    {
        // A hidden divider adds nothing to any size.
        if (!_isDividerVisible)
            return 0;
            
        Dimension divSize = _divider.getPreferredSize();
        
        return _isVertical ? divSize.height : divSize.width;
    }
    
    /** 
     * Set the logical location of the pane in the split pane. This is 
     * used by the split pane to place this pane within the overall set 
     * of panes (location without regard to divider size).
     * 
     * @param location the x or y location, depending on whether
     * pane is vertical or horizontal.
     */
    public void setLogicalLocation(int location)
    {
        if (_isVertical)
            _logicalLocation.y = location;
        else
            _logicalLocation.x = location;
    }
    
    /** 
     * @return the x or y location, depending on whether
     * pane is vertical or horizontal, at which this pane
     * would be drawn by the parent split pane.
     */
    public int getLogicalLocation()
    {
        return _isVertical ? _logicalLocation.y : _logicalLocation.x;
    }

    /**
     * @return a new pane component to be used when inserting
     */
    private SPanel createPaneComponent()
    {
        // We compose the pane component out of the divider and the 
        // the contents.  The reason for this is that when dragging a pane
        // the divider goes along with the pane.  The other very real reason
        // for it is that it allows us to size the pane it its entirety.  
        // Otherwise in a horizontal split pane, where does the divider go?
        SPanel panel = new SPanel();
        // Contents get the FILL cell and the divider the PREFERRED cell, so the divider keeps its
        // preferred thickness and the contents take the rest. The cells run as rows in a vertical
        // pane and as columns in a horizontal one.
        double[] single = { TableLayout.FILL };
        double[] layoutColumns = 
        {
            TableLayout.FILL, TableLayout.PREFERRED
        };

        TableLayout layout = new TableLayout();
        if (_isVertical)
        {
            layout.setColumn(single);
            layout.setRow(layoutColumns);
        }
        else
        {
            layout.setColumn(layoutColumns);
            layout.setRow(single);
        }
        
        panel.setLayout(layout);
        panel.add(getContents(), "0,0");
        if (_isDividerVisible)
            panel.add(_divider, _isVertical ? "0,1" : "1,0");
        return panel;
    }
    
    private void reattachContents()
    {
        if (_paneContents != null)
        {
            _paneContents.reattachContents();
        }
        else
        {
            // A Swing component has one parent, so re-adding takes the contents back from whatever
            // container holds them now.
            getPane().add(getContents(), "0,0");
        }
    }
}
