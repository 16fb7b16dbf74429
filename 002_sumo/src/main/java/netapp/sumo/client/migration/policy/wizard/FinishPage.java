/*
 * Final page of the wizard: its text is the message given to the constructor, then a blank line,
 * then the instruction to click Finish.
 */
package netapp.sumo.client.migration.policy.wizard;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

/**
 * Wizard page that displays the result of the policy creation.
 */
class FinishPage
    extends DefaultFinishWizardPage
{
    private String _message;

    public FinishPage() {}

    public FinishPage(String message)
    {
        _message = message;
    }

    public void onEntry()
    {
        StringBuffer messageBlock = new StringBuffer();

        // With the no-argument constructor, or a null or empty message, only "Click Finish to
        // close this wizard." is shown.
        if (_message != null && 0 < _message.length())
        {
            messageBlock.append(_message);
            messageBlock.append("<BR><BR>");
        }

        messageBlock.append("Click Finish to close this wizard.");

        getTextPanel().setText(messageBlock.toString());
    }
}
