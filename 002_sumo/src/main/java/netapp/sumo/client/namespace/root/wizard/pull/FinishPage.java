/*
 * Last page of the import wizard. It shows an optional result message above a fixed prompt to
 * click Finish.
 */
package netapp.sumo.client.namespace.root.wizard.pull;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

class FinishPage extends DefaultFinishWizardPage {
    
    private String _message;

    public FinishPage() {
    }
    
    public FinishPage(String message) {
        _message = message;
    }

    /**
     * Set the text message to display on entry.
     */
    public void onEntry() {
        StringBuffer b = new StringBuffer();
        // A null or empty message shows only the prompt. That is the case with the no-argument
        // constructor that RootImportWizard uses.
        if (_message != null && 0 < _message.length()) {
            b.append(_message);
            b.append("<BR><BR>");
        }
        b.append("Click Finish to close this wizard.");
        getTextPanel().setText(b.toString());
    }
    
}
