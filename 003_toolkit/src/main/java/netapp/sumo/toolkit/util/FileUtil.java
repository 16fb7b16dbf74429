package netapp.sumo.toolkit.util;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import netapp.sumo.toolkit.event.SumoLog;

/**
 * Static helpers for platform detection, launching a browser and creating temporary files.
 */
public class FileUtil {
    //
    // ---------------------------------------------------------------------------
    //   C O N S T A N T S
    // ---------------------------------------------------------------------------
    //

    static final String OS_NAME = "os.name";
    static final String OS_WINDOWS_PREFIX = "Windows";
    static final String OS_MAC_PREFIX = "Mac";
    static final String BROWSER_WIN_PATH = "rundll32";
    static final String BROWSER_WIN_FLAG = "url.dll,FileProtocolHandler";
    static final String BROWSER_OTHER_PATH = "netscape";
    static final String BROWSER_OTHER_FLAG = "-remote openURL";
    static final String FILE_PREFIX = "netappPerfView";
    static final String FILE_SUFFIX = ".tmp";

    //
    // ---------------------------------------------------------------------------
    //   S T A T I C   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    /**
     * Does not allow instances to be created.
     */
    private FileUtil() {
    }

    /**
     * Displays a URL in a default web browser.
     * <p>
     * The following system properties must exist for this method to correctly
     * locate and launch a default web browser.
     * <li>
     * os.name
     * <p>
     * This should return "Windows" on Windows NT servers and workstations and
     * Windows 9x workstations.
     *
     * @param urlPath a Url (web address) to be displayed in a default web
     *                browser.
     */
    public static void displayUrl(String urlPath) {

        //
        // Determine browser launch arguements based on 
        // platform type.  If platform cannot be identifed,
        // use a "generic" default. 
        //

        String command = null;
        // Both checks read os.name. If the property is missing, both are false and the generic
        // non-Windows branch is used.
        boolean windows = isWindowsPlatform();
        boolean mac = isApplePlatform();

        String browserPath = null;
        String browserFlag = null;
        String target = null;

        Process process = null;

        try {

            // Process based on detected platform

            if (windows) {

                // Identify browser
                browserPath = BROWSER_WIN_PATH;
                // On Windows the URL is handed to the url.dll file protocol handler, which opens
                // it in the registered default browser. This branch does not wait for the process
                // or check its exit code.
                browserFlag = BROWSER_WIN_FLAG;

                // Build command
                command = browserPath + " " + browserFlag + " " + urlPath;

                // Launch browser 
                process = Runtime.getRuntime().exec( command );
            }

            // Assume  non-windows environment
            else {

                // Identify browser
                browserPath = BROWSER_OTHER_PATH;
                browserFlag = BROWSER_OTHER_FLAG;

                // Build command
                command = browserPath + " " + browserFlag + "(" + urlPath + ")";

                // Launch browser, if failed try alt launching with command 
                // without flag
                // Mac needs to parse command into tokens separated by spaces.
                if (mac) {
                    String[] commands = (String[]) tokenizeToArray( command, " " );
                    process = Runtime.getRuntime().exec( commands );
                }
                else {
                    process = Runtime.getRuntime().exec( command );
                }

                try {
                    // waitFor blocks until the launch process exits. A nonzero exit is taken to
                    // mean the remote request failed, and the browser is then started directly
                    // with the URL.
                    if (process.waitFor() != 0) {

                        target = browserPath + " " + urlPath;

                        // Fall back to launching the browser without the remote flag.
                        if (mac) {
                            String[] cmds = (String[]) tokenizeToArray(target, " ");
                            Runtime.getRuntime().exec(cmds);
                        }
                        else {
                            Runtime.getRuntime().exec(target);
                        }
                    }
                }
                catch (InterruptedException ex) {
                    // An interrupted wait is logged, and no fallback launch is attempted.
                    SumoLog.logException(ex);
                }
            }
        }
        catch (IOException ex) {
            // A failed launch, such as the browser not being on the path, is only logged; callers
            // get no signal.
            SumoLog.logException(ex);
        }
    }

    /**
     * Whether the current platform is a Windows platform.
     *
     * @return true if it is.
     */
    public static boolean isWindowsPlatform() {
        boolean isWin = false;
        String os = System.getProperty(OS_NAME);
        // This is a prefix match, so any name beginning with "Windows", such as "Windows XP",
        // counts.
        if (os != null && os.startsWith(OS_WINDOWS_PREFIX)) {
            isWin = true;
        }
        return isWin;
    }

    /**
     * Whether the current platform is a Apple platform
     *
     * @return true if it is.
     */
    public static boolean isApplePlatform() {
        boolean isMac = false;
        String os = System.getProperty(OS_NAME);
        // This is a prefix match, so a name such as "Mac OS X" counts.
        if (os != null && os.startsWith(OS_MAC_PREFIX)) {
            isMac = true;
        }
        return isMac;
    }

    /**
     * Generates a list of tokens for the given string that are delimited by the
     * given characters.
     *
     * @param str    the string to parse.
     * @param delims the delimiter characters to search for.
     * @return an array of parsed strings.
     */
    public static Object[] tokenizeToArray(String str, String delims) {
        Vector tokenizedArgs = new Vector();
        // Each character of delims is a separator and empty tokens are dropped, so "a  b" with " "
        // gives [a, b]. A null str throws NullPointerException.
        StringTokenizer st = new StringTokenizer(str, delims);

        while (st.hasMoreElements()) {
            tokenizedArgs.add(st.nextToken());
        }

        return tokenizedArgs.toArray();
    }

    //
    // ---------------------------------------------------------------------------
    //   P U B L I C
    //   S T A T I C   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    /**
     * Creates a temporary file, in the temporary file directory on Windows and
     * as a hidden file beside the given file elsewhere.
     *
     * @param currentFile gets the parent file
     * @return the newly created file.
     * @exception IOException if a file couldn't be created for some reason.
     */
    public static File createTempFile(java.io.File currentFile)
            throws IOException {
        java.io.File file = null;

        if (isWindowsPlatform()) {
            // On Windows the file goes in the default temp directory, named like
            // netappPerfView12345.tmp, and currentFile is not used.
            file = java.io.File.createTempFile(FILE_PREFIX, FILE_SUFFIX);
        }
        else {
            // Elsewhere the leading dot hides the file, which is placed in currentFile's
            // directory. If currentFile has no parent, the null directory makes createTempFile use
            // the default temp directory.
            file = java.io.File.createTempFile("." + FILE_PREFIX,
                    FILE_SUFFIX, currentFile.getParentFile());
        }

        return file;
    }
}
