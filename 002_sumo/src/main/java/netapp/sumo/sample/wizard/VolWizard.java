/*
 * Concrete wizard for creating volumes: it supplies the wizard title plus the first and last
 * pages, an overview page and VolEndPage, to the Wizard base class.
 */
package netapp.sumo.sample.wizard;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.wizard.FinishWizardPage;
import netapp.sumo.toolkit.gui.wizard.WelcomeWizardPage;
import netapp.sumo.toolkit.gui.wizard.Wizard;

public class VolWizard extends Wizard {

	public VolWizard(SFrame parent) {
		super(parent);
	}

	public String getTitle() {
		return "Prototypical Volume Wizard";
	}

	public WelcomeWizardPage getWelcomeWizardPage() {
		return new VolOverviewPage();
	}

	public FinishWizardPage getFinishWizardPage() {
		return new VolEndPage();
	}

	/**
	 * Demo entry point that sets the look and feel and builds the wizard over an SDummyFrame; the
	 * local reference is cleared right after construction.
	 */
	public static void main(String[] args){
		LookAndFeel.setLookAndFeel();
		SFrame sFrame = new SDummyFrame();
		
		Wizard wizard = new VolWizard(sFrame);
		wizard = null;
	}

}
