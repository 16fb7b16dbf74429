/*
 * Tests two form building blocks. The first test covers FormRowPanel, which turns each added
 * FormRow into a FormSectionPanel holding that row's fields once finish() is called, and
 * ComboBoxField, which reports a user's selection to its change listeners. The second test covers
 * AMDButtonPanel, which sends clicks of its Add, Modify and Delete buttons to an
 * AMDButtonCallback.
 */
package netapp.sumo.toolkit.gui.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.form.field.LabelField;

import org.junit.jupiter.api.Test;

class FormTest {

    /**
     * Walks up the parent chain from child, so it finds child at any nesting depth inside parent,
     * and also returns true when child is parent itself.
     */
    private static boolean contains(Container parent, Component child) {
        for (Component c = child; c != null; c = c.getParent()) {
            if (c == parent) return true;
        }
        return false;
    }

    @Test
    void formRowsBecomeSectionsWithTheirFields() {
        FormRowPanel panel = new FormRowPanel();
        FormRow row = new FormRow();
        row.setTitle("Schedule");
        row.setDescription("When the task runs.\nDaily or weekly.");
        final ComboBoxField day = new ComboBoxField("Day", new String[] {"Sunday", "Monday"}, "Monday");
        LabelField status = new LabelField("Status", null);
        row.addComponent(day);
        row.addComponent(status);
        panel.addFormRow(row);
        panel.addFormRow(new FormRow());
        panel.finish();

        // The empty second row counts as well: two rows were added, so two components are
        // expected.
        assertEquals(2, panel.getComponentCount());
        assertTrue(panel.getComponent(0) instanceof FormSectionPanel);
        assertTrue(contains((Container) panel.getComponent(0), day));
        assertTrue(contains((Container) panel.getComponent(0), status));

        // a selection made by the user reaches the listeners, as Apply buttons need
        final List events = new ArrayList();
        day.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) { events.add(e.getSource()); }
        });
        assertEquals("Monday", day.getSelectedItem());
        ((JComboBox) day.getComponent()).setSelectedIndex(0);
        assertEquals("Sunday", day.getSelectedItem());
        // Moving the selection from Monday (index 1) to Sunday (index 0) must fire exactly one
        // event, and its source must be the field itself rather than the inner JComboBox.
        assertEquals(1, events.size());
        assertSame(day, events.get(0));
    }

    @Test
    void buttonPanelRoutesClicksToItsCallback() {
        final List calls = new ArrayList();
        AMDButtonPanel panel = new AMDButtonPanel(new AMDButtonCallback() {
            public void onAdd() { calls.add("add"); }
            public void onModify() { calls.add("modify"); }
            public void onDelete() { calls.add("delete"); }
        });
        // A disabled Swing button ignores doClick, so of the three clicks below only Delete and
        // Add reach the callback, in that order.
        panel.setEnabledModify(false);

        // Add, gap, Modify, gap, Delete, right of a filling column
        assertEquals(5, panel.getComponentCount());
        ((JButton) panel.getComponent(4)).doClick();
        ((JButton) panel.getComponent(2)).doClick();
        ((JButton) panel.getComponent(0)).doClick();
        assertEquals("[delete, add]", calls.toString());
    }
}
