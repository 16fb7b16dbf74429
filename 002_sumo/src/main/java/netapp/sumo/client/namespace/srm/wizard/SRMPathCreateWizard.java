package netapp.sumo.client.namespace.srm.wizard;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * The class <code>SRMPathCreateWizard</code> creates SRM Path.
 * @see netapp.sumo.toolkit.gui.wizard.Wizard
 * @see netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath
 */
public class SRMPathCreateWizard extends Wizard
{
	//--------------------------------------------------------------------
	// constant
	//--------------------------------------------------------------------

	private static final String WIZARD_TITLE = "SRM Path Wizard";

	//--------------------------------------------------------------------
	// member
	//--------------------------------------------------------------------

	/**
	 * The SRM Path for that wizard.
	 * @serial
	 */
	private SRMPath _srmPath;

    /**
     * The target for SRM Path.
     */
    private Target _target;

 	//--------------------------------------------------------------------
	// public
	//--------------------------------------------------------------------

	/**
	 * Constructs a <code>SRMPathCreateWizard</code> object.
	 * @param frame   the parent frame.
	 * @param modal   true, if this wizard is modal; otherwise, false.
	 */
    public SRMPathCreateWizard(SFrame frame, boolean modal)
    {
        super(frame, null, modal);
        // One SRM path and one target exist per wizard; pages change them in place through the
        // getters below, so every value entered ends up on these two objects.
        _srmPath = new SRMPath();
        // Both are bound to the DFM that is current when the wizard is built; the browse choosers
        // later read this server back from the SRM path.
        _srmPath.setParentServer(Sumo.getCurrentDFM());
        _target = new Target();
        _target.setParentServer(Sumo.getCurrentDFM());
    }

    //--------------------------------------------------------------------
    // netapp.sumo.toolkit.gui.wizard.Wizard
    //--------------------------------------------------------------------

	public String getTitle()
	{
		return WIZARD_TITLE;
    }

	public WelcomeWizardPage getWelcomeWizardPage()
	{
        // First page; its Next leads to TargetPage, then AgentPage, SchedulePage and CommitPage.
        return new WelcomePage();
    }

    public FinishWizardPage getFinishWizardPage()
    {
        // Has no message, so it shows only the closing line.
        return new FinishPage();
    }

 	//--------------------------------------------------------------------
    // package
    //--------------------------------------------------------------------

    SRMPath getSRMPath()
    {
    	return _srmPath;
    }

    Target getTarget()
    {
        return _target;
    }

	//--------------------------------------------------------------------
    // main
    //--------------------------------------------------------------------

	/**
	 * Run an instance of the <code>SRMPathCreateWizard</code> in a dummy frame.
	 */
	public static void main(String[] args)
    {
        // Set before any component is created so the frame and the wizard pick it up.
        LookAndFeel.setLookAndFeel();
        Sumo.useStoredDFM();
        SRMPathCreateWizard wizard;
        SDummyFrame frame = new SDummyFrame();
		// Non-modal when run on its own.
		wizard = new SRMPathCreateWizard(frame, false);
        wizard.setVisible(true);
    }
}
