/*
 * Read-only properties dialog for one Job, with one General tab showing name and id, start and
 * finish times, and status. The constructor only stores the job and sizes and centres the window.
 * display builds the tab, sets the title and shows the dialog. saveSettings does nothing, since
 * every field is a label.
 */
package netapp.sumo.client.namespace.job;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCDialog;
import netapp.sumo.toolkit.gui.form.field.LabelField;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Job;

public class JobProperties extends TabbedOCDialog {
	private Job _job;
	
	public JobProperties(Job job, JFrame frame) {
		super(frame);
		_job = job;	
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

		setSize(333, 450);
		// Centres the fixed 333x450 window; on a 1920x1080 screen this gives x = (1920-333)/2 =
		// 793 and y = (1080-450)/2 = 315.
		setLocation(
			(d.width - 333) / 2,
			(d.height - 450) / 2
			);
	}
	
	@Override
	protected String getDialogTitle() {
		return "Namespace Job Properties";
	}
	
	public void saveSettings()  {
	}

	public void display() {
		addTab("General", getGeneralTab());
		setTitle("Namespace Population Job Properties");
		setVisible(true);
	}


	
	private JPanel getGeneralTab() {
		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(new GridLayout());
		
		//FormRow panel
		FormRowPanel fp = new FormRowPanel();
		
		fp.addFormRow(getNameIdRow());		
		fp.addFormRow(getTimeRow());		
		fp.addFormRow(getStatusRow());		
		
		fp.finish();
		generalPanel.add(fp);
		return generalPanel;
	}
	
	private FormRow getNameIdRow()  {
		
		FormRow row = new FormRow();

		row.setTitle("Namespace Population Job Name");	
		// The name is followed by the id in parentheses, so the name nightly with id 7 shows as
		// nightly(7).
		row.addComponent(new LabelField(
				"Job Name", 
				_job.getName() + "(" + _job.getId() + ")")
				);		

		return row;
	}
	

	private FormRow getTimeRow()  {
		
		FormRow row = new FormRow();
		row.setTitle("Namespace Population Job Start and Finish Time");
		
		Long st = new Long(_job.getStartTime());
		Long ft = new Long(_job.getFinishTime());
		Date date = null;
		String sdate = new String();
		String fdate = new String();

		if (st != null ) {
			// The stored time is multiplied by 1000, treating it as seconds because Date takes
			// milliseconds; 1000 becomes 1,000,000 ms.
			Long stime = new Long(st.longValue() * 1000);
			date = new Date(stime.longValue());
			// DateFormat.getInstance formats with the default locale's short date and time style.
			sdate = DateFormat.getInstance().format(date);			
		}

		// A negative finish time leaves fdate as the empty string, so the Finish Time label shows
		// nothing.
		if (ft.longValue() >= 0) {
			Long ftime = new Long(ft.longValue() * 1000);
			date = new Date(ftime.longValue());
			fdate = DateFormat.getInstance().format(date);			
		}
		
		LabelField startTime = new LabelField(
			"Start Time", 
			sdate);
		
		
		LabelField finishTime = new LabelField(
			"Finish Time", 
			fdate);		

		row.addComponent(startTime);
		row.addComponent(finishTime);
		
		return row;
	}
	
	
	
	private FormRow getStatusRow()  {
		
		FormRow row = new FormRow();
		row.setTitle("Namespace Job Status");
		
        // The status string is shown exactly as the Job returns it, without the trimming that the
        // cancel check applies.
        row.addComponent(new LabelField(
                "Job Status",
                _job.getStatus()));
       
		return row;
	}

}
