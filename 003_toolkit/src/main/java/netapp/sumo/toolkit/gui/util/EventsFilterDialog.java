/*
 * Builds a dialog for choosing which events to show: seven severity check boxes, a From/To date
 * range and one of three acknowledgement radio buttons. The constructor lays out the widgets
 * through getPanel, which also creates both date pickers and presets them to the span from one day
 * ago to now. CheckBoxListener keeps the severity boxes cumulative: ticking one level ticks every
 * more severe level and clears the less severe ones. onOk copies widget state into
 * _severityVector, _fromTime, _toTime and _ackStatus, which callers read through the getters once
 * the dialog is hidden. onCancel instead puts the date pickers back to their defaults and resets
 * the acknowledgement result.
 */
package netapp.sumo.toolkit.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.form.ButtonPanel;
import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.gui.util.calendar.JDateChooserWrapper;

public class EventsFilterDialog extends OCDialog {

  private static final String DIALOG_TITLE = "Events Filter";
  
  private JPanel _topPanel;
  private ButtonPanel _buttonPanel;
  /**
   * Holds the three acknowledgement radio buttons so that at most one is selected; setAckStatus
   * walks this group to find the selected button's action command.
   */
  private ButtonGroup group = new ButtonGroup();
  /**
   * Receives the server name passed to the constructor; only the constructor writes it.
   */
  private String _context = new String();
  
  /**
   * getPanel must run here before onOk, onCancel or either time setter, because getPanel is what
   * creates FromField and ToField; those fields are null until it runs.
   */
  public EventsFilterDialog(JFrame baseFrame, String _serverName) {
    
    super(baseFrame);

    _topPanel = this.getTopPanel();
    JPanel panelTemp = getPanel();
    _topPanel.add(panelTemp);
    _context = _serverName;
    setSize(400,500);
  }

  public void onCancel(){
    // Rebuilds the default window from a fresh Calendar: To becomes the current time and From the
    // same time of day one calendar day earlier, matching what getPanel sets.
    Calendar rightNow = Calendar.getInstance();
    Date currentdate = rightNow.getTime();
    ToField.setDate(currentdate);
    rightNow.add(Calendar.DATE, -1);
    currentdate = rightNow.getTime();
    FromField.setDate(currentdate);

    _severityVector.addElement("emergency");
    // allevents is the action command of AllButton, the radio button that is selected by default.
    _ackStatus = "allevents";

    setVisible(false);
  }
  /**
   * Copies the widget state into the result fields. setSeverity clears _severityVector before
   * adding the checked entries, so entries from earlier calls do not stay in the vector.
   */
  public void onOk(){
    setSeverity();
    // The two time setters read FromField and ToField and store whole seconds since the epoch as
    // decimal strings.
    setFromTime();
    setToTime();
    setAckStatus();
    setVisible(false);
  }
  
  protected String getDialogTitle() {
    return DIALOG_TITLE;
  }
  
  public void saveSettings() {

  }

  public void finish () {
    dispose();
  }

  public JPanel getPanel(){
    // Besides building the form, this assigns the date pickers and borders to fields, so each call
    // replaces FromField and ToField; the constructor calls it once and adds the returned panel to
    // the dialog's top panel.
    JPanel TopPanel = new JPanel();
    TopPanel.setLayout(new BorderLayout());
    // Both pickers use a twelve-hour time with an AM/PM marker, followed by the full month name,
    // the day and a four-digit year.
    FromField = new JDateChooserWrapper("hh:mm a MMMMM d, yyyy",
                                        false,
                                        IconFactory.getIcon(IconFactory.CHECKBOX));
                                          
    ToField = new JDateChooserWrapper("hh:mm a MMMMM d, yyyy",
                                      false,
                                      IconFactory.getIcon(IconFactory.CHECKBOX));
    titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,
            Color.white, new Color(165, 163, 151)), "");
    border1 = new EtchedBorder(EtchedBorder.RAISED, Color.white,
                                   new Color(165, 163, 151));
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
            white, new Color(165, 163, 151)), "Event Severity");
    border2 = BorderFactory.createEmptyBorder();
    titledBorder3 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,
            Color.white, new Color(165, 163, 151)), "Event Occurence");
    border3 = new EtchedBorder(EtchedBorder.RAISED,
                                   Color.white, new Color(165, 163, 151));
    titledBorder4 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,
            Color.white, new Color(165, 163, 151)), "Event Acknowledgement Status");
    CenterPanel.setLayout(borderLayout1);
    CenterPanel.setBorder(titledBorder1);
    InnerPanel.setBorder(BorderFactory.createRaisedBevelBorder());
    InnerPanel.setLayout(borderLayout2);
    SeverityPanel.setLayout(gridBagLayout1);
    SeverityPanel.setBorder(titledBorder2);
    TimePanel.setBorder(titledBorder3);
    TimePanel.setLayout(gridBagLayout2);
    AcknowledgementPanel.setBorder(titledBorder4);
    AcknowledgementPanel.setLayout(gridBagLayout3);
    FromLabel.setText("From");
    ToLabel.setText("To");
    // Calendar.add moves this same instance back one calendar day, keeping the time of day, so a
    // current time of 14:30 gives From at 14:30 on the previous day.
    Calendar rightNow = Calendar.getInstance();
    Date currentdate = rightNow.getTime();
    ToField.setDate(currentdate);
    DateFormat.getInstance().format(currentdate);


    rightNow.add(Calendar.DATE, -1);
    currentdate = rightNow.getTime();
    FromField.setDate(currentdate);

    // These action commands are what setAckStatus stores and getAckStatus returns:
    // is-acknowledged, is-not-acknowledged or allevents.
    AckButton.setActionCommand("is-acknowledged");
    AckButton.setText("All Acknowledged Events");
    NotAckButton.setActionCommand("is-not-acknowledged");
    NotAckButton.setText("All Un-Acknowledged Events");
    AllButton.setHorizontalAlignment(SwingConstants.LEFT);
    AllButton.setHorizontalTextPosition(SwingConstants.RIGHT);
    AllButton.setText("All Events");
    AllButton.setActionCommand("allevents");
    // Selecting AllButton before it joins the group means one radio button is selected from the
    // start, so setAckStatus finds a match on the first onOk.
    AllButton.setSelected(true);


    group.add(AckButton);
    group.add(AllButton);
    group.add(NotAckButton);

    TopPanel.add(CenterPanel);
    CenterPanel.add(InnerPanel, BorderLayout.CENTER);
    InnerPanel.add(SeverityPanel, BorderLayout.NORTH);
    // One listener instance serves all seven boxes and tells them apart by action command, so each
    // command string has to match a branch in CheckBoxListener and the literal that setSeverity
    // stores for that box.
    CheckBoxListener CB = new CheckBoxListener();
    emergencyCheck.setActionCommand("emergency");
    emergencyCheck.setText("Emergency");
    emergencyCheck.addActionListener(CB);

    criticalCheck.setActionCommand("critical");
    criticalCheck.setText("Critical");
    criticalCheck.addActionListener(CB);

    errorCheck.setActionCommand("error");
    errorCheck.setText("Error");
    errorCheck.addActionListener(CB);
    warningCheck.setActionCommand("warning");

    warningCheck.setText("Warning");
    warningCheck.addActionListener(CB);

    infoCheck.setActionCommand("information");
    infoCheck.setText("Information");
    infoCheck.addActionListener(CB);

    normalCheck.setActionCommand("normal");
    normalCheck.setText("normal");
    normalCheck.addActionListener(CB);

    unknownCheck.setActionCommand("unknown");
    unknownCheck.setText("Unknown");
    unknownCheck.addActionListener(CB);

    // Only Emergency starts checked.
    emergencyCheck.setSelected(true);
    // The severities fill a three-column grid in order: row 0 holds emergency, critical and error,
    // row 1 holds warning, information and normal, and row 2 holds unknown.
    SeverityPanel.add(emergencyCheck,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    SeverityPanel.add(criticalCheck,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    SeverityPanel.add(errorCheck,  new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    SeverityPanel.add(warningCheck,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    SeverityPanel.add(infoCheck,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    SeverityPanel.add(normalCheck,  new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    SeverityPanel.add(unknownCheck,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

    InnerPanel.add(TimePanel, BorderLayout.CENTER);
    InnerPanel.add(AcknowledgementPanel, BorderLayout.SOUTH);
    TimePanel.add(FromLabel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    TimePanel.add(FromField,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 5), 0, 0));
    TimePanel.add(ToLabel,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    TimePanel.add(ToField,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

    // The gridy values put All Events in row 1, above Acknowledged in row 2 and Un-Acknowledged in
    // row 3, regardless of the order in which the buttons are added.
    AcknowledgementPanel.add(AckButton,     new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
    AcknowledgementPanel.add(NotAckButton,   new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    AcknowledgementPanel.add(AllButton,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));



    return TopPanel;
  }

  /**
   * Keeps the severity boxes cumulative in the order emergency, critical, error, warning,
   * information, normal, unknown.
   */
  private class CheckBoxListener implements ActionListener {

    /**
     * This runs when the user checks or unchecks the source box; the setSelected calls here run
     * it for no other box.
     */
    public void actionPerformed(ActionEvent e) {

         // The cast holds because getPanel registers this listener only on JCheckBox instances.
         JCheckBox  abstractButton = (JCheckBox) e.getSource();

         String s = abstractButton.getActionCommand().trim() ;

         // Each branch ticks every box before the clicked one and clears every box after it,
         // leaving the clicked box in whatever state the click gave it. For example, ticking
         // warning leaves emergency, critical, error and warning checked and clears information,
         // normal and unknown; unticking warning gives the same result with warning itself clear.
         // Emergency has nothing before it, so clicking it clears all six other boxes.
         if(s.equals("emergency")) {
           criticalCheck.setSelected(false);
           errorCheck.setSelected(false);
           warningCheck.setSelected(false);
           infoCheck.setSelected(false);
           normalCheck.setSelected(false);
           unknownCheck.setSelected(false);
         }
         if(s.equals("critical")) {
           emergencyCheck.setSelected(true);
           errorCheck.setSelected(false);
           warningCheck.setSelected(false);
           infoCheck.setSelected(false);
           normalCheck.setSelected(false);
           unknownCheck.setSelected(false);

         }
         if(s.equals("error")) {
           emergencyCheck.setSelected(true);
           criticalCheck.setSelected(true);
           warningCheck.setSelected(false);
           infoCheck.setSelected(false);
           normalCheck.setSelected(false);
           unknownCheck.setSelected(false);

         }
         if(s.equals("warning")) {
           emergencyCheck.setSelected(true);
           criticalCheck.setSelected(true);
           errorCheck.setSelected(true);
           infoCheck.setSelected(false);
           normalCheck.setSelected(false);
           unknownCheck.setSelected(false);

         }
         if(s.equals("information")) {
           emergencyCheck.setSelected(true);
           criticalCheck.setSelected(true);
           errorCheck.setSelected(true);
           warningCheck.setSelected(true);
           normalCheck.setSelected(false);
           unknownCheck.setSelected(false);
         }
         if(s.equals("normal")) {
           emergencyCheck.setSelected(true);
           criticalCheck.setSelected(true);
           errorCheck.setSelected(true);
           warningCheck.setSelected(true);
           infoCheck.setSelected(true);
           unknownCheck.setSelected(false);
         }
         if(s.equals("unknown")) {
           emergencyCheck.setSelected(true);
           criticalCheck.setSelected(true);
           errorCheck.setSelected(true);
           warningCheck.setSelected(true);
           infoCheck.setSelected(true);
           normalCheck.setSelected(true);

         }
    }
}

  /**
   * Shows an empty frame with the dialog over it and an empty server name, so the layout can be
   * tried by hand.
   */
  public static void main(String[] args) {

    final JFrame JF = new JFrame();
    JF.setVisible(true);
    EventsFilterDialog ChangeDialog = new EventsFilterDialog(JF, "");
    ChangeDialog.setVisible(true);

    }


  private JPanel CenterPanel = new JPanel();
  private JPanel InnerPanel = new JPanel();
  private JPanel AcknowledgementPanel = new JPanel();
  private JPanel TimePanel = new JPanel();
  private JPanel SeverityPanel = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private GridBagLayout gridBagLayout2 = new GridBagLayout();
  private GridBagLayout gridBagLayout3 = new GridBagLayout();
  private JLabel FromLabel = new JLabel();
  private JLabel ToLabel = new JLabel();
  private JDateChooserWrapper FromField;
  private JDateChooserWrapper ToField;
  private JButton FromButton = new JButton();
  private JButton ToButton = new JButton();
  private JRadioButton AckButton = new JRadioButton();
  private JRadioButton NotAckButton = new JRadioButton();
  private JRadioButton AllButton = new JRadioButton();
  private JCheckBox emergencyCheck = new JCheckBox();
  private JCheckBox criticalCheck = new JCheckBox();
  private JCheckBox errorCheck = new JCheckBox();
  private JCheckBox warningCheck = new JCheckBox();
  private JCheckBox infoCheck = new JCheckBox();
  private JCheckBox normalCheck = new JCheckBox();
  private JCheckBox unknownCheck = new JCheckBox();
  private JCheckBox allCheck = new JCheckBox();
  private TitledBorder titledBorder1;
  private TitledBorder titledBorder2;
  private TitledBorder titledBorder3;
  private TitledBorder titledBorder4;
  private Border border1;
  private Border border2;
  private Border border3;
  /**
   * Holds the severity names in the fixed order used by setSeverity. getSeverity returns this same
   * Vector, so a caller that keeps a reference to it sees later onOk calls clear and refill it.
   */
  private Vector _severityVector = new Vector();
  /**
   * _fromTime and _toTime hold decimal seconds since the epoch and are written only by the time
   * setters; before the first onOk they are empty strings.
   */
  private String _fromTime = new String();
  private String _toTime = new String();
  /**
   * Empty until onOk or onCancel sets it.
   */
  private String _ackStatus = new String();
  private JDateChooserWrapper dateWrapper;

  public Vector getSeverity(){
    return _severityVector;
  }

  private void setSeverity(){
    _severityVector.removeAllElements();
    // Each checked box adds its literal in grid order; for example, after error is ticked, the
    // vector becomes [emergency, critical, error].
    if(emergencyCheck.isSelected()) _severityVector.addElement("emergency");
    if(criticalCheck.isSelected()) _severityVector.addElement("critical");
    if(errorCheck.isSelected()) _severityVector.addElement("error");
    if(warningCheck.isSelected()) _severityVector.addElement("warning");
    if(infoCheck.isSelected()) _severityVector.addElement("information");
    if(normalCheck.isSelected()) _severityVector.addElement("normal");
    if(unknownCheck.isSelected()) _severityVector.addElement("unknown");
  }

  public String getFromTime(){

    return _fromTime;
  }

  public void setFromTime(){
    Date curDate = FromField.getDate();
    // Integer division turns milliseconds into seconds and drops the fraction, so 1,234,567 ms
    // becomes "1234". If the picker returned a null date, the getTime call would throw
    // NullPointerException.
    Long curDateLong = new Long(curDate.getTime());
    _fromTime = new Long(curDateLong.longValue() / 1000).toString();
  }

  public void setToTime(){
    // Uses the same millisecond-to-second conversion as setFromTime, applied to the To picker.
    Date curDate = ToField.getDate();
    Long curDateLong = new Long(curDate.getTime());
    _toTime = new Long(curDateLong.longValue() / 1000).toString();
  }

  public String getToTime(){
    return _toTime;
  }

  public String getAckStatus(){
    return _ackStatus;
  }


  public void setAckStatus(){
  // Takes the action command of the first selected button in the group; if no button is selected,
  // _ackStatus keeps its earlier value.
  for (Enumeration e = group.getElements() ; e.hasMoreElements() ;) {
     JRadioButton jb = (JRadioButton)e.nextElement();

     if (jb.isSelected())  {
         _ackStatus = jb.getActionCommand();
         break;
     }
}
  }
}
