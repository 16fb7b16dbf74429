/*
 * Last data page of the SRM path wizard. Each time it is entered, it shows an HTML summary of the
 * target path, agent and schedule that the earlier pages stored in the wizard's SRMPath. When the
 * user commits, it adds the SRMPath through DFM and refreshes the namespace tree. It then moves to
 * a FinishPage that reports the created path.
 */
package netapp.sumo.client.namespace.srm.wizard;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;

/**
 * The class <code>CommitPage</code> provides summary information for which users
 * confirms the changes explicitly.
 */
class CommitPage extends CommitWizardPage
{
	//--------------------------------------------------------------------
	// constants
	//--------------------------------------------------------------------

	private static final String PAGE_TITLE = "Creating SRM Path";
	/**
	 * HTML fragment; the list items and the closing text are appended after it in
	 * getSRMPathCreateSummary.
	 */
	private static final String PAGE_SUMMARY =
						"Below is a summary of your changes<br><br>Creating SRM Path.";
	private static final String PAGE_SUMMARY_END =
						"To close this wizard and apply changes, click Commit." ;

	//--------------------------------------------------------------------
	// members
	//--------------------------------------------------------------------

	private WizardTextPanel _textPanel;

	//--------------------------------------------------------------------
	// package
	//--------------------------------------------------------------------

	/**
	 * Constructs a <code>CommitPage</code> object.
	 */
	CommitPage()
	{
	}

	//--------------------------------------------------------------------
	// WizardPage
	//--------------------------------------------------------------------

	public String getTitle(){return PAGE_TITLE;}

	/**
	 * The panel starts empty because the values are known only after the earlier pages, so onEntry
	 * fills it.
	 */
	public JPanel getPageContent()
	{
		_textPanel = new WizardTextPanel("");
		return _textPanel;
	}

	/**
	 * Rebuilt on every entry, so values changed after going back are shown again.
	 */
	public void onEntry()
	{
		String s = getSRMPathCreateSummary();

		_textPanel.setText(s);
	}

	private String getSRMPathCreateSummary()
	{
		SRMPath srmPath = ((SRMPathCreateWizard)getWizard()).getSRMPath();

		StringBuffer buffer = new StringBuffer();

		buffer.append(PAGE_SUMMARY);

		buffer.append("<ul>");

		// Each value is passed through SGML.encode before being placed in the HTML so that it is
		// shown as text.
		buffer.append("<li>Target Path: " + SGML.encode(srmPath.getTargetPath()));
		buffer.append("<li>Agent Name: " + SGML.encode(srmPath.getAgentName()));
		buffer.append("<li>SRM Walk Schedule: " + SGML.encode(srmPath.getScheduleName()));

		buffer.append("</ul>");

		buffer.append("<br> <br>");
		buffer.append(PAGE_SUMMARY_END);

		return  buffer.toString();
	}

	public WizardPage onNext() throws ValidationException
	{
		SRMPath srmPath =  ((SRMPathCreateWizard)getWizard()).getSRMPath();

        try {
            // The tree is refreshed only after add succeeds; if add throws, no refresh happens and
            // the error becomes a ValidationException.
            srmPath.add();
            //force a refresh on the tree so the new SRM path shows up
            NamespacesModel.refresh();

        }
        catch (NaException ex) {
            // ex.toString() gives the exception class name together with its message.
            throw new ValidationException(
                    "Error creating SRM Path: " + ex.toString());
        }

        // Encoded because FinishPage appends this message as is into its HTML text.
        return new FinishPage("Created new SRM Path " + SGML.encode(srmPath.getTargetPath()) + ".");
	}
}
