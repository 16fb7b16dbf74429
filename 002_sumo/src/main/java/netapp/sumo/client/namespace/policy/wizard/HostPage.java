/*
 * Fifth wizard step, built the same way as the domain page. It shows a host list row tied to the
 * policy's parent DFM, stores the chosen hosts on the shared policy when Next is pressed, then
 * goes on to the commit page. No host is required.
 */
package netapp.sumo.client.namespace.policy.wizard;

import java.util.Vector;

import javax.swing.JPanel;

import netapp.sumo.client.namespace.policy.util.HostRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Wizard page to create the hosts for the policy</p>
 */

class HostPage extends BasePage {

    private static final String PAGE_TITLE = "Enter the share search hosts";

    private HostRow _hostRow;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        _hostRow = new HostRow((DFM)getPolicy().getParentServer(),null, null);
        _hostRow.setButtonPanelBackGround(Wizard.WIZARD_BEIGE);
        panel.addFormRow(_hostRow);
        panel.finish();
        return panel;
    }

    public void onEntry() {
    }

    /**
     * @see netapp.sumo.toolkit.gui.wizard.WizardPage#onNext()
     */
    public WizardPage onNext() throws ValidationException {
        // _hostRow is only assigned in getPageContent, so that method must have built the page
        // before Next is handled.
        Vector vector = _hostRow.getObjects();
        getPolicy().setSearchHosts(vector);
        return new PolicyCommitPage();
    }
}
