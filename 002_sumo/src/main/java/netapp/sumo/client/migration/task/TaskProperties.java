/*
 * Lets the user edit an existing migration task that is wrapped in a TaskNode. The constructor
 * stores the node and its task, and display() builds three tabs whose panels are kept in fields.
 * saveSettings reads those fields, so display must run before any save. saveSettings snapshots the
 * task, copies the edited values into it and saves. If validation reports a problem, it asks the
 * user whether to force the save; on refusal or any failure it puts the snapshot copy back on the
 * node and throws a ValidationException.
 */
package netapp.sumo.client.migration.task;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.task.util.NamePolicyPanel;
import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.client.namespace.util.TaskSchedulePanel;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.gui.form.field.BrowseTextField;
import netapp.sumo.toolkit.gui.form.field.LabelField;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.validate.ValidationHandledException;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;
import netapp.sumo.toolkit.zephyr.dfm.migration.Task;

/**
 *  This class is used for modifying the Properties associated with a
 *  Migration Task
 */
public class TaskProperties extends TabbedOCADialog implements
        ChangeListener, ActionListener {
    private static final String SOURCE_LABEL = "Migration Source";

    private static final String SOURCE_DESC = "Name of the source share of data migration task";

    private static final String DEST_LABEL = "Migration Destination";

    private static final String DEST_DESC = "Name of the destination share of the data migration task";

    private static final String AGENT_LABEL = "Migration Agent";

    private static final String AGENT_DESC = "Specify the Migration Agent associated with this Task";

    /**
     * Title of the confirmation dialog that saveSettings shows when validation reports problems.
     */
    private static final String ERROR_TITLE = "Task Creation Warning";

    /**
     * Compared with the value returned by Dialog.showConfirmDialog to detect the user's "yes".
     */
    private static final int YES_OPTION = 0;

    private static final int NO_OPTION = 1;

    /**
     * Built by getNamePolicyTab; it supplies the task name and policy when settings are saved.
     */
    NamePolicyPanel _namePolicyPanel;

    TaskSchedulePanel _schedulePanel;

    /**
     * The task being edited; the setters in saveSettings change it in place, and restoreSettings
     * replaces it with a copy of the backup.
     */
    private Task _task;

    private TaskNode _taskNode;

    /**
     * Snapshot taken at the start of each saveSettings call so a failed or refused save can be
     * undone.
     */
    private Task _backupTask;

    private BrowseTextField _agentField;

    public TaskProperties(TaskNode taskNode, JFrame frame) {
        super(frame);
        _taskNode = taskNode;
        _task = taskNode.getObject();

        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(450, 450);
        // The offsets use 333 and 470, not the 450x450 size; on a 1920x1080 screen this places the
        // dialog at (793, 305).
        setLocation((screenDim.width - 333) / 2,
                    (screenDim.height - 470) / 2);
    }

    protected String getDialogTitle() {
        return "Migration Task Properties";
    }

    public void saveSettings() throws ValidationException {
        try {
            // The snapshot must be taken before the setters below mutate _task.
            backupSettings();

            _task.setName(_namePolicyPanel.getTaskName());
            _task.setPolicyId(_namePolicyPanel.getPolicy());
            _task.setSchedule(_schedulePanel.getSchedule());
            _task.setAgent(getAgent());

            _task
                    .saveSettings(Sumo.getCurrentDFM(), false); // validate
        } catch (ValidationHandledException vhe) {
            // Reached only when the validating save reports problems; the user decides whether to
            // save anyway.
            int answer = Dialog
                    .showConfirmDialog(
                            null,
                            ERROR_TITLE,
                            "The following problem(s) were found during task modification.\n"
                                    + vhe.getMessage()
                                    + "\nDo you want to ignore the problem(s) and continue ?");
            if (answer == YES_OPTION) {
                try {
                    _task.saveSettings(Sumo
                            .getCurrentDFM(), true); // don't validate

                } catch (Exception e) {
                    // A forced save that still fails also rolls back, and its message is
                    // reformatted by getExceptionMessage.
                    restoreSettings();
                    String newMesg = getExceptionMessage(e);
                    throw new ValidationException(newMesg);
                }
            } else {
                restoreSettings();
                throw new ValidationException("Settings for Migration task '"
                        + _task.getName() + "' " + "were not saved.\n"
                        + vhe.getMessage());
            }
        } catch (Exception e) {
            // Catches every other failure, including a save attempted when a panel was never
            // built, and rolls the task back before reporting.
            restoreSettings();
            throw new ValidationException("Settings for Migration task '"
                    + _task.getName() + "' " + "could not be saved.\n"
                    + e.getMessage());
        }

    }

    private void backupSettings() {
        _backupTask = new Task(_task);
    }

    private void restoreSettings() {
        // A fresh copy goes onto the node, so the table shows the pre-edit values instead of the
        // partly modified object.
        _task = new Task(_backupTask);
        _taskNode.setObject(_task);
    }

    public void stateChanged(ChangeEvent event) {
        // Every panel and the agent field register this dialog, so any edit enables Apply.
        setEnabledApply(true);
    }

    /**
     * Must be called before saveSettings, because the tab builders create the panels and the field
     * that saveSettings reads.
     */
    public void display() {
        // Add general tab
        addTab("General", getNamePolicyTab());
        // Add schedule tab
        addTab("Schedule", getScheduleTab());
        // Add source and destination share name tab
        addTab("Shares & Agent", getShareAgentTab());

        setTitle("Migration Task Properties");
        setVisible(true);
    }

    /**
     * Generates the Name and Policy Tab
     */
    private JPanel getNamePolicyTab() {
        JPanel rc = new JPanel();
        rc.setLayout(new GridLayout());

        // The task's current policy id is passed to the lookup, and the first policy returned
        // becomes the one shown.
        String oldPolicyId = _task.getPolicyId();
        Vector p = null;
        try {
            p = Policy.getPolicies(Sumo.getCurrentDFM(),
                    oldPolicyId);
        } catch (NaException e) {
            Dialog.showErrorDialog(null,
                    "Migration Policy",
                    "Error fetching the Migration Policies!");
            // On failure the tab is empty, and _namePolicyPanel stays unassigned.
            return new JPanel();
        }
        String policy = ((Policy)p.elementAt(0)).getName()
                .toString();
        // The vector is reused to hold only the first policy's name, so the panel offers that
        // single choice.
        p.removeAllElements();
        p.addElement(policy);

        _namePolicyPanel = new NamePolicyPanel(p);
        _namePolicyPanel.setTaskName(_task.getName());
        _namePolicyPanel.setPolicy(policy);
        _namePolicyPanel.setChangeListener(this);

        rc.add(_namePolicyPanel);
        return rc;
    }

    /**
     * Generates the Schedule Tab
     */
    private JPanel getScheduleTab() {
        JPanel rc = new JPanel();
        rc.setLayout(new GridLayout());

        _schedulePanel = new TaskSchedulePanel(LookAndFeel
                .getPropertyBackgroundColor());
        _schedulePanel.setSchedule(_task.getSchedule());
        _schedulePanel.setChangeListener(this);
        rc.add(_schedulePanel);

        return rc;
    }

    /**
     * Generates the Source, Destination and Agent Tab
     */
    private JPanel getShareAgentTab() {
        JPanel rc = new JPanel();
        rc.setLayout(new GridLayout());

        rc.add(getShareAgentPanel());

        return rc;
    }

    /**
     * Create the Panel with the specific details about Source and Destination Share Names
     * and the Migration Agent
     */
    private FormRowPanel getShareAgentPanel() {
        FormRowPanel formRowPanel = new FormRowPanel();

        // source
        FormRow sourceRow = new FormRow();
        sourceRow.setTitle(SOURCE_LABEL);
        sourceRow.setDescription(SOURCE_DESC);

        // Source and destination shares are shown as read-only labels; only the agent can be
        // edited on this tab.
        LabelField sourceLabelField = new LabelField("", _task
                .getSourceShare());

        // source label
        JPanel sourcePanel = new JPanel();
        sourcePanel.setBackground(LookAndFeel.getPropertyBackgroundColor());
        sourcePanel.add(sourceLabelField);
        // add panel to formRowPanel
        sourceRow.addComponent(sourcePanel);
        formRowPanel.addFormRow(sourceRow);

        // destination
        FormRow destRow = new FormRow();
        destRow.setTitle(DEST_LABEL);
        destRow.setDescription(DEST_DESC);
        LabelField destLabelField = new LabelField("", _task
                .getDestinationShare());
        // destination label
        JPanel destPanel = new JPanel();
        destPanel.setBackground(LookAndFeel.getPropertyBackgroundColor());
        destPanel.add(destLabelField);
        // add panel to formRowPanel
        destRow.addComponent(destPanel);
        formRowPanel.addFormRow(destRow);

        // agent
        FormRow agentRow = new FormRow();
        agentRow.setTitle(AGENT_LABEL);
        agentRow.setDescription(AGENT_DESC);
        // Passing this dialog as the listener routes the field's browse action to actionPerformed.
        _agentField = new BrowseTextField(AGENT_LABEL, _task.getAgent(),
                                          20, this);
        _agentField.addChangeListener(this);
        // agent field
        JPanel agentPanel = new JPanel();
        agentPanel.setBackground(LookAndFeel.getPropertyBackgroundColor());
        agentPanel.add(_agentField);
        // add panel to formRowPanel
        agentRow.addComponent(agentPanel);
        formRowPanel.addFormRow(agentRow);

        formRowPanel.finish();

        return formRowPanel;
    }

    private String getAgent() {
        // Surrounding spaces are dropped, so "  filer1 " is saved as "filer1".
        return _agentField.getText().trim();
    }

    ////////////////////////////////////////////////////////////////////////////
    //////////////////////// SERVER SELECTION METHODS //////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    public void actionPerformed(ActionEvent e) {
        // Opens a server chooser; a null result, meaning nothing was chosen, leaves the agent
        // field unchanged.
        String server = PathChooser.showServerChooser(null, Sumo
                .getCurrentDFM());
        if (server != null) {
            _agentField.setText(server.trim());
        }
    }

    private String getExceptionMessage(Exception e) {
        // split the message at the first comma: header, then the reasons
        String msg = e.getMessage();
        // Splits only when the trimmed message has a comma after its first character; for example,
        // " ,x" is left whole.
        if (msg != null && msg.trim().indexOf(",") > 0) {
            String header = msg
                    .substring(0, msg.indexOf(","));
            String causes = msg.substring(msg.indexOf(",") + 1,
                                          msg.length());
            // For "Save failed,agent unknown,retry" this gives "Save failed.\nagent
            // unknown,retry"; only the first comma is replaced.
            msg = header + ".\n" + causes;
        }

        return "The system cannot modify the migration task because of the following reason(s) :\n"
                + msg;
    }
}
