/*
 * Starts a StandInServer of its own and points a new DFM at its HTTPS port. It creates a policy
 * there and opens that policy's properties dialog on the event thread. The first rename collides
 * with a policy already on the server, so the refusal message is dismissed and the same dialog is
 * reused for a second name. Once that name is saved the dialog closes, and the server's policy
 * list is compared as text.
 */
package netapp.sumo.client.namespace.protection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.protection.ProtectionPolicy;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * The properties of a data protection policy (behind the data protection licence, so the dialog is
 * opened directly) on a stand-in of its own: a rename that the server refuses, then one it takes.
 */
class ProtectionPolicyPropertiesTest {

    @Test
    void savesARenameAfterARefusedOne() throws Exception {
        LookAndFeel.setLookAndFeel();
        // A separate server keeps this test's policies away from the shared one, and it is stopped
        // at the end.
        StandInServer server = StandIn.create(0);
        final DFM dfm = new DFM("dfm.example", new Credentials("admin", "admin-pw"));
        dfm.setPort(server.getDfmHttpsPort());
        ProtectionPolicy policy = new ProtectionPolicy("Hourly");
        policy.setParentServer(dfm);
        policy.create();
        final ProtectionPolicyNode node = new ProtectionPolicyNode(policy);
        // display runs later on the event thread, so this thread can go on to find and drive the
        // dialog.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new ProtectionPolicyProperties(node, null).display();
            }
        });
        final Window properties = Gui.window(Dialog.class, "Hourly Properties");
        Gui.type(properties, 0, "Mirror nightly");
        Gui.press(properties, "OK");
        Gui.press(Gui.window(Dialog.class, "A policy named Mirror nightly already exists"), "OK");
        Gui.type(properties, 0, "Hourly mirror");
        Gui.press(properties, "OK");
        // The dialog no longer showing is the sign that the second name was accepted.
        Gui.waitFor("the saved policy", new Callable() {
            public Object call() {
                return Boolean.valueOf(!properties.isShowing());
            }
        });
        // Expects the policy already on the server, with id 400, first, and the renamed policy
        // with its generated id after it.
        assertEquals("[ProtectionPolicy[name=Mirror nightly,id=400], ProtectionPolicy[name=Hourly mirror,id=" + policy.getId() + "]]",
            ProtectionPolicy.getPolicies(dfm).getData().toString());
        server.stop();
    }
}
