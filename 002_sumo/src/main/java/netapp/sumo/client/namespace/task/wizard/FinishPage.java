/*
 * Final wizard page that shows an optional result message above the closing instruction.
 */
package netapp.sumo.client.namespace.task.wizard;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

class FinishPage extends DefaultFinishWizardPage {
    private String _message;

    public FinishPage() {
        super();
        // No message is included in this case.
    }

    public FinishPage(String message) {
        super();
        _message = message;
    }

    public void onEntry() {
        StringBuffer buf = new StringBuffer();

        // A null or empty message adds nothing, so the no-argument constructor shows only the
        // closing line; any other message is followed by two HTML line breaks.
        if (_message != null && 0 < _message.length()) {
            buf.append(_message);
            buf.append("<BR><BR>");
        }

        buf.append("Click Finish to close this wizard.");

        getTextPanel().setText(buf.toString());
    }
}
