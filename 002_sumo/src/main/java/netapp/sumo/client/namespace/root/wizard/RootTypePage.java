package netapp.sumo.client.namespace.root.wizard;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.RadioButtonField;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

//*****************************************************************
/**
 * Root type page for the Add DFS Root Wizard 
 */
class RootTypePage extends BasePage {

	/** Title of this page */
	private static final String PAGE_TITLE = "Select type of DFS root";
	
	/** Short description of the type selection buttons */
	private static final String ROOT_TYPE_DESC = "Select the type of DFS root to create:";
	
	/** Name of the domain based root radio button */
	private static final String DOMAIN_BASED_LABEL ="Domain Based";
	/** Short description of the domain based root type */
	private static final String DOMAIN_BASED_DESC = "Uses Active Directory to store DFS configuration. " +
	        "Supports DNS and automatic file replication.";
	/** Name of the stand alone root radio button */
	private static final String STAND_ALONE_LABEL = "Stand Alone";
	/** Short description of the stand alone root type */
	private static final String STAND_ALONE_DESC = "Does not use Active Directory to store DFS configuration. " +
	        "Does not support automatic file replication.";

	/** Domain based root type radio button */
	RadioButtonField _domainBasedField;
	
	/** Stand-alone root type radio button */
	RadioButtonField _standAloneField;

	/**
	 * Returns the title for this page
	 * 
	 * @return The title for this page
	 */
	public String getTitle() {
		return PAGE_TITLE;
	}

	/**
	 * Returns the panel that contains the UI elements to display in the
	 * content area of the wizard panel.
	 * @return contains ui elements to display.
	 */
	public JPanel getPageContent() {
		// Component creation
	    FormRowPanel frp = new FormRowPanel();
		// Layout components
		frp.addFormRow(getRootTypeRow());

		frp.finish();
		return frp;
	}

	/**
	 * Processing required when entering this page.
	 * Called before page is displayed
	 */
	public void onEntry() {
	}

	/**
	 * Processing on Next of this page
	 * 
	 * @return The page to transition to on Next
	 */
	public WizardPage onNext() throws ValidationException {

		// Domain-based is the initial choice. Its domain is looked up from the server's name; if
		// the lookup fails, the domain is set to null and the wizard still goes on.
		if (_domainBasedField.isSelected()) {
			getRoot().setIsStandalone(false);
			// look up the domain of the root's server
			try {
				getRoot().setDomain(
						Root.getDomainForServer(
                                (DFM) getRoot().getParentServer(),
                                getRoot().getFullServerName()));
			} catch (NaException e) { // If we can't find the Domain, leave it unset
				getRoot().setDomain(null);
			}
		} else {
			// Stand-alone leaves any domain set earlier unchanged. The commit summary skips the
			// domain for stand-alone roots.
			getRoot().setIsStandalone(true);
		}

		return new RootConfigPage();
	}

	/**
	 * Sets up the row used to enter the Root Type fields
	 * 
	 * @return The created FormRow object
	 */
	private FormRow getRootTypeRow()
	{
	    // Creation
		FormRow frow = new FormRow();
		// Setup
		frow.setDescription(ROOT_TYPE_DESC);
		// Both buttons share one group, so exactly one is selected. onNext treats anything other
		// than domain-based as stand-alone.
		ButtonGroup bGroup1 = new ButtonGroup();

		_domainBasedField = new RadioButtonField(DOMAIN_BASED_LABEL, true, bGroup1);

		_domainBasedField.setDescription(DOMAIN_BASED_DESC);
		frow.addComponent(_domainBasedField);

		_standAloneField = new RadioButtonField(STAND_ALONE_LABEL, false, bGroup1);

		_standAloneField.setDescription(STAND_ALONE_DESC);
		frow.addComponent(_standAloneField);

		return frow;
		
	}
}

//***************************** End of File ***********************
