/*
 * A wizard page that creates the links gathered in the shared settings when Next is pressed. It
 * adds them one at a time through Utilities.addLink and drives the progress bar. Each success is
 * recorded in the settings' added-links map, so a later attempt skips links that already exist. If
 * any link fails or the user cancels, the collected errors are shown and a
 * ValidationHandledException keeps the wizard here. Only a run with no errors and no cancel
 * reaches the LinkFinishPage.
 */
package netapp.sumo.client.namespace.link.wizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import netapp.sumo.client.namespace.root.RootNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.wizard.ProgressBarWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.validate.ValidationHandledException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;

/**
 * This wizard panel performs the link addition. 
 */
public class ProgressPage extends ProgressBarWizardPage 
{
  
  private static final String PAGE_TITLE = "Adding links";
  private static final String PAGE_DESC =
    "The following links will be added to ";
  private static final String PAGE_SUMMARY_END =
    "To apply your changes, click Commit.";
  
  private static final String ADDING_LINK = "Adding link:";

  private static final String ERROR_DIALOG_TITLE = "Validation Errors";
  private static final String ERROR_DIALOG_SUBTITLE = 
    "The following errors occurred while adding the links";
  private static final String ERROR_ADDING_LINK = "Error adding link";
  private static final String SUCCEEDED = "The links were successfully added.";
  
  public String getTitle()
  {
    return PAGE_TITLE;
  }
  
  public WizardPage onNext() throws ValidationException
  {
    
    addLinks(getSettings().getLinks());
    
    return new LinkFinishPage(SUCCEEDED);
    
  }
  
  
  /**
   * Throws instead of returning a status, so that onNext never reaches the finish page after a
   * failure or a cancel.
   */
  private void addLinks(List links) throws ValidationException 
  {
    
    StringBuffer errorMsg = new StringBuffer();
    // This map lives in the shared settings, so it outlasts this call. Its keys are DFS paths and
    // its values are null, which makes it act as a set.
    HashMap linksAdded = getSettings().getLinksAdded();
    List completeList = new ArrayList();
    
    // Skip the links that were already added on a previous attempt
    for (int i=0; i<links.size(); i++) {
      Link link = (Link) links.get(i);
      if (!linksAdded.containsKey(link.getDfsPath())) {
    	completeList.add(link);
      }    	
    }

    RootNode rootNode = getSettings().getRootNode();
    
    // The remaining number of links will be the completeList size
    setProgressRange(0, completeList.size());
    
    for (int i=0; i < completeList.size(); i++)
    {
      Link link = (Link)completeList.get(i);
      setProgressMessage(ADDING_LINK + " " + link.getFullName());
      
      String result = Utilities.addLink(rootNode, link);
      
      if (result == null)
      {
        // The progress value follows the loop index, not the success count. For three links where
        // the second fails, the bar reads 1, stays at 1, then jumps to 3.
        setProgressValue(i + 1);
        // Only successful links are recorded, so a retry tries the failed links again.
        linksAdded.put(link.getDfsPath(), null);
      }
      else
      {
        // Each error text is followed by a blank line, which separates the entries in the dialog.
        errorMsg.append(result);
        errorMsg.append("\n\n");
      }
      
      // Check if the user canceled
      if (isCanceled())
      {
        // Cancel is checked only after a link finishes, so the link being added is always
        // completed first.
        break;
      }
    }
    
    // Stay on this page if the user canceled or errors occurred
    if (isCanceled() || errorMsg.length() > 0)
    {
      
      if (errorMsg.length() > 0)
      {
        Dialog.showScrollErrorDialog(getWizard(),
            ERROR_DIALOG_TITLE,
            ERROR_DIALOG_SUBTITLE,
            errorMsg.toString(), 10, 45);
      }
      
      // The message is empty. The exception only serves to stop onNext from advancing.
      throw new ValidationHandledException("");
    }
    
  }
  
  
  private WizardSettings getSettings()
  {
    return ((LinkAddWizard)getWizard()).getSettings();
  }
  
  
}
