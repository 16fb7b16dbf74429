/*
 * Builds help file and help image paths by joining the install or image directory reported by the
 * Sumo singleton with its separator and a fixed subdirectory. The help icon is loaded once on
 * first request and cached in a static field. getImageIcon is synchronized, so concurrent first
 * calls create only one icon.
 */
package netapp.sumo.client.perf.help;

import javax.swing.ImageIcon;

import netapp.sumo.Sumo;

/**
 * Container for all help access
 */

public class Help {

    // This is relative to the install directory
    static final String HELP_CONTENT_SUBDIR = "help";
    public static final String TOP_LEVEL_HELP_FILE = "DataFabric(R)_Manager_Client_Help.htm";

    static final String HELP_IMAGE_SUBDIR = "help";
    static ImageIcon _helpImageIcon = null;
    static final String HELP_IMAGE = "help14x14.gif";

    /**
     * The help content directory
     */
    public static String getHelpDir() {
        return Sumo.getSumo().getInstallDir() + Sumo.getSumo().getSeparator() + HELP_CONTENT_SUBDIR;
    }

    public static String getTopLevelHelpFile() {
        return getHelpDir() + Sumo.getSumo().getSeparator() + TOP_LEVEL_HELP_FILE;
    }

    public static String getHelpImageDir() {
        return Sumo.getSumo().getImageDir() + Sumo.getSumo().getSeparator() + HELP_IMAGE_SUBDIR;
    }

    public static synchronized ImageIcon getImageIcon() {
        if (_helpImageIcon == null) {
            // Later calls return this same instance, so every HelpButton shares one icon;
            // resetting the field to null forces a reload.
            _helpImageIcon = new ImageIcon(getHelpImageDir() + Sumo.getSumo().getSeparator() + HELP_IMAGE);
        }
        return (_helpImageIcon);
    }
}
