/*
 * Attempts a login against a DFM server using the values typed into the login form. It validates
 * the host, builds a DFM with the given credentials, transport and port, and shows and logs a
 * warning when the server version is older than 3.2. It then requests privileges and installs the
 * DFM as both the default and the current DFM. It returns true on success. On any failure it
 * returns false and leaves a readable reason in the static errMsg for the caller to display.
 * errMsg is written only on failure, so after a success it still holds the previous failure's
 * text.
 */
package netapp.sumo.client.perf;

import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import netapp.manage.NaAuthenticationException;
import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.validate.Host;
import netapp.sumo.toolkit.zephyr.dfm.About;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Privileges;

class LoginModule {

    /**
     * maximum number of login attempts
     */
    public static final int MAX_LOGIN_ATTEMPTS = 3;

    /**
     * Shared by all callers and overwritten by each failing call. Read it only right after login
     * returns false.
     */
    public static String errMsg;

    public static boolean login(
        String userName,
        String password,
            String dfmServer,
            String transportType,
            String port) {

        try {

            /* Null, Zero-length or Format verification */
            Host.validateHost(dfmServer);

            // The DFM is built from the typed values. It is not used anywhere else until every
            // check below has passed.
            DFM dfm = new DFM(
                dfmServer,
                new Credentials(userName, password));

            dfm.setTransportType(transportType);
            // A non-numeric port such as "80a" throws NumberFormatException, which is reported
            // below as an invalid port.
            dfm.setPort(Integer.parseInt(port));
            
            SumoLog.logDebug(dfm.toString());

                                      
            /* Warn when version < 3.2 */
            if (About.getAbout(dfm).isOlderThan(3, 2)) {
                JOptionPane.showMessageDialog(
                    null,
                    "The version of the DFM server '"
                        + dfmServer
                        + "' is older than 3.2.\nSome of the "
                        + "Performance Advisor operations will "
                        + "not be available.",
                    Sumo.getCurrentApp().getProductName(),
                    JOptionPane.WARNING_MESSAGE);
                // The same warning goes to the log as well as the dialog, and the login continues.
                SumoLog.logWarning(
                    "The version of the DFM server '"
                        + dfmServer
                        + "' is older than 3.2.\nSome of the "
                        + "Performance Advisor operations will "
                        + "not be available.");
            }

            // The default and current DFM are replaced only after this and every earlier step
            // completes without an exception, so a failed attempt leaves the previous DFM in
            // place.
            Privileges.getPrivileges(dfm);
            // set the default dfm
            DFM.setDefault(dfm);
            Sumo.getSumo();
            Sumo.setCurrentDFM(dfm);
            SumoLog.logNotice(
                "estimated server time drift: "
                    + dfm.getTimeDrift()
                    + " sec");

            return true;
        }
        catch (UnknownHostException e) {
            errMsg = e.getMessage();
            SumoLog.logError(e);
            return false;
        }
        catch (NumberFormatException e) {
            errMsg = "Invalid port '" + port + "'.";
            SumoLog.logError(e);
            return false;
        }
        catch (NaAuthenticationException e) {
            // Caught ahead of the general NaException so that authentication failures get their
            // own message naming the server.
            errMsg = "Authentication failed for server '" + dfmServer + "'.";
            DFM.logNaException(e);
            return false;
        } catch (NaException e) {
            errMsg = e.getMessage();
            DFM.logNaException(e);
            return false;
        } 
    }
}
