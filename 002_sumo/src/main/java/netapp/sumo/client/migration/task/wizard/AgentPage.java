package netapp.sumo.client.migration.task.wizard;

import javax.swing.JPanel;

import netapp.sumo.client.migration.task.util.ShareAgentPanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * Page that prompts source, destination and migration agent associated with the data
 * migration task
 */
class AgentPage extends BasePage
{
    /* Constants for the page title, labels etc */
    private static final String PAGE_TITLE = "Enter the share and agent details";
    private static final String AGENT_LABEL = "Agent";
    private static final String SOURCE_LABEL = "Source share";
    private static final String DEST_LABEL = "Destination share";
        
    /* Panel that contains the shares and the agent of the task */
    ShareAgentPanel _shareAgentPanel;

    /**
     * Returns the wizard page title
     * @return  wizard page title
     */
    public String getTitle()
    {
        return PAGE_TITLE;
    }

    /**
     * Returns the wizard page content
     * @return  wizard page panel
     */
    public JPanel getPageContent()
    {
        // A new panel is built on each call. The source is prefilled only when the task already
        // carries a source share, as when the wizard was opened with one.
        _shareAgentPanel = new ShareAgentPanel();  
        if(getTask().getSourceShare() != null)
            _shareAgentPanel.setSource(getTask().getSourceShare());    
        return _shareAgentPanel;
    }

    /**
     * Wizard onPageActivated method invoked here
     */
    public void onEntry()
    {
        // not needed to do anything with this
    }

    /**
     * Invoked when next is clicked
     */
    public WizardPage onNext() throws ValidationException
    {
        // Checks for the source share's named values
        String src = _shareAgentPanel.getSource().trim();        
        // Each value is checked for blank first and then for UNC form. The first failed check
        // throws, so the user sees one message at a time.
        if (Validate.isNullOrBlank(src))
            throw new ValidationException(
                        "You must enter a value for '" + SOURCE_LABEL + "'");        
        if(Target.validateUNCPath(src) == false)
            throw new ValidationException("Invalid UNC path for the source share.");

        // Checks for the destination share's named values
        String dest = _shareAgentPanel.getDestination().trim();        
        if (Validate.isNullOrBlank(dest))
            throw new ValidationException(
                        "You must enter a value for '" + DEST_LABEL + "'");    
        if(Target.validateUNCPath(dest) == false)
            throw new ValidationException("Invalid UNC path for the destination share.");
        
        String agent = _shareAgentPanel.getAgent().trim();        
        // The agent is only checked for a non-blank value; no path form is required.
        if (Validate.isNullOrBlank(agent))
            throw new ValidationException("You must enter a value for '" + AGENT_LABEL + "'");
        
        // The task is updated only after all checks pass, so a failed validation leaves the task
        // as it was.
        getTask().setSourceShare(src);    
        getTask().setDestinationShare(dest);    
        getTask().setAgent(agent);  
        return new ScheduleTypePage();
    }
}
