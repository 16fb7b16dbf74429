package netapp.sumo.client.namespace.policy.wizard;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Policy Create Wizard Finish page.</p>
 */

class FinishPage extends DefaultFinishWizardPage {
    private String _message;

     /**
      * Used for the wizard's default finish page, which shows only the closing line.
      */
     public FinishPage() {

     }


    public FinishPage(String mesg) {
        // Contains the message to display in the text of the page
        _message = mesg;
    }

    public void onEntry() {
        // Override the text to be displayed in the panel
        StringBuffer text = new StringBuffer();
        // A null or empty message shows only the closing line. Otherwise the message comes first,
        // followed by two HTML line breaks.
        if (_message != null && 0 < _message.length()) {
          text.append(_message);
          text.append("<BR>");
          text.append("<BR>");
        }
        text.append("Click Finish to close this wizard.");
        getTextPanel().setText(text.toString());
    }
 }
