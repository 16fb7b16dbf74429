package netapp.sumo.toolkit.gui.wizard;

import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.progress.ProgressBarPanel;
import netapp.sumo.toolkit.util.SumoResource;
import netapp.sumo.toolkit.validate.ValidationHandledException;

/**
 * A typical use of this class is in a wizard that requires a lengthy
* process to execute.  For example, if the user specifies a spec file and this
* specification must be processed/judged before presenting additional wizard pages
* to the user, this class would be used for that processing step.
 * 
 * This type of wizard page has no Next button and when visited, performs some
 * action depicted by the progress bar such as loading or processing a
 * specification file.  The primary use of this class is to visually reassure the
 * client that execution is occurring.  
 * 
 * A use case for this class is when the user presses the Next button of a wizard
 * page, for instance, from a file load of some sort. This event can then be
 * forwarded onto the event listener controlling the wizard. The listener can
 * disable the wizard and display a progress bar then execute a separate
 * thread.
 */
public abstract class ProgressBarWizardPage extends WizardPage {

    private ProgressBarPanel _progressBar = new ProgressBarPanel();
    private volatile boolean _isCanceled = false;
	
    public void setProgressRange(int min, int max) {
        _progressBar.setProgressRange(min, max);
    }

    public void setProgressValue(int val) {
        _progressBar.setProgressValue(val);
    }

    public void setProgressMessage(String msg) {
        _progressBar.setProgressMessage(msg);
    }

    /**
     * Final so every progress page gets the same frame: one GridLayout cell holding a
     * MiddleWizardPanel built from this page's title, description, progress panel, image and
     * scroll flag.
     */
    public final void layoutPage() {
        MiddleWizardPanel wizPanel = new MiddleWizardPanel(getTitle(), getTitleDescription(), getPageContent(), getImageIcon(), isScrollable());
        setLayout(new GridLayout(1, 1));
        add(wizPanel, "0,0");
    }
   
    public JPanel getPageContent() {    
        return _progressBar;
    }

    /**
     * Runs on forward entry, so each visit restarts the bar at 0 and clears any earlier cancel.
     */
    public void onEntry() {        
        setProgressValue(0);
        _isCanceled = false;
    }
    
    /**
     * Sets the flag the running work can poll through isCanceled(). The handled exception then
     * makes Wizard skip its confirm dialog and step back to the page that started the work.
     */
    public void onCancel() throws ValidationHandledException {
        _isCanceled = true;
        throw new ValidationHandledException("");
    }    

    public boolean isCanceled() {
        return _isCanceled;
    }

    public abstract String getTitle();


    public String getTitleDescription() {
        return "";
    }
    
    final boolean isBackEnabled() {
        return false;
    }
    
    final boolean isCancelEnabled() {
        return true;
    }

    /**
     * Next is off because Wizard advances a progress page by itself once it is shown; only Cancel
     * can interrupt it.
     */
    final boolean isNextEnabled() {
        return false;
    }

    public boolean isScrollable() {
        return false;
    }
    
    final String getNextButtonLabel() {
        return WizardButtonPanel.LABEL_NEXT;
    }

    protected ImageIcon getImageIcon() {
    Image image = SumoResource.loadImage(MiddleWizardPage.class, "MiddleWizardPageDefaultImage.jpg");
    return new ImageIcon(image);
    }

}
