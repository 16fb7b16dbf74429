/*
 * Builds a grid bag form panel and a table form panel from the same two titled rows, lays each
 * out, and checks that each row's label shows its title and that the second row sits lower.
 */
package netapp.sumo.sample.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;

import javax.swing.JLabel;

import netapp.sumo.toolkit.gui.form.FormRow;

import org.junit.jupiter.api.Test;

class FormRowPanelsTest {

	@Test
	void eachRowShowsItsTitleBelowThePreviousRow() {
		SFormRowPanel gridBag = new SFormRowPanel();
		SFormRowPanel2 table = new SFormRowPanel2();
		String[] titles = { "Howdy", "Doody" };
		for (int i = 0; i < titles.length; i++) {
			FormRow row = new FormRow();
			row.setTitle(titles[i]);
			gridBag.add(row);
			// The same row object goes to both panels.
			table.add(row);
		}
		// Both panels are finished before any layout.
		gridBag.finished();
		table.finished();
		Container[] panels = { gridBag, table };
		for (int p = 0; p < panels.length; p++) {
			// A set size gives the layout real room, so the rows get distinct positions to
			// compare.
			panels[p].setSize(600, 300);
			panels[p].doLayout();
			// each row adds its label panel, input panel and button
			Container howdy = (Container)panels[p].getComponent(0);
			Container doody = (Container)panels[p].getComponent(3);
			assertEquals("Howdy", ((JLabel)howdy.getComponent(0)).getText());
			assertEquals("Doody", ((JLabel)doody.getComponent(0)).getText());
			// Strictly greater: an equal y would mean the rows share a line.
			assertTrue(doody.getY() > howdy.getY());
		}
	}
}
