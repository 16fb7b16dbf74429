/*
 * Uses DefaultFinishWizardPage unchanged as the last page after committing.
 */
package netapp.sumo.sample.propedit.wizard;

import netapp.sumo.toolkit.gui.wizard.DefaultFinishWizardPage;

public class FinishPage extends DefaultFinishWizardPage
{
    
}
