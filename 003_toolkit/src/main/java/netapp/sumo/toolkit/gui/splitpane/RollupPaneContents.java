/*
 * Titled pane contents that roll up to their title bar, and roll back down, when the icon label at
 * the right of the title is clicked. The superclass constructor calls createTitleBar, which builds
 * that label and its click listener. The listener flips the minimized flag and icon. On roll-up it
 * saves the current preferred size and shrinks to the minimum; on roll-down it restores the saved
 * size. Outside calls to setPreferredSize, such as a split pane resizing the pane, keep the icon
 * in step by treating a height equal to the minimum as rolled up.
 */
package netapp.sumo.toolkit.gui.splitpane;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SPanel;
import netapp.sumo.toolkit.gui.border.UnderlineBorder;

/****************************************************************************
 * Contents plugged into a vertical split pane that rolls down
 * with a single click on the rollup button in the title.
 ****************************************************************************/
public class RollupPaneContents extends TitledPaneContents
{
    /**
     * Assigned by TitleBar while the superclass constructor runs. The field has no initializer, so
     * that value survives the initialization of this class.
     */
    private JLabel _rollupButton ;
    private boolean _isMinimized ;
    Dimension _lastKnownSize ;
    Border _emptyBorder ;
    Border _underlineBorder ;


    public RollupPaneContents(
        String paneName,
        JComponent contents)
    {
        super(paneName, contents);
        
        setBorder(BorderFactory.createLineBorder(
                        LookAndFeel.getEdgeShadowColor(), 1));
        
        _emptyBorder = BorderFactory.createEmptyBorder(1,1,1,1);
        _underlineBorder = new UnderlineBorder() ;
        // The flag is set opposite to the wanted state so that the call below passes its early
        // return. That forces the underline border and rolled-down icon to be applied. Both
        // borders must already exist at that point.
        _isMinimized = true;
        setMinimizedIcon(false);
    }
    
    /**
     * Null means PaneInfo attaches no maximize listener, unlike the superclass, which offers its
     * title bar.
     */
    public JComponent getMaximizeControl()
    {
        return null;
    }

    /**
     * @param preferredSize the preferred size to which to set this pane. If 
     * it has been told it is now minimum height, then show it as 
     * rolled up.
     */
    public void setPreferredSize(Dimension preferredSize)
    {
        super.setPreferredSize(preferredSize);
        // The minimum height is the title bar height plus vertical insets. For example, with a
        // 20-pixel title and the 1-pixel line border, a preferred height of 22 shows as rolled up
        // and 23 shows as expanded.
        setMinimizedIcon(getMinimumSize().height == preferredSize.height);
   }


    /**
     * Sets the "rollup" state of this roll up pane.
     * @param minimized if true, roll up the pane.
     */
    private void setMinimizedIcon(boolean minimized)
    {
        // Repeated calls with the same state leave the border and icon untouched.
        if (minimized == _isMinimized)
            return;

        // Show the title border and icon matching the new state
        _isMinimized = minimized;

        ImageIcon rollupIcon ;
        if (_isMinimized)
        {
            getTitleBar().setBorder(_emptyBorder);
            rollupIcon = IconFactory.getIcon(IconFactory.PANE_ROLLED_UP);
        }
        else
        {
            getTitleBar().setBorder(_underlineBorder);
            rollupIcon = IconFactory.getIcon(IconFactory.PANE_ROLLED_DOWN);
        }

        _rollupButton.setIcon(rollupIcon);
    }

    protected JComponent createTitleBar(String paneName)
    {
        return new TitleBar(this, paneName);
    }
    
    /**
     * Title bar for the rollup pane.
     * 
     *  Keeps track of the rollup button and initiates the click
     */
    private static class TitleBar extends SPanel
    {
        private final RollupPaneContents owner;
    
        public TitleBar(RollupPaneContents owner, String paneName)
        {
            this.owner = owner;
            setOpaque(false);

            // The title takes the filling column and the button the preferred one, so the button
            // keeps its own width at the right edge.
            double[][] sizes = {
                {TableLayout.FILL, TableLayout.PREFERRED}, 
                {TableLayout.PREFERRED}};

            setLayout(new TableLayout(sizes));
    
            JLabel titleArea = new JLabel();
            titleArea.setText(" " + paneName);  
            add(titleArea, "0,0");
    
            // Place the roll up button against the right side of the panel
            owner._rollupButton = new JLabel();
            owner._rollupButton.addMouseListener(new RollupButtonListener(owner));
            add(owner._rollupButton, "1,0");
        }
    
        public void paint(Graphics g)
        {
            // The gradient is painted first so the label and button draw over it. The panel is
            // non-opaque so the superclass paint does not cover it.
            paintCylinderBackground(g, new Rectangle(getSize()));
            super.paint(g);
        }
    }

    /**
     * Click listener for the rollup button.
     */
    private static class RollupButtonListener
    extends     MouseAdapter
    {
        private final RollupPaneContents owner;
    
        private RollupButtonListener(RollupPaneContents owner)
        {
            this.owner = owner;
        }
    
        public void mouseClicked(MouseEvent evt)
        {
            // The flag is flipped first, so the check below reads the new state.
            owner.setMinimizedIcon(!owner._isMinimized);

            if (owner._isMinimized)
            {
                // The size is copied before shrinking so a later click can restore it.
                owner._lastKnownSize = new Dimension(owner.getPreferredSize());
                // This bypasses the overriding setPreferredSize so its height comparison cannot
                // flip the state just set.
                owner.setPreferredSizeDirectly(owner.getMinimumSize());
            }
            else
            {
                owner.setPreferredSizeDirectly(owner._lastKnownSize);
            }
            
            // Revalidation makes the parent layout pick up the new preferred size.
            owner.revalidate();
            owner.repaint();
        }
    }
    
    private static void paintCylinderBackground(Graphics g, Rectangle bounds)
    {
        int x = bounds.x;
        int y = bounds.y;
        int width = bounds.width;
        int height = bounds.height;
        
        Color bgColor = new Color(219,214,189);
        Color c1 = new Color(246,245,236);
        Color c2 = bgColor;
        
        // Both points share x, so the color varies only from top to bottom, from the light color
        // to the background color.
        GradientPaint gp = new GradientPaint(x, y, c1, x, y + height, c2);
        
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(gp);
        g2d.fillRect(x, y, width, height);
    }

    /**
     * A demo that stacks three rollup panes in preferred-height rows of a frame, so each click
     * visibly grows or shrinks its row.
     */
    public static void main(String[] args)
    {
        LookAndFeel.setLookAndFeel();

        double[][] layout = {{TableLayout.FILL}, {TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED}};
        TableLayout tableLayout = new TableLayout(layout);
        
        JPanel panel = new JPanel(tableLayout);
        
        JLabel contents = new JLabel("Here is the content.");
        RollupPaneContents section = new RollupPaneContents("Rollup pane 1", contents);

        panel.add(section, "0,0");

        JLabel contents2 = new JLabel("Here is the content.");
        RollupPaneContents section2 = new RollupPaneContents("Rollup pane 2", contents2);

        panel.add(section2, "0,1");
        
        JLabel contents3 = new JLabel("Here is the content.");
        RollupPaneContents section3 = new RollupPaneContents("Rollup pane 3", contents3);

        panel.add(section3, "0,2");
        
        JFrame frame = new JFrame();
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Sets the preferred size without touching the rollup state.
     */
    private void setPreferredSizeDirectly(Dimension preferredSize)
    {
        super.setPreferredSize(preferredSize);
    }
}
