/*
 * Shows one aggregate's values in a read-only dialog with three tabs. The constructor only stores
 * the aggregate. display reads every value at that moment, builds the General, Capacity and RAID
 * tabs with getTab, then sizes and shows the dialog. Values changed on the aggregate after display
 * has run are not shown. getTab turns each {title, description, value} triple into one form row.
 */
package netapp.sumo.client.aggregate;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCDialog;
import netapp.sumo.toolkit.gui.form.field.LabelField;
import netapp.sumo.toolkit.util.Unit;
import netapp.sumo.toolkit.zephyr.filer.aggregate.Aggregate;

/**
 * Read-only property sheet for one aggregate, like DiskProperties. The values are read in
 * display(), after the caller has loaded the aggregate's info and options.
 */
public class AggregateProperties extends TabbedOCDialog {

    /**
     * Set once by the constructor and read only in display.
     */
    Aggregate _aggregate;

    public AggregateProperties(Aggregate aggregate, JFrame parent) {
        super(parent);
        _aggregate = aggregate;
    }

    protected String getDialogTitle() {
        return "Aggregate Properties";
    }

    public void display() {
        // All values are passed as strings. isRoot goes through String.valueOf and so shows "true"
        // or "false".
        addTab("General", getTab(new String[][] {
            { "Name", "Name of the aggregate", _aggregate.getName() },
            { "State", "State of the aggregate", _aggregate.getState() },
            { "Type", "Type of the aggregate", _aggregate.getType() },
            { "Root", "Holds the root volume", String.valueOf(_aggregate.isRoot()) },
            { "Checksum", "Checksum style of the aggregate", _aggregate.getChecksum() } }));
        // Available capacity is the only value formatted here, with Unit.format and the unit "B";
        // the other values are shown as the aggregate returns them.
        addTab("Capacity", getTab(new String[][] {
            { "Total", "Total capacity of the aggregate", _aggregate.getTotal() },
            { "Used", "Used capacity of the aggregate", _aggregate.getUsed() },
            { "Used (%)", "Capacity in use", _aggregate.getUsedPercent() },
            { "Available", "Available capacity of the aggregate", Unit.format(_aggregate.getAvailableCapacity(), "B") },
            { "Files", "Number of files in use", _aggregate.getNumberOfFiles() },
            { "Maximum Files", "Maximum number of files", _aggregate.getMaxFiles() } }));
        addTab("RAID", getTab(new String[][] {
            { "RAID Size", "Number of disks per RAID group", _aggregate.getRaidSize() },
            { "Disks", "Number of disks in the aggregate", _aggregate.getNumberOfDisks() } }));

        // The size is fixed before setVisible so that the dialog first appears at 350 by 540.
        setSize(350, 540);
        this.setVisible(true);
    }

    /**
     * Left empty because the dialog has no editable fields.
     */
    public void saveSettings() {
    }

    /**
     * A read-only tab of rows, each {title, description, value}; VolumeProperties builds its tabs
     * with it too.
     */
    public static JPanel getTab(String[][] rows) {
        JPanel p = new JPanel();
        // A no-argument GridLayout puts its components in one row, so the single form panel fills
        // the whole tab.
        p.setLayout(new GridLayout());

        FormRowPanel formPanel = new FormRowPanel();
        for (int i = 0; i < rows.length; i++) {
            FormRow row = new FormRow();
            row.setTitle(rows[i][0]);
            row.addComponent(new LabelField(rows[i][1], rows[i][2]));
            formPanel.addFormRow(row);
        }
        // finish is called once, after the last row has been added.
        formPanel.finish();
        p.add(formPanel);
        return p;
    }
}
