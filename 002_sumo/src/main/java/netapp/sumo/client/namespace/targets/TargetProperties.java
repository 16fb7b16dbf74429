package netapp.sumo.client.namespace.targets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.LabelField;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

/**
 * The dialog box that displays the target properties.
 *
 */
public class TargetProperties extends TabbedOCADialog

	implements ActionListener
{
	// ------------------------------------------------------------
	// Data members
	
	private Target _target;
	
	/**
	 * Assigned only in getGeneralRow, so it stays null until display() has built the General tab.
	 */
	private CheckBoxField _referralField;
	/**
	 * Referral flag as it was before the last save, restored on the target if saving fails.
	 */
	private boolean _referralEnabled;
	
	// ------------------------------------------------------------
	// Constants
	
	private static final String TARGET_OPERATION_FAIL_LABEL = "Target Properties";
	private static final String TARGET_HEALTH_CHECK_TITLE = "Target Health Check";
	
	/**
	 * These Health tab widgets are created in getHealthLastCheckedRow and stay null until
	 * display() runs.
	 */
	private JButton _checkNow;
	private JLabel status;
	private JLabel time;
	private String statusText;
	private String timeText;
	
	// ------------------------------------------------------------
	// Public functions
	
	/**
	 * Constructs the dialog box.
	 *
	 * @param target The Target object.
	 * @param frame The main window.
	 */
	public TargetProperties (Target target, JFrame frame)
	{
		super (frame);

		_target = target;
		
		// Both start empty so the labels never get a null text, even if checkHealth throws before
		// either is set.
		statusText = new String();
		timeText = new String();
		
		try
		{
			// Health is read once here, before any tab is built. The labels show these values
			// until Check Now is pressed. This call passes false; the button passes true.
			_target.checkHealth(false);
			statusText = new String(_target.getStatus());
			timeText = new String(_target.getLastHealthCheckTime());
			
		}
		catch (NaException ex)
		{
			// On failure the status reads "Unknown" and the last-checked time stays blank.
			statusText = "Unknown";
			timeText = new String();
		}

		setSize(333,470);
	}
	
	/**
	 * display() later replaces this with the target name followed by " Properties".
	 */
	protected String getDialogTitle()
	{
		return TARGET_OPERATION_FAIL_LABEL;
	}
	
	/**
	 * Displays the "General" and "Health" panels in the tab panel. Also
	 * configures the dialog box title.
	 *
	 */
	public void display()
	{
		// The tabs are built here, not in the constructor, so the health text gathered there is
		// ready when the labels are created.
		addTab ("General", getGeneralTab());
		addTab ("Health", getHealthTab());
		setTitle (_target.getName() + " Properties");
		setVisible (true);
	}
	
	private JPanel getHealthTab()
	{
		JPanel panel = new JPanel();
		panel.setLayout (new GridLayout());
		
		FormRowPanel formRowPanel = new FormRowPanel();
		formRowPanel.addFormRow (getHealthRow());
		formRowPanel.addFormRow (getHealthLastCheckedRow());
		formRowPanel.finish();
		panel.add (formRowPanel);
		
		return panel;
	}
	
	private FormRow getHealthRow()
	{
		FormRow formRow = new FormRow();
		formRow.setTitle ("Target");
		
		JPanel parent = new JPanel();
		parent.setOpaque (false);
		parent.setLayout (new BorderLayout());
		
		ImageIcon icon = IconFactory.getIcon (IconFactory.FOLDER_ICON_SMALL);
		parent.add (BorderLayout.WEST, new JLabel(icon));
		
		JLabel label = new JLabel (_target.getName());
		label.setHorizontalAlignment (SwingConstants.CENTER);
		
		parent.add (BorderLayout.EAST, label);
		formRow.addComponent (parent);
		
		return formRow;
	}
	
	/**
	 * Builds the 2x3 grid: the health label, its value and a blank cell, then the last-checked
	 * label, its value and the Check Now button.
	 */
	private FormRow getHealthLastCheckedRow()
	{
		FormRow formRow = new FormRow();
		formRow.setTitle ("Health Last Checked");
		
		JPanel panel = new JPanel();
		panel.setOpaque (false);
		panel.setLayout (new GridLayout(2,3));
		
		JLabel label = new JLabel ("Health:");
		panel.add (label);
		
		status = new JLabel(statusText);
		panel.add (status);
		
		// The blank filler takes the third cell of the first row, which keeps the button in the
		// second row next to the time.
		panel.add (new JLabel (""));
		
		label = new JLabel ("Last Checked:");
		label.setBackground (this.getBackground());
		panel.add(label);
		
		time = new JLabel(timeText);
		time.setBackground (this.getBackground());
		panel.add (time);
		
		_checkNow = new JButton("Check Now");
		_checkNow.setOpaque (false);
		_checkNow.setPreferredSize (new Dimension (35,25));
		_checkNow.addActionListener (this);
		
		panel.add (_checkNow);
		
		formRow.addComponent (panel);
		
		return formRow;
	}
	
	/**
	 * Uses the status and time labels, which exist only after display() has built the Health tab.
	 */
	public void actionPerformed (ActionEvent evt)
	{
		if (evt.getSource() == _checkNow)
		{
			try
			{
				// On success both labels are updated from the target. On failure the status reads
				// "Unknown", the time keeps its previous text and an error dialog names the target's UNC path.
				_target.checkHealth(true);
				
				status.setText(_target.getStatus());
				time.setText(_target.getLastHealthCheckTime());
			}
			catch (NaException ex)
			{
				Dialog.showErrorDialog (
					null,
					TARGET_HEALTH_CHECK_TITLE,
					"There was an error in retrieving the health of the target `" +
					_target.getUNCPath() + "'.\n" +
					ex.getMessage());
					
					statusText = "Unknown";
					status.setText (statusText);
			}
		}
	}
	
	/**
	 * Saves the settings that are changed in the dialog box.
	 *
	 */
	public void saveSettings()
	{
		// The old flag is taken before the new one is applied so it can be put back if the save
		// throws.
		backupSettings();
	
		// Needs _referralField, so it only works after display() has built the General tab.
		_target.setReferralEnabled (_referralField.isSelected());
		
		try
		{
			_target.saveSettings();
		}
		catch (NaException ex)
		{
			// Puts the old flag back on the target. The checkbox still shows the user's choice.
			restoreSettings();
		
			Dialog.showErrorDialog (
				null,
				TARGET_OPERATION_FAIL_LABEL,
				ex.getMessage());
		}
	}
	
	/**
	 * Backs up the current referral setting of the target.
	 *
	 */
	private void backupSettings()
	{
		_referralEnabled = _target.getReferralEnabled();
	}
	
	/**
	 * Restores the backed-up referral setting on the target.
	 *
	 */
	private void restoreSettings()
	{
		_target.setReferralEnabled (_referralEnabled);
	}
	
	// ------------------------------------------------------------
	// Private functions
	
	/**
	 * Returns the "General" panel.
	 *
	 * @return The "General" panel.
	 */
	private JPanel getGeneralTab()
	{
		JPanel panel = new JPanel();
		panel.setLayout (new GridLayout());
		
		FormRowPanel formRowPanel = new FormRowPanel();
		formRowPanel.addFormRow (getNameRow());
		formRowPanel.addFormRow (getGeneralRow());
		formRowPanel.finish();
		panel.add (formRowPanel);
		
		return panel;
	}
	
	/**
	 * Returns the row that contains the name field.
	 *
	 * @return The row that contains the name.
	 */
	private FormRow getNameRow()
	{
		FormRow formRow = new FormRow();
		formRow.setTitle ("Target");
		
		JPanel parent = new JPanel();
		parent.setOpaque (false);
		parent.setLayout (new BorderLayout());
		
		ImageIcon icon = IconFactory.getIcon (IconFactory.FOLDER_ICON_SMALL);
		parent.add (BorderLayout.WEST, new JLabel(icon));
		
		JLabel label = new JLabel (_target.getName());
		label.setHorizontalAlignment (SwingConstants.CENTER);
		
		parent.add (BorderLayout.EAST, label);
		formRow.addComponent (parent);
		
		return formRow;
	}
	
	/**
	 * Returns the row that contains the label and 
	 * checkbox.
	 *
	 * @return The general row.
	 */
	private FormRow getGeneralRow()
	{
		FormRow formRow = new FormRow();
		formRow.setTitle ("General");
		
		formRow.addComponent (new LabelField ("Host Name", _target.getHostName()));
		formRow.addComponent (new LabelField ("Target Type", _target.getType()));
		
		_referralField = new CheckBoxField ("Referral Enabled", _target.getReferralEnabled());
		// Changing the checkbox feeds the dialog's Apply handling, which is what leads to
		// saveSettings.
		enableApplyOnChange (_referralField);
		
		formRow.addComponent (_referralField);
		
		return formRow;
	}
}
