package netapp.sumo.client.setup;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

/**
 * Setup wizard finish page.
 */
public class FinishPage extends DefaultFinishWizardPage
{
}
