/*
 * Drives an EventsFilterDialog through its own controls and checks what it reports after onOk.
 * Helpers walk the content pane's component tree to find buttons by their text and to find the two
 * date choosers. The test clicks one severity and the acknowledged option, then sets both dates.
 * Finally it calls onOk and reads back the severity list, the time range and the acknowledgement
 * state.
 */
package netapp.sumo.toolkit.gui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import netapp.sumo.toolkit.gui.util.calendar.JDateChooserWrapper;

import org.junit.jupiter.api.Test;

class EventsFilterDialogTest {

    /**
     * Depth-first walk that adds every descendant of the given type to found, nested ones
     * included, in visiting order; a match is still searched for matching children of its own.
     */
    private static void collect(Container parent, Class type, List found) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) found.add(children[i]);
            if (children[i] instanceof Container) collect((Container) children[i], type, found);
        }
    }

    /**
     * Returns the first button in tree order whose text equals text; if none matches, it throws an
     * AssertionError carrying that text.
     */
    private static AbstractButton button(Container parent, String text) {
        List buttons = new ArrayList();
        collect(parent, AbstractButton.class, buttons);
        for (int i = 0; i < buttons.size(); i++) {
            AbstractButton b = (AbstractButton) buttons.get(i);
            if (text.equals(b.getText())) return b;
        }
        throw new AssertionError(text);
    }

    @Test
    void okReportsTheChosenSeveritiesRangeAndState() {
        EventsFilterDialog dialog = new EventsFilterDialog(null, "dfm1");
        Container pane = dialog.getContentPane();

        // checking a severity checks every more severe one
        button(pane, "Warning").doClick();
        // the mouse passing over another box changes nothing
        button(pane, "Critical").getModel().setRollover(true);
        button(pane, "All Acknowledged Events").doClick();
        List choosers = new ArrayList();
        // The first chooser found feeds the from time and the second feeds the to time, as the
        // assertions below show.
        collect(pane, JDateChooserWrapper.class, choosers);
        ((JDateChooserWrapper) choosers.get(0)).setDate(new Date(1700000040000L));
        ((JDateChooserWrapper) choosers.get(1)).setDate(new Date(1700086440000L));

        dialog.onOk();
        // A single click on Warning yields four severities, from emergency down to warning in that
        // order, and the rollover on Critical adds nothing.
        assertEquals("[emergency, critical, error, warning]", dialog.getSeverity().toString());
        // read back through the field's hh:mm pattern, so whole minutes survive
        assertEquals("1700000040", dialog.getFromTime());
        // Both times come back as seconds: 1700086440000 milliseconds reads as 1700086440, which
        // is the millisecond value divided by 1000.
        assertEquals("1700086440", dialog.getToTime());
        // Clicking All Acknowledged Events reports the state is-acknowledged.
        assertEquals("is-acknowledged", dialog.getAckStatus());
        dialog.dispose();
    }
}
