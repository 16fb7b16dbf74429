package netapp.sumo.client.namespace.policy.wizard;

import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Base Page (gives access to the PolicyCreateWizard and its policy)</p>
 */

abstract class BasePage extends DataCollectionWizardPage {
    /**
     * Works only while the page is hosted by a PolicyCreateWizard; any other wizard fails this
     * cast.
     */
    PolicyCreateWizard getPolicyWizard() { return (PolicyCreateWizard)getWizard(); }
    Policy getPolicy() { return this.getPolicyWizard().getPolicy(); }
}
