package netapp.sumo.client.migration.policy.wizard;

import netapp.sumo.toolkit.gui.wizard.DataCollectionWizardPage;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;

/**
 * This is the Base wizard page that contains some common code that can be used by the subclasses.
 */
abstract class BasePage extends DataCollectionWizardPage
{
	/**
	 * Assumes the page is shown inside a PolicyCreateWizard; any other wizard makes this cast
	 * throw ClassCastException.
	 */
	PolicyCreateWizard getPolicyWizard()
	{
		return (PolicyCreateWizard)getWizard();
	}

	Policy getPolicy()
	{
		return getPolicyWizard().getPolicy();
	}
}
