/*
 * Renders tree nodes with their small icon and name, adds selection colors that depend on focus,
 * and draws borders that follow the mouse state reported by the STreeComponent. The background for
 * unselected nodes comes from ColorUtil; it is fetched lazily on the first render call, or again
 * through resetColors. Selection colors take effect through DefaultTreeCellRenderer's own
 * painting, which reads the selected flag set on each call.
 */
package netapp.sumo.toolkit.gui.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.ColorUtil;
import netapp.sumo.toolkit.gui.util.Focus;

public class SumoTreeCellRenderer extends DefaultTreeCellRenderer
{
  protected STreeComponent stree;
  /**
   * Stays null while ColorUtil yields no color, so each render call retries resetColors until a
   * color is found.
   */
  private Color _backgroundColor;


  public SumoTreeCellRenderer(STreeComponent stree)
  {
    this.stree = stree;
  }


  protected void setValue(PresentationNode node)
  {
    setText(node.getName());
    setIcon(node.getSmallIcon());
    setEnabled(node.isEnabled());
  }


  protected void setSelectionWithFocusDecorations(
    PresentationNode node)
  {
    setForeground(getTextSelectionColor());
    setBackgroundSelectionColor(LookAndFeel.getSelectionWithFocusColor());
  }


  protected void setSelectionWithoutFocusDecorations(
    PresentationNode node)
  {
    setForeground(getTextNonSelectionColor());
    setBackgroundSelectionColor(LookAndFeel.getSelectionWithoutFocusColor());
  }


  protected void setMousePointerOverDecorations(
    PresentationNode node)
  {
    setBorder(BorderFactory.createLineBorder(
      LookAndFeel.getSelectionWithFocusColor(), 1));
  }


  protected void setLeftButtonPressedDecorations(
    PresentationNode node)
  {
     setBorder(BorderFactory.createLineBorder(
      LookAndFeel.getEdgeHighlightColor(), 1));
  }


  public void resetColors()
  {
    /*
     *  The background color is only set if we're not using the L/F
     *  default
     */

    _backgroundColor = ColorUtil.getBackgroundColor(stree);

    if (_backgroundColor != null) {
      setBackgroundNonSelectionColor(_backgroundColor);
    }
  }


  public Component getTreeCellRendererComponent(
    JTree   tree,
    Object  value,
    boolean selected,
    boolean expanded,
    boolean leaf,
    int     row,
    boolean hasFocus)
  {
    // DefaultTreeCellRenderer paints from these inherited fields and uses them to choose the
    // selection background and the focus border, so they must match the current cell.
    this.selected = selected;
    this.hasFocus = hasFocus;

    if (_backgroundColor == null) {
      resetColors();
    }

    setForeground(getTextNonSelectionColor());
    // Reset on every call so that a hover or pressed border from another node does not remain on
    // the reused renderer.
    setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

    if (!(value instanceof PresentationNode)) {
      setText(value.toString());
      setIcon(null);
      setEnabled(tree.isEnabled());
      return this;
    }

    PresentationNode node = (PresentationNode)value;
    setValue(node);

    if (selected) {
      if (Focus.isPermanentFocusOwner(tree)) {
        setSelectionWithFocusDecorations(node);
      }
      else {
        setSelectionWithoutFocusDecorations(node);
      }
    }

    // Nodes are matched by identity, and the pressed border takes priority over the hover border
    // when one node is both pressed and under the pointer.
    if (stree.getNodeBelowLeftMouseButtonPressed() == node) {
      setLeftButtonPressedDecorations(node);
    }
    else if (stree.getNodeBelowMousePointer() == node) {
      setMousePointerOverDecorations(node);
    }

    return this;
  }
}
