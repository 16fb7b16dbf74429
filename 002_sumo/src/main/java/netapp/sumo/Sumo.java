package netapp.sumo;

import java.util.Iterator;

import netapp.manage.NaElement;
import netapp.manage.NaException;
import netapp.sumo.client.perf.LoginDialog;
import netapp.sumo.client.security.DialogApiManager;
import netapp.sumo.client.setup.SetupWizard;
import netapp.sumo.client.tools.ToolsBrowser;
import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.event.LogWindow;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.security.AuthenticationCancelledException;
import netapp.sumo.toolkit.security.AuthenticationExitedException;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.SimpleApiManager;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.About;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Privileges;

/**
 * The client application: holds the current DFM server, answers the licence and privilege
 * checks of the tools, and starts the program (setup, login, then the Tools browser).
 */
public class Sumo extends SumoApp {

    private static final String PRODUCT_NAME = "Sumo";

    /**
     * The DFM request that lists the licences installed on the server.
     */
    static final String LICENSE_LIST_API = "license-list-info";

    /**
     * Licence names, as the DFM reports them in license-info/license-name.
     */
    static final String CORE_LICENSE = "edm-core";
    static final String DATA_MIGRATION_LICENSE = "edm-data-migration";
    static final String DATA_PROTECTION_LICENSE = "edm-data-protection";
    static final String SRM_LICENSE = "edm-srm";

    /**
     * Global DFM privilege that the tools need: 0 = read (see Privileges).
     */
    static final int READ_PRIVILEGE = 0;

    /**
     * Command line argument that turns debug mode on.
     */
    static final String DEBUG_ARG = "-debug";

    /**
     * The one application instance; building it makes it the current SumoApp.
     */
    private static Sumo _sumo = new Sumo();

    /**
     * The DFM server the tools work with; null before setup or login and after a cancelled login.
     */
    private static DFM _currentDFM;

    /**
     * The log viewer, built at the start so that it shows the events from then on.
     */
    private LogWindow _logWindow;

    public String getProductName() {
        return PRODUCT_NAME;
    }

    public static Sumo getSumo() {
        return _sumo;
    }

    public static DFM getCurrentDFM() {
        return _currentDFM;
    }

    public static void setCurrentDFM(DFM dfm) {
        _currentDFM = dfm;
    }

    /**
     * Asks the current DFM for its About information.
     *
     * @return the About of the current DFM, or null if the DFM could not be asked
     */
    public static About getAbout() {
        try {
            return About.getAbout(_currentDFM);
        } catch (NaException e) {
            DFM.logNaException(e);
            return null;
        }
    }

    public LogWindow getLogWindow() {
        return _logWindow;
    }

    public static boolean isCoreLicensed() {
        return isLicensed(CORE_LICENSE);
    }

    public static boolean isDataMigrationLicensed() {
        return isLicensed(DATA_MIGRATION_LICENSE);
    }

    public static boolean isDataProtectionLicensed() {
        return isLicensed(DATA_PROTECTION_LICENSE);
    }

    public static boolean isSRMLicensed() {
        return isLicensed(SRM_LICENSE);
    }

    public static boolean isCorePrivileged() {
        return Privileges.hasPrivilege(READ_PRIVILEGE);
    }

    public static boolean isDataMigrationPrivileged() {
        return Privileges.hasPrivilege(READ_PRIVILEGE);
    }

    public static boolean isDataProtectionPrivileged() {
        return Privileges.hasPrivilege(READ_PRIVILEGE);
    }

    public static boolean isSRMPrivileged() {
        return Privileges.hasPrivilege(READ_PRIVILEGE);
    }

    /**
     * Asks the current DFM whether it holds the named licence. Without a current DFM, or when the
     * DFM cannot be asked, the licence is not held.
     */
    static boolean isLicensed(String name) {
        if (_currentDFM == null) {
            return false;
        }
        try {
            NaElement result = _currentDFM.getResult(new NaElement(LICENSE_LIST_API));
            NaElement licenses = result.childGet("licenses");
            if (licenses == null) {
                return false;
            }
            Iterator iter = licenses.childrenGet().iterator();
            while (iter.hasNext()) {
                NaElement license = (NaElement) iter.next();
                if (name.equals(license.childGetString("license-name"))) {
                    return true;
                }
            }
        } catch (NaException e) {
            DFM.logNaException(e);
        }
        SumoLog.logInfo("The DFM server holds no '" + name + "' license");
        return false;
    }

    /**
     * For a tool's own main: API calls ask for credentials with the login dialog, and the stored
     * DFM is the current one (its password is asked for on the first request).
     */
    public static void useStoredDFM() {
        ZephyrServer.setDefaultApiManager(new DialogApiManager());
        setCurrentDFM(DFM.getDefault());
    }

    /**
     * Starts the program: settings, look and feel, the setup wizard if no connection is stored,
     * the DFM login, then the login dialog for API calls and the Tools browser.
     *
     * @param args "-debug" turns debug mode on
     */
    public static void main(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (DEBUG_ARG.equals(args[i])) {
                _sumo.setDebugMode(true);
            }
        }
        _sumo.setIsThereAGUI(true);
        _sumo.addEventListeners();
        _sumo._logWindow = new LogWindow();

        try {
            Settings.load();
        }
        catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        LookAndFeel.setLookAndFeel();
        ZephyrServer.setDefaultApiManager(new DialogApiManager());

        // no connection stored yet: the setup wizard asks for the DFM server
        if (Settings.getDefault().getConnectionMode() == null) {
            new SetupWizard(new SDummyFrame(), true).setVisible(true);
            if (Settings.getDefault().getConnectionMode() == null) {
                _sumo.gracefullyExit();
            }
        }

        // the login dialog is prefilled from the current DFM; it reports a refused login itself,
        // so it asks through the plain API manager, which shares no credentials of the wizard
        setCurrentDFM(DFM.getDefault());
        ZephyrServer.setDefaultApiManager(new SimpleApiManager());
        try {
            new LoginDialog();
        } catch (AuthenticationCancelledException e) {
            SumoLog.logException(2, e);
            _sumo.gracefullyExit();
        } catch (AuthenticationExitedException e) {
            SumoLog.logException(2, e);
            _sumo.gracefullyExit();
        }

        ZephyrServer.setDefaultApiManager(new DialogApiManager());
        new ToolsBrowser().setVisible(true);
    }
}
