/*
 * A panel that puts a title bar in a preferred-height row above the wrapped contents, which fill
 * the remaining row. As PaneContents, the title bar serves as the maximize control, there is no
 * resize control, and reattaching re-adds the contents to the lower cell. Subclasses replace the
 * title through createTitleBar, which the constructor calls before adding both parts.
 */
package netapp.sumo.toolkit.gui.splitpane;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

import netapp.sumo.toolkit.gui.SPanel;
import netapp.sumo.toolkit.gui.border.LoweredBorder;
import netapp.sumo.toolkit.gui.border.RaisedBorder;

/****************************************************************************
 * Contents plugged into a split pane, shown below a title bar.
 ****************************************************************************/
public class TitledPaneContents extends SPanel implements PaneContents
{
    private JComponent _contents;
    private JComponent _titleBar;
    
    public TitledPaneContents(
            String paneName, 
            JComponent contents)
    {
        super();
        
        _contents = contents;
        setBorder(new LoweredBorder());

        double[][] layoutColumns = 
        {
                {TableLayout.FILL}, 
                {TableLayout.PREFERRED, TableLayout.FILL}
        };

        setLayout(new TableLayout(layoutColumns));

        // createTitleBar is overridable and is called here, so a subclass override runs before
        // that subclass's own constructor body.
        _titleBar = createTitleBar(paneName);
        add(_titleBar, "0,0");
        add(_contents, "0,1");
    }

    public Dimension getMinimumSize()
    {
       // The height is the title bar's preferred height plus the top and bottom insets. For
       // example, a title 18 pixels high with insets of 2 on each side gives 22. The width keeps
       // only the left and right insets, 4 in that example.
       Dimension minDim = new Dimension (
                            getTitleBar().getPreferredSize());
       Insets insets = getInsets();
       minDim.height += (insets.top + insets.bottom) ;
       
       // Reset the width, because the minimum width is too 
       // constrained for panels that allow re-sizable columns
       minDim.width = (insets.left + insets.right);
       return minDim;
    }

    protected JComponent getContents()
    {
        return _contents;
    }
    
    protected JComponent getTitleBar()
    {
        return _titleBar;
    }
    
    protected JComponent createTitleBar(String paneName)
    {
        return new TitleBar(this, paneName);
    }

    /** 
     * @see netapp.sumo.toolkit.gui.splitpane.PaneContents#getMaximizeControl()
     */
    public JComponent getMaximizeControl()
    {
        return getTitleBar();
    }

    /** 
     * @see netapp.sumo.toolkit.gui.splitpane.PaneContents#getResizeControl()
     */
    public JComponent getResizeControl()
    {
        return null;
    }

    /** 
     * @see netapp.sumo.toolkit.gui.splitpane.PaneContents#reattachContents()
     */
    public void reattachContents()
    {
        // Swing's add first removes the component from any other parent, so this pulls the
        // contents back if another container took them while the pane moved.
        add(_contents, "0,1");
    }

    /**
     * Title bar for the titled pane, showing the pane name.
     */
    private static class TitleBar extends SPanel
    {
        private final TitledPaneContents owner;
    
        public TitleBar(TitledPaneContents owner, String paneName)
        {
            this.owner = owner;
            setBorder(new RaisedBorder());
    
            double[][] sizes = {
                {TableLayout.PREFERRED}, 
                {TableLayout.PREFERRED}};

            setLayout(new TableLayout(sizes));
    
            JLabel titleArea = new JLabel();
            titleArea.setText(" " + paneName);  
            add(titleArea, "0,0");
        }
    }
}
