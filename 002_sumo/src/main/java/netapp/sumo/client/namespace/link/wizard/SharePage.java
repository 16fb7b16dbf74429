/*
 * A wizard page that collects an optional link comment and a client cache timeout, then writes the
 * same two values onto every link in the shared settings before moving to a new LinkCommitPage.
 * getPageContent must run before onNext, because it creates the two fields that onNext reads.
 * Nothing is checked here: a blank comment is stored as an empty string, and the timeout passes
 * through as the spinner's string value.
 */
package netapp.sumo.client.namespace.link.wizard;

import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.SpinnerField;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;

/**
 * Page for customizing additional link settings.
 *
 */
public class SharePage extends DataCollectionWizardPage
{
  private static final String PAGE_TITLE = "Additional link settings";

  private static final String COMMENT_NAME_TITLE = "Link Comment";
  private static final String COMMENT_NAME_LABEL =
    "An optional comment describing the link";
  private static final String LINK_CACHE_TITLE = "Client Cache Timeout";
  private static final String LINK_CACHE_LABEL =
    "The amount of time clients cache this referral value";

  private TextField _commentField;
  private SpinnerField _spinnerField;
  
  
  public String getTitle()
  {
    return PAGE_TITLE;
  }


  public JPanel getPageContent()
  {

    FormRowPanel panel = new FormRowPanel();
    panel.setOpaque(false);

    panel.addFormRow(getCommentRow());
    panel.addFormRow(getClientCacheRow());

    panel.finish();

    return panel;

  }


  public void onEntry()
  {

  }
  
  
  public WizardPage onNext() throws ValidationException
  {
    // Trimming means a comment of only spaces becomes "".
    String comment = _commentField.getText().trim();
    String cacheTimeout = _spinnerField.getValue();
    
    // Every link gets the same values, replacing any comment or timeout set earlier, for example
    // when the user goes back and presses Next again.
    Iterator iter = getSettings().getLinks().iterator();
    while(iter.hasNext())
    {
      Link link = (Link)iter.next();
      link.setComment(comment);
      link.setCacheTimeout(cacheTimeout);
    }
    
    return new LinkCommitPage();
  }  
  
  
  private FormRow getCommentRow()
  {

    FormRow row = new FormRow();

    row.setTitle(COMMENT_NAME_TITLE);
    _commentField = new TextField(COMMENT_NAME_LABEL, "", 50);
    _commentField.setLayout(3);
    row.addComponent(_commentField);

    return row;

  }


  private FormRow getClientCacheRow()
  {

    FormRow row = new FormRow();
    row.setTitle(LINK_CACHE_TITLE);
    // The spinner starts at 1800 and accepts whole steps of 1 from 0 through 6000.
    SpinnerNumberModel spinnerModel = new SpinnerNumberModel(1800, 0, 6000, 1);
    _spinnerField = new SpinnerField(LINK_CACHE_LABEL, spinnerModel);
    row.addComponent(_spinnerField);

    return row;

  }


  private WizardSettings getSettings()
  {
    // The cast assumes this page runs inside a LinkAddWizard.
    return ((LinkAddWizard)getWizard()).getSettings();
  }

}
