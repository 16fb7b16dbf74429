/*
 * Drives the volume wizard from its first page to its end page and checks that Finish leaves it
 * finished.
 */
package netapp.sumo.sample.wizard;

import static netapp.sumo.sample.Swing.click;
import static org.junit.jupiter.api.Assertions.assertTrue;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SDummyFrame;

import org.junit.jupiter.api.Test;

class VolWizardTest {

	@Test
	void pagesInOrderEndTheWizard() throws Exception {
		LookAndFeel.setLookAndFeel();
		VolWizard wizard = new VolWizard(new SDummyFrame());
		// No click: waits only for the first page.
		click(wizard, null, VolOverviewPage.class);
		click(wizard, "Next >", VolTypePage.class);
		click(wizard, "Next >", VolConfirmationPage.class);
		click(wizard, "Commit", VolEndPage.class);
		// Finish does not change the page, so the end page is still found.
		click(wizard, "Finish", VolEndPage.class);
		assertTrue(wizard.isFinished());
	}
}
