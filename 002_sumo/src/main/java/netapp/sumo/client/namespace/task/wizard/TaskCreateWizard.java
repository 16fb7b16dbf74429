package netapp.sumo.client.namespace.task.wizard;

import java.awt.Dimension;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

/**
 * Add Namespace Population Task wizard, this clas just extends the generic {@link Wizard} class.
 */
public class TaskCreateWizard extends Wizard {

    private static final String WIZARD_TITLE = "Namespace Population Task Wizard";
    private static final int WIZARD_WIDTH = 500;
    private static final int WIZARD_HEIGHT = 410;

    /**
     * A single Task is created per wizard and shared by all pages. Its parent server is fixed at
     * construction.
     */
    private Task _task;
    private String _policyId;

    /**
     * Creates a new instance of the add namespace population task wizard.
     * @param parent the parent frame of the wizard
     * @param closeOnExit flag passed on to the generic wizard
     * @param policyId the id of the policy to which the new task should be added
     */
    public TaskCreateWizard(SFrame parent, boolean closeOnExit, String policyId) {
        // No initial page is given here; the wizard starts from getWelcomeWizardPage.
        super(parent, null, closeOnExit);
        _policyId = policyId;
        _task = new Task();
        _task.setParentServer(Sumo.getCurrentDFM());
    }

    public String getTitle() {
        return WIZARD_TITLE;
    }

    /**
     * Initial size is 500 by 410 pixels.
     */
    public Dimension getInitialSize() {
        return new Dimension(WIZARD_WIDTH, WIZARD_HEIGHT);
    }

    /**
     * Creates and returns the welcome page for the wizard.
     * {@inheritDoc}
     */
    public WelcomeWizardPage getWelcomeWizardPage() {
        return new WelcomePage();
    }

    /**
     * Creates and returns the finish page for the wizard.
     * {@inheritDoc}
     */
    public FinishWizardPage getFinishWizardPage() {
        return new FinishPage();
    }

    /**
     * Returns the namespace task being created by the wizard.
     * @return the namespace task
     */
    Task getTask() {
        return _task;
    }
    
    /**
     * Gets the ID of the policy to which the new task is to be added.
     * @return the policy ID
     */
    String getPolicyId() {
        return _policyId;
    }

    /**
     * Opens the wizard standalone under a dummy frame, for the policy whose id is args[0].
     */
    public static void main(String[] args) {
        LookAndFeel.setLookAndFeel();
        // the current DFM is the stored one, whose password is asked for
        Sumo.useStoredDFM();
        SDummyFrame dummy = new SDummyFrame();
        new TaskCreateWizard(dummy, false, args[0]).setVisible(true);
    }
}
