package netapp.sumo.client.setup;

import javax.swing.JPanel;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Wizard page for user to enter the standalone filer names.
 */
public class FilersPage extends DataCollectionWizardPage
{
  private static final String PAGE_TITLE = "Standalone Connection Mode";
                                                   
  private static final String FILER_LIST_LABEL = "Filer Names:";
  /**
   * This is built once when the class loads, so Sumo.getCurrentApp() must already be set by then.
   */
  private static final String FILER_LIST_DESC = 
                      "Enter the names of the filers that you want to manage from the " + Sumo.getCurrentApp().getProductName() +  ".";


  private TextField[] _filerTextFields;
  private Settings _saSettings;
  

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
    _saSettings = ((SetupWizard)getWizard()).getStandAloneSettings();

    // build page content
    FormRowPanel p = new FormRowPanel();
    p.addFormRow(getFilerListRow());
    p.finish();

    return p;
  }

  /**
   * Returns the form row for the filer names.
   */
  private FormRow getFilerListRow() {

	  String[] filers = _saSettings.getFilers();

	  // one text field per filer, so the entered values can be
	  // read back when the user moves on. Offers three filer names.
	  FormRow r = new FormRow();
	  r.setDescription(FILER_LIST_DESC);

	  // The page offers exactly three fields. Stored filers beyond the third are not shown, and
	  // onNext replaces the list with exactly three entries, so those filers are dropped.
	  _filerTextFields = new TextField[3];
	  for( int i = 0; i < _filerTextFields.length; i++ ) {
          // determine initial value (blank if there is no stored
          // filer for this field)
          String filer = "";
          // For example, stored filers {"a"} fill the fields with "a", "", "".
          if( filers.length >= (i+1) ) {
              filer = filers[i];
          }

        TextField tf = new TextField("Filer Name " + (i+1), filer, 30);

	    r.addComponent(tf);
	    _filerTextFields[i] = tf;
	  }

	  return r;
  }

  /**
   * Validation successful.
   */
  public WizardPage onNext()
    throws ValidationException
  {
    String[] filers = new String[_filerTextFields.length];
    for( int i = 0; i < filers.length; i++ ) {
      // Text is stored as entered, without trimming, and blank fields are kept as empty strings.
      filers[i] = _filerTextFields[i].getText();
    }

    // stow away so it's available when commit page is loaded
    _saSettings.setFilers(filers);

    return new CommitPage();
  }
}
