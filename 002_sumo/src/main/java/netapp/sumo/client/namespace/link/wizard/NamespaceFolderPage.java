/*
 * A wizard page that asks for the namespace folder the links go into, prefilled with the selected
 * root's full name. On Next it validates the typed path against the root, saves it to the shared
 * settings as the DFS folder and moves on to a new CifsSharesPage. getPageContent must run before
 * onNext, because it creates the text field that onNext reads.
 */
package netapp.sumo.client.namespace.link.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * The page for choosing the namespace folder where the links are added.
 */
class NamespaceFolderPage extends DataCollectionWizardPage
{
  private final static String PAGE_TITLE = "Specify where to add the links";
  private final static String FOLDER_PATH_LABEL = "Namespace path";
  private final static String FOLDER_PATH_DESC = "Enter the location within the namespace where you would like to add the links.";

  /**
   * Created by getFolderPathRow, so it stays null until getPageContent has built the panel.
   */
  private TextField _folderTextField;


  public String getTitle()
  {
    return PAGE_TITLE;
  }


  public JPanel getPageContent()
  {

    FormRowPanel panel = new FormRowPanel();
    panel.setOpaque(false);
    panel.addFormRow(getFolderPathRow());

    panel.finish();

    return panel;

  }


  public void onEntry()
  {
  }
  


  /**
   * The validation trims the text, requires the root name alone or followed by a backslash,
   * rejects restricted characters and drops one trailing backslash, so "R\docs\" under root R is
   * stored as "R\docs". A ValidationException leaves the settings untouched and keeps the wizard
   * on this page.
   */
  public WizardPage onNext() throws ValidationException
  {

    // Check if the current folder path is valid
    String folderPath = Utilities.validateLinkFolderPath(
        getSettings().getRoot(), _folderTextField.getText());

    // Update the settings
    getSettings().setDfsFolder(folderPath);

      return new CifsSharesPage();

  }
  
  
  
  private FormRow getFolderPathRow()
  {

    FormRow row = new FormRow();
    // The default text is the root's full name, which passes the prefix check because it equals
    // the root name.
    _folderTextField =
      new TextField(FOLDER_PATH_LABEL, getSettings().getRoot().getFullName(), 50);
    _folderTextField.setLayout(3);
    row.setDescription(FOLDER_PATH_DESC);
    row.addComponent(_folderTextField);
    return row;
  }


  /**
   * The cast assumes this page runs inside a LinkAddWizard.
   */
  private WizardSettings getSettings()
  {

    return ((LinkAddWizard) getWizard()).getSettings();

  }

}
