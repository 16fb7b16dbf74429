/*
 * Shows a read-only, tabbed properties dialog for one migration job. The constructor fetches the
 * job's task details (source, destination, agent) and its statistics map through the Job object,
 * keeps them as strings in instance fields, and then sizes and centers the window. `display()`
 * must be called afterwards. It builds the General, Details and Statistics tabs from those stored
 * fields and the Job's own getters, then shows the dialog. If the status text contains "error",
 * the dialog is taller and the General tab gains a row with the error reason.
 */
package netapp.sumo.client.migration.job;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.zephyr.dfm.migration.Job;

/**
 * Implements ChangeListener, but `stateChanged` is empty, so nothing here reacts to change events.
 */
public class JobProperties extends TabbedOCADialog implements
		ChangeListener {
	
	/**
	 * The job being described. Every tab reads from it or from the strings derived from it in the
	 * constructor.
	 */
	private Job _job;
	/**
	 * Raw statistics map returned by `getJobStatistics`. It is kept only so `processStatistics`
	 * can turn it into the string fields below.
	 */
	private HashMap _map;
	/**
	 * Set to the trimmed "reason" entry, or to "Unknown" when that entry is absent. It is shown
	 * only when the status contains "error".
	 */
	private String _errorReason;
	private String _failedDirs;
	private String _failedFiles;
	private String _failedLinks;
	private String _linksProcessed;
	private String _migratedDirs;
	private String _migratedFiles;
	private String _migratedDirsWithError;
	private String _migratedFilesWithError;
	/**
	 * Source, destination and agent come from the task details map. They stay null if that lookup
	 * throws before they are assigned.
	 */
	private String _source;
	private String _destination;
	private String _agent;
	
	
	/**
	 * The label texts are compile-time constants, so these instance initializers can use them even
	 * though they are declared further down.
	 */
	private JLabel failedDirLabel = new JLabel(DIR_MIGRATION_FAILED);
	private JLabel failedFilesLabel = new JLabel(FILE_MIGRATION_FAILED);
	private JLabel failedLinksLabel = new JLabel(LINKS_MIGRATION_FAILED);
	private JLabel linksProcessedLabel = new JLabel(LINKS_PROCESSED);
	private JLabel dirMigratedLabel = new JLabel(MIGRATED_DIRS);
	private JLabel filesMigratedLabel = new JLabel(MIGRATED_FILES);
	private JLabel dirErrorLabel = new JLabel(MIGRATED_DIRS_ERROR);
	private JLabel filesErrorLabel = new JLabel(MIGRATED_FILES_ERROR);
	
	/**
	 * Created at construction time and filled in `getStatisticsTab`. Each field pairs with the
	 * label of the same row above.
	 */
	private JTextField failedDirText = new JTextField();
	private JTextField failedFilesText = new JTextField();
	private JTextField failedLinksText = new JTextField();
	private JTextField linksProcessedText = new JTextField();
	private JTextField dirMigratedText = new JTextField();
	private JTextField filesMigratedText = new JTextField();
	private JTextField dirErrorText = new JTextField();
	private JTextField filesErrorText = new JTextField();
	
	private static final String DIR_MIGRATION_FAILED = "Directories not migrated";
	private static final String FILE_MIGRATION_FAILED = "Files not migrated";
	private static final String LINKS_MIGRATION_FAILED = "Links not migrated";
	private static final String LINKS_PROCESSED ="Links Processed";
	private static final String MIGRATED_DIRS ="Migrated directories";
	private static final String MIGRATED_FILES ="Migrated files";
	private static final String MIGRATED_DIRS_ERROR ="Migrated directories with Error";
	private static final String MIGRATED_FILES_ERROR ="Migrated files with error";
	private static final String REASON_FOR_ERROR = "Reason for Error";
	
	
	/**
	 * Loads all data up front, so the tabs built later in `display` do no lookups of their own.
	 * Any exception inside the try is logged at debug level and then swallowed. Steps after the
	 * failing one are skipped, so a failing task-details lookup leaves the statistics fields unset
	 * as well.
	 */
	public JobProperties(Job job,JFrame parent) {
		super(parent);
		
		_job = job;
		
		try {
			// The map values are converted with `toString()`, so a missing key raises a
			// NullPointerException here and ends the try block early.
			HashMap map = _job.getTaskDetails(Sumo.getCurrentDFM(),_job.getId());
			_source = map.get("source-path").toString();
			_destination = map.get("destination-path").toString();
			_agent = map.get("agent-name-or-id").toString();

			// The id is turned into a String by concatenating it with "". The current status is
			// passed along with it.
			_map = _job.getJobStatistics(Sumo.getCurrentDFM(),_job.getId()+"",_job.getStatus());
			processStatistics(_map);
			
		}catch(Exception ex) {
			SumoLog.logDebug("Migration Job Properties "+ex.getMessage());
		}
		
		// Centers the window on the screen. On a 1280x1024 screen with the error height, x =
		// (1280-333)/2 = 473 and y = (1024-470)/2 = 277.
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		
		// The check ignores case, so any status containing "error" matches. The extra 20 pixels of
		// height make room for the "Reason for Error" row added by `getStatusRow`.
		if(_job.getStatus().toLowerCase().indexOf("error")>=0) {
			setSize(333,470);
			setLocation((dim.width-333)/2, (dim.height-470)/2);
		}else {
			setSize(333,450);
			setLocation((dim.width-333)/2, (dim.height-450)/2);
		}
	}

	protected String getDialogTitle() {
		return "Migration Job Properties";
	}

	/**
	 * Does nothing, so edits made in the dialog's text fields are never stored.
	 */
	public void saveSettings() {
		
	}

	public void stateChanged(ChangeEvent e) {
		
	}
	
	/**
	 * Call this only after the constructor has run, because every tab reads the fields it filled
	 * in. The tabs appear in the order they are added: General, Details, Statistics.
	 */
	public void display() {
		addTab("General", getGeneralTab());
		addTab("Details",getDetailsTab());
		addTab("Statistics",getStatisticsTab());
		setTitle("Migration Job Properties");
		setVisible(true);
	}
	
	/**
	 * Stacks three titled rows (id and name, start and finish time, status) into one FormRowPanel.
	 * `finish()` is called after the last row has been added.
	 */
	private JPanel getGeneralTab() {
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout());
		FormRowPanel rowPanel = new FormRowPanel();
		
		rowPanel.addFormRow(getNameIdRow());
		rowPanel.addFormRow(getTimeRow());
		rowPanel.addFormRow(getStatusRow());
		rowPanel.finish();

		panel.add(rowPanel);
		
		return panel;
	}
	
	/**
	 * Lays out the eight statistics as a two-column grid: labels in column 1 and values in column
	 * 2, rows 0 to 7. Unlike the other tabs, these text fields are left editable.
	 */
	private JPanel getStatisticsTab() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout());
		panel.setBackground(LookAndFeel.getPropertyBackgroundColor());
		
		FormRowPanel rowPanel = new FormRowPanel();
		JPanel statisticsPanel = new JPanel();
		
		statisticsPanel.setLayout(new GridBagLayout());
		// Ten columns fixes the preferred width of every value field, so all of them size alike.
		filesErrorText.setColumns(10);
		dirErrorText.setColumns(10);
		failedLinksText.setColumns(10);
		filesMigratedText.setColumns(10);
		dirMigratedText.setColumns(10);
		linksProcessedText.setColumns(10);
		failedFilesText.setColumns(10);
		failedDirText.setColumns(10);
		// The values are the strings `processStatistics` prepared, with "0" for any missing count.
		failedDirText.setText(_failedDirs);
		failedFilesText.setText(_failedFiles);
		failedLinksText.setText(_failedLinks);
		linksProcessedText.setText(_linksProcessed);
		dirMigratedText.setText(_migratedDirs);
		filesMigratedText.setText(_migratedFiles);
		dirErrorText.setText(_migratedDirsWithError);	
		filesErrorText.setText(_migratedFilesWithError);
		
		statisticsPanel.add(failedDirLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		statisticsPanel.add(failedDirText, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		
		statisticsPanel.add(failedFilesLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		statisticsPanel.add(failedLinksLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		// This field uses CENTER with no fill, so it keeps its 10-column preferred width instead
		// of stretching like the BOTH-filled fields. The same holds for `filesMigratedText` in row
		// 5.
		statisticsPanel.add(failedFilesText, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		statisticsPanel.add(failedLinksText, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		
		statisticsPanel.add(linksProcessedLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		statisticsPanel.add(linksProcessedText, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

		statisticsPanel.add(dirMigratedLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		statisticsPanel.add(dirMigratedText, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		
		statisticsPanel.add(filesMigratedLabel, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		statisticsPanel.add(filesMigratedText, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

		statisticsPanel.add(dirErrorLabel, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		statisticsPanel.add(dirErrorText, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

		statisticsPanel.add(filesErrorLabel, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		statisticsPanel.add(filesErrorText, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		
		// The grid is added directly to the row panel, not through `addFormRow`, so it gets no row
		// title.
		rowPanel.add(statisticsPanel);
		
		rowPanel.finish();
		panel.add(rowPanel);
		
		return panel;
	}
	
	/**
	 * Three titled rows, each holding a single non-editable text field for the source path, the
	 * destination path and the agent name or id.
	 */
	private JPanel getDetailsTab() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout());
		panel.setBackground(LookAndFeel.getPropertyBackgroundColor());
		
		FormRowPanel rowPanel = new FormRowPanel();
		
		FormRow srcRow = new FormRow();
		srcRow.setTitle("Migration Source");
		JTextField srcField = new JTextField();
		srcField.setText(_source);
		srcField.setEditable(false);
		srcRow.addComponent(srcField);
		rowPanel.addFormRow(srcRow);
		
		FormRow dstRow = new FormRow();
		dstRow.setTitle("Migration Destination");
		JTextField dstField = new JTextField();
		dstField.setText(_destination);
		dstField.setEditable(false);
		dstRow.addComponent(dstField);
		rowPanel.addFormRow(dstRow);
		
		FormRow agentRow = new FormRow();
		agentRow.setTitle("Migration Agent");
		JTextField agentField = new JTextField();
		agentField.setText(_agent);
		agentField.setEditable(false);
		agentRow.addComponent(agentField);
		rowPanel.addFormRow(agentRow);		
		
		rowPanel.finish();
		panel.add(rowPanel);
		
		return panel;
		
	}
	
	/**
	 * Returns a titled row that holds an empty GridBag panel. No job data is placed in it.
	 */
	private FormRow getHistoryRow() {
		FormRow row = new FormRow();
		row.setTitle("Migration Job History");
		
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		JPanel panel = new JPanel();
		panel.setLayout(layout);
		
		// REMAINDER makes the component take the rest of its grid row, and BOTH lets it fill its
		// cell in both directions.
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		
		layout.setConstraints(panel,constraints);
		
		row.addComponent(panel);
		
		return row;
	}
	
	/**
	 * Places the "Job Id" and "Task Name" labels in column 0 and their read-only values in column
	 * 1, with 10-pixel insets on every side.
	 */
	private FormRow getNameIdRow() {
		FormRow row = new FormRow();
		row.setTitle("Migration Job Id");
		GridBagLayout layout = new GridBagLayout();
		
		JPanel panel = new JPanel();
		panel.setLayout(layout);
		panel.setBackground(LookAndFeel.getPropertyBackgroundColor());
		
		JLabel idLabel = new JLabel();
		JTextField idField = new JTextField(_job.getId());
		
		JLabel nameLabel = new JLabel();
		JTextField nameField = new JTextField(_job.getName());
		
		idLabel.setText("Job Id");
		nameLabel.setText("Task Name");
		nameField.setColumns(15);
		idField.setColumns(15);
		
		nameField.setEditable(false);
		idField.setEditable(false);		
		
		panel.add(idLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		panel.add(idField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		
		panel.add(nameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		panel.add(nameField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		
		row.addComponent(panel);
		return row;
	}
	
	/**
	 * Shows the start and finish times as locale-formatted date strings. A time of zero is shown
	 * as "-".
	 */
	private FormRow getTimeRow() {
		FormRow row = new FormRow();
		row.setTitle("Migration Job Start and Finish Time");
		GridBagLayout layout = new GridBagLayout();
		
		JPanel panel = new JPanel();
		panel.setLayout(layout);
		panel.setBackground(LookAndFeel.getPropertyBackgroundColor());
		
		JLabel startLabel = new JLabel();
		JLabel finishLabel = new JLabel();

		
		// Despite the names, these values are read as seconds and scaled to milliseconds below.
		Long startMillis=new Long(_job.getStartTime());
		Long finishMillis=new Long(_job.getFinishTime());
		
		String startFormatted = new String();
		String finishFormatted = new String();
		
		// times are reported in seconds
		if(startMillis!= null && startMillis.longValue()!= 0){
			// Date expects milliseconds, so the value is multiplied by 1000. For example, 1500
			// seconds becomes 1,500,000 ms.
			Long start=new Long(startMillis.longValue()*1000L);
			Date startDt = new Date(start.longValue());
			// `DateFormat.getInstance()` uses the default locale's short date and time style.
			startFormatted= DateFormat.getInstance().format(startDt);
		}else {
			startFormatted = "-";
		}
		
		if(finishMillis!= null && finishMillis.longValue()!= 0) {
			Long finish=new Long(finishMillis.longValue()*1000L);
			Date finishDt = new Date(finish.longValue());
			finishFormatted = DateFormat.getInstance().format(finishDt);
		}else {
			finishFormatted = "-";
		}	
		
		JTextField startField = new JTextField(startFormatted);
		JTextField finishField = new JTextField(finishFormatted);
		
		startLabel.setText("Start Time");
		finishLabel.setText("Finish Time");
		finishField.setColumns(15);
		startField.setColumns(15);
		
		startField.setEditable(false);
		finishField.setEditable(false);
		
		panel.add(startLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		panel.add(startField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		panel.add(finishLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		panel.add(finishField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		
		row.addComponent(panel);
		return row;
	}
	
	/**
	 * Shows the status text after dropping its first 11 characters. When the status contains
	 * "error", it adds a second row with the stored error reason.
	 */
	private FormRow getStatusRow() {
		FormRow row = new FormRow();
		row.setTitle("Migration Job Status");
		GridBagLayout layout = new GridBagLayout();
		
		JPanel panel = new JPanel();
		panel.setLayout(layout);
		panel.setBackground(LookAndFeel.getPropertyBackgroundColor());
		
		JLabel statusLabel = new JLabel();
		
		// The status is trimmed and then cut from index 11 to its end. A trimmed status of 15
		// characters leaves its last 4, and one of exactly 11 leaves an empty string.
		String statusString = _job.getStatus().trim().substring(11, _job.getStatus().trim().length());
		JTextField statusField = new JTextField(statusString);
		
		
		statusLabel.setText("Job Status");
		statusField.setColumns(15);
		statusField.setEditable(false);
		
		panel.add(statusLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		panel.add(statusField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		
		// This uses the same case-insensitive test as the constructor, so the extra row appears
		// exactly when the dialog was given the taller size.
		if(_job.getStatus().toLowerCase().indexOf("error")>=0) {
			JLabel errorLabel = new JLabel();
			// `_errorReason` is "Unknown" when the statistics map had no "reason" entry.
			JTextField errorField = new JTextField(_errorReason);
			errorLabel.setText(REASON_FOR_ERROR);
			errorField.setColumns(15);
			errorField.setEditable(false);
			
			panel.add(errorLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
			panel.add(errorField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		}
		
		row.addComponent(panel);
		return row;
	}
	
	/**
	 * Copies each known statistics key into its string field. Every value is taken with
	 * `toString()` and never parsed, so whatever the map holds is shown as its string form. A null
	 * map, or a key that is absent or maps to null, gives "0" for counts and "Unknown" for the
	 * reason.
	 */
	private void processStatistics(HashMap map) {
		
		if(map != null && map.get("reason")!= null) {
			// Only the reason is trimmed. The counts are stored exactly as their string form.
			_errorReason = map.get("reason").toString().trim();
		}else {
			_errorReason = "Unknown";	
		}
		
		// Failed Dirs
		if(map != null && map.get("num-failed-dirs")!= null) {
			_failedDirs = map.get("num-failed-dirs").toString();
		}else {
			_failedDirs = "0";
		}
		
		// Failed Files
		if(map != null && map.get("num-failed-files")!= null) {
			_failedFiles = map.get("num-failed-files").toString();
		}else {
			_failedFiles = "0";
		}
		
		// Failed Links
		if(map != null && map.get("num-links-failed")!= null) {
			// The links keys follow the pattern "num-links-…" rather than "num-failed-…", unlike
			// the directory and file keys above.
			_failedLinks = map.get("num-links-failed").toString();
		}else {
			_failedLinks = "0";
		}
		
		// Links Processed
		if(map != null && map.get("num-links-processed")!= null) {
			_linksProcessed = map.get("num-links-processed").toString();
		}else {
			_linksProcessed = "0";
		}
		
		// Migrated Dirs
		if(map != null && map.get("num-migrated-dirs")!= null) {
			_migratedDirs = map.get("num-migrated-dirs").toString();
		}else {
			_migratedDirs = "0";
		}
		
		// Migrated Files
		if(map != null && map.get("num-migrated-files")!= null) {
			_migratedFiles = map.get("num-migrated-files").toString();
		}else {
			_migratedFiles = "0";
		}
		
		// Migrated Dirs with error
		if(map != null && map.get("num-migrated-with-errors-dirs")!= null) {
			// These two keys put "with-errors" before the dirs/files suffix.
			_migratedDirsWithError = map.get("num-migrated-with-errors-dirs").toString();
		}else {
			_migratedDirsWithError = "0";
		}
		
		// Migrated Files with error
		if(map != null && map.get("num-migrated-with-errors-files")!= null) {
			_migratedFilesWithError = map.get("num-migrated-with-errors-files").toString();  
		}else {
			_migratedFilesWithError = "0";
		}
	}
	
	/**
	 * Applies the look and feel and creates a frame without showing it. No JobProperties dialog is
	 * built here.
	 */
	public static void main(String args[]) {
		LookAndFeel.setLookAndFeel();
		new JFrame();
	}
	
}
