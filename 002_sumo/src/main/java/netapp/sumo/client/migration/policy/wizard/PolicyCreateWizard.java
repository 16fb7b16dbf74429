/*
 * Runs a wizard that assembles one migration Policy. The Policy is attached at construction to the
 * DFM server that is current at that moment. The class gives the Wizard base its title, a fixed
 * 500 by 450 starting size, and its welcome and finish pages. getPolicy gives classes in this
 * package that one Policy, and main starts the wizard on its own, non-modal, over a placeholder
 * frame.
 */
package netapp.sumo.client.migration.policy.wizard;

import java.awt.Dimension;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;

/**
 * <p>
 * Configures and displays a Create Policy Wizard.
 * </p>
 *
 */
public class PolicyCreateWizard extends Wizard {

    private final static String WIZARD_TITLE = "Migration Policy Wizard";
    private final static int WIZARD_WIDTH = 500;
    private final static int WIZARD_HEIGHT = 450;

    /**
     * Built with the wizard, so each wizard instance collects its settings into its own Policy.
     */
    private Policy _policy = new Policy();

    public PolicyCreateWizard(SFrame parent, boolean modal) {
	super(parent, null, modal);
        _policy.setParentServer(Sumo.getCurrentDFM());
    }

    public String getTitle() {
	return WIZARD_TITLE;
    }

    public Dimension getInitialSize() {
	return new Dimension (WIZARD_WIDTH, WIZARD_HEIGHT);
    }

    public WelcomeWizardPage getWelcomeWizardPage() {
	return new WelcomePage();
    }

    public FinishWizardPage getFinishWizardPage() {
	return new FinishPage();
    }

    Policy getPolicy() {
        return _policy;
    }

    public static void main(String[] args) {
	LookAndFeel.setLookAndFeel();
	// the current DFM is the stored one, whose password is asked for
	Sumo.useStoredDFM();
	SDummyFrame frame = new SDummyFrame();
	PolicyCreateWizard w = new PolicyCreateWizard(frame, false);
	w.setVisible(true);
    }
}
