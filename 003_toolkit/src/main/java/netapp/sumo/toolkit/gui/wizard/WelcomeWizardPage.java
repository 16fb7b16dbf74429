package netapp.sumo.toolkit.gui.wizard;

/**
 * The welcome wizard page is a little special.  There is no back button displayed
 * on this wizard page since there is no prior page in front of it and, as a
 * result, no onReturn() implementation by extending classes.
 */
public abstract class WelcomeWizardPage extends EdgeWizardPage {

    final boolean isNextEnabled() {
        return true;
    }
    
    /**
     * Back stays off because the back stack is empty on the first page, and Stack.pop() on an
     * empty stack throws EmptyStackException.
     */
    final boolean isBackEnabled() {
        return false;
    }

    final boolean isCancelEnabled() {
        return true;
    }
    
    final String getNextButtonLabel() {
        return WizardButtonPanel.LABEL_NEXT;
    }

}
