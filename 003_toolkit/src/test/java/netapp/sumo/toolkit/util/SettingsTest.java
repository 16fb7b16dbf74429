/*
 * Checks how Settings values move between an instance, the default instance and the DFM default.
 * Before each test, the home property points at a fresh temporary directory and Settings.load
 * runs, so every test starts without saved values. Changes made through setters become visible
 * through Settings.getDefault and through new instances after commit is followed by load.
 */
package netapp.sumo.toolkit.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
    @TempDir
    File _home;

    @BeforeEach
    void useTempHome() throws Exception {
        // The property must be set before load, since it decides which directory the settings come
        // from.
        System.setProperty(Settings.HOME_PROPERTY, _home.getPath());
        Settings.load();
    }

    @Test
    void committedValuesSurviveLoad() throws Exception {
        Settings s = new Settings();
        s.setFilers(new String[] { "filer-a", "filer-b" });
        s.setConnectionMode("standalone");
        // Setters on a new instance do not reach the default before commit and load.
        assertNull(Settings.getDefault().getConnectionMode());
        s.commit();
        Settings.load();
        assertArrayEquals(new String[] { "filer-a", "filer-b" }, Settings.getDefault().getFilers());
        // A fresh instance also reads the committed value after load.
        assertEquals("standalone", new Settings().getConnectionMode());
    }

    @Test
    void dfmDefaultMeetsPreferences() throws Exception {
        DFM.setDefault(new DFM("dfm-a", new Credentials("bob", "pw")));
        // With a default DFM set and nothing saved, load gives the login name from its
        // credentials, the default HTTPS port and the HTTPS protocol, and none of the arguments
        // passed are returned.
        Settings.load();
        assertEquals("bob", Settings.getDefault().getDFMLoginName("root"));
        assertEquals(DFM.DEFAULT_HTTPS_PORT, Settings.getDefault().getDFMPort(0));
        assertEquals("HTTPS", Settings.getDefault().getDFMProtocol(null));

        Settings prefs = new Settings();
        prefs.setDFMLoginName("ann");
        prefs.setDFMPort(9999);
        prefs.setDFMProtocol("HTTP");
        prefs.setAllowCredentialSharing(true);
        prefs.commit();
        // After the committed preferences are loaded, the existing DFM default keeps its name but
        // takes the saved user, port and protocol; credential sharing reads true.
        Settings.load();
        DFM dfm = DFM.getDefault();
        assertEquals("dfm-a", dfm.getName());
        assertEquals("ann", dfm.getCredentials().getUsername());
        assertEquals(9999, dfm.getPort());
        assertEquals("HTTP", dfm.getTransportTypeString());
        assertTrue(Settings.getDefault().isCredentialSharingEnabled(false));
    }
}
