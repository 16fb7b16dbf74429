package netapp.sumo.client.migration.task.wizard;

import java.awt.Dimension;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

/**
 * Task Creation  wizard
 */
public class TaskCreateWizard extends Wizard
{
    private static final String WIZARD_TITLE = "Migration Task Wizard";
    private static final int WIZARD_WIDTH = 500;
    private static final int WIZARD_HEIGHT = 440;

    /**
     * One Task is shared by every page. Each page writes its own fields into it, and
     * TaskCommitPage creates it.
     */
    private Task _task = new Task();
    
    /**
     * Public constructor
     * @param parent        parent frame for the wizard
     * @param modal         true if the modal, false otherwise
     */
    public TaskCreateWizard(SFrame parent, boolean modal)
    {
        super(parent, null, modal);
        // The parent server is the current DFM at the time the wizard is built.
        _task.setParentServer(Sumo.getCurrentDFM());
    }
    
    /**
     * Public constructor
     * @param parent        parent frame for the wizard
     * @param modal         true if the modal, false otherwise
     * @param policyId id of the migration policy
     */
    public TaskCreateWizard(SFrame parent, boolean modal, String policyId)
    {
        super(parent, null, modal);
        _task.setParentServer(Sumo.getCurrentDFM());
        // A preset policy id makes NamePage preselect that policy and lock the combo box.
        _task.setPolicyId(policyId);
    }

    /**
     * Public constructor
     * @param parent        parent frame for the wizard
     * @param modal         true if the modal, false otherwise
     * @param dummy         not used
     * @param sourceShare   source share of the migration task
     */
    public TaskCreateWizard(SFrame parent, boolean modal, boolean dummy,
                              String sourceShare)
    {
        // dummy is never read. It only separates this signature from the (SFrame, boolean, String)
        // constructor. The source share given here prefills AgentPage.
        super(parent, null, modal);
        _task.setParentServer(Sumo.getCurrentDFM());
        _task.setSourceShare(sourceShare);
    }

    /**
     * Returns the wizard page title
     * @return  wizard page title
     */
    public String getTitle()
    {
        return WIZARD_TITLE;
    }

    /**
     * @return the wizard's preferred size
     */
    public Dimension getInitialSize()
    {
        // Preferred size is 500 by 440 pixels.
        return new Dimension(WIZARD_WIDTH, WIZARD_HEIGHT);
    }

    /**
     * @return a WelcomeWizardPage to be the first page in the wizard
     */
    public WelcomeWizardPage getWelcomeWizardPage()
    {
        return new WelcomePage();
    }

    /**
     * @return a FinishWizardPage to be the last page in the wizard
     */
    public FinishWizardPage getFinishWizardPage()
    {
        // With no message, the finish page shows only the closing hint.
        return new FinishPage();
    }

    /**
     * Gets the migration task details
     * @return the migration task
     */
    Task getTask()
    {
        return _task;
    }

    /**
     * Main method 
     * @param args arguments
     */
    public static void main(String[] args)
    {
        // For standalone runs, the look and feel is set before any frame is created, and a dummy
        // frame serves as the non-modal wizard's parent.
        LookAndFeel.setLookAndFeel();            
        // the current DFM is the stored one, whose password is asked for
        Sumo.useStoredDFM();
        SDummyFrame frame = new SDummyFrame();
        (new TaskCreateWizard(frame,false)).setVisible(true);
    }
}
