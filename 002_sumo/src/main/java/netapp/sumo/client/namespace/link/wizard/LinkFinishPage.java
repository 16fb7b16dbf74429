/*
 * Final wizard page that shows an optional result message, followed by two line breaks, above the
 * closing instruction; with no message or an empty one, only the instruction appears.
 */
package netapp.sumo.client.namespace.link.wizard;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

/**
 * The last page of the wizard.
 */
public class LinkFinishPage extends DefaultFinishWizardPage {

    private String _message;

    public LinkFinishPage() {
    }

    public LinkFinishPage(String message) {
        _message = message;
    }

    public void onEntry() {
        StringBuffer sb = new StringBuffer();

        if (_message != null && _message.length() > 0) {
            sb.append(_message);
            sb.append("<BR><BR>");
        }

        sb.append("Click Finish to close this wizard.");
        getTextPanel().setText(sb.toString());
    }
}
