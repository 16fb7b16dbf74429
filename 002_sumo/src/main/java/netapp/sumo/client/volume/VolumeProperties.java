/*
 * Presents one volume in a tabbed dialog with no editable fields. The constructor only keeps the
 * Volume, and display() turns its getters into four tabs through AggregateProperties.getTab, then
 * sizes and shows the dialog. Each tab is built from rows that each hold a label, a description
 * and a value.
 */
package netapp.sumo.client.volume;

import javax.swing.JFrame;

import netapp.sumo.client.aggregate.AggregateProperties;
import netapp.sumo.toolkit.gui.form.TabbedOCDialog;
import netapp.sumo.toolkit.util.Unit;
import netapp.sumo.toolkit.zephyr.filer.volume.Volume;

/**
 * Read-only property sheet for one volume, like DiskProperties. The values are read in
 * display(), after the caller has loaded the volume's info and options.
 */
public class VolumeProperties extends TabbedOCDialog
{
	/**
	 * Package-visible rather than private; set once by the constructor and read in this class only
	 * by display().
	 */
	Volume _volume;

	public VolumeProperties(Volume volume, JFrame parent)
	{
		super(parent);
		_volume = volume;
	}

	protected String getDialogTitle()
	{
		return "Volume Properties";
	}

	public void display()
	{
		// Every cell of the row arrays must be a String, so boolean values such as isRoot are
		// turned into "true" or "false" with String.valueOf.
		addTab("General", AggregateProperties.getTab(new String[][] {
			{ "Name", "Name of the volume", _volume.getName() },
			{ "State", "State of the volume", _volume.getState() },
			{ "Type", "Type of the volume", _volume.getType() },
			{ "Aggregate", "Aggregate containing the volume", _volume.getAggregate() },
			{ "Language", "Language of the volume", _volume.getLanguage() },
			{ "Root", "Root volume of the filer", String.valueOf(_volume.isRoot()) } }));
		// Available is the only value formatted here, through Unit.format with the unit "B"; Total
		// and Used are shown as the volume returns them.
		addTab("Capacity", AggregateProperties.getTab(new String[][] {
			{ "Total", "Total capacity of the volume", _volume.getTotal() },
			{ "Used", "Used capacity of the volume", _volume.getUsed() },
			{ "Used (%)", "Capacity in use", _volume.getUsedPercent() },
			{ "Available", "Available capacity of the volume", Unit.format(_volume.getAvailableCapacity(), "B") },
			{ "Files", "Number of files in use", _volume.getNumberOfFiles() },
			{ "Maximum Files", "Maximum number of files", _volume.getMaxFiles() } }));
		addTab("Options", AggregateProperties.getTab(new String[][] {
			{ "Maximum Directory Size", "Maximum size of a directory", _volume.getMaxDirSize() },
			{ "Minimal Read-Ahead", "Read-ahead is minimal", String.valueOf(_volume.getMinReadAhead()) },
			{ "Update Access Time", "Access times are updated", String.valueOf(_volume.getUpdateAccessTime()) },
			{ "Convert Unicode", "Directories become Unicode", String.valueOf(_volume.getConvertUnicode()) },
			{ "Create Unicode", "New directories are Unicode", String.valueOf(_volume.getCreateUnicode()) } }));
		addTab("RAID", AggregateProperties.getTab(new String[][] {
			{ "RAID Status", "RAID status of the volume", _volume.getRaidStatus() },
			{ "RAID Size", "Number of disks per RAID group", _volume.getRaidSize() },
			{ "Disks", "Number of disks in the volume", _volume.getNumberOfDisks() },
			{ "Checksum", "Checksum style of the volume", _volume.getChecksum() } }));

		// The fixed 350 by 540 size is set after all four tabs are added and before the dialog is
		// made visible.
		setSize(350, 540);
		this.setVisible(true);
	}

	/**
	 * Left empty because the dialog has no editable fields.
	 */
	public void saveSettings()
	{
	}
}
