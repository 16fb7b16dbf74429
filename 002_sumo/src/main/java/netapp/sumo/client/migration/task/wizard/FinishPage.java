/*
 * Final wizard page that shows an optional message above a fixed closing hint; the no-argument
 * constructor keeps the message empty, so only the hint is shown.
 */
package netapp.sumo.client.migration.task.wizard;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

/**
 * Finish page
 */
class FinishPage extends DefaultFinishWizardPage
{
    private String _message = "";
    public FinishPage()
    {
        super();
    }
    public FinishPage(String message)
    {
        _message = message;
    }
    /**
     * Shows the message, if any, followed by the closing hint
     */
    public void onEntry()
    {        
        StringBuffer buf = new StringBuffer();
        // A null or empty message skips the message and its two HTML breaks.
        if(_message != null && 0 < _message.length())
        {
            buf.append(_message);
            buf.append("<BR><BR>");
        }
        buf.append("Click Finish to close this wizard.");
        getTextPanel().setText(buf.toString());
    }
}
