package netapp.sumo.client.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JTextField;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.client.security.DialogApiManager;
import netapp.sumo.client.security.LoginDialog;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.zephyr.ZephyrServer;

import org.junit.jupiter.api.Test;

/** First start: the wizard asks for the DFM server, checks that it answers, and stores it. */
class SetupWizardTest {

    @Test
    void refusesAnUnknownHostThenStoresAServerThatAnswers() throws Exception {
        StandIn.start();
        StandIn.startOnDefaultPort();
        ZephyrServer.setDefaultApiManager(new DialogApiManager());
        LookAndFeel.setLookAndFeel();
        final SetupWizard wizard = new SetupWizard(new SDummyFrame(), false);
        wizard.setVisible(true);
        Gui.press(wizard, "Next");
        Gui.waitFor("the DFM page", new Callable() {
            public Object call() {
                return Gui.get(wizard, JTextField.class, 0);
            }
        });

        Gui.type(wizard, 0, "nosuch.example");
        Gui.press(wizard, "Next");
        JDialog error = (JDialog) Gui.window(JDialog.class, "The host 'nosuch.example' is unknown");
        Gui.press(error, "OK");

        Gui.type(wizard, 0, "dfm.example");
        Gui.press(wizard, "Next");
        LoginDialog login = (LoginDialog) Gui.window(LoginDialog.class, null);
        Gui.type(login, 0, "admin");
        Gui.type(login, 1, "admin-pw");
        Gui.press(login, "OK");
        Gui.window(SetupWizard.class, "Commit");
        Gui.press(wizard, "Commit");
        Gui.window(SetupWizard.class, "Finish");
        Gui.press(wizard, "Finish");

        assertEquals("dfm", Settings.getDefault().getConnectionMode());
        assertEquals("dfm.example", Settings.getDefault().getDFMServerName(null));
        assertEquals("dfm.example", Sumo.getCurrentDFM().getName());
    }
}
