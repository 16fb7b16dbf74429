/*
 * Swing form row for editing a recurring task schedule as Hourly, Daily or Weekly with minute,
 * hour and weekday fields. getSchedule encodes the controls as a parenthesised "minute hour day"
 * string using "*" for unused fields and 0 to 6 for Sunday to Saturday, and setSchedule parses
 * that same form back into the controls. The radio buttons route through actionPerformed, which
 * enables only the fields the chosen frequency uses and forwards a ChangeEvent to the listener set
 * by setChangeListener. formatSchedule is a static helper that turns such a string into readable
 * text.
 */
package netapp.sumo.client.namespace.util;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.form.field.SpinnerField;
import netapp.sumo.toolkit.gui.wizard.Wizard;

public class TaskSchedulePanel extends FormRowPanel implements ActionListener{
    private static final String  RECURRANCE_LABEL = "Frequency of schedule";

    private static final String   RECURRANCE_DESC = "Select the frequency using the buttons below"+"\n"+"Then enter the values for Day, Hour and Minute in the appropriate fields.";

    private static final String RECURRANCE_HOURLY = "Hourly";
    private static final String   RECURRANCE_DAILY = "Daily";
    private static final String  RECURRANCE_WEEKLY = "Weekly";

    /**
     * Order matters: the combo box index of a day is written as the day field of the schedule, so
     * 0 is Sunday and 6 is Saturday, matching the numbers formatSchedule translates.
     */
    private static final Object[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    private ChangeListener _changeListener;
    Color _background;

    private SpinnerField _minuteSpinner;
    private SpinnerField _hourSpinner;
    private ComboBoxField _weekField;

    private JRadioButton _hourlyButton;
    private JRadioButton _dailyButton;
    private JRadioButton _weeklyButton;

    public TaskSchedulePanel(){
        this(Wizard.WIZARD_BEIGE);
    }
    public TaskSchedulePanel(Color backgroundColor){
        super();
        _background = backgroundColor;
        addFormRow(getScheduleRow());
        finish();
    }
    private FormRow getScheduleRow() {

        FormRow row = new FormRow();
        row.setTitle(RECURRANCE_LABEL);
        row.setDescription(RECURRANCE_DESC);
        JPanel FrequencyPanel = new JPanel();
        FrequencyPanel.setLayout(new GridLayout(3, 1));
        FrequencyPanel.setBackground(_background);
        _hourlyButton = new JRadioButton(RECURRANCE_HOURLY);
        _dailyButton = new JRadioButton(RECURRANCE_DAILY);
        _weeklyButton = new JRadioButton(RECURRANCE_WEEKLY);
        _hourlyButton.setBackground(_background);
        _dailyButton.setBackground(_background);
        _weeklyButton.setBackground(_background);

        _hourlyButton.addActionListener(this);
        _dailyButton.addActionListener(this);
        _weeklyButton.addActionListener(this);

        // Weekly is the initial choice, and since no field is disabled at construction, all three
        // fields start enabled as the Weekly case needs.
        _weeklyButton.setSelected(true);
        ButtonGroup frequencyGroup = new ButtonGroup();
        frequencyGroup.add(_hourlyButton);
        frequencyGroup.add(_dailyButton);
        frequencyGroup.add(_weeklyButton);
        FrequencyPanel.add(_hourlyButton);
        FrequencyPanel.add(_dailyButton);
        FrequencyPanel.add(_weeklyButton);

        JPanel parametersPanel = new JPanel();
        // Two rows of three cells put each label directly above its field (Day over the combo box,
        // Hour over the hour spinner, Minute over the minute spinner); bottom alignment keeps
        // labels near their fields.
        parametersPanel.setLayout(new GridLayout(2, 3));
        parametersPanel.setBackground(_background);
        JLabel dayLabel = new JLabel("Day");
        dayLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        dayLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        JLabel hourLabel = new JLabel("Hour");
        hourLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        hourLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        JLabel minuteLabel = new JLabel("Minute");
        minuteLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        minuteLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        // Minutes range 0 to 59 and hours 0 to 23, both starting at 0 in steps of 1.
        SpinnerNumberModel minuteModel = new SpinnerNumberModel(0, 0, 59, 1);
        _minuteSpinner = new SpinnerField(null, minuteModel);
        SpinnerNumberModel hourModel = new SpinnerNumberModel(0, 0, 23, 1);
        _hourSpinner = new SpinnerField(null, hourModel);
        _weekField = new ComboBoxField(null, DAYS, "Sunday");
        parametersPanel.add(dayLabel);
        parametersPanel.add(hourLabel);
        parametersPanel.add(minuteLabel);
        parametersPanel.add(_weekField);
        parametersPanel.add(_hourSpinner);
        parametersPanel.add(_minuteSpinner);
        
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(2, 1));
        panel.add(FrequencyPanel);
        panel.add(parametersPanel);
        panel.setBackground(_background);
        row.addComponent(panel);
        return row;
    }

    /**
     * Encodes the selection as "(minute hour day)": Hourly at minute 15 gives "(15 * *)", Daily at
     * 02:30 gives "(30 2 *)", and Weekly on Tuesday at 02:30 gives "(30 2 2)". Returns null only
     * if no radio button is selected.
     */
    public String getSchedule(){
        String retVal = null;
        if (_hourlyButton.isSelected()){
            String min = _minuteSpinner.getValue();
            retVal = min + " * *";
        } else if (_dailyButton.isSelected()){
            String min = _minuteSpinner.getValue();
            String hour = _hourSpinner.getValue();
            retVal = min + " " + hour + " *";
        } else if (_weeklyButton.isSelected()){
            String min = _minuteSpinner.getValue();
            String hour = _hourSpinner.getValue();
            // The day is the combo box index, not its text, so Tuesday becomes 2.
            int day = ((JComboBox)_weekField.getComponent()).getSelectedIndex();
            retVal = min + " " + hour + " " + day;
        }
        if (retVal != null){
            retVal = "(" + retVal + ")";
        }
        return retVal;
    }

    /**
     * Parses the getSchedule format back into the controls; null input leaves everything
     * unchanged.
     */
    public void setSchedule(String schedule){
        if (schedule != null){
            StringTokenizer st = new StringTokenizer(schedule, "() ");
            // Input with fewer than three tokens returns early without changing any control.
            if (!st.hasMoreTokens()) return;
            String min = st.nextToken();
            if (!st.hasMoreTokens()) return;
            String hour = st.nextToken();
            if (!st.hasMoreTokens()) return;
            String day = st.nextToken();

            // Non-numeric minute or hour text throws NumberFormatException from the Integer
            // constructor, and a day index outside 0 to 6 is rejected by the combo box.
            _minuteSpinner.getModel().setValue(new Integer(min));
            // setSelected does not fire action events, so actionPerformed is not triggered here
            // and the field enabling is done directly in each branch.
            if (hour.equals("*")){
                _hourlyButton.setSelected(true);
                _weekField.setEnabled(false);
                _hourSpinner.setEnabled(false);
            } else {
                _hourSpinner.getModel().setValue(new Integer(hour));
                _hourSpinner.setEnabled(true);
                if (day.equals("*")){
                    _dailyButton.setSelected(true);
                    _weekField.setEnabled(false);
                } else {
                    _weeklyButton.setSelected(true);
                    _weekField.setEnabled(true);
                    ((JComboBox)_weekField.getComponent()).setSelectedIndex(
                        Integer.parseInt(day));
                }
            }
        }
    }

    /**
     * Spinners and the combo box report changes to the listener directly, while radio button
     * clicks reach it through actionPerformed using the stored field.
     */
    public void setChangeListener(ChangeListener listener){
        _changeListener = listener;
        _minuteSpinner.addChangeListener(listener);
        _hourSpinner.addChangeListener(listener);
        _weekField.addChangeListener(listener);
    }
    /**
     * The listener is told before the fields are re-enabled, and the event source is the clicked
     * radio button.
     */
    public void actionPerformed(ActionEvent e) {
        if (_changeListener != null) {
            _changeListener.stateChanged(new ChangeEvent(e.getSource()));
        }
        String cmd = e.getActionCommand();
        // A radio button's action command defaults to its text, which is why the label constants
        // work as commands here.
        if (cmd.equals(RECURRANCE_HOURLY)) {
            _minuteSpinner.setEnabled(true);
            _hourSpinner.setEnabled(false);
            _weekField.setEnabled(false);
        } else if (cmd.equals(RECURRANCE_DAILY)) {
            _minuteSpinner.setEnabled(true);
            _hourSpinner.setEnabled(true);
            _weekField.setEnabled(false);
        } else if (cmd.equals(RECURRANCE_WEEKLY)) {
            _minuteSpinner.setEnabled(true);
            _hourSpinner.setEnabled(true);
            _weekField.setEnabled(true);
        }
    }

    /**
     * Turns a schedule string into text: "(15 * *)" becomes "at 15 minutes every hour", "(30 2 *)"
     * becomes "at 2 hours 30 minutes every day", and "(30 2 2)" becomes "at 2 hours 30 minutes
     * every Tuesday".
     */
    public static String formatSchedule(String schedule) {
        // Takes the text between the first "(" and the first ")"; input without a ")" makes
        // substring throw StringIndexOutOfBoundsException.
        String cron = schedule.substring(schedule.indexOf("(")+1, schedule.indexOf(")"));
        StringTokenizer st = new StringTokenizer(cron);
        String day = new String();
        String hour = new String();
        String minute = new String();
        if (st.countTokens() > 2) {
            minute = st.nextToken();
            hour = st.nextToken();
            day = st.nextToken();
        }
        String retVal = cron;
        if (day.trim().equals("*") && hour.trim().equals("*")) {
            retVal = "at " + minute + " minutes every hour";
        }
        if (day.trim().equals("*") && !hour.trim().equals("*")) {
            retVal = "at " + hour + " " + "hours" + " " + minute + " " + "minutes" + " every day";
        }    
        // Any day other than "*" overrides the earlier results; digits 0 to 6 become day names and
        // any other value is shown as written.
        if (!day.trim().equals("*")) {
            if (day.trim().equals("0")) {
                day = "Sunday";
            } else if (day.trim().equals("1")) {
                day = "Monday";
            } else if (day.trim().equals("2")) {
                day = "Tuesday";
            } else if (day.trim().equals("3")) {
                day = "Wednesday";
            } else if (day.trim().equals("4")) {
                day = "Thursday";
            } else if (day.trim().equals("5")) {
                day = "Friday";
            } else if (day.trim().equals("6")) {
                day = "Saturday";
            }         
            retVal = "at " + hour + " " + "hours" + " " + minute + " " + "minutes" + " every " + day;
        } 
        return retVal;
    }
}
