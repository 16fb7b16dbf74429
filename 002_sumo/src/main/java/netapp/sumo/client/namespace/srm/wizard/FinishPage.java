package netapp.sumo.client.namespace.srm.wizard;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

/**
 * The class <code>FinishPage</code> finishes the <code>SRMPathCreateWizard</code>.
 */
class FinishPage extends DefaultFinishWizardPage
{
	//--------------------------------------------------------------------
	// member
	//--------------------------------------------------------------------

    /**
     * A feedback message for the user.
     */
	private String _message;

	//--------------------------------------------------------------------
	// public
	//--------------------------------------------------------------------

	/**
	 * Constructs a <code>FinishPage</code> object with no message for
     * the user (this constructor implicitly assumes the user
	 * didn't cancel the wizard early).
	 */
	public FinishPage()
	{
	}

	/**
	 * Constructs a <code>FinishPage</code> object.
     * @param message A feedback message for the user.
	 */
	public FinishPage(String message)
	{
		_message = message;
	}

	//--------------------------------------------------------------------
	// WizardPage
	//--------------------------------------------------------------------

	public void onEntry()
	{
		StringBuffer buffer = new StringBuffer();

		// A null or empty message drops both the message and its separator, so the no-argument
		// constructor shows only the closing line.
		if (null != _message && 0 < _message.length())
		{
			buffer.append(_message);
			buffer.append("<BR><BR>");
		}

		buffer.append("Click Finish to close this wizard.");

		// The text is rebuilt each time the page is entered rather than once at construction.
		getTextPanel().setText(buffer.toString());
	}
}
