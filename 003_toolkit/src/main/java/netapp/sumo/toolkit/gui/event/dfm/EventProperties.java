package netapp.sumo.toolkit.gui.event.dfm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.manage.NaException;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.events.Event;

/**
 * Read-only dialog for one event in three tabs: General, Details and Operations. The Acknowledge
 * button is the only control that changes anything; OK and Cancel both just close it.
 */
public class EventProperties extends TabbedOCADialog implements ChangeListener
{
    // The event to display the properties
    private Event _event;
    // Hash Map that stores the key/value pair.
    private HashMap _map;
    // HashMap that stores the event arguments, event condition and event description.
    private HashMap _details;
    // Variable to hold the event Arguments
    private String _arguements = new String();
    // Variable to hold the event condition
    private String _condition = new String();
    // Variable to hold the event description
    private String _description = new String();

    /**
     * Constructor to event property panel
     * @param event
     * @param mainFrame
     */
    public EventProperties(Event event, JFrame mainFrame)
    {
        // The parent frame goes to the base dialog first, because Java requires the super call
        // before any field is set.
        super(mainFrame);
        // Initialize the variables
        _event = event;
        // On NaException the three detail strings keep their empty initial values, so the Details
        // tab shows empty areas. The size and centering below are still applied in that case.
        try
        {
            // The details map is looked up by the event's own id. Each of the three keys read
            // below must map to a non-null value, since only NaException is caught here.
            _details = _event.getDetails(_event.getId());
            _arguements = _details.get("eventArguments").toString();
            _condition = _details.get("eventCondition").toString();
            _description = _details.get("eventDescription").toString();
        } catch(NaException e)
        {
            // Construction still completes after this, so display() can run and show the empty
            // details.
            Dialog.showErrorDialog(null, "Event Details Error", "The system cannot fetch the details for the event.");
        }
        // Layout the panel
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // If this size changes, the 400 and 420 used for centering must change with it.
        this.setSize(400,420);
        // Centers the dialog on the screen. For example, a 1280x1024 screen gives a location
        // of ((1280-400)/2, (1024-420)/2) = (440, 302).
        this.setLocation((screenSize.width - 400) /2,(screenSize.height - 420) /2);
    }

    /**
     * The String overload of formatTimeStamp can throw ValidationException. In that case "-" is
     * shown instead of the raw value.
     */
    private static String formatAckTime(String rawTime)
    {
        try
        {
            return Validate.formatTimeStamp(rawTime);
        } catch (ValidationException e)
        {
            return "-";
        }
    }

    /**
     * Overriding the getDialogTitle() method of Dialog class
     */
    protected String getDialogTitle()
    {
        return "Event Properties";
    }

    /**
     * Overriding saveSettings method
     */
    public void saveSettings()
    {
    }

    /**
     * Overriding stateChanged method
     */
    public void stateChanged(ChangeEvent event)
    {
    }

    /**
     * Overriding display() method of the super class to display panel
     */
    public void display()
    {
        // Tabs are built here rather than in the constructor, so the event fields are read when
        // the dialog is shown. The order of these calls is the tab order.
        addTab("General", getGeneralTab());
        addTab("Details", getDetailsTab());
        addTab("Operations", getOperationsTab());
        this.setTitle("Event Properties");
        // Made visible last, so all three tabs exist before the dialog appears.
        this.setVisible(true);
    }

    /**
     * This method is to display the General tab information in the GUI.
     * Returns a JPanel consisting of the event information.
     */
    private JPanel getGeneralTab()
    {
        // Create Panel
        JPanel configurationPanel = new JPanel();
        // Set the layout
        configurationPanel.setLayout(new GridLayout());
        configurationPanel.setBackground(LookAndFeel.getPropertyBackgroundColor());

        // Adding to the FormRowPanel
        FormRowPanel grid = new FormRowPanel();
        FormRow options = new FormRow();
        options.setTitle("Event Information");
        options.addComponent(this.getEventDataPanel());
        grid.addFormRow(options);
        // finish() comes after the last addFormRow call, as in the other tabs.
        grid.finish();

        configurationPanel.add(grid);
        return configurationPanel;
    }

    /**
     * This method is to display the Details tab information in the GUI.
     * Returns a JPanel consisting of the Details information.
     */
    private JPanel getDetailsTab()
    {
        // Create Panel
        JPanel configurationPanel = new JPanel();
        // Set the layout
        configurationPanel.setLayout(new GridLayout());
        configurationPanel.setBackground(LookAndFeel.getPropertyBackgroundColor());

        // Adding to the FormRowPanel
        FormRowPanel grid = new FormRowPanel();
        FormRow options = new FormRow();
        options.setTitle("Event Description");
        // Three rows by fifteen columns, read-only. The scroll pane lets long text scroll inside
        // the area instead of resizing the row.
        JTextArea textAreaD = new JTextArea(_description, 3, 15);
        textAreaD.setEditable(false);
        options.addComponent(new JScrollPane(textAreaD));
        grid.addFormRow(options);

        FormRow options_1 = new FormRow();
        options_1.setTitle("Event Arguements");
        JTextArea textAreaA = new JTextArea(_arguements, 3, 15);
        textAreaA.setEditable(false);
        options_1.addComponent(new JScrollPane(textAreaA));
        grid.addFormRow(options_1);

        FormRow options_2 = new FormRow();
        options_2.setTitle("Event Condition");
        JTextArea textAreaC = new JTextArea(_condition, 3, 15);
        textAreaC.setEditable(false);
        options_2.addComponent(new JScrollPane(textAreaC));
        grid.addFormRow(options_2);

        grid.finish();

        configurationPanel.add(grid);
        return configurationPanel;
    }

    /**
     * Mehtod to display all the operations tab components
     * @return JPanel
     */
    private JPanel getOperationsTab()
    {
        // Create Panel
        JPanel configurationPanel = new JPanel();
        // Set the layout
        configurationPanel.setLayout(new GridLayout());
        configurationPanel.setBackground(LookAndFeel.getPropertyBackgroundColor());

        // Adding to the FormRowPanel
        FormRowPanel grid = new FormRowPanel();
        FormRow options = new FormRow();
        options.setTitle("Acknowledgement Status");
        options.addComponent(this.getEventOperationPanel());
        grid.addFormRow(options);
        grid.finish();

        configurationPanel.add(grid);
        return configurationPanel;
    }

    /**
     * Method to create a JPanel to display event details
     * @return JPanel
     */
    private JPanel getEventDataPanel()
    {
        //Panel
        JPanel eventdetailsPanel = new JPanel();
        //Layout for the panel
        GridBagLayout eventdetailslayout = new GridBagLayout();
        // Six label and field pairs. Each field is made non-editable, so the tab only displays
        // values.
        JLabel jLabel1 = new JLabel();
        JTextField jTextField1 = new JTextField();
        JLabel jLabel2 = new JLabel();
        JTextField jTextField2 = new JTextField();
        JLabel jLabel3 = new JLabel();
        JTextField jTextField3 = new JTextField();
        JTextField jTextField4 = new JTextField();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        JTextField jTextField5 = new JTextField();
        JLabel jLabel6 = new JLabel();
        JTextField jTextField6 = new JTextField();
        jTextField1.setEditable(false);
        jTextField2.setEditable(false);
        jTextField3.setEditable(false);
        jTextField4.setEditable(false);
        jTextField5.setEditable(false);
        jTextField6.setEditable(false);

        jLabel1.setText("Id");

        // Setting the properties of the panel
        eventdetailsPanel.setLayout(eventdetailslayout);
        // Setting the properties of the labels
        jLabel1.setText("Id");
        // Id, name, severity, context and source are trimmed without a null check, so each getter
        // must return a non-null string.
        jTextField1.setText(_event.getId().trim());
        jTextField1.setColumns(20);

        jLabel2.setText("Name");
        jTextField2.setText(_event.getName().trim());
        jTextField2.setColumns(20);

        jLabel3.setText("Severity");
        jTextField3.setText(_event.getSeverity().trim());
        jTextField3.setColumns(20);

        // The context field is filled before its label is set. Only the grid constraints below
        // decide placement, so this order has no effect.
        jTextField4.setText(_event.getContext().trim());
        jTextField4.setColumns(20);

        jLabel4.setText("Context");

        jLabel5.setText("Source");
        jTextField5.setText(_event.getSourceName().trim());
        jTextField5.setColumns(20);

        jLabel6.setText("Time");
        jTextField6.setColumns(20);
        // The time is trimmed and must then be a decimal long, or new Long throws
        // NumberFormatException, which is not caught here. This uses the long overload of
        // formatTimeStamp; the ack time below uses the String overload.
        String time = _event.getTime().trim();
        jTextField6.setText(Validate.formatTimeStamp(new Long(time).longValue()));

        // Adding the components based on the grid bag constraints to the panel
        eventdetailsPanel.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        // Labels go in column 0 and fields in column 1, one row per pair. Every cell has 10 insets
        // on all sides and zero weight, so cells keep their preferred size.
        eventdetailsPanel.add(jTextField1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        eventdetailsPanel.add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        eventdetailsPanel.add(jTextField2, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        eventdetailsPanel.add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        eventdetailsPanel.add(jTextField3, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        // This field is added before its label, but both sit in row 3, so they still line up.
        eventdetailsPanel.add(jTextField4, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        eventdetailsPanel.add(jLabel4, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        eventdetailsPanel.add(jLabel5, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        eventdetailsPanel.add(jTextField5, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        eventdetailsPanel.add(jLabel6, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        eventdetailsPanel.add(jTextField6, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        return eventdetailsPanel;
    }

    /**
     * Method to create a JPanel to display event information
     * @return JPanel
     */
    private JPanel getEventOperationPanel()
    {

        //Declarations
        //Panel
        JPanel jPanel2 = new JPanel();
        //Panel holding the acknowledgement fields
        JPanel jPanel1 = new JPanel();
        //Layout for the panel
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        //Panel holding the button
        JPanel jPanel3 = new JPanel();
        //Layout for the panel
        FlowLayout flowLayout1 = new FlowLayout();
        // Labels
        JLabel jLabel7 = new JLabel();
        JTextField jTextField7 = new JTextField();
        // Layout for the panel
        BorderLayout borderLayout1 = new BorderLayout();
        JLabel jLabel8 = new JLabel();
        JTextField jTextField8 = new JTextField();
        JLabel jLabel9 = new JLabel();
        JTextField jTextField9 = new JTextField();
        JButton jButton1 = new JButton();

        // Strings to hold the acknowledge information
        boolean ackStatus = _event.getAckStatus();
        new String();
        String ackUser = new String();
        String ackTime = new String();

        // Enable Acknowledge button
        String ackStatusStr;
        // The button is enabled only while the event is unacknowledged, so an event cannot be
        // acknowledged twice from this dialog.
        if( ackStatus )
        {
            ackStatusStr = "Acknowledged";
            jButton1.setEnabled(false);
        }
        else
        {
            ackStatusStr = "Not Acknowledged";
            jButton1.setEnabled(true);
        }
        // Ack user and time stay empty strings when their getters return null.
        if( _event.getAckUser() != null)
        {
            ackUser = _event.getAckUser().trim();
        }
        if (_event.getAckTime() != null)
        {
            ackTime = formatAckTime(_event.getAckTime().trim());
        }

        jTextField7.setText(ackStatusStr);
        jTextField8.setText(ackUser);
        jTextField9.setText(ackTime);
        jTextField8.setColumns(20);
        jTextField7.setColumns(20);
        jTextField9.setColumns(20);

        // Set the layouts
        jPanel2.setLayout(borderLayout1);
        jPanel1.setLayout(gridBagLayout1);
        jPanel3.setLayout(flowLayout1);

        jLabel7.setText("Acknowledgement Status");
        jPanel1.setBorder(null);
        jLabel8.setText("Acknowledged by (User)");
        jLabel9.setText("Acknowledgement Time");
        jButton1.setActionCommand("Acknowledge");
        jButton1.setText("Acknowledge");

        jTextField7.setEditable(false);
        jTextField8.setEditable(false);
        jTextField9.setEditable(false);

        // Adding the components to the panel
        jPanel2.add(jPanel1, BorderLayout.CENTER);
        // The fields panel fills the center and the button panel sits below it.
        jPanel2.add(jPanel3, BorderLayout.SOUTH);
        jPanel1.add(jLabel7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        jPanel1.add(jTextField7, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        jPanel1.add(jLabel8, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        jPanel1.add(jTextField8, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        jPanel1.add(jLabel9, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        jPanel1.add(jTextField9, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        jPanel3.add(jButton1, null);

        // Action to be performed on acknowledging the event.
        jButton1.addActionListener(
                new ActionListener()
                {
                    // The event is acknowledged first and then refreshed. The refreshed object
                    // replaces _event, so later reads see the new ack user and time.
                    public void actionPerformed(ActionEvent e)
                    {
                        try
                        {
                            // Acknowledge the event
                            _event.acknowledge();

                            // Updating the event and refreshing it
                            _event = _event.refresh();
                            String ackStatusStr = "Acknowledged";
                            // After a successful refresh, both ack getters must return non-null,
                            // since they are trimmed without a check.
                            String ackUser = _event.getAckUser().trim();
                            String ackTime = formatAckTime(_event.getAckTime().trim());

                            jTextField7.setText(ackStatusStr);
                            jTextField8.setText(ackUser);
                            jTextField9.setText(ackTime);
                            // Disable the acknowledge button
                            JButton button = (JButton)e.getSource();
                            button.setEnabled(false);

                        } catch (NaException e1)
                        {
                            // On failure the fields and the button keep their previous state, and
                            // only the exception message is shown.
                            Dialog.showErrorDialog(null, "Event Acknowledge Error", e1.getMessage());
                        }

                    }
                }
        );

        return jPanel2;
    }
    /**
     * Overriding onOk method of Dialog class
     */
    public void onOk()
    {
        // OK only closes the dialog. saveSettings is empty, so there is nothing to save.
        dispose();
    }

    /**
     * Overriding onCancel method of Dialog class
     */
    public void onCancel()
    {
        // Cancel also just closes the dialog, the same as OK.
        dispose();
    }
}
