/*
 * Base for each wizard step: Wizard attaches itself and calls layoutPage() once when caching the
 * page, then onEntry() or onReturn() on each display, and reads the four flags to set buttons.
 */
package netapp.sumo.toolkit.gui.wizard;

import javax.swing.JPanel;

import netapp.sumo.toolkit.validate.ValidationException;

public abstract class WizardPage
extends JPanel
{
    private Wizard _wizard;
    
    final void setWizard(Wizard wizard) {
        _wizard = wizard;
    }
    
    public final Wizard getWizard() {
        return _wizard;
    }
    

    public abstract void layoutPage();    
    public abstract void onEntry();
    
    public void onReturn() {}
    
    public void onCancel()  throws ValidationException{}
    
    /**
     * Returning null keeps this page shown; throwing keeps it shown too.
     */
    public abstract WizardPage onNext()  throws ValidationException;
   
    abstract boolean isBackEnabled();
    abstract boolean isCancelEnabled();    
    abstract boolean isNextEnabled();     
    abstract String getNextButtonLabel();
   
}
