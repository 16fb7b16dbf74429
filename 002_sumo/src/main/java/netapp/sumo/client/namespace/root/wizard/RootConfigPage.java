package netapp.sumo.client.namespace.root.wizard;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

// ***************************************************************
/**
 * Configuration page. 
 * Allows user to enter various configuration parameters for a new DFS Root
 */
class RootConfigPage extends BasePage {

	/** Title of this page */
	private static final String PAGE_TITLE = "DFS Root Configuration";

	/** Title of the Root name field */
	private static final String ROOT_NAME_TITLE = "Name";
	/** Short description of the Root name field */
	private static final String ROOT_NAME_DESC = "Enter a name for the DFS root. " +
	        "It is recommended that the DFS root matches the Windows Share Name.";
	
	/** Title of the Root comment field */
	private static final String ROOT_COMMENT_TITLE = "Comment";
	/** Short description of the Root comment field */
	private static final String ROOT_COMMENT_DESC = "Enter a comment for the DFS root.";
	
	/** Title of the Client Cache field */
	private static final String ROOT_CACHE_TITLE = "Client Cache";
	/** Label of the Client Cache field */
	private static final String ROOT_CACHE_LABEL = "Amount of time clients cache this referral in seconds: ";
	
	/** Root name field */
	private TextField _nameField;
	/** Root comment field */
	private TextField _commentField;
	/** Root cache timeout field */
	private SpinnerNumberModel _spinnerModel;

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
		// Laying out components
		frp.addFormRow(getRootNameRow());
		// The row builders create the fields that onEntry and onNext read, so this content must be
		// built before either of them runs.
		frp.addFormRow(getRootCommentRow());
		frp.addFormRow(getClientCacheRow());
		frp.finish();

		return frp;
	}

	/**
	 * Processing required when entering this page - displays default
	 * values in data entry fields for the user.
	 */
	public void onEntry() {
		// The name starts as the share name. Stand-alone roots keep it read-only with the wizard's
		// beige background; domain-based roots may edit it.
		_nameField.setText(getRoot().getShareName());
		if (getRoot().isStandAlone())
		{
			_nameField.setEditable(false);
			_nameField.setBackground(Wizard.WIZARD_BEIGE);
		}
		else
		{
			_nameField.setEditable(true);
			_nameField.setBackground(Color.white);
		}

	}
	

	/**
	 * Processing on Next of this page
	 * 
	 * @return The page to transition to on Next
	 */
	public WizardPage onNext() throws ValidationException {
		// verify the new name
		String name = _nameField.getText().trim();
		// The checks use the trimmed text, so input made only of blanks is rejected.
		if (Validate.isNullOrBlank(name)) {
			throw new ValidationException("You must enter a name for the root.");
		}

		// RESTRICTED_SYMBOLS is a char array; it is listed in the error text so the user sees
		// which characters to remove.
		if (Validate.isInvalidCharInName(name, Root.RESTRICTED_SYMBOLS)) {
			String symbols = new String(Root.RESTRICTED_SYMBOLS);
			throw new ValidationException(
					"A root name cannot contain the following characters:\n"
							+ symbols);
		}
		
		// The spinner holds an integer from 0 to 6000. It is stored as its string form, so 300
		// becomes "300".
		String cacheVal = _spinnerModel.getValue().toString();

		// give the information to the root
		getRoot().setName(name);
		// Comment is taken as typed; empty is allowed.
		getRoot().setComment(_commentField.getText());
		getRoot().setCacheTimeout(cacheVal);

		return new RootCommitPage();
	}

	/**
	 * Sets up the row used to enter the Root name field 
	 * 
	 * @return The created FormRow object
	 */
	private FormRow getRootNameRow()
	{
	    // Creation
		FormRow frow = new FormRow();
		// Setup
		frow.setTitle(ROOT_NAME_TITLE);
		frow.setDescription(ROOT_NAME_DESC);
		_nameField = new TextField();
		_nameField.setColumns(20);
		frow.addComponent(_nameField);

		return frow;
	}

	private FormRow getRootCommentRow()
	{
	    // Creation
		FormRow frow = new FormRow();
		// Setup
		frow.setTitle(ROOT_COMMENT_TITLE);
		frow.setDescription(ROOT_COMMENT_DESC);
		_commentField = new TextField();
		_commentField.setColumns(20);
		frow.addComponent(_commentField);

		return frow;
		
	}

	private FormRow getClientCacheRow()
	{
	    // Creation
		FormRow frow = new FormRow();
		// Setup
		frow.setTitle(ROOT_CACHE_TITLE);
		// Label and spinner share one panel so they sit on a single line inside the form row.
		JPanel jp = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		jp.setLayout(gbl);
		// Beige to match the wizard background rather than the panel default.
		jp.setBackground(Wizard.WIZARD_BEIGE);
		GridBagConstraints gbc = new GridBagConstraints();

		JLabel l1 = new JLabel(ROOT_CACHE_LABEL);
		// The label takes all spare width, and RELATIVE leaves the row's last cell to the spinner.
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(l1, gbc);
		jp.add(l1);

		// Starts at 300 seconds. JSpinner does not commit values outside 0 to 6000, so onNext only
		// sees values in that range.
		_spinnerModel = new SpinnerNumberModel(300, 0, 6000, 1);

		// The spinner keeps its preferred size and ends the row.
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;

		JSpinner intBox = new JSpinner(_spinnerModel);
		gbl.setConstraints(intBox, gbc);
		jp.add(intBox);

		frow.addComponent(jp);
	
		return frow;
		
	}

}

//***************************** End of File ***********************
