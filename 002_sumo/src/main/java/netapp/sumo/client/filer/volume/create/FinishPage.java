/*
 * Finish page of the volume wizard, using the default finish page unchanged.
 */
package netapp.sumo.client.filer.volume.create;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

public class FinishPage extends DefaultFinishWizardPage {
}
