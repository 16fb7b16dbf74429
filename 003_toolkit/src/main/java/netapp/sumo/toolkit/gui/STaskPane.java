package netapp.sumo.toolkit.gui;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import netapp.sumo.toolkit.gui.border.LoweredBorder;
import netapp.sumo.toolkit.gui.splitpane.RollupPaneContents;

/**
 * Provides a pane of "task panels". The task panels can be expanded and 
 * collapsed as desired.
 * <p>
 * To add a pane to STaskPane use the addPane(),
 * where you specify the JComponent to display in the pane when it's expanded.
 * <p>
 * Example of showing how to use STaskPane (with three task panes):
 * <pre> 
 * LookAndFeel.setLookAndFeel();
 * 
 * STaskPane pane = new STaskPane();
 * 
 * // add task pane #1, with a JLabel as its contents
 * JLabel label1 = new JLabel("Here is the content.");
 * pane.addPane(null, "Task pane 1", label1);
 * 
 * // add task pane #2, with a JLabel as its contents
 * JLabel label2 = new JLabel("Here is the content.");
 * pane.addPane(null, "Task pane 2", label2);
 * 
 * // add task pane #3, with a JLabel as its contents
 * JLabel label3 = new JLabel("Here is the content.");
 * pane.addPane(null, "Task pane 3", label3);
 * 
 * // show task pane
 * JFrame frame = new JFrame();
 * frame.getContentPane().add(pane);
 * frame.pack();
 * frame.setVisible(true);
 * </pre>
 */
public class STaskPane extends SPanel
{
  /*
   * The underlying split pane is where the real work is done.
   */
  SSplitPane _splitPane;

  /**
   * Creates a new empty STaskPane.
   */
  public STaskPane()
  {
    super();
    // GridLayout(1, 1) makes the single child, the scroll pane, fill the whole panel. GridLayout
    // ignores the "0,0" constraint passed to add() below.
    setLayout(new GridLayout(1, 1));

    // add border that includes a lowered border and padding around edges
    Border loweredBorder = new LoweredBorder();
    // The lowered border is the outer edge. Inside it is padding of 4 px at the top and bottom and
    // 10 px at the left and right.
    Border border =
        new CompoundBorder(loweredBorder, BorderFactory.createEmptyBorder(4, 10, 4, 10));
    setBorder(border);

    // create the split pane and scroll pane
    _splitPane = new SSplitPane();
    _splitPane.setFill(false);
    // Wrapping the split pane in a scroll pane lets the panes scroll when their combined height
    // exceeds the visible area.
    JScrollPane scrollPane = new JScrollPane(_splitPane);
    // Removes the scroll pane's default border, so only the lowered border and padding set above
    // show.
    scrollPane.setBorder(BorderFactory.createEmptyBorder());

    // add scroll pane
    add(scrollPane, "0,0");
  }

  /**
   * Adds a new pane with the specified content. This new pane is added to the 
   * bottom of this <code>STaskPane</code>.
   * 
   * @param   id       Identifier of the new pane. This inform the caller
   *                   which pane was selected when a pane is selected.
   * @param   title    Title of pane.
   * @param   content  Content of pane. When the pane is collapsed,
   *                   the content is invisible.
   */
  public void addPane(Object id, String title, JComponent content)
  {
    // add panel with pane contents and provided title to bottom of split pane
    RollupPaneContents paneContents = new RollupPaneContents(title, content);
    // Each pane is wrapped in RollupPaneContents together with its title, and the title is also
    // passed to the split pane. The id may be null, as in main().
    _splitPane.addPane(id, title, paneContents, -1.0);
  }


  /******************************************************************************************************************
   * Showing STaskPane content
   *****************************************************************************************************************/

  /**
   * Example of showing how to use STaskPane (with three task panes).
   * 
   * @param   args  Not used.
   */
  public static void main(String[] args)
  {
    // set look and feel
    LookAndFeel.setLookAndFeel();

    // Builds the same three-pane example as the class documentation.
    STaskPane pane = new STaskPane();

    // add task pane #1
    JLabel label1 = new JLabel("Here is the content.");
    pane.addPane(null, "Task pane 1", label1);

    // add task pane #2
    JLabel label2 = new JLabel("Here is the content.");
    pane.addPane(null, "Task pane 2", label2);

    // add task pane #3
    JLabel label3 = new JLabel("Here is the content.");
    pane.addPane(null, "Task pane 3", label3);

    // show pane
    JFrame f = new JFrame();
    f.getContentPane().add(pane);
    // Packing before setVisible sizes the frame to the task pane's preferred size.
    f.pack();
    f.setVisible(true);
  }
}
