package netapp.sumo.client.namespace.srm;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.form.field.LabelField;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.SRMPath;

/**
 * Dialog for modifying SRM Path properties.
 */
public class SRMPathEditDialog extends TabbedOCADialog
{
    /** SRM Path object */
    private SRMPath _srmPath;   
    
    
    /** Combobox for SRM schedule */
    private ComboBoxField   _scheduleField;
 
    /** SRM Path window dimensions */
    private static final int PATH_WINDOW_WIDTH  = 320;
    /**
     * Initial size in pixels, applied in the constructor: 320 wide by 300 high.
     */
    private static final int PATH_WINDOW_HEIGHT = 300;
    
    /**
     * Only stores the path and sets the size. The tabs and _scheduleField are built later in
     * display(), so saveSettings depends on display() having run first.
     */
    public SRMPathEditDialog(SRMPath srm, JFrame parent)
    {
        super(parent);
        _srmPath = srm;        
        
        // Set dialog properties
        setSize(PATH_WINDOW_WIDTH,PATH_WINDOW_HEIGHT );
    }     
   
    protected String getDialogTitle()
    {
        return "Edit SRM Path";
    }
    
    /**
     * Initialize and display this dialog.
     */
    public void display()
    {
        // Add dialog tabs
        addTab("General", getGeneralTab());        
        // The General tab is built first, and building it creates _scheduleField.
        addTab("Walk", getWalkTab());
        
        // Set the title
        setTitle(getDialogTitle() + "'" + _srmPath.getName() + "'"); 
        
        // Display the dialog
        setVisible(true);
    }
    
    /**
     * Save SRM Path settings.  Throws ValidationException if the settings
     * could not be saved.
     */
    public void saveSettings() throws ValidationException
    {
        // The server is modified before the local copy. setScheduleName runs only after modifyPath
        // returns, so a failed save leaves the local schedule name unchanged.
        try
        {
            // The item comes from the schedule list loaded in getGeneralRow. If that list failed
            // to load, the combo holds no entries from it.
            String selectedSchedule = (String)_scheduleField.getSelectedItem();
            
            // Modify schedule of the SRM Path
            _srmPath.modifyPath(selectedSchedule);       
        
            // Update values
            _srmPath.setScheduleName(selectedSchedule);           
            
            // The success message is shown only when modifyPath did not throw.
            Dialog.showMessageDialog(this, this.getTitle(), "Settings for SRM Path '"
                + _srmPath.getName() + "' successfully modified.");
                
        }
        catch (Exception e)
        {
            // Any exception, including a failed cast of the selected item, is reported as one
            // ValidationException with the cause's message appended.
            throw new ValidationException("Settings for SRM Path '" + _srmPath.getName() 
                + "' could not be saved.\n" + e.getMessage());
        }
    }
       
    /**
     * Return the general tab.
     */
    private JPanel getGeneralTab()
    { 
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow(getNameRow());
        panel.addFormRow(getGeneralRow());
        panel.finish();
        
        return panel;
    }
    
    /**
     * Return the walk tab.
     */
    private JPanel getWalkTab()
    {        
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow(getWalkRow());
        panel.finish();
        
        return panel;
    }
    
    
    /*
     * Create and return a form row consisting of:
     *   - Name
     */
    private FormRow getNameRow()
    {
        FormRow row = new FormRow();
        
        row.setTitle("SRM Path");
      
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());
        panel.add(BorderLayout.WEST, new JLabel(_srmPath.getName()));
        row.addComponent(panel);
      
        return row;
    }
        
    /*
     * Create and return a form row consisting of:
     *   - Agent name
     *   - Schedule name
     */
    private FormRow getGeneralRow()
    {
        FormRow row = new FormRow();
        row.setTitle("General");
                
        // Agent name
        TextField agentNameField = 
            new TextField("Agent Name", _srmPath.getAgentName(), 15);
        // Agent name is shown for reference only and cannot be edited.
        agentNameField.setEnabled(false);
        row.addComponent(agentNameField);
        
        // SRM schedules
        Vector schedules = new Vector();
        try
        {
            // If fetching schedules fails, the error is only logged. The combo then starts from an
            // empty vector instead of the dialog failing to open.
            schedules = SRMPath.getAllSRMSchedules(Sumo.getCurrentDFM());           
        }
        catch (Exception e)
        {
            SumoLog.logError("Unable to get SRM Schedules.");
        }
        // The initial selection is the path's current schedule name.
        _scheduleField = 
            new ComboBoxField("Schedule", schedules.toArray(), _srmPath.getScheduleName());
        enableApplyOnChange(_scheduleField);        
        row.addComponent(_scheduleField);       
        
        return row;
    }
    
    /*
     * Create and return a form row consisting of:
     *   - Walk Status
     *   - Schedule name
     *   - Last walk start time
     *   - Last walk end time
     *   - Duration of last walk
     */
    private FormRow getWalkRow()
    {
        Object obj = null;
        FormRow row = new FormRow();
        row.setTitle("Walk Details");
        
        // Walk status
        LabelField walkStatusField = null;
        try
        {
            // Walk status is queried from the server each time the tab is built. On NaException it
            // shows "-".
            walkStatusField = 
                new LabelField("Walk Status", SRMPath.getWalkStatus(_srmPath));
        }
        catch (NaException e)
        {
            walkStatusField = 
                new LabelField("Walk Status", "-");
        }
        row.addComponent(walkStatusField);
        
        // Schedule name
        row.addComponent(new LabelField("Walk Schedule Name", _srmPath.getScheduleName()));
        
        // Last walk start time
        row.addComponent(new LabelField("Last Walk Started", _srmPath.getLastWalkStartedTime()));
       
        // Last walk end time
        row.addComponent(new LabelField("Last Walk Finished", _srmPath.getLastWalkTime()));
        
        // Last walk duration
        row.addComponent(new LabelField("Last Walk Duration", 
            _srmPath.getLastWalkDuration() + " sec(s)"));
        
        return row;
    }
}
