package netapp.sumo.client.setup;

import java.net.UnknownHostException;

import javax.swing.JPanel;
import javax.swing.JTextField;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.Host;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.About;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * Wizard page for DFM connections.
 */
public class DFMPage extends DataCollectionWizardPage
{
  private static final String PAGE_TITLE = "DataFabric Manager Server Information";
                                                   
  private static final String DFM_SERVER_NAME_LABEL = "DFM Server Name:";
  private static final String DFM_SERVER_NAME_DESC = 
                      "Enter the name of the DataFabric Manager server you " +
                      "use to manage your filers.";


  private Settings _dfmSettings;
  private JTextField _dfmServerField;
  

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
    _dfmSettings = ((SetupWizard)getWizard()).getDfmSettings();

    // build page content
    FormRowPanel p = new FormRowPanel();
    p.addFormRow(getDFMServerNameRow());
    p.finish();

    return p;
  }

  /**
   * Returns the form row for the DFM server name.
   */
  private FormRow getDFMServerNameRow() {

	  FormRow r = new FormRow();
	  r.setTitle(DFM_SERVER_NAME_LABEL);
	  r.setDescription(DFM_SERVER_NAME_DESC);

	  // prefill with the stored server name
	  _dfmServerField = new JTextField(_dfmSettings.getDFMServerName(""));
	  // This sets the display width only; longer names can still be typed.
	  _dfmServerField.setColumns(16);
	  r.addComponent(_dfmServerField);

	  return r;
  }

  /**
   * Validation successful. Next wizard page can be displayed.
   */
  public WizardPage onNext()
    throws ValidationException
  {
    // Surrounding whitespace is removed before the checks, so a name made only of spaces fails as
    // blank.
    String s = _dfmServerField.getText().trim();

    if( Validate.isNullOrBlank(s) ) {
      throw new ValidationException("You must enter a value for '" + DFM_SERVER_NAME_LABEL + "'");
    }

    // make sure the host name is valid
    try {
      // The host check runs before any connection attempt, so an unresolvable name is reported
      // without contacting a server.
      Host.validateHost(s);
    }
    catch( UnknownHostException uhe ) {
      throw new ValidationException(uhe.getMessage());
    }

    // attempt to connect to dfm server
    try {
      DFM dfm = new DFM(s);
      // Fetching the About object is the test that the server answers. Any exception, not just a
      // network error, becomes a ValidationException that names the server.
      About.getAbout(dfm);
    }
    catch( Exception e ) {
      // well if we couldn't return about object, something went wrong
      throw new ValidationException("Could not contact '" + s + "': " + 
                                     e.getMessage());
    }

    // looks good, save it and go to next page
    _dfmSettings.setDFMServerName(s);

    // This is reached only after both checks pass, so a failed attempt leaves the stored server
    // name unchanged.
    return new CommitPage();
  }
}
