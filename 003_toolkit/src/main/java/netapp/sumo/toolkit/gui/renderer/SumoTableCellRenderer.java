/*
 * Renders table cells that hold icons, presentation nodes or other values, striping the rows and
 * then recoloring selected rows according to focus. Each call first resets the foreground, the
 * stripe background, a one-pixel empty border and the enabled state, then sets the content, then
 * applies the selection decorations. The protected hooks take the node, which is null for non-node
 * values, so overriding subclasses can vary them per node.
 */
package netapp.sumo.toolkit.gui.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Focus;

/**
 * A table cell renderer that shows presentation nodes, icons and plain
 * values with alternating row colors.
 */

public class SumoTableCellRenderer extends DefaultTableCellRenderer
{
  private Color _textSelectionColor;
  private Color _textNonSelectionColor;
  private Color _backgroundSelectionColor;


  public SumoTableCellRenderer()
  {
    // The three colors are read from UIManager once, when the renderer is built.
    _textSelectionColor = (Color)UIManager.get("Table.selectionForeground");
    _textNonSelectionColor = (Color)UIManager.get("Table.foreground");
    _backgroundSelectionColor = (Color)UIManager.get("Table.selectionBackground");
  }


  protected Color getTextSelectionColor()
  {
    return _textSelectionColor;
  }


  protected Color getTextNonSelectionColor()
  {
    return _textNonSelectionColor;
  }


  protected Color getBackgroundSelectionColor()
  {
    return _backgroundSelectionColor;
  }


  /**
   * Sets the node's name, small icon and enabled state; getTableCellRendererComponent turns
   * enabled back on before the next cell.
   */
  protected void setValue(PresentationNode node)
  {
    setText(node.getName());
    setIcon(node.getSmallIcon());
    setEnabled(node.isEnabled());
  }


  protected void setSelectionWithFocusDecorations(PresentationNode node)
  {
    setForeground(getTextSelectionColor());
    setBackground(getBackgroundSelectionColor());
  }


  protected void setSelectionWithoutFocusDecorations(PresentationNode node)
  {
    setForeground(getTextNonSelectionColor());
    setBackground(LookAndFeel.getSelectionWithoutFocusColor());
  }


  protected void setMousePointerOverDecorations(PresentationNode node)
  {
    setBorder(BorderFactory.createLineBorder(LookAndFeel.getEdgeShadowColor(), 1));
  }


  protected void setLeftButtonPressedDecorations(PresentationNode node)
  {
    setBorder(BorderFactory.createLineBorder(LookAndFeel.getEdgeHighlightColor(), 1));
  }


  public Component getTableCellRendererComponent(
    JTable  table,
    Object  value,
    boolean selected,
    boolean hasFocus,
    int     row,
    int     column)
  {
    PresentationNode node = null;

    // Foreground, background, border and enabled state are reset on each call because the single
    // renderer instance is reused for every cell.
    setForeground(getTextNonSelectionColor());

    // Even rows keep the table background and odd rows take the alternate color: row 0 is plain,
    // row 1 alternate, row 2 plain.
    if (row % 2 == 0) {
      setBackground(table.getBackground());
    }
    else {
      setBackground(LookAndFeel.getAlternateTableRowColor());
    }

    setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    setEnabled(true);

    // An ImageIcon value shows only the icon, with empty text.
    if (value instanceof ImageIcon) {
      setText("");
      setIcon((ImageIcon)value);
    }
    else if (value instanceof PresentationNode) {
      node = (PresentationNode)value;
      setValue(node);
    }
    else {
      if (value != null) {
        setText(value.toString());
      }
      else {
        setText("");
      }

      setIcon(null);
    }

    // Selection colors are applied after striping, so they replace the stripe; unselected rows
    // keep the stripe background and the non-selection text color.
    if (selected) {
      if (Focus.isPermanentFocusOwner(table)) {
        setSelectionWithFocusDecorations(node);
      }
      else {
        setSelectionWithoutFocusDecorations(node);
      }
    }

    return this;
  }
}
