/*
 * Shows the wizard's closing text, preceded by a caller's message when one is given.
 */
package netapp.sumo.client.namespace.targets.wizard;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

/**
 * The final page of the wizard
 */
public class FinishPage extends DefaultFinishWizardPage {

    private String _message;
    
    public FinishPage() { }
    
    public FinishPage(String message) {
        _message = message;
    }

    public void onEntry() {
        StringBuffer sb = new StringBuffer();
        // A null or empty message adds nothing, so the no-argument constructor shows only the
        // closing line. Otherwise the message is followed by two HTML line breaks.
        if (_message != null && 0 < _message.length()) {
            sb.append(_message).append("<BR><BR>");
        }
        sb.append("Click Finish to close this wizard.");
        getTextPanel().setText(sb.toString());
    }

}
