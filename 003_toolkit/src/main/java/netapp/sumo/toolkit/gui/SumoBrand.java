package netapp.sumo.toolkit.gui;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.util.FileUtil;

/**
 * Provides a central location to customer branding.
 */
class SumoBrand
{
  /**
   * Sets up the Frame title and Frame Icon
   */
  static void setupFrame(SFrame frame)
  {
    // prefix the frame title with the product name
	  String productName = SumoApp.getCurrentApp().getProductName() + " - " + frame.getFrameTitle();
	  // Example: product name "Tool" and frame title "Settings" give the title "Tool - Settings".
	  frame.setTitle(productName);
    frame.setIconImage(getIconImage());
  }

  static void setupFrame(SInternalFrame frame)
  {
    // Internal frames get the same branded image, wrapped as an ImageIcon.
    frame.setFrameIcon(new ImageIcon(getIconImage()));
  }

  /**
   * Returns branded small icon image
   */
  static Image getIconImage()
  {
    // Windows uses its own small logo. Every other platform gets the UNIX variant.
    int icon = FileUtil.isWindowsPlatform() ? IconFactory.NETAPP_LOGO_SMALL
      : IconFactory.NETAPP_LOGO_UNIX_SMALL;
    return IconFactory.getIcon(icon).getImage();
  }

  static Image getIconImage(String iconFilePath)
  {
    // Toolkit.createImage returns at once and loads the file lazily, so the image may not be fully
    // loaded when returned.
    return Toolkit.getDefaultToolkit().createImage(iconFilePath);
  }
}
