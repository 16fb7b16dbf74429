/*
 * Fourth wizard step. It shows a domain list row tied to the policy's parent DFM, and on Next
 * copies the chosen domains into the policy shared through the wizard, then moves on to the host
 * page. An empty domain list is accepted, because onNext checks nothing before storing it.
 */
package netapp.sumo.client.namespace.policy.wizard;

import java.util.Vector;

import javax.swing.JPanel;

import netapp.sumo.client.namespace.policy.util.DomainRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Wizard page to create the domains for the policy</p>
 */

class DomainPage extends BasePage {

    private static final String PAGE_TITLE = "Enter the share search domains";

    private DomainRow _domainRow;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        // The DFM is the one PolicyCreateWizard set on the policy in its constructor. onNext reads
        // _domainRow, so this method must have run before Next is handled.
        _domainRow = new DomainRow((DFM)getPolicy().getParentServer(), null, null);
        _domainRow.setButtonPanelBackGround(Wizard.WIZARD_BEIGE);
        panel.addFormRow(_domainRow);
        panel.finish();
        return panel;
    }

    public void onEntry() {
    }

    /**
     * @see netapp.sumo.toolkit.gui.wizard.WizardPage#onNext()
     */
    public WizardPage onNext() throws ValidationException {
        Vector vector = _domainRow.getObjects();
        getPolicy().setSearchDomains(vector);
        return new HostPage();
    }
}
