/*
 * Offers the SRM schedules defined on the current DFM server in a drop-down list. The list is
 * loaded once, when the page content is built. On Next the chosen schedule name is stored in the
 * wizard's shared SRMPath, and the wizard moves to the commit page.
 */
package netapp.sumo.client.namespace.srm.wizard;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;

/**
 * The class <code>SchedulePage</code> collects the schedule .
 */
class SchedulePage extends BasePage
{
	//------------------------------------------------------------------
	// constants
	//------------------------------------------------------------------

	private static final String PAGE_TITLE = "Select a schedule for the SRM path";

	/**
	 * Title of the form row that holds the schedule drop-down list.
	 */
	private static final String SCHEDULE_NAME_LABEL = "Schedule Name";
	private static final String SCHEDULE_NAME_DESC =
							  	"Select a schedule for this SRM Path.\n" +
							   	"The schedule determines the time and frequency of the SRM path walks";

	//--------------------------------------------------------------------
	// members
	//--------------------------------------------------------------------

    /**
	 * The class <code>JComboBox</code> handles schedule Name.
	 */
	private JComboBox _scheduleField;

	//--------------------------------------------------------------------
	// package
	//--------------------------------------------------------------------

	/**
	 * Constructs an <code>SchedulePage</code> object.
	 */
	SchedulePage()
	{
	}

	//--------------------------------------------------------------------
	// WizardPage
	//--------------------------------------------------------------------

	public String getTitle(){return PAGE_TITLE;}
	/**
	 * Building the content is what loads the schedules, through getScheduleRow, and creates
	 * _scheduleField for onNext.
	 */
	public JPanel getPageContent()
	{
		FormRowPanel panel = new FormRowPanel();
		panel.addFormRow(getScheduleRow());
		panel.finish();
		return panel;
	}
	public void onEntry()
	{
    }

	public WizardPage onNext() throws ValidationException
	{
		// JComboBox returns null when its list is empty, so a null name is stored if no schedules
		// were loaded. The cast assumes the list holds Strings.
		String scheduleName = (String)_scheduleField.getSelectedItem();

        getSRMPath().setScheduleName(scheduleName);

    	// A new CommitPage is created on every Next and reads the schedule name from the shared
    	// SRMPath.
    	return new CommitPage();
	}

	//--------------------------------------------------------------------
	// private
	//--------------------------------------------------------------------

	private FormRow getScheduleRow()
	{
		FormRow row = new FormRow();
		row.setTitle(SCHEDULE_NAME_LABEL);
		row.setDescription(SCHEDULE_NAME_DESC);

		// Starts as an empty Vector so the drop-down list can still be built when loading the
		// schedules fails.
		Vector schedules = new Vector();
		try
		{
			schedules = SRMPath.getAllSRMSchedules(
						Sumo.getCurrentDFM());
		}
		catch (NaException nae)
		{
			// On failure the user sees an error dialog, and the page still opens with an empty
			// list.
			Dialog.showErrorDialog(null,"SRM Path Creation Wizard",
									"Unable to get the SRM schedules.");
		}

		// The list is filled from the schedules Vector loaded above.
		_scheduleField = new JComboBox(schedules);
		row.addComponent(_scheduleField);

		return row;
	}

}
