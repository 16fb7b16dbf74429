package netapp.sumo.client.namespace.policy.wizard;

import java.awt.Dimension;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;

/**
  *<p>Title: Sumo</p>
  *<p>Description: Wizard to create the namespace policy</p>
  */

public class PolicyCreateWizard extends Wizard {

    private static final String WIZARD_TITLE = "Namespace Policy Wizard";
    private static final int WIZARD_WIDTH = 500;
    private static final int WIZARD_HEIGHT = 410;

   /**
    * A single Policy is shared by every page through getPolicy. Each page writes its fields into
    * it, and the commit page creates it.
    */
   private Policy _policy = new Policy();

    /**
     * Initializes the variables to start wizard.
     */
    public PolicyCreateWizard(SFrame sf, boolean createModule) {
        super(sf, null, createModule);
        // The parent server is set before any page runs, because the domain and host pages cast it
        // to DFM for their choosers.
        _policy.setParentServer(Sumo.getCurrentDFM());
    }

    public String getTitle() {
        return WIZARD_TITLE;
    }

    public Dimension getInitialSize() {
        return new Dimension(WIZARD_WIDTH, WIZARD_HEIGHT);
    }

    public WelcomeWizardPage getWelcomeWizardPage() {
        return new WelcomePage();
    }

    public FinishWizardPage getFinishWizardPage() {
        return new FinishPage();
    }

    Policy getPolicy() { return _policy; }

    /*
     * Shows the wizard on its own in a dummy frame
     */
    public static void main(String args[]) {
        LookAndFeel.setLookAndFeel();
        // the current DFM is the stored one, whose password is asked for
        Sumo.useStoredDFM();
        SDummyFrame sf = new SDummyFrame();
        // A standalone run uses a dummy frame and passes false for createModule.
        PolicyCreateWizard wizard = new PolicyCreateWizard(sf,false);
        wizard.setVisible(true);
    }
}
