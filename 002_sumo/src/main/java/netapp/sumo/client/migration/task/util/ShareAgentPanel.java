package netapp.sumo.client.migration.task.util;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.wizard.Wizard;

/**
 * Panel that contains source share, destination share and the agent associated with the
 data migration task.
 */
public class ShareAgentPanel extends FormRowPanel implements ActionListener
{
    /* Constants for source share field */
    private static final String SOURCE_LABEL = "Migration Source";
    private static final String SOURCE_DESC  = "Name of the source share of data migration task";

    /* Constants for destination share field */
    private static final String DEST_LABEL = "Migration Destination";
    private static final String DEST_DESC  = "Name of the destination share of the data migration task";

    /* Constants for agent */
    private static final String AGENT_LABEL = "Migration Agent";
    private static final String AGENT_DESC = "Specify the Migration Agent associated with this Task";

    /* Constants for the action command */
    private static final String SOURCE_ACTION_CMD = "SOURCE_ACTION_CMD";
    private static final String DEST_ACTION_CMD = "DEST_ACTION_CMD";
    private static final String AGENT_ACTION_CMD = "AGENT_ACTION_CMD";

    /* Fields */
    private TextField _sourceField = new TextField(SOURCE_LABEL, "", 20);
    private TextField _destField = new TextField(DEST_LABEL, "", 20);
    private TextField _agentField = new TextField(AGENT_LABEL, "", 20);

    /**
     * Returns the name of the migration source  
     * @return  name of the migration source
     */
    public String getSource()
    {
        return _sourceField.getText().trim();
    }

    /**
     * Sets the name of the migration source
     * @param source    name of the migration source
     * @return  void
     */
    public void setSource(String source)
    {
        _sourceField.setText(source);
    }

    /**
     * Returns the name of the migration destination 
     * @return  name of the migration destination
     */
    public String getDestination()
    {
        return _destField.getText().trim();    
    }

    /**
     * Sets the name of the migration destination
     * @param destination   name of the migration destination
     * @return  void
     */
    public void setDestination(String destination)
    {
        _destField.setText(destination);    
    }

    /**
     * Returns the name of the migration agent associated with the task 
     * @return  name of the migration agent associated with the task
     */
    public String getAgent()
    {
        return _agentField.getText().trim();    
    }

    /**
     * Sets the name of the migration agent associated with the task
     * @param agent name of the migration agent associated with the task
     * @return  void
     */
    public void setAgent(String agent)
    {
        _agentField.setText(agent);    
    }

    /**
     * Sets the change listener
     * @param listener  the change listener
     * @return  void
     */
    public void setChangeListener(ChangeListener listener)
    {
        _sourceField.addChangeListener(listener);    
        _destField.addChangeListener(listener);    
        _agentField.addChangeListener(listener);      
    }

    /**
     * Public default constructor
     * The panel containts source share, destination share and agent associated with the data
     * migration task.
     */
    public ShareAgentPanel()
    {
        // With no colour given, the panel uses the wizard's beige background.
        this(Wizard.WIZARD_BEIGE);
    }

    /**
     * Public constructor that takes a background color to render the panel with
     * @param background    background color
     */
    public ShareAgentPanel(Color background)
    {
        // Rows are added in display order: source, destination, then agent.
        addFormRow(getShareRow(SOURCE_LABEL, SOURCE_DESC, _sourceField,
                SOURCE_ACTION_CMD,background));
        addFormRow(getShareRow(DEST_LABEL, DEST_DESC, _destField,
                DEST_ACTION_CMD,background));
        addFormRow(getShareRow(AGENT_LABEL, AGENT_DESC, _agentField,
                AGENT_ACTION_CMD,background));
        // finish is called only after all three rows are added.
        finish();
    }

    /**
     * Gets the formrow for given arguments
     * @param label     label for the field
     * @param description   description for the field
     * @param field     the text field 
     * @param command   string containing the action command
     * @param background    background color for the panel
     * @return  FormRow
     */
    private FormRow getShareRow(String label, String description,
            TextField field, String command, Color background)
    {
        FormRow row = new FormRow();
        row.setTitle(label);
        row.setDescription(description);
        JPanel labPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        labPanel.setLayout(gbl);
        labPanel.setBackground(background);
        GridBagConstraints gbc = new GridBagConstraints();
        // weightx 1 with horizontal fill gives the text field the spare width. RELATIVE makes it
        // next-to-last in its row, and the 10-pixel right inset keeps it off the button.
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0,0,0,10);
        gbl.setConstraints(field,gbc);
        labPanel.add(field);
        JButton pb = new JButton("Browse...");
        pb.setBackground(background);
        // The command set here is what actionPerformed compares to find which field to fill.
        pb.setActionCommand(command);        
        pb.setText("Browse...");
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        // This panel is the listener for every Browse button, and it routes each click by action
        // command.
        pb.addActionListener(this);
        labPanel.add(pb);
        row.addComponent(labPanel);
        return row;
    }
    
    /**
     * Implementation of action listener interface method
     * Actions performed when user clicks on a browse button
     * @param   event   action event
     * @return  void
     */
    public void actionPerformed(ActionEvent event)
    {
        // The three checks are independent. Source and destination open the share chooser, and
        // agent opens the server chooser.
        if( event.getActionCommand().equals(SOURCE_ACTION_CMD) == true )
        {
            String filespec = PathChooser.showShareChooser(null,Sumo.getCurrentDFM());
            // A null result from the chooser leaves the field as it was. Any other result is
            // trimmed before it is stored.
            if( filespec != null )
                _sourceField.setText(filespec.trim());
        }
        if( event.getActionCommand().equals(DEST_ACTION_CMD) == true )
        {
            String filespec = PathChooser.showShareChooser(null,Sumo.getCurrentDFM());
            if( filespec != null )
                _destField.setText(filespec.trim());
        }
        if( event.getActionCommand().equals(AGENT_ACTION_CMD) == true )
        {
            String filespec = PathChooser.showServerChooser(null,Sumo.getCurrentDFM());
            if( filespec != null )
                _agentField.setText(filespec.trim());
        }
    }
}
