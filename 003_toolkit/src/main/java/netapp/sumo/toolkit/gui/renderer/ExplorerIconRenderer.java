/*
 * Configures the list renderer for an icon view: large icons centered, with each name placed below
 * its icon.
 */
package netapp.sumo.toolkit.gui.renderer;

import javax.swing.JLabel;

public class ExplorerIconRenderer extends SumoListCellRenderer

{
  public ExplorerIconRenderer()
  {
    super();

    setHorizontalAlignment(CENTER);
    setVerticalTextPosition(JLabel.BOTTOM);
    setHorizontalTextPosition(JLabel.CENTER);
    setUseLargeIcon(true);
  }
}
