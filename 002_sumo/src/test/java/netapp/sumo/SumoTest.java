package netapp.sumo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextArea;

import netapp.sumo.client.actions.ClientActions;

import org.junit.jupiter.api.Test;

class SumoTest {

    @Test
    void licenceChecksAskTheDfmWhichHoldsNone() throws Exception {
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        assertFalse(Sumo.isCoreLicensed());
        assertFalse(Sumo.isDataMigrationLicensed());
        assertFalse(Sumo.isDataProtectionLicensed());
        assertFalse(Sumo.isSRMLicensed());
        Sumo.setCurrentDFM(null);
        assertFalse(Sumo.isCoreLicensed());
    }

    @Test
    void helpAboutShowsTheAboutOfTheDfm() throws Exception {
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        ClientActions.createHelpAboutAction().fireActionPerformed();
        AboutFrame frame = (AboutFrame) Gui.window(AboutFrame.class, null);
        String text = ((JTextArea) Gui.get(frame, JTextArea.class, 0)).getText();
        assertTrue(text.indexOf("version=3.5") >= 0, text);
        frame.dispose();
    }
}
