package netapp.sumo.toolkit.gui.wizard;

public abstract class FinishWizardPage extends EdgeWizardPage
{
    
    //Constants

    /**
     * The default title text used for the left (title) Panel.
     */
    public static final String  FINISH_TITLE_TEXT       = "Completing the ";
    /**
     * The default text used for just about all Text Panels in this class.
     */
    public static final String  FINISH_TEXT             = "Click Finish to close this wizard.";
    
    
    //Accessing

    /**
     * Called when the "Next" button is pressed.
     * A finish page has no following page.
     */
    public WizardPage onNext()
    {
        return null;
    }
    /**
     * These are final and package-private: a finish page always has Finish enabled and Back and
     * Cancel disabled.
     */
    final boolean isNextEnabled()
    {
        return true;
    }
    final boolean isBackEnabled()
    {
        return false;
    }
    final boolean isCancelEnabled()
    {
        return false;
    }
    /**
     * Returns the text for the "Next" button.
     */
    final String getNextButtonLabel()
    {
        return "Finish";
    }
}
