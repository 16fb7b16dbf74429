/*
 * Shows a read-only property sheet for one disk in a tabbed dialog. launchPropertySheet calls
 * display, which builds the General, Capacity and RAID tabs from the row builders, fixes the size
 * and shows the dialog. Each row builder makes a titled FormRow holding one LabelField with a
 * description and the current value of one Disk getter, so the values shown are those the disk
 * held when the tabs were built; DiskOperations loads the disk properties before calling here.
 */
package netapp.sumo.client.disk;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCDialog;
import netapp.sumo.toolkit.gui.form.field.LabelField;
import netapp.sumo.toolkit.zephyr.filer.disk.Disk;

public class DiskProperties extends TabbedOCDialog {

	/**
	 * Disk whose values fill every row; set once in the constructor and read only when display
	 * builds the tabs.
	 */
	Disk _mDisk;
	
	/**
	 * The parent frame may be null, as DiskOperations passes it.
	 */
	public DiskProperties(Disk disk, JFrame parent) {
		super(parent);
		_mDisk = disk;
	}

	protected java.lang.String getDialogTitle() {
		return "Disk Properties";
	}

	public void launchPropertySheet() {
		display();
	}

	/**
	 * Tabs are built and added on each call, reading the disk values at that moment.
	 */
	public void display() {
		addTab("General", getGeneralTab());
		addTab("Capacity", getCapacityTab());
		addTab("RAID", getRAIDTab());

		// fixed dialog size
		setSize(350, 540);

		// Shown only after all tabs and the size are set, so the dialog opens complete.
		this.setVisible(true);
	}

	public void saveSettings() {
	}

	/**
	 * Each tab wraps a FormRowPanel in a JPanel with a default GridLayout, which lets the single
	 * form panel fill the tab; finish is called after the last row is added.
	 */
	private JPanel getGeneralTab() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout());

		FormRowPanel formPanel = new FormRowPanel();

		// Row order here is the top-to-bottom order on the General tab.
		formPanel.addFormRow(getNameRow());
		formPanel.addFormRow(getTypeRow());
		formPanel.addFormRow(getBayRow());
        formPanel.addFormRow(getShelfRow());
		formPanel.addFormRow(getHostAdapterRow());
		formPanel.addFormRow(getChannelRow());
		formPanel.addFormRow(getSerialNumberRow());
		formPanel.addFormRow(getParentVolumeRow());
		
		formPanel.finish();
		p.add(formPanel);
		return p;
	}

    private JPanel getCapacityTab() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout());

        FormRowPanel formPanel = new FormRowPanel();

        // Values come from the disk's MB getters and are shown as returned, with no unit
        // conversion here.
        formPanel.addFormRow(getUsedSpaceRow());
        formPanel.addFormRow(getUsedBlocksRow());
        formPanel.addFormRow(getPhysicalSpaceRow());
        formPanel.addFormRow(getPhysicalBlocksRow());

        formPanel.finish();
        p.add(formPanel);
        return p;
    }

    private JPanel getRAIDTab() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout());

        FormRowPanel formPanel = new FormRowPanel();

        // Rows are added group, type, state, which differs from the order of the row builders
        // below.
        formPanel.addFormRow(getRAIDGroupRow());
        formPanel.addFormRow(getRAIDTypeRow());
        formPanel.addFormRow(getRAIDStateRow());

        formPanel.finish();
        p.add(formPanel); 
        return p;
    }
    
    /**
     * Every row builder follows this pattern: a title, then one LabelField whose first argument
     * describes the value and whose second is the disk value.
     */
    private FormRow getNameRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Name");
        row.addComponent(new LabelField("Name of the disk", _mDisk.getName()));
        
        return row;
    }
    
    private FormRow getTypeRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Type");
        row.addComponent(new LabelField("Type of the disk", _mDisk.getType()));
        
        return row;
    }
    
    private FormRow getBayRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Bay");
        row.addComponent(new LabelField("Bay of the disk", _mDisk.getBay()));
        
        return row;
    }
    
    private FormRow getShelfRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Shelf");
        row.addComponent(new LabelField("Shelf containing the disk", _mDisk.getShelf()));
        
        return row;
    }
    
    private FormRow getHostAdapterRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Host Adapter");
        row.addComponent(new LabelField("Host Adapter of the disk", _mDisk.getHostAdapter()));
        
        return row;
    }
    
    private FormRow getChannelRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Channel");
        row.addComponent(new LabelField("Channel of the disk", _mDisk.getChannel()));
        
        return row;
    }
    
    private FormRow getSerialNumberRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Serial Number");
        row.addComponent(new LabelField("Serial number of the disk", _mDisk.getSerial()));
        
        return row;
    }
    
    /**
     * Shows the disk's volume value under a title that covers both volumes and aggregates.
     */
    private FormRow getParentVolumeRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Parent Vol/Aggregate");
        row.addComponent(new LabelField("Parent Volume/Aggregate of the disk", _mDisk.getVolume()));
        
        return row;
    }
    
    /**
     * Used space and used blocks come from separate getters, getUsedMB and getUsedBlocksMB, so the
     * two rows can show different values.
     */
    private FormRow getUsedSpaceRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Used Space (MB)");
        row.addComponent(new LabelField("Disk Used Spave", _mDisk.getUsedMB()));
        
        return row;
    }
    
    private FormRow getUsedBlocksRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Used Blocks (MB)");
        row.addComponent(new LabelField("Disk Used Blocks", _mDisk.getUsedBlocksMB()));
        
        return row;
    }
    
    private FormRow getPhysicalSpaceRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Physical space (MB)");
        row.addComponent(new LabelField("Physical space of the disk", _mDisk.getPhysicalMB()));
        
        return row;
    }
    
    private FormRow getPhysicalBlocksRow() {
        FormRow row = new FormRow();
        
        row.setTitle("Physical block (MB)");
        row.addComponent(new LabelField("Physical blocks size of the disk", _mDisk.getPhysicalBlocksMB()));
        
        return row;
    }

    /**
     * The three RAID rows read getRAIDGroup, getRAIDType and getRAIDState from the same disk, all
     * as loaded before the dialog was built.
     */
    private FormRow getRAIDGroupRow() {
        FormRow row = new FormRow();
        
        row.setTitle("RAID Group");
        row.addComponent(new LabelField("RAID group to which the disk belongs", _mDisk.getRAIDGroup()));
        
        return row;
    }

    private FormRow getRAIDStateRow() {
        FormRow row = new FormRow();
        
        row.setTitle("RAID State");
        row.addComponent(new LabelField("State of the RAID to which the disk belongs", _mDisk.getRAIDState()));
        
        return row;
    }

    private FormRow getRAIDTypeRow() {
        FormRow row = new FormRow();
        
        row.setTitle("RAID Type");
        row.addComponent(new LabelField("RAID type to which the disk belongs", _mDisk.getRAIDType()));
        
        return row;
    }
    
}
