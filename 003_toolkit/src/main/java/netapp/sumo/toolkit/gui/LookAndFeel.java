package netapp.sumo.toolkit.gui;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import netapp.sumo.toolkit.event.SumoLog;

/**
* The <code>LookAndFeel</code> class contains a simple static <code>setLookAndFeel</code>
* method which sets the look and feel to match that of the
* currently running platform.*/

public class LookAndFeel {

    /** This is the standard, overall system font size that is used across all
    * currently supported platforms.  Set on all Swing classes.
    */
    public final static int DEFAULT_FONT_SIZE = 11;

    /**
     * Stays null until setLookAndFeel has run once; getDefaultFont throws while it is null.
     */
    private static Font _defaultFont = null;
    /**
     * These five colors are set only when the system look and feel is the Windows class, and stay
     * null on every other platform.
     */
    private static Color _propertyTitleColor = null;
    private static Color _propertyLineColor = null;
    private static Color _propertyBackgroundColor = null;
    private static Color _loweredPanelColor = null;
    private static Color _lighterLoweredPanelColor = null;
    private static Color _edgeShadowColor = null;
    private static Color _edgeHighlightColor = null;
    private static Color _selectionWithoutFocusColor = null;
    private static Color _selectionWithFocusColor = null;
    private static Color _alternateTableRowColor = null;

    /**
     * Set to true only when the exact Windows look and feel class is chosen, and never reset to
     * false.
     */
    private static boolean _isPrettyWindows = false;

    // don't allow creation of this pseudo-class.
    private LookAndFeel() {
    }

    /**
    * Sets the look and feel to the system look and feel and installs the
    * default colors and font.  Any exception caught while setting the look
    * and feel is logged through <code>SumoLog</code>.
    *
    * @see UIManager#getSystemLookAndFeelClassName()
    */
    public static void setLookAndFeel() {

        // Any of the four caught exceptions skips the rest of this block, so colors and the tree
        // and table UI entries may stay unset.
        try {
            SumoLog.logNotice("Current look and feel is '" +
                UIManager.getLookAndFeel() + "'");

            String systemLookAndFeelClassName =
                UIManager.getSystemLookAndFeelClassName();

            SumoLog.logNotice("Setting look and feel to '" +
                systemLookAndFeelClassName + "'");

            // set the look and feel
            UIManager.setLookAndFeel(systemLookAndFeelClassName);

            // Runs after the look and feel is installed so both branches below start from the same
            // shared colors.
            setCommonColors();

            // This is an exact class-name match, so any other look and feel, even one on Windows,
            // takes the other branch.
            if (systemLookAndFeelClassName.equals
                ("com.sun.java.swing.plaf.windows.WindowsLookAndFeel")) {

                _isPrettyWindows = true;
                setXPColors();

            } else {
                setNonXPColors();
            }

            // add our changes to the defaults added by the UI delegates
            // for look and feel.
            UIDefaults lookAndFeelDefaultMap = UIManager.getLookAndFeelDefaults();
            // These entries go into the current look and feel's own defaults, so installing
            // another look and feel drops them.
            lookAndFeelDefaultMap.put("TreeUI",
                "netapp.sumo.toolkit.gui.tree.MultiDragTreeUI");
            lookAndFeelDefaultMap.put("TableUI",
                "netapp.sumo.toolkit.gui.tree.MultiDragTableUI");

        } catch (ClassNotFoundException e) {
            SumoLog.logError(e);
        } catch (InstantiationException e) {
            SumoLog.logError(e);
        } catch (IllegalAccessException e) {
            SumoLog.logError(e);
        } catch (UnsupportedLookAndFeelException e) {
            SumoLog.logError(e);
        }

        // Runs outside the try, so getDefaultFont works even when installing the look and feel
        // failed.
        setDefaultFont();
    }


    /**
     * Synchronized on the class so two callers cannot interleave the walk over the defaults.
     */
    private synchronized static void setDefaultFont() {
        // Example: the font is plain, size DEFAULT_FONT_SIZE, which is 11 points.
        _defaultFont = new Font("Default", Font.PLAIN, DEFAULT_FONT_SIZE);

        // This will set all the *font, *acceleratorFont items to the default font.
        Enumeration keys = UIManager.getDefaults().keys();
        String key = null;
        while(keys.hasMoreElements()) {
            // UIDefaults keys may be any object, so each one is matched by its string form.
            key = keys.nextElement().toString();
            // The match is case-sensitive: "Label.font" and "Menu.acceleratorFont" match, but
            // "Label.Font" would not. Keys added after this call keep their own fonts.
            if(key.endsWith("font") || key.endsWith("acceleratorFont")) {
                UIManager.put(key, _defaultFont);
            }
        }
    }

    public static boolean isPrettyWindows() {
        return _isPrettyWindows;
    }

    /** This is the standard, overall system font that is used across all
    * currently supported platforms.  Set on all Swing components.
    */
    public static Font getDefaultFont() {
        // Guards against reading the font before setLookAndFeel has created it.
        if (_defaultFont == null)
            throw new IllegalStateException
            ("call setLookAndFeel() before calling getDefaultFont()");
        return _defaultFont;
    }


    /**
    * Gets the title color used in property sheets.  For non-XP systems,
    * this will return null.
    */
    public static Color getPropertyTitleColor() {
        return _propertyTitleColor;
    }

    /**
    * For the XP Look and Feel, this is an extremely light gray color that best
    * represents the gray line for the area underneath a property title.
    * For Windows systems other than XP and for all other operating systems,
    * this will return null.
    */
    public static Color getPropertyLineColor() {
        return _propertyLineColor;
    }

    /**
    * Gets the background color used in property sheets.  For non-XP systems,
    * this will return null.
    */
    public static Color getPropertyBackgroundColor() {
        return _propertyBackgroundColor;
    }

    /**
    * For the XP Look and Feel, this returns a beige color for lowered panels.
    * For Windows systems other than XP and for all other operating systems,
    * this will return null.
    */
    public static Color getLoweredPanelColor() {
        return _loweredPanelColor;
    }

    /**
    * Same as <code>getLoweredPanelColor</code>, but lighter.
    *
    * @see #getLoweredPanelColor
    */
    public static Color getLighterLoweredPanelColor() {
        return _lighterLoweredPanelColor;
    }

    /**
    * Get the color displayed along an edge that is on a different plane than
    * other touching components.  This edge is displayed in a shadowed color.
    * @return the color to display this edge in.
    */
    public static Color getEdgeShadowColor() {
        return _edgeShadowColor;
    }

    /**
    * Get the color displayed along an edge that is on a different plane than
    * other touching components.  This edge is displayed in a lighter color.
    * @return the color to display this edge in.
    */
    public static Color getEdgeHighlightColor() {
        return _edgeHighlightColor;
    }

    /**
    * Get the background color to use when the component is selected (part
    * of the selection).  This is basically a shade of gray suitible for
    * everyone to see still.
    */
    public static Color getSelectionWithoutFocusColor() {
        return _selectionWithoutFocusColor;
    }

    /**
    * Get the background color to use when the component is selected (part
    * of the selection) and has focus.  This is basically a blue
    * color particular to the Windows XP theme.
    *
    * @see #getSelectionWithoutFocusColor
    */
    public static Color getSelectionWithFocusColor() {
        return _selectionWithFocusColor;
    }

    /** Get the color that should be used for alternating rows in a table.
    */
    public static Color getAlternateTableRowColor() {
        return _alternateTableRowColor;
    }


    /**
     * Every call builds new Color objects with RGB values in the range 0 to 255.
     */
    protected static void setCommonColors() {
        _edgeShadowColor = new Color(172, 168, 153);
        _edgeHighlightColor = Color.white;
        _selectionWithoutFocusColor = new Color(236, 233, 216);
        _selectionWithFocusColor = new Color(49, 106, 197);
        _alternateTableRowColor = new Color(244, 244, 244);
    }

    /**
     * Callers run setCommonColors first; this only adds the property and panel colors and the
     * TabbedPane entries.
     */
    protected static void setXPColors() {
        _propertyTitleColor = new Color(0, 70, 213);
        _propertyLineColor = new Color(208, 208, 191);
        _propertyBackgroundColor = new Color(252, 252, 254);
        _loweredPanelColor = new Color(239, 237, 222);
        _lighterLoweredPanelColor = new Color(246, 245, 238);

        // TabbedPane shadow defaults, made them less rediculous for xp
        // since they are needed for some non-standard swing components which
        // rely on them.
        UIManager.put("TabbedPane.shadow", new Color(145, 155, 156));
        UIManager.put("TabbedPane.darkShadow", new Color(208, 206, 191));
        UIManager.put("TabbedPane.highlight", new Color(145, 155, 156));
    }

    /**
     * Nothing is set here, so the property and panel getters return null off Windows.
     */
    protected static void setNonXPColors() {
        // none currently
    }

}
