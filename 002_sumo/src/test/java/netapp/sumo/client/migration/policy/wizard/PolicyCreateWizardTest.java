/*
 * Drives the migration policy wizard from start to finish against the DFM from StandIn.dfm. It
 * first checks that the name page rejects a policy name that the DFM already holds. It then steps
 * through each later page unchanged and commits. Last, it reads the new policy back from the DFM
 * by name to pin the defaults that untouched pages leave.
 */
package netapp.sumo.client.migration.policy.wizard;

import static netapp.sumo.sample.Swing.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import netapp.sumo.Gui;
import netapp.sumo.StandIn;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;

import org.junit.jupiter.api.Test;

/** The migration policy wizard, as its main opens it (no browser open), on the current DFM. */
class PolicyCreateWizardTest {

    @Test
    void refusesATakenNameThenCreatesThePolicyWithTheDefaults() throws Exception {
        LookAndFeel.setLookAndFeel();
        Sumo.setCurrentDFM(StandIn.dfm("admin", "admin-pw"));
        PolicyCreateWizard wizard = new PolicyCreateWizard(new SDummyFrame(), false);
        wizard.setVisible(true);
        final WizardPage name = click(wizard, "Next >", NamePage.class);
        Gui.type(name, 0, "Home directories");
        // onNext is called directly instead of through the button, so its ValidationException
        // reaches the test; "Home directories" is the policy the task wizard test finds already
        // selected.
        assertEquals("This policy name already exists.\nPlease enter a new name for the policy.",
            assertThrows(ValidationException.class, name::onNext).getMessage());
        Gui.type(name, 0, "Projects");
        // The pages after the name page, in the order Next > is expected to reach them; a change
        // to the wizard's page order needs the same change here.
        Class[] pages = { ScriptPage.class, SecurityDescriptorPage.class, LocalTrusteePage.class, UpdateDFSPage.class,
            FlagsPage.class, AttributesPage.class, ScanErrorsPage.class, ExcludeDirPage.class, IncludeDirPage.class,
            PolicyCommitPage.class };
        for (int i = 0; i < pages.length; i++) {
            click(wizard, "Next >", pages[i]);
        }
        // On the last page Commit takes the place of Next >, and it leads to the finish page.
        click(wizard, "Commit", FinishPage.class);
        // The lookup is by the name typed above, and the raw list it returns needs the cast.
        Policy policy = (Policy) Policy.getPolicies(Sumo.getCurrentDFM(), "Projects").get(0);
        // No page was edited, so these checks fix the defaults: recursive, data loss allowed, move
        // method 0 and "*" as the first included directory.
        assertTrue(policy.getIsRecursive());
        assertTrue(policy.getIsDataLossAllowed());
        assertEquals(0, policy.getMoveMethod());
        assertEquals("*", policy.getIncludeDirs().get(0));
        wizard.dispose();
    }
}
