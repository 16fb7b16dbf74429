package netapp.sumo.client.setup;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.RadioButtonField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Wizard page for connection setup.
 */
public class ConnectionPage extends DataCollectionWizardPage
{
  private static final String PAGE_TITLE = "Connection Setup";
                                                   
  private static final String ENABLE_DFM_CONNECTION_LABEL = 
                      "Connect to a DataFabric Manager Server";
  private static final String ENABLE_DFM_CONNECTION_DESC = 
                      "Select this option to enable enhanced management " +
                      "capabilites by connecting to a DataFabric Manager server.";

  private static final String DISABLE_DFM_CONNECTION_LABEL =
                      "Do Not Connect to a DataFabric Manager Server";
  private static final String DISABLE_DFM_CONNECTION_DESC = 
                      "Select this option to manage filers " +
                      "without connecting to a DataFabric Manager server.";


  Settings _clientSettings;
  RadioButtonField _dfmModeField;
  

  /**
   * Returns the title for this page
   */
  public String getTitle() {
    return PAGE_TITLE;
  }

  /**
   * User entered page. Nothing to do.
   */
  public void onEntry() {}

  /**
   * Returns the contents for this page (after creating it, if necessary).
   */
  public JPanel getPageContent() {
    // The settings and _dfmModeField are set here, so onNext relies on getPageContent having run
    // first.
    _clientSettings = ((SetupWizard)getWizard()).getClientSettings();

    // build page content
    FormRowPanel p = new FormRowPanel();
    p.addFormRow(getConnectionRow());
    p.finish();

    return p;
  }

  /**
   * Returns the form row for choosing the connection mode.
   */
  private FormRow getConnectionRow() {
    String connectionMode = _clientSettings.getConnectionMode();

    // determine defaults
    int dfmMode = 0;
    // Only a stored mode of "dfm" preselects the DFM option. Any other value, including null,
    // preselects standalone.
    if( "dfm".equals(connectionMode) ) {
      dfmMode = 1;
    }

    FormRow r = new FormRow();
    r.setDescription("Choose to connect to a DataFabric Manager Server");

    // let the two options share a button group, so only one can be selected
    ButtonGroup group = new ButtonGroup();

    // 'dfm' radio button
    _dfmModeField = new RadioButtonField("Connect to a DFM Server", (dfmMode==1), group);
    // This field is kept so onNext can read the choice. The standalone button needs no field,
    // because the shared group makes it the only alternative.
    r.addComponent(_dfmModeField);

    // 'standalone' radio button
    RadioButtonField rb = new RadioButtonField("Do not connect to a DFM Server", (dfmMode==0), group);
    r.addComponent(rb);

    return r;
  }

  /**
   * Stores the user's connection mode selection, then returns the next
   * wizard page to be displayed based on it.
   * 
   * @return the DFM page or the filers page
   * @throws ValidationException
   */
  public WizardPage onNext()
    throws ValidationException
  {
    // Only two modes are ever written here, "dfm" and "standalone", and "dfm" is the value
    // CommitPage tests for.
    if( _dfmModeField.isSelected() ) {
      _clientSettings.setConnectionMode("dfm");
      return new DFMPage();
    }

    _clientSettings.setConnectionMode("standalone");
    return new FilersPage();
  }
}
