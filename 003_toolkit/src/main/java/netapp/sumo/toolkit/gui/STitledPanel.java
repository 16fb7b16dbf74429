package netapp.sumo.toolkit.gui;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The STitledPanel component allows an item (Component) to be associated 
 * with a title shown above it.
 */
public class STitledPanel extends SPanel
{
  private JPanel _titleBar;
  private Component _title;
  private Component _component;
  private int _space;
  /**
   * Creates a new TitledPanel component.
   * 
   * @param   component  The Component object to be displayed on the panel.
   * @param   space  The space between the title bar and the component.
   */
  public STitledPanel(Component component, int space)
  {
    super();

    // save space
    _space = space;

    // create panel to display title and configure with a table layout
    _titleBar = new JPanel();
    // The title bar starts with an empty TableLayout. setTitleLocation() must run after this line
    // because it casts the title bar's layout to TableLayout.
    _titleBar.setLayout(new TableLayout());

    // set title location (we place this explicitly to ensure
    // that the layout is initialized, etc)
    setTitleLocation(0);

    // define layout for this STitledPanel
    double size[][] =
    {
        { TableLayout.FILL },
        { TableLayout.PREFERRED, space, TableLayout.FILL } };
    // One column fills the width. Row 0 holds the title bar at its preferred height, row 1 is a
    // fixed gap of `space` pixels, and row 2 takes the remaining height.
    setLayout(new TableLayout(size));

    // add title bar
    add(_titleBar, "0,0");

    // add component
    if (component != null)
    {
      _component = component;
      // Row 2, because row 1 is only the gap.
      add(_component, "0,2");
    }
  }

  /**
   * Creates a new TitledPanel component.
   */
  public STitledPanel()
  {
    // No component and a 3-pixel gap.
    this(null, 3);

  }

  /**
   * Set the title component for this titled panel.
   *
   * @param   sComponent The title to be displayed on the panel.
   */
  public void setTitle(Component sComponent)
  {
    // sComponent must not be null, because its background and preferred size are read below.
    if (_title != null)
    {
      _titleBar.remove(_title);
    }

    // add title to panel
    _title = sComponent;
    // Column 1 holds the title, and column 0 is the indent set by setTitleLocation(). The bar
    // takes the title's background so the two look joined.
    _titleBar.add(_title, "1,0");
    _titleBar.setBackground(_title.getBackground());
    _titleBar.invalidate();
    _titleBar.validate();
    _titleBar.repaint();

    // update size of panel
    Dimension pd = sComponent.getPreferredSize();
    // Example: a title 120 x 20 px with a space of 3 gives a minimum size of 120 x 23.
    setMinimumSize(new Dimension(pd.width, pd.height + _space));

  }

  /**
   * Sets the location of the title within the title bar. 
   *
   * @param       titleLocation Width of the column in front of the title.
   */
  public void setTitleLocation(int titleLocation)
  {

    // Example: titleLocation 10 reserves a 10-pixel column before the title, and 0 puts the title
    // flush left.
    double d[] =
    { titleLocation, TableLayout.PREFERRED };
    double r[] =
    { TableLayout.PREFERRED };
    TableLayout layout = (TableLayout) (_titleBar.getLayout());
    layout.setColumn(d);
    layout.setRow(r);
    // Lays out immediately so the new column widths take effect without waiting for a revalidate.
    layout.layoutContainer(_titleBar);
    return;
  }

  /**
   * Set the Component object to be show on this panel.
   *
   * @param       sComponent The component shown below the title.
   */
  public void setComponent(Component sComponent)
  {
    // Passing null just clears the component area and leaves row 2 empty.
    if (_component != null)
      remove(_component);
    _component = sComponent;
    if (_component != null)
      add(_component, "0,2");
	invalidate();
	validate();
	repaint();
  }
}
