/*
 * Renders presentation nodes as fixed-size tiles, with the large icon at the left and an HTML name
 * above an optional description. Null values clear the cell, and other values show their toString
 * text.
 */
package netapp.sumo.toolkit.gui.renderer;

import java.awt.Dimension;

import javax.swing.JLabel;

import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.util.SGML;

public class ExplorerTileRenderer extends SumoListCellRenderer

{
  public ExplorerTileRenderer()
  {
    super();

    setHorizontalAlignment(LEFT);
    setVerticalAlignment(TOP);
    setVerticalTextPosition(JLabel.TOP);
    setHorizontalTextPosition(JLabel.RIGHT);
    // Every tile asks for 180 by 70 pixels, whatever the length of its text.
    setPreferredSize(new Dimension(180, 70));
  }


  protected void setValue(Object value)
  {
    if (value == null) {
      setText("");
      setIcon(null);
    }
    else if (value instanceof PresentationNode) {
      PresentationNode node = (PresentationNode)value;
      String htmlDescription = node.getHtmlDescription();
      String nameColor = "#000000"; // Black
      String descriptionColor = "#808080"; // Grey
      StringBuffer buffer = new StringBuffer();

      // Dimmed colors for disabled nodes
      if (!node.isEnabled()) {
        nameColor = "#909090";
        descriptionColor = "#C0C0C0";
      }

      buffer.append("<html>");
      buffer.append("<font color=" + nameColor + ">");
      buffer.append(SGML.encode(node.getName()));
      buffer.append("</font>");

      // The description is appended without encoding, so its markup is rendered; only the name
      // passes through SGML.encode.
      if (htmlDescription != null) {
        buffer.append("<br><font color=" + descriptionColor + ">");
        buffer.append(node.getHtmlDescription());
        buffer.append("</font>");
      }

      buffer.append("</html>");

      setText(buffer.toString());
      setIcon(node.getLargeIcon());
      // Disabled nodes get both the dimmed colors and the label's disabled state.
      setEnabled(node.isEnabled());
    }
    else {
      setText(value.toString());
      setIcon(null);
    }
  }
}
