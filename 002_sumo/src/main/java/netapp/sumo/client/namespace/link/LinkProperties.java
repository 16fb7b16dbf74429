package netapp.sumo.client.namespace.link;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.protection.ProtectionDetailPage;
import netapp.sumo.client.namespace.targets.LinkTargetPage;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.gui.form.field.SpinnerField;
import netapp.sumo.toolkit.gui.form.field.TextAreaField;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.GlassPane;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

/**
 * Class to display properties of a Link.
 */
public class LinkProperties extends TabbedOCADialog
							 implements ActionListener, ChangeListener
{
    /* Local variables */
    private Root _root;
    private Link _link;

    /* Components */
    private TextAreaField _commentField;

    /* Spinners for cache times */
    private SpinnerField _clientCache;
	/** 
	* Add a button to check the health of the link
	*/
	private JButton _checkNow;
    private JLabel status;
    private JLabel time;

	/* Protection pane for this link */
	private ProtectionDetailPage _protectionPanel;

	/* Variables to save and restore settings */
	private String _cache;
	private String _comment;
	private String _onLine;

    /** Pertinent Strings */
    private static final String LINK_HEALTH_CHECK_TITLE =
												"Link Health Check";

    /** Window Sizes */
    private static final int WINDOW_WIDTH = 400;
    private static final int WINDOW_HEIGHT = 470;

    /** Client cache time = 30 minutes (in seconds) */
    public static final int DEFAULT_CLIENT_CACHE_SECONDS = 30 * 60;

    /** Minimum number of seconds allowed for client cache. */
    public static final int MIN_CLIENT_CACHE_SECONDS = 0;

    /** Maximum number of seconds allowed for client cache */
    public static final int MAX_CLIENT_CACHE_SECONDS = 100 * 60;

	/**
	 * Text showing the last health check time and the health status.
	 */
    private String timeText;
    private String statusText;

	private static final int MAX_LINK_WIDTH = 56;


/*------------------------------------------------------------------------
 * C O N S T R U C T O R
 *------------------------------------------------------------------------
 */
    /**
     * Create a dialog to view properties of a Link.
     */
    public LinkProperties (Link link, JFrame frame)
    {
        // The health check runs before any tab is built, so the Health tab labels can start with
        // these values.
        super (frame);
		_link = link;

        setGlassPane(new GlassPane());

		// Empty strings rather than null, so a failed health check leaves the time label blank.
		timeText = new String();
		statusText = new String();
		/* Get the health of the link before displaying */
    	try {
        	// If the check fails, the status shows "Unknown" and the time stays empty; the dialog
        	// still opens.
        	_link.checkHealth(false);
        	statusText = _link.getStatus();
        	timeText = _link.getLastHealthCheckTime();
		} catch (NaException ex) {
			statusText="Unknown";
		}
        // Fixed size of 400 by 470 pixels.
        setSize (WINDOW_WIDTH, WINDOW_HEIGHT);
    }


    /**
     * Returns the dialog title.
     */
    protected String getDialogTitle() {
        return "Link Properties";
    }

/*----------------------------------------------------------------------
 * M E T H O D S
 *----------------------------------------------------------------------
 */
    public void display()
    {
        /* Get the properties */
        addTab("General", getGeneralTab());
        // Tabs appear in the order they are added: General, Health, then Protection when shown.
        addTab("Health", getHealthTab());

		/* Show protection panel if supported */
    	if (_link.isProtectionEnabled() &&
			Sumo.isDataProtectionLicensed() &&
			Sumo.isDataProtectionPrivileged()) {
			try 
			{
				_protectionPanel = new ProtectionDetailPage(_link);
				ResultSet result = _protectionPanel.createViewPanel();
				// A null result counts as success. On failure only the first error is shown, and
				// the method returns before setVisible, so the dialog is never displayed.
				if (result != null && !result.isCompletelySuccessful()) 
				{
					StringBuffer error = new StringBuffer("Failed to get protection details of the link: ");
					error.append(_link.getName()).append("\n");
					error.append(((Exception) result.getErrors().elementAt(0)).getMessage());
					Dialog.showErrorDialog(null, "Error", error.toString());
					return;
				}

                // use us as a change listener 
                _protectionPanel.setChangeListener(this);

				addTab("Protection", _protectionPanel);
			} catch (ValidationException ex) 
			{
				// A validation failure also returns without showing the dialog.
				Dialog.showErrorDialog(null, "Error", ex.getMessage());
				return;
			}
		}

        /* Set title */
        StringBuffer sb = new StringBuffer("");
        // The title is the DFS path in single quotes followed by "Properties".
        sb.append("'").append(_link.getDfsPath()).
                append("' ").
                append("Properties");
        setTitle(sb.toString());

		// Shown only after all tabs and the title are in place.
		setVisible (true);
    }

    /**
     * Applying to Link properties is done in three steps.
	 * - Set new values in the Link object
     * - Save settings in management API
     * - If a failure occurs, reset the local object to the old value
     */
    public void saveSettings()
        throws ValidationException
    {

		/* Keep the current values in case saving fails */
    	backupSettings(); 

        // backupSettings must run before these setters, or the old values are lost for
        // restoreSettings. The cache timeout is stored as a string, so the spinner's number is
        // converted.
        _link.setCacheTimeout(_clientCache.getValue().toString()); 
        _link.setComment(_commentField.getText()); 

    	try {	
        	// On a management API failure, the local Link is put back to its earlier values so it
        	// keeps matching the server.
        	_link.saveSettings();
    	} catch (NaException e) {

            restoreSettings();

            // Rethrown for the dialog to report. Protection changes are then not saved, because
            // this leaves before that step.
            throw new ValidationException(
                "Settings for link "
                    + "'" + _link.getFullName() + "' "
                    + "could not be saved." + '\n'
                    + e.getMessage()
            );
    	}


		/* Save protection changes */
		if (_protectionPanel != null)
			_protectionPanel.saveChanges();
    }


	/**
	 * Also captures the status, which restoreSettings writes back.
	 */
	private void backupSettings(){
		_cache = _link.getCacheTimeout();
		_comment = _link.getComment();
		_onLine = _link.getStatus();
	}

	private void restoreSettings(){
		_link.setCacheTimeout(_cache);
		_link.setComment(_comment);
		_link.setStatus(_onLine);
	}

	/**
	 * Returns a panel for the general tab
	 */
	private JPanel getGeneralTab()
	{
		/* General tab gets properties of the link */
        JPanel panel1 = new JPanel();
		// A default GridLayout has one cell, so the form fills the whole tab.
		panel1.setLayout(new GridLayout());

		/* General components */
		FormRowPanel form = new FormRowPanel();
		// The same name row is built again for each tab that shows it.
		form.addFormRow(getNameRow(_link.getDfsPath()));
		form.addFormRow(getGeneralRow());
		form.addFormRow(getTargetsRow());
		form.finish();
		panel1.add(form);

		return panel1;
	}

	/**
	 * Returns a panel for the health tab
	 */
	private JPanel getHealthTab()
	{
		/* Health tab shows the health of the link */
        JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayout());

		/* Health components */
		FormRowPanel form = new FormRowPanel();
		form.addFormRow(getNameRow(_link.getDfsPath()));
        form.addFormRow(getHealthLastCheckedRow());
		form.finish();
		panel1.add(form);

		return panel1;
	}

    /**
     * Defines the Name row.
     *
     * @return  FormRow with Name information.
     */
    public static FormRow getNameRow(String linkName) 
    {
        FormRow row = new FormRow();
        row.setTitle("Link");


        /* Icon/Name */
        JPanel top = new JPanel();
        top.setOpaque(false);
        top.setLayout(new BorderLayout());
        ImageIcon icon = IconFactory.getIcon(IconFactory.NAMESPACE_LINK);
        top.add("West", new JLabel(icon));
        JLabel thePath = new JLabel(linkName);
        // Paths longer than 56 characters keep their first 55 characters plus "...". For example,
        // a 60-character path shows 58 characters, and the full path goes in the tooltip.
        if (linkName.length() > MAX_LINK_WIDTH) {
            thePath.setText(linkName.substring(0, MAX_LINK_WIDTH-1) + "...");
            thePath.setToolTipText(linkName);
        }
        thePath.setHorizontalAlignment(JLabel.CENTER);
        top.add("East", thePath);
        row.addComponent(top);


        return row;
    }


    /**
     * Define the general row.
     *
     * This shows
     *   - comment
     *   - client cache timeout
     */
    private FormRow getGeneralRow()
    {
        FormRow row = new FormRow();
        row.setTitle("General");

        /* Add comment */
        _commentField = new TextAreaField(
                    "Comment",
                    _link.getComment(),
                    2, 15);
        // Edits here enable the Apply button.
        enableApplyOnChange(_commentField);
        row.addComponent(_commentField);


        /* Add client cache spinner */
        int clientCache;

        try {
            // The timeout is stored as text. An unparsable value falls back to 1800 seconds (30
            // minutes).
            clientCache = Integer.parseInt(_link.getCacheTimeout()); 
        }
        catch (NumberFormatException e) {
            clientCache = DEFAULT_CLIENT_CACHE_SECONDS;
        }
        clientCache = Math.max(MIN_CLIENT_CACHE_SECONDS,
            Math.min(MAX_CLIENT_CACHE_SECONDS, clientCache));

        // The value must lie in 0..6000 seconds, or SpinnerNumberModel throws
        // IllegalArgumentException.
        SpinnerNumberModel model = new SpinnerNumberModel(clientCache,
            MIN_CLIENT_CACHE_SECONDS, MAX_CLIENT_CACHE_SECONDS, 1);
        _clientCache = new SpinnerField(
            "Client cache timeout(seconds)", model);
        enableApplyOnChange(_clientCache);
        row.addComponent(_clientCache);

        return row;
    }

    /**
     * Define the targets row.
     *
     * This shows a list of the link targets.
     */
    private FormRow getTargetsRow()
    {
        FormRow row = new FormRow();
        row.setTitle("Targets");
        row.addComponent(new LinkTargetPage(_link));
        return row;
    }



    /**
     * Define the link health last checked row.
     *
     * This shows.
     *   - Link status
     *   - Last checked time
     *   - Check now button    
     */
    private FormRow getHealthLastCheckedRow()
    {
        FormRow row = new FormRow();
        row.setTitle("Health Last Checked");

        JPanel top = new JPanel();
        top.setOpaque(false);
        // Two rows of three cells. Row one holds "Health:", the status and a blank filler; row two
        // holds "Last Checked:", the time and the button.
        top.setLayout(new GridLayout(2,3));

        JLabel temp = new JLabel("Health:");
        top.add(temp);


		status = new JLabel(statusText);
        top.add(status);
        // The filler pushes "Last Checked:" to the start of the second row.
        temp = new JLabel();
        top.add(temp);

        temp = new JLabel("Last Checked:");
        temp.setBackground(getBackground());
        top.add(temp);


        time = new JLabel(timeText);
		time.setBackground(getBackground());
        top.add(time);

		_checkNow = new JButton("Check Now");
		_checkNow.setOpaque(false);
		_checkNow.setPreferredSize(new Dimension(35, 25));
		_checkNow.addActionListener(this);
        top.add(_checkNow);

        row.addComponent(top);

        return row;
    }


    /*
	 * The only button in this page is the "Check Now", update the status
	 * and last checked time
	 */
	public void actionPerformed(ActionEvent e){
		// The button is the only component registered with this listener.
		if (e.getSource() == _checkNow) {
			try {
        		// The labels change only when the check succeeds; on failure they keep their
        		// previous text.
        		_link.checkHealth(true);
        		status.setText(_link.getStatus());
        		time.setText(_link.getLastHealthCheckTime());
			} catch (NaException ex) {
                Dialog.showErrorDialog(null,
                    LINK_HEALTH_CHECK_TITLE,
                    "There was an error in retrieving the health of the link `"
                        + _link.getName() + "'.\n"
                        + ex.getMessage() );
				statusText = "Unknown";
			}
		}
	}

	/**
	 * Called by the protection panel when its settings change, so the Apply button turns on.
	 */
	public void stateChanged(ChangeEvent e)
    {
            Thread.dumpStack();
            setEnabledApply(true);
    }

}
