package netapp.sumo.client.namespace.root.wizard;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

//*****************************************************************
/**
 * DFS Root creation wizard 
 */
public class RootCreateWizard extends Wizard {
	
	/** Title of this wizard */
	private static final String WIZARD_TITLE = "DFS Root Wizard";
	
	/** DFS Root object that will be created */
	private Root _root = new Root();

	/**
	 * Constructor
	 * 
	 * @param parent parent of this modal dialog
	 * @param modal true indicates a modal dialog
	 */
	public RootCreateWizard(SFrame parent, boolean modal) {
		super(parent, null, modal);
		// The root is bound to the DFM that is current when the wizard is constructed.
		_root.setParentServer(Sumo.getCurrentDFM());
	}

	/**
	 * Returns the title of this Wizard
	 * 
	 * @return The Wizard's title
	 */
	public String getTitle() {
		return WIZARD_TITLE;
	}

	/**
	 * Returns the first page in this Wizard
	 * 
	 * @return The first page in this Wizard
	 */
	public WelcomeWizardPage getWelcomeWizardPage() {
		return new WelcomePage();
	}

	/**
	 * Returns the last page in this Wizard
	 * 
	 * @return The last page in this Wizard
	 */
	public FinishWizardPage getFinishWizardPage() {
		// Default finish page with no message. The commit page returns its own FinishPage that
		// names the created root.
		return new FinishPage();
	}

	/**
	 * Accessor for the DFS Root object that this Wizard is modifying
	 * 
	 * @return The DFS Root object manipulated by this Wizard
	 */
	Root getRoot() {
		return _root;
	}

	/**
	 * Runtime test for the wizard.
	 */
	public static void main(String[] args) {
	    // create a dummy frame.
		LookAndFeel.setLookAndFeel();
		Sumo.useStoredDFM();
		SDummyFrame frame = new SDummyFrame();

		// Non-modal, so setVisible does not block and main returns once the wizard is shown.
		RootCreateWizard wizard = new RootCreateWizard(frame, false);
		wizard.setVisible(true);
	}

}

//***************************** End of File ***********************
