package netapp.sumo.toolkit.gui;

import java.util.Comparator;

import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import netapp.sumo.toolkit.gui.renderer.SumoTableCellRenderer;

/**
 * A table column. In addition to the standard table column
 * methods, this class adds a method to retrieve a value for a particular
 * node and a method to compare two values from a column.
 * <p>
 * To create a table column, extend this class and override the getValue()
 * method to return a value for a particular node. If you do not override
 * compare(), the values will be sorted as strings.
 */
public abstract class SumoTableColumn extends TableColumn implements Comparator
{
  /**
   * The current table column is not sorted.
   */
  public static final int SORT_NONE = 0;

  /**
   * The current table column is sorted in ascending order (A to Z).
   */
  public static final int SORT_ASCENDING = 1;

  /**
   * The current table column is sorted in descending order (Z to A).
   */
  public static final int SORT_DESCENDING = 2;

  /**
   * Alignment of the cell contents is done to the left.
   */
  public static final int ALIGN_LEFT = SwingConstants.LEFT;

  /**
   * Alignment of the cell contents is done to the center.
   */
  public static final int ALIGN_CENTER = SwingConstants.CENTER;

  /**
   * Alignment of the cell contents is done to the right.
   */
  public static final int ALIGN_RIGHT = SwingConstants.RIGHT;

  /**
   * The value that's shown when a null or empty value occurs for a cell.
   */
  private static final String EMPTY_VALUE = "-";

  /**
   * Creates a new table column with a SumoTableCellRenderer.
   */
  public SumoTableColumn()
  {
    // create and set cell renderer
    SumoTableCellRenderer renderer = new SumoTableCellRenderer();
    // getHorizontalAlignment() is called from this constructor, before any subclass fields are
    // initialized. An override must therefore return a value that does not depend on instance
    // state.
    renderer.setHorizontalAlignment(getHorizontalAlignment());
    setCellRenderer(renderer);
  }

  /**
   * Returns the default sorting method for this column. The default is: 
   * SumoTableColumn.SORT_ASCENDING. Override this method to provide a 
   * different default sorting method.
   * 
   * @return  Default sorting method for this column.
   */
  public int getDefaultSortMethod()
  {
    // Must return one of SORT_NONE (0), SORT_ASCENDING (1) or SORT_DESCENDING (2).
    return SORT_ASCENDING;
  }

  /**
   * Returns the horizontal alignment for this column. The default is
   * SwingConstants.LEFT. Override this method to provide a different alignment 
   * method.
   * 
   * @return  Horizontal alignment for this column.
   */
  public int getHorizontalAlignment()
  {
    return ALIGN_LEFT;
  }

  /**
   * Compares two objects by the values getValue() returns for them.
   * <p>
   * The default implementation compares the string representation of the 
   * values, ignoring case; a null value is smaller than any other value.
   * 
   * @param   o1  The first object.
   * @param   o2  The second object.
   * 
   * @return  0 if the values are equal, a negative value if the value of o1
   *          is smaller and a positive value if it is greater.
   */
  public int compare(Object o1, Object o2)
  {
    // compare the string representation
    Object v1 = getValue(o1);
    Object v2 = getValue(o2);
    // Null values sort before all others, and two nulls are equal. Non-null values compare by
    // text, ignoring case: "abc" equals "ABC", and "10" sorts before "9".
    if (v1 == null && v2 != null)
      return -1;
    else if (v1 != null && v2 == null)
      return 1;
    else if (v1 == null && v2 == null)
      return 0;
    else
      return v1.toString().compareToIgnoreCase(v2.toString());
  }

  /**
   * Returns the value for this column that should be displayed or used for 
   * this node.
   * 
   * @param   node  Node in a table.
   * 
   * @return  Value for this column.
   */
  public abstract Object getValue(Object node);

  /**
   * Returns a generic "empty" value if the display
   * value is null or empty.
   * 
   * @param value  The value to be displayed.
   * 
   * @return  Empty value if the value is null or empty, otherwise the value.
   */
  protected Object getDisplayValue(Object value)
  {
    // Both null and "" display as "-". A value whose text is only spaces, such as " ", is returned
    // unchanged.
    if (value == null || value.toString().length() == 0)
      return EMPTY_VALUE;
    else
      return value;
  }

}
