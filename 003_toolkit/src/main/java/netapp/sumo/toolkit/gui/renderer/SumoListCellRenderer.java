/*
 * Fills a table cell with a node's name and icon, choosing colors from the selection state and
 * from whether the table holds permanent focus. Subclasses change layout in their constructors,
 * and setValue runs only after the colors are set.
 */
package netapp.sumo.toolkit.gui.renderer;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Focus;

/**
 * A table cell renderer that shows presentation nodes by name with
 * either their small or their large icon.
 */

public class SumoListCellRenderer extends DefaultTableCellRenderer
{
  /**
   * Set by setUseLargeIcon and read on each setValue call; false means the small icon is used.
   */
  private boolean _useLargeIcon = false;


  public SumoListCellRenderer()
  {
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  }


  public void setUseLargeIcon(boolean useLargeIcon)
  {
    _useLargeIcon = useLargeIcon;
  }


  /**
   * Null clears both text and icon, so the reused renderer keeps nothing from the previous cell;
   * non-node values show toString with no icon.
   */
  protected void setValue(Object value)
  {
    if (value == null) {
      setText("");
      setIcon(null);
    }
    else if (value instanceof PresentationNode) {
      PresentationNode node = (PresentationNode)value;

      setText(node.getName());

      if (_useLargeIcon) {
        setIcon(node.getLargeIcon());
      }
      else {
        setIcon(node.getSmallIcon());
      }
    }
    else {
      setText(value.toString());
      setIcon(null);
    }
  }


  public Component getTableCellRendererComponent(
    JTable  table,
    Object  value,
    boolean selected,
    boolean hasFocus,
    int     row,
    int     column)
  {
    if (selected) {
      if (Focus.isPermanentFocusOwner(table)) {
        setBackground(table.getSelectionBackground());
        setForeground(table.getSelectionForeground());
      }
      else {
        // Without permanent focus, a selected cell uses the UIManager Label.background color with
        // the table's normal foreground instead of the table's selection colors.
        setBackground(UIManager.getColor("Label.background"));
        setForeground(table.getForeground());
      }
    }
    else {
      setBackground(table.getBackground());
      setForeground(table.getForeground());
    }

    setValue(value);
    return this;
  }
}
