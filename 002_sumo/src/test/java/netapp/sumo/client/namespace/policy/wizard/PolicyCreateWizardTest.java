/*
 * Walks the policy creation wizard page by page with the click helper, which presses a button and
 * waits for a page of the given class. The pages run from name and description through search
 * patterns, domains and hosts to commit and finish. The policy is then looked up on the server by
 * name to check what the wizard stored. It is deleted afterwards, so the server's policy list is
 * as it was before the test.
 */
package netapp.sumo.client.namespace.policy.wizard;

import static netapp.sumo.sample.Swing.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextArea;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;

import org.junit.jupiter.api.Test;

/** The namespace population policy wizard, as its main opens it, on the current DFM. */
class PolicyCreateWizardTest {

    @Test
    void asksForAPatternThenCreatesThePolicy() throws Exception {
        LookAndFeel.setLookAndFeel();
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        PolicyCreateWizard wizard = new PolicyCreateWizard(new SDummyFrame(), false);
        wizard.setVisible(true);
        WizardPage page = click(wizard, "Next >", NamePage.class);
        // The name is typed with spaces around it, and the lookup below by the bare name expects
        // it stored without them.
        Gui.type(page, 0, " Projects ");
        Gui.setText((JTextArea) Gui.get(page, JTextArea.class, 0), "Links for the project shares");
        final WizardPage patterns = click(wizard, "Next >", PatternPage.class);
        // onNext is called directly while no pattern has been entered, so its validation message
        // is checked without a dialog.
        assertEquals("You must enter at least one search pattern",
            assertThrows(ValidationException.class, patterns::onNext).getMessage());
        Gui.press(patterns, "Add...");
        JDialog input = (JDialog) Gui.window(JDialog.class, "Enter Pattern");
        Gui.type(input, 0, "proj*");
        Gui.press(input, "OK");
        final JList list = (JList) Gui.get(patterns, JList.class, 0);
        // Waits until the list holds the pattern before leaving the page, so the next page sees
        // it.
        Gui.waitFor("the pattern", () -> Boolean.valueOf(list.getModel().getSize() == 1));
        click(wizard, "Next >", DomainPage.class);
        click(wizard, "Next >", HostPage.class);
        click(wizard, "Next >", PolicyCommitPage.class);
        Gui.press(wizard, "Commit");
        // Commit leads to the finish page, so no button is named and click only waits for that
        // page.
        click(wizard, null, FinishPage.class);

        Policy policy = policy("Projects");
        assertEquals("Links for the project shares", policy.getDescription());
        assertEquals(Arrays.asList(new String[] { "proj*" }), policy.getSearchPatterns());
        policy.delete(Sumo.getCurrentDFM());
        wizard.dispose();
    }

    /**
     * Linear search by exact name over the server's policies, returning the first match or null
     * when none matches.
     */
    static Policy policy(String name) throws Exception {
        Vector policies = Policy.getPolicies(Sumo.getCurrentDFM());
        for (int i = 0; i < policies.size(); i++) {
            if (name.equals(((Policy) policies.get(i)).getName())) {
                return (Policy) policies.get(i);
            }
        }
        return null;
    }
}
