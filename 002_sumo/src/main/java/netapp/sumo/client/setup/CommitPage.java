package netapp.sumo.client.setup;

import javax.swing.JPanel;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * Summary confirmation of user selections. User clicks Next to commit changes.
 */
public class CommitPage extends CommitWizardPage
{
  private static final String PAGE_SUMMARY = "Below is a summary of your changes.<br><br>";


  private WizardTextPanel _textPanel;


  /**
   * Returns the contents for this page (after creating it, if necessary).
   */
  public JPanel getPageContent() {
    // Each call replaces any earlier panel with a new, empty one. onEntry fills whichever panel
    // was created last, so this must run before onEntry.
    _textPanel = new WizardTextPanel("");
    return _textPanel;
  }

  /**
   * User entered page. Build summary of changes for user to review.
   */
  public void onEntry() {
    // summary depends on the chosen connection mode
    String pageSummary = null;
    String mode = ((SetupWizard)getWizard()).getClientSettings()
                                            .getConnectionMode();

    // Only "dfm" selects the DFM summary; any other mode, including null, shows the standalone
    // summary. onNext makes the same test to choose which settings to commit, so the two tests
    // must stay in step.
    if( "dfm".equals(mode) ) {
      pageSummary = getDfmSummary();
    }
    else {
      pageSummary = getStandAloneSummary();
    }

    _textPanel.setText(pageSummary);
  }

  /**
   * Returns summary of the choices made when user opted for connecting to
   * a DFM server.
   * 
   * @return  String with summary of DFM related choices 
   */
  private String getDfmSummary() {
    Settings settings = ((SetupWizard)getWizard()).getDfmSettings();
    StringBuffer buf = new StringBuffer();

    buf.append(PAGE_SUMMARY)
       .append("Manage your filers by connecting to this DataFabric Manager server:")
       .append("<ul>")
       .append("<li>")
       .append(settings.getDFMServerName(""))
       .append("</ul>");

    return buf.toString();
  }

  /**
   * Returns summary of the choices made when user opted for connecting to
   * standalone mode.
   * 
   * @return  String with summary of standalone related choices 
   */
  private String getStandAloneSummary() {
    Settings settings = ((SetupWizard)getWizard()).getStandAloneSettings();
    StringBuffer buf = new StringBuffer();

    buf.append(PAGE_SUMMARY)
       .append("Manage these filers (without connecting to a ")
       .append("DataFabric Manager server):")
       .append("<ul>");

    String[] filers = settings.getFilers();
    // Each stored entry gets a list item, blank ones included. FilersPage always stores three
    // entries, so up to two items may be empty.
    for( int i = 0; i < filers.length; i++ ) {
      buf.append("<li>")
         .append(filers[i]);
    }

    buf.append("</ul>");

    return buf.toString();
  }

  /**
   * Commits the settings collected by the wizard, then
   * advances to the finish page.
   */
  public WizardPage onNext()
    throws ValidationException
  {
    // The settings for the chosen mode are committed before the client settings, and the current
    // DFM is set only after both.
    Settings cs = ((SetupWizard)getWizard()).getClientSettings();
    // persist the settings for the chosen connection mode
    if( "dfm".equals(cs.getConnectionMode()) ) {
      ((SetupWizard)getWizard()).getDfmSettings().commit();
    }
    else {
      ((SetupWizard)getWizard()).getStandAloneSettings().commit();
    }

    // persist the client settings
    cs.commit(this);

    // make the configured DFM server the current one
    Sumo.getSumo();
    // The result of getSumo() is not used. The call runs before the current DFM is replaced with
    // the default one.
    Sumo.setCurrentDFM(DFM.getDefault());

    return new FinishPage();
  }
}
