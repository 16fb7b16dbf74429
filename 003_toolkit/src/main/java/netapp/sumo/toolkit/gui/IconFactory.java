/*
 * Hands out Swing icons by integer index and caches each one after its first load. Each public
 * constant takes the next value of numIcons while the class initializes. The static block maps
 * every index to a path relative to the application's image directory, and getIcon builds and
 * stores the ImageIcon when it is first asked for. Callers pass one of the constants, and the
 * class is never instantiated.
 */
package netapp.sumo.toolkit.gui;

import javax.swing.ImageIcon;

import netapp.sumo.toolkit.SumoApp;

public class IconFactory {

	/**
	 * A counter advanced by each constant below in textual order, so FOLDER_ICON_LARGE is 0 and
	 * EVENT_NORMAL is 47.
	 */
	private static int numIcons = 0;
	/**
	 * These indices depend on declaration order. A new constant must sit above MAX_ICONS, since
	 * one placed after it would get 48, past the end of the 48-slot arrays, and would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int FOLDER_ICON_LARGE          = numIcons++;
	public static int FOLDER_ICON_SMALL          = numIcons++;
	public static int DOCUMENT_ICON_LARGE        = numIcons++;
	public static int DOCUMENT_ICON_SMALL        = numIcons++;
	public static int NAV_FORWARD_SMALL          = numIcons++;
	public static int NAV_BACK_SMALL             = numIcons++;
	public static int NAV_UP_SMALL               = numIcons++;
	public static int PANE_ROLLED_UP             = numIcons++;
	public static int PANE_ROLLED_DOWN           = numIcons++;
	public static int SORT_ASCENDING             = numIcons++;
	public static int SORT_DESCENDING            = numIcons++;
	public static int CHECK_MARK                 = numIcons++;
	public static int UNCHECK_MARK               = numIcons++;
	public static int UNKNOWN_MARK               = numIcons++;
	public static int STATUS_NORMAL              = numIcons++;
	public static int STATUS_NOT_NORMAL          = numIcons++;
	public static int WHITE_DROP_DOWN_ARROW      = numIcons++;

	public static int DOMAIN                     = numIcons++;
	public static int SERVER                     = numIcons++;
	public static int NAMESPACE_LINK             = numIcons++;
	public static int NAMESPACE_PROTECTED_LINK   = numIcons++;
	public static int NAMESPACE_ROOT             = numIcons++;
	public static int NAMESPACE_TARGET           = numIcons++;
	public static int NAMESPACE_ALL            	 = numIcons++;
	public static int CHECKBOX                   = numIcons++;
	public static int POLICY_FOLDER              = numIcons++;
	public static int POLICY                     = numIcons++;
	public static int SCHEDULED_TASK_FOLDER      = numIcons++;
	public static int SCHEDULED_TASK             = numIcons++;

	public static int NAMESPACE_ICON_LARGE       = numIcons++;
	public static int PERFVIS_ICON_LARGE         = numIcons++;
	public static int MIGRATION_ICON_LARGE       = numIcons++;
	public static int STORAGE_ICON_LARGE         = numIcons++;
	public static int NETAPP_LOGO_LARGE          = numIcons++;
	public static int NETAPP_LOGO_SMALL          = numIcons++;
	public static int NETAPP_LOGO_UNIX_SMALL     = numIcons++;
	public static int ICON_FILER                 = numIcons++;
	public static int ICON_FILER_DISABLED        = numIcons++;
	public static int ICON_VFILER                = numIcons++;
	public static int ICON_VFILER_DISABLED		 = numIcons++;
	public static int ICON_STATION				 = numIcons++;

	public static int EVENT_EMERGENCY            = numIcons++;
	public static int EVENT_CRITICAL             = numIcons++;
	public static int EVENT_ERROR                = numIcons++;
	public static int EVENT_WARNING              = numIcons++;
	public static int EVENT_UNKNOWN              = numIcons++;
	public static int EVENT_INFORMATION          = numIcons++;
	public static int EVENT_NORMAL               = numIcons++;

	/**
	 * Read after the last constant, so it equals their count, 48, and sets the size of both
	 * arrays.
	 */
	private static int MAX_ICONS = numIcons;

	/**
	 * Cache slots start null and are filled by getIcon. UNKNOWN_MARK and EVENT_UNKNOWN share a
	 * path but still get separate slots and separate icons.
	 */
	private static ImageIcon[] _icons = new ImageIcon[MAX_ICONS];
	private static String[] _iconPaths = new String[MAX_ICONS];
	static {
		// Entries are keyed by index, so their order here need not follow the declarations; all 48
		// indices get a path, and some paths name a subfolder.
		_iconPaths[FOLDER_ICON_LARGE] = "temporary/folder32.gif";
		_iconPaths[FOLDER_ICON_SMALL] = "temporary/folder16.gif";
		_iconPaths[DOCUMENT_ICON_LARGE] = "temporary/document32.gif";
		_iconPaths[DOCUMENT_ICON_SMALL] = "temporary/document16.gif";
		_iconPaths[NAV_FORWARD_SMALL] = "navigation/forward16.gif";
		_iconPaths[NAV_BACK_SMALL] = "navigation/back16.gif";
		_iconPaths[NAV_UP_SMALL] = "navigation/up16.gif";
		_iconPaths[PANE_ROLLED_UP] = "pane/rolledUp.gif";
		_iconPaths[PANE_ROLLED_DOWN] = "pane/rolledDown.gif";
		_iconPaths[SORT_ASCENDING] = "table/sortUp.gif";
		_iconPaths[SORT_DESCENDING] = "table/sortDown.gif";
		_iconPaths[CHECK_MARK] = "icon-check.gif";
		_iconPaths[UNCHECK_MARK] = "icon-x.gif";
		_iconPaths[UNKNOWN_MARK] = "icon-unknown.gif";
		_iconPaths[STATUS_NORMAL] = "icon-status-normal.gif";
		_iconPaths[STATUS_NOT_NORMAL] = "icon-status-not-normal.gif";
		_iconPaths[WHITE_DROP_DOWN_ARROW] = "icon-white-drop-down-arrow.gif";
		_iconPaths[DOMAIN] = "icon-domain.gif";
		_iconPaths[SERVER] = "icon-server.gif";
		_iconPaths[NAMESPACE_LINK] = "namespace/link.png";
		_iconPaths[NAMESPACE_PROTECTED_LINK] = "icon-protected-link.gif";
		_iconPaths[NAMESPACE_ROOT] = "namespace/namespace.png";
		_iconPaths[NAMESPACE_TARGET] = "namespace/target.gif";
		_iconPaths[NAMESPACE_ALL] = "namespace/namespace-folder.png";
		_iconPaths[CHECKBOX] = "icon-checkbox.gif";
		_iconPaths[POLICY_FOLDER] = "namespace/policy-folder.png";
		_iconPaths[POLICY] = "namespace/policy.png";
		_iconPaths[SCHEDULED_TASK_FOLDER] = "namespace/scheduled-task-folder.png";
		_iconPaths[SCHEDULED_TASK] = "namespace/scheduled-task.png";
		_iconPaths[EVENT_EMERGENCY] = "event/IcnCritical.gif";
		_iconPaths[EVENT_CRITICAL] = "event/IcnMajor.gif";
		_iconPaths[EVENT_ERROR] = "event/IcnMinor.gif";
		_iconPaths[EVENT_WARNING] = "event/IcnWarning.gif";
		_iconPaths[EVENT_UNKNOWN] = "icon-unknown.gif";
		_iconPaths[EVENT_INFORMATION] = "event/IcnInfo.gif";
		_iconPaths[EVENT_NORMAL] = "event/IcnNormal.gif";
		_iconPaths[NAMESPACE_ICON_LARGE] = "namespace/namespace-32x32.png";
		_iconPaths[PERFVIS_ICON_LARGE] = "perfvis/perfvis-32x32.png";
		_iconPaths[MIGRATION_ICON_LARGE] = "namespace/migration-32x32.png";
		_iconPaths[STORAGE_ICON_LARGE] = "storage/storage-32x32.gif";
		_iconPaths[NETAPP_LOGO_LARGE] = "netapp-logo-32x32.gif";
		_iconPaths[NETAPP_LOGO_SMALL] = "netapp-logo-16x16.gif";
		_iconPaths[NETAPP_LOGO_UNIX_SMALL] = "netapp-logo-unix-16x16.gif";
		_iconPaths[ICON_FILER] = "icon-filer.gif";
		_iconPaths[ICON_FILER_DISABLED] = "filer-disabled.png";
		_iconPaths[ICON_VFILER] = "icon-vfiler.gif";
		_iconPaths[ICON_VFILER_DISABLED] = "vfiler-disabled.png";
		_iconPaths[ICON_STATION] = "icon-station.gif";
	}

	/**
	 * Private, so the class is used only through its static members.
	 */
	private IconFactory() {
	}

	/**
	 * index must be one of the constants above; any value outside 0 to 47 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static ImageIcon getIcon(int index) {
		ImageIcon icon = _icons[index];
		if (icon == null) {
			// Joins the current app's image directory, its separator and the relative path; for
			// NAV_BACK_SMALL, index 5, the path ends with the separator and navigation/back16.gif.
			// A missing file does not throw here, and the icon that fails to load is still cached.
			icon = new ImageIcon(
				SumoApp.getCurrentApp().getImageDir() +
				SumoApp.getCurrentApp().getSeparator() +
				_iconPaths[index]);
			// From here on, every call for this index returns this same ImageIcon object.
			_icons[index] = icon;
		}
		return icon;
	}
}
