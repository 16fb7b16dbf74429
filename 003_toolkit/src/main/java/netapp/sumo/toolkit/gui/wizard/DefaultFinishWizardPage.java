package netapp.sumo.toolkit.gui.wizard;

import javax.swing.JPanel;

/**
 * Intended to be a default implementation of the Finish part of a wizard.
 */
public abstract class DefaultFinishWizardPage extends FinishWizardPage
{
    /**
     * The panel for the text in the middle.
     */
    private WizardTextPanel _textPanel;
    
    //Accessing
    
    /**
     *  Access the panel for the text in the middle.
     */
    
    protected WizardTextPanel getTextPanel()
    {
        // This is null until getPageContent() has run, and it refers to the panel from the latest
        // call.
        return _textPanel;
    }

    /**
     * Overridable method that returns the middle text.
     * Intended to be overridden by end-user of wizard.
     * Returns a WizardTextPanel.
     */
    public JPanel getPageContent() 
    {
        // Each call builds a new panel and replaces the one held by the accessor.
        _textPanel = new WizardTextPanel();
        _textPanel.setText(FINISH_TEXT);
        return _textPanel;
    }
    /**
     * Returns the default title for this particular page type.
     * This should be examined, and perhaps overridden!
     */
    public String getTitle()
    {
        // For example, a wizard titled "Setup" gives the title "Completing the Setup".
        return new StringBuffer().append(FINISH_TITLE_TEXT).append(getWizard().getTitle()).toString();
    }
}
