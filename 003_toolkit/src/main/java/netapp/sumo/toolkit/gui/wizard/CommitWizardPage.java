package netapp.sumo.toolkit.gui.wizard;

public abstract class CommitWizardPage extends MiddleWizardPage
{
    /**
     * Returns the text for the "Next" button of a Commit page.
     */
    protected String getNextButtonLabel() {
        // Only the Next label changes. Back, Cancel and the enabled rules come from
        // MiddleWizardPage.
        return "Commit";
    }
    /**
     * Returns the default title for this particular page type.
     * This should be examined, and perhaps overridden!
     */
    public String getTitle()
    {
        return "Commit Changes";
    }
    /**
     * Returns the scroll-bars flag for a Commit page.
     * A commit page always has scroll-bars
     */
    public boolean isScrollable()
    {
        // MiddleWizardPanel wraps the content of a commit page in a scroll pane.
        return true;
    }
}
