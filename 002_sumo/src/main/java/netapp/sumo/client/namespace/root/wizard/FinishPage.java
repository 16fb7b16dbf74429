package netapp.sumo.client.namespace.root.wizard;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

//*****************************************************************
/**
 * Finish page for the Add DFS Root Wizard.
 */
class FinishPage extends DefaultFinishWizardPage {
	
	/** Message to display on this page when displayed */
	private String _message;
	
	/**
	 * Default constructor 
	 */
	public FinishPage() {
	}
	
	/**
	 * Parameterized constructor - allows user to specify a 
	 * message to show
	 * 
	 * @param message message to display to the user
	 */
	public FinishPage(final String message) {
		// The default constructor leaves the message null, which onEntry skips.
		_message = message;	
	}

	/** 
	 * Called when this page is set to display. Sets the message
	 * of this page, if given.
	 */
	public void onEntry() {
		StringBuffer sb = new StringBuffer();
		// A null or empty message is skipped, leaving only the closing line. Otherwise two HTML
		// breaks separate it from that line.
		if (_message != null && 0 < _message.length())
		{
			sb.append(_message);
			sb.append("<BR><BR>");
		}
		sb.append("Click Finish to close this wizard.");
		getTextPanel().setText(sb.toString());
	}

}

//***************************** End of File ***********************
