package netapp.sumo.client.namespace.task;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.util.TaskSchedulePanel;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Task;

/**
 * Class to display task properties
 */
public class TaskProperties extends TabbedOCADialog implements ChangeListener {

  /** destination root field label */
  private static final String DESTINATION_ROOT_LABEL = "Destination Root";

  private Task _task;
  private Hashtable _rootTable;
  private CheckBoxField _enabledField;
  private ComboBoxField _destinationField;
  private TaskSchedulePanel _schedulePanel;
  private String _destinationRoot;
  private String _schedule;
  private boolean _enabled;

  private static final int TASK_PROPERTY_WIDTH = 333;
  private static final int TASK_PROPERTY_HEIGHT = 350;

  /**
   * constructor
   *
   * @param task Task object
   * @param parent parent frame
   */
  public TaskProperties(Task task, JFrame parent) {
    super(parent);

    _task = task;
    // The dialog size is fixed at 333 by 350.
    setSize(TASK_PROPERTY_WIDTH, TASK_PROPERTY_HEIGHT);
  }

  /**
   * get the dialog title
   *
   * @return title string
   */
  protected String getDialogTitle() {
    return "Namespace Population Task Properties";
  }



  /**
   * display the property notebook for a namespace task
   */
  public void display() {

    // Tabs are built here, not in the constructor. Building them fills _rootTable,
    // _destinationField and _schedulePanel, which saveSettings reads, so display must run before
    // any save.
    addTab("General", getGeneralTab());
    addTab("Schedule", getScheduleTab());

    setTitle(_task.getName() + " Properties");
    setVisible(true);
  }

  /**
   * Save all for the new settings
   *
   * @exception ValidationException when task settings are not successfully
   * saved
   */
  public void saveSettings() throws ValidationException {
    try {
      // Values are backed up before any setter runs. If any exception occurs, including from the
      // server save, the in-memory task is rolled back to the values it had on entry.
      backupSettings();
      // The combo items are _rootTable keys (simple names), while the task stores the root's full
      // name.
      Root rootObj = (Root) _rootTable.get(_destinationField.getSelectedItem());
      _task.setDestinationRoot(rootObj.getFullName());

      _task.setIsEnabled(_enabledField.isSelected());
      _task.setSchedule(_schedulePanel.getSchedule());

      _task.saveSettings(Sumo.getCurrentDFM());
    }
    catch (Exception e) {
      restoreSettings();
      // Every failure, not only NaException, is reported as a ValidationException that carries the
      // cause's message.
      throw new ValidationException("Settings for Namespace task '" + _task.getName() + "' " +
          "could not be saved.\n" + e.getMessage());
    }
  }

  private void backupSettings() {
    _destinationRoot = _task.getDestinationRoot();
    _enabled = _task.getIsEnabled();
    _schedule = _task.getSchedule();
  }

  private void restoreSettings() {
    _task.setIsEnabled(_enabled);
    _task.setDestinationRoot(_destinationRoot);
    _task.setSchedule(_schedule);
  }

  /**
   * get [Schedule] tab for the main property sheet
   *
   * @return the schedule panel
   */
  private JPanel getScheduleTab() {
    _schedulePanel = new TaskSchedulePanel(LookAndFeel.getPropertyBackgroundColor());
    _schedulePanel.setSchedule(_task.getSchedule());
    _schedulePanel.setChangeListener(this);
    return _schedulePanel;
  }

  /**
   * create [General] tab for the main property sheet
   *
   * @return the general panel
   */
  private JPanel getGeneralTab() {
    FormRowPanel panel = new FormRowPanel();
    panel.addFormRow(getNameRow());
    panel.addFormRow(getGeneralRow());
    panel.finish();
    return panel;
  }

  /**
   * get Name form row
   *
   * @return a name field form row
   */
  private FormRow getNameRow() {
    FormRow nameRow = new FormRow();
    nameRow.setTitle("Namespace Task");
    JPanel namePanel = new JPanel();
    namePanel.setOpaque(false);
    namePanel.setLayout(new BorderLayout());
    ImageIcon smallIcon = IconFactory.getIcon(IconFactory.SCHEDULED_TASK);
    namePanel.add(BorderLayout.WEST,new JLabel(smallIcon));
    namePanel.add(BorderLayout.EAST,new JLabel(_task.getName()));
    nameRow.addComponent(namePanel);
    return nameRow;
  }

  /**
   * create General row in [General] tab of task properties
   *
   * @return the general row
   */
  private FormRow getGeneralRow() {
    FormRow generalRow = new FormRow();
    generalRow.setTitle("General");

    // The root table is fetched again each time this tab is built.
    _rootTable = createRootList();
    String destRoot = _task.getDestinationRoot();
    // Converts the stored full name to the root's name for preselection, ignoring case. Hashtable
    // order is unspecified, so the first match found wins. With no match, destRoot stays the full
    // name.
    Enumeration enumer = _rootTable.elements();
    while (enumer.hasMoreElements()) {
      Root root = (Root) enumer.nextElement();
      if(destRoot.equalsIgnoreCase(root.getFullName())) {
        destRoot = root.getName();
        break;
      }
    }
    //destination root list with the current destination root selected
    _destinationField = new ComboBoxField(DESTINATION_ROOT_LABEL, _rootTable.keySet().toArray(), destRoot);
    generalRow.addComponent(_destinationField);
    //apply enable for destination select
    enableApplyOnChange(_destinationField);

    _enabledField = new CheckBoxField("Task Enabled", _task.getIsEnabled());
    //apply enable for enabled check box
    enableApplyOnChange(_enabledField);
    generalRow.addComponent(_enabledField);
    return generalRow;
  }

  /**
   * state change event for schedule panel
   *
   * @param e schedule state change event
   */
  public void stateChanged(ChangeEvent e) {
    // Any change on the schedule panel enables Apply.
    setEnabledApply(true);
  }

  /**
   * return the root list
   *
   * @return the destination root list
   */
  public static Hashtable createRootList() {
    Hashtable rootTable = new Hashtable();
    try {
      Vector rootList = Root.getRoots(Sumo.getCurrentDFM());
      for (int i = 0; i < rootList.size(); i++) {
        Root rootObj = (Root) rootList.elementAt(i);
        // Keyed by simple name. Roots sharing a simple name overwrite each other, so only the last
        // one put is kept.
        rootTable.put(rootObj.getSimpleName(), rootObj);
      }
    }
    catch (NaException e) {
      // After the error dialog, whatever was already added is returned. The table is empty if the
      // fetch itself failed.
      Dialog.showErrorDialog(null, "Error", "Could not get the root list.\n" + e.getMessage());
    }
    return rootTable;
  }
}
