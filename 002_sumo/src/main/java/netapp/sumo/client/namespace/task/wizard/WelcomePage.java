/*
 * Opening wizard page titled "Welcome to the " plus the wizard's title. Its Next step loads the
 * available namespace roots and hands them to the name page.
 */
package netapp.sumo.client.namespace.task.wizard;

import java.util.Hashtable;

import javax.swing.JPanel;

import netapp.sumo.client.namespace.task.TaskProperties;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardTextPanel;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Add task namespace population task wizard welcome wizard page.
 */
class WelcomePage extends WelcomeWizardPage {

    private static final String PAGE_TITLE = "Welcome to the ";

    private static final String PAGE_SUMMARY =
            "This wizard leads you through the process of creating a Namespace Population Task.";

    public WelcomePage() {
        super();
    }

    public String getTitle() {
       return PAGE_TITLE + getWizard().getTitle();
    }

    /** {@inheritDoc} */
    public JPanel getPageContent() {
        return new WizardTextPanel(PAGE_SUMMARY);
    }

    /** {@inheritDoc} */
    public WizardPage onNext() throws ValidationException {
        Hashtable rootList = TaskProperties.createRootList();
        // A null or empty root list is rejected here because NamePage preselects the first key of
        // the table and cannot build its combo box from an empty one.
        if (null == rootList || rootList.isEmpty()) {
            // Don't allow the user to go to the task pages otherwise.
            throw new ValidationException("Please add a namespace root before creating a task.");
        } else {
            return new NamePage(rootList);
        }
    }
}
