package netapp.sumo.client.settings;

import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import netapp.sumo.Sumo;
import netapp.sumo.client.setup.SetupWizard;
import netapp.sumo.toolkit.event.PriorityEvent;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.gui.form.field.CheckBoxField;
import netapp.sumo.toolkit.gui.form.field.ComboBoxField;
import netapp.sumo.toolkit.gui.form.field.Field;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.util.FileUtil;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.Host;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * Title: User Preferences Dialog Description: User preferences - connection
 * information, protocol settings, etc.
 */

public class UserPrefDialog extends TabbedOCADialog
{
    /**
     * Choices offered in the protocol combo; the stored default is "HTTPS".
     */
    private String[] _protocols = { "HTTP", "HTTPS" };

    private Field _connectionField;

    private TextField _loginNameField;

    private TextField _portField;

    /**
     * Port number produced by validateInput; only meaningful after it has run.
     */
    private int _portI;

    private ComboBoxField _protocolField;

    /**
     * Connection mode the port and protocol fields were built for.
     */
    private String _portFieldsMode;

    private CheckBoxField _credentialShareField;

    private TextField _threadPoolField;

    private TextField _apiTimeoutField;

    private ComboBoxField _debugLevelField;

    private CheckBoxField _logXmlField;

    private CheckBoxField _logApiTimeField;

    private Settings _settings;

    /**
     * "standalone" or any other value, which the dialog treats as DFM.
     */
    private String _connectionMode;

    private static String USER_PREF_TITLE = "User Preferences";

    private static String GENERAL_TAB = "General";

    private static String CONNECTION_TAB = "Connection";

    private static String ADVANCED_TAB = "Advanced";

    private static String DEBUG_TAB = "Debug";

    private static String PORT_LABEL = "Server TCP/IP Port";

    private static String PORT_DESC = "Enter the server port that will service the APIs";

    private static String DEBUG_LEVEL_LABEL = "Output events of this priority or higher";

    public final int defaultThreadPoolSize = 10;

    /**
     * 20000 ms is 20 seconds; the timeout field shows and saves milliseconds.
     */
    public final int defaultApiTimeout = 20000; // 20 seconds

    public UserPrefDialog( JFrame parentFrame )
    {
        super( parentFrame );
        // Writes go to this instance, while the rows read their initial values from
        // Settings.getDefault().
        _settings = new Settings();
    }

    /**
     * Save settings
     * @throws ValidationException If the input is not valid.
     */
    public void saveSettings() throws ValidationException
    {
        // Validation runs before any setter, so a ValidationException leaves _settings untouched;
        // it also fills _portI, which the port setters below read.
        validateInput();

        // _connectionMode is only set by display() or by the setup button, so this throws
        // NullPointerException if called before display(). Any mode other than "standalone" is
        // saved under the DFM keys.
        if ( _connectionMode.equals( "standalone" ) )
        {
            // _loginNameField only exists when the login row was built, so its save must use the
            // same check as getConnectionPanel.
            if ( shouldDisplayLoginField() )
            {
                _settings.setFilerLoginName( _loginNameField.getText() );
            }
        }
        else
        {
            // Login name is only enabled if the user selects the option.
            if ( shouldDisplayLoginField() )
            {
                _settings.setDFMLoginName( _loginNameField.getText() );
            }
        }

        // Port and protocol are stored under the mode their fields were built for.
        if ( _portFieldsMode.equals( "standalone" ) )
        {
            _settings.setFilerPort( _portI );
            _settings.setFilerProtocol( (String) _protocolField.getSelectedItem() );
        }
        else
        {
            _settings.setDFMPort( _portI );
            _settings.setDFMProtocol( (String) _protocolField.getSelectedItem() );
        }

        _settings.setAllowCredentialSharing( _credentialShareField.isSelected() );
        // The thread pool and timeout fields are only created when the advanced tab is shown, so
        // this must match the check used in display().
        if ( shouldDisplayAdvancedTab() )
        {
            _settings.setThreadPoolSize( Integer.parseInt( _threadPoolField.getText().trim() ) );
            // The timeout text is parsed as a long in milliseconds.
            _settings.setApiTimeout( Long.parseLong( _apiTimeoutField.getText().trim() ) );
        }

        // The combo holds priority strings, so the selection is turned back into a priority value
        // here.
        _settings.setDebugLevel( PriorityEvent.getPriorityEvent( (String) _debugLevelField.getSelectedItem() ) );

        // Same condition as getDebugPanel; outside debug mode these checkbox fields are null.
        if ( shouldDisplayAPIFields() )
        {
            _settings.setlogXML( _logXmlField.isSelected() );
            _settings.setlogAPITime( _logApiTimeField.isSelected() );
        }

        // Commit comes last so every field above is written in one step.
        _settings.commit();
    }

    /**
     * Display the dialog parameterized by the current settings
     */
    public void display()
    {
        // Must run before the panels are built, because the login and connection rows read
        // _connectionMode.
        setConnectionMode();
        addTab( CONNECTION_TAB, getConnectionPanel() );
        if ( shouldDisplayAdvancedTab() )
        {
            addTab( ADVANCED_TAB, getAdvancedPanel() );
        }
        addTab( DEBUG_TAB, getDebugPanel() );

        // The size is set before the dialog is shown, so it opens at 400 by 500.
        this.setSize( 400, 500 );
        this.setVisible( true );
        this.setResizable( true );
    }

    /**
     * Set the connection mode based on the settings.
     */
    private void setConnectionMode()
    {
        _connectionMode = _settings.getConnectionMode();
    }

    /**
     * The general tab contains application level settings.
     *
     * @return The general tab panel.
     */
    private JPanel getGeneralPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new GridLayout() );

        FormRowPanel formPanel = new FormRowPanel();
        formPanel.addFormRow( getLoginNameRow() );

        formPanel.finish();
        panel.add( formPanel );
        return panel;
    }

    /**
     * The connection panel contains connection settings.
     *
     * @return The connection tab panel.
     */
    private JPanel getConnectionPanel()
    {
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow( getConnectionModeRow() );
        if ( shouldDisplayLoginField() )
        {
            panel.addFormRow( getLoginNameRow() );
        }
        panel.addFormRow( getServerPortRow() );
        panel.addFormRow( getServerProtocolRow() );
        panel.addFormRow( getCredentialSharingRow() );
        panel.finish();
        return panel;
    }

    /**
     * Whether the default login name field is shown.
     * @return false
     */
    private boolean shouldDisplayLoginField()
    {
        return false;
    }

    /**
     * Only display the API XML logging and API Time Check when the user is in
     * debug mode.
     *
     * @return
     *         <ul>
     *         <b>true</b> - If the user is in debug mode.</li>
     *         <b>false</b> - The user is not in debug mode.</li>
     *         </ul>
     */
    private boolean shouldDisplayAPIFields()
    {
        return Sumo.getSumo().isDebugMode();
    }

    /**
     * Only display the advanced tab if the user is in debug mode.
     *
     * @return
     *         <ul>
     *         <b>true</b> - If the user is in debug mode.</li>
     *         <b>false</b> - The user is not in debug mode.</li>
     *         </ul>
     */
    private boolean shouldDisplayAdvancedTab()
    {
        return Sumo.getSumo().isDebugMode();
    }

    /**
     * The advanced panel contains advanced settings, like threadpooling
     *
     * @return The advanced tab panel.
     */
    private JPanel getAdvancedPanel()
    {
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow( getThreadPoolRow() );

        panel.addFormRow( getApiTimeoutRow() );

        // Add panel and return.
        panel.finish();
        return panel;
    }

    /**
     * The Debug Panel has rows related to debugging.
     *
     * @return The debug tab panel.
     */
    private JPanel getDebugPanel()
    {
        FormRowPanel panel = new FormRowPanel();

        panel.addFormRow( getDebugLevelRow() );
        panel.addFormRow( getLogFilePathRow() );

        if ( shouldDisplayAPIFields() )
        {
            panel.addFormRow( getLogXmlRow() );
            panel.addFormRow( getLogApiTimeRow() );
        }

        panel.finish();
        return panel;
    }

    /**
     * Initialize the rows that configure the connection mode.
     *
     * @return A row to configure the connection mode.
     *         <ul>
     *         <li>standalone</li>
     *         <li>DFM</li>
     *         </ul>
     */
    private FormRow getConnectionModeRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "Connection Mode" );
        row.setDescription( "Displays the current connection mode.  Click the button to reconfigure" );

        String connectionDisplayString = getConnectionDisplayString( _connectionMode );

        JButton button = new JButton( "Setup..." );
        button.addActionListener( new UserPreferencesActionListener() );
        _connectionField = new Field( connectionDisplayString, button );

        row.addComponent( _connectionField );

        return row;
    }

    /**
     * Initialize the rows that configure the default login name.
     *
     * @return The row for the login name.
     */
    private FormRow getLoginNameRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "Default User Name" );
        row.setDescription( "Enter the default name" );

        String loginName;
        if ( _connectionMode.equals( "standalone" ) )
        {
            loginName = Settings.getDefault().getFilerLoginName( "root" );
        }
        else
        {
            loginName = Settings.getDefault().getDFMLoginName( "root" );
        }

        _loginNameField = new TextField( "User name", loginName, 10 );
        enableApplyOnChange( _loginNameField );
        row.addComponent( _loginNameField );

        return row;
    }

    /**
     * Initialize the rows that configure the server port.
     *
     * @return The row for the server port.
     */
    private FormRow getServerPortRow()
    {
        FormRow row = new FormRow();
        row.setTitle( PORT_LABEL );
        row.setDescription( PORT_DESC );

        int port;
        // Port and protocol rows read the mode from _settings. This matches _connectionMode
        // because the setup listener always updates both together.
        _portFieldsMode = _settings.getConnectionMode();
        if ( _settings.getConnectionMode().equals( "standalone" ) )
        {
            // Both modes fall back to port 8488 when no value is stored.
            port = Settings.getDefault().getFilerPort( 8488 );
        }
        else
        {
            port = Settings.getDefault().getDFMPort( 8488 );
        }
        _portField = new TextField( "Port number", Integer.toString( port ), 10 );
        enableApplyOnChange( _portField );
        row.addComponent( _portField );

        return row;
    }

    /**
     * Initialize the rows that configure the server protocol.
     *
     * @return The row for the server protocol.
     */
    private FormRow getServerProtocolRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "Default Protocol" );
        row.setDescription( "Select the default protocol" );

        String protocol;
        if ( _settings.getConnectionMode().equals( "standalone" ) )
        {
            protocol = Settings.getDefault().getFilerProtocol( "HTTPS" );
        }
        else
        {
            protocol = Settings.getDefault().getDFMProtocol( "HTTPS" );
        }

        _protocolField = new ComboBoxField( "Protocol", _protocols, protocol );
        enableApplyOnChange( _protocolField );
        row.addComponent( _protocolField );

        return row;
    }

    /**
     * Initialize the rows that configure the credential sharing setting.
     * @return The row for the credential sharing setting.
     */
    private FormRow getCredentialSharingRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "Allow Credential Sharing" );

        _credentialShareField = new CheckBoxField( "Use credentials for other connections",
                                                   Settings.getDefault().isCredentialSharingEnabled( false ) );
        enableApplyOnChange( _credentialShareField );
        row.addComponent( _credentialShareField );

        return row;
    }

    /**
     * Initialize the rows that configure the thread pool size.
     *
     * @return The row for the thread pool size.
     */
    private FormRow getThreadPoolRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "Thread Pool Size" );
        row.setIcon( IconFactory.getIcon( IconFactory.DOCUMENT_ICON_LARGE ) );
        row.setDescription( "Set the maximum number of concurrent threads." );

        _threadPoolField = new TextField(
                "Number of threads",
                Integer.toString( Settings.getDefault().getThreadPoolSize(
                        defaultThreadPoolSize ) ), 10 );
        enableApplyOnChange( _threadPoolField );
        row.addComponent( _threadPoolField );

        return row;
    }

    /**
     * Initialize the rows that configure the API timeout.
     *
     * @return The row for the API timeout.
     */
    private FormRow getApiTimeoutRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "API Timeout Value" );
        row.setIcon( IconFactory.getIcon( IconFactory.DOCUMENT_ICON_LARGE ) );
        row.setDescription( "Enter the number of seconds the API call waits before returning." );

        _apiTimeoutField = new TextField(
            "Milliseconds",
            Long.toString( Settings.getDefault().getApiTimeout( defaultApiTimeout ) ),
            10 );
        enableApplyOnChange( _apiTimeoutField );
        row.addComponent( _apiTimeoutField );

        return row;
    }

    /**
     * Initialize the rows that configure the debug level.
     *
     * @return The row for the debug level.
     */
    private FormRow getDebugLevelRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "Debug Level" );

        String[] levels = PriorityEvent.getPriorityStrings();
        // Level 2 is used when none is stored; the number is shown as its priority string and
        // mapped back by getPriorityEvent on save.
        int debugLevel = Settings.getDefault().getDebugLevel( 2 );

        _debugLevelField = new ComboBoxField( DEBUG_LEVEL_LABEL,
                levels,
                PriorityEvent.getPriorityString( debugLevel ) );
        enableApplyOnChange( _debugLevelField );
        row.addComponent( _debugLevelField );
        return row;
    }

    /**
     * Get the log file path row.
     * @return The log file path row.
     */
    private FormRow getLogFilePathRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "Log file path" );
        row.setDescription( "The location of the application log file is:" );

        final JLabel filePathLabel = new JLabel();
        // The path is encoded because the label renders HTML; mouseClicked passes the raw path
        // instead.
        String path = SGML.encode( SumoLog.getLogFilePath() );
        filePathLabel.setText( "<html><a href=" + path + ">" + path + "</a></html>" );
        row.addComponent( filePathLabel );

        MouseListener listener = new MouseListener()
        {
            public void mouseClicked( MouseEvent e )
            {
                FileUtil.displayUrl( SumoLog.getLogFilePath() );
            }

            public void mouseEntered( MouseEvent e )
            {
                // The hand cursor is set on the label, so it only shows while the pointer is over
                // the label and needs no reset on exit.
                filePathLabel.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
            }

            public void mouseExited( MouseEvent e )
            {
            }

            public void mousePressed( MouseEvent e )
            {
            }

            public void mouseReleased( MouseEvent e )
            {
            }
        };

        filePathLabel.addMouseListener( listener );

        return row;
    }

    /**
     * Generate the log xml row.
     * @return The log xml row.
     */
    private FormRow getLogXmlRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "Log API XML" );
        _logXmlField = new CheckBoxField( "Allow logging of the XML input/output APIs", Settings.getDefault().getlogXML() );
        enableApplyOnChange( _logXmlField );
        row.addComponent( _logXmlField );
        return row;
    }

    /**
     * Generate the log API time row.
     * @return The log api time row.
     */
    private FormRow getLogApiTimeRow()
    {
        FormRow row = new FormRow();
        row.setTitle( "Log API Time" );
        _logApiTimeField = new CheckBoxField(
                "Allow logging of the API execution time",
                Settings.getDefault().getlogAPITime() );
        enableApplyOnChange( _logApiTimeField );
        row.addComponent( _logApiTimeField );
        return row;
    }

    /**
     * Within each input field, has a default value been set?
     *
     * @throws ValidationException
     *             If a value isn't set for all of the fields
     */
    private void validateInput() throws ValidationException
    {
        // The thread pool and timeout must be numbers; the port is checked for blank text and
        // then passed to Host.validatePort.
        String threadPool;
        String port;
        if ( shouldDisplayAdvancedTab() )
        {
            threadPool = _threadPoolField.getText().trim();
            if ( threadPool.equals( "" ) )
            {
                // validate thread pool and other advanced settings
                throw new ValidationException( "The thread pool size cannot be empty" );
            }
            try
            {
                Integer.parseInt( threadPool );
            }
            catch ( NumberFormatException e )
            {
                throw new ValidationException( "The thread pool size must be a number" );
            }
            try
            {
                Long.parseLong( _apiTimeoutField.getText().trim() );
            }
            catch ( NumberFormatException e )
            {
                throw new ValidationException( "The API timeout must be a number" );
            }
        }

        port = _portField.getText().trim();
        if ( Validate.isNullOrBlank( port ) )
        {
            throw new ValidationException( "The '" + PORT_LABEL + "' field cannot be empty." );
        }

        // The converted port is kept for saveSettings rather than parsed a second time.
        _portI = Host.validatePort( port );
    }

    /**
     * Generate the display string based on the connection mode.
     * @param connectionMode The mode connected to.
     * @return The nice display string for the connection mode.
     */
    private String getConnectionDisplayString( String connectionMode )
    {
        String connectionDisplayString;
        // Anything other than "standalone" displays as "DFM Server"; a null mode throws
        // NullPointerException.
        if ( connectionMode.equals( "standalone" ) )
        {
            connectionDisplayString = "Standalone";
        }
        else
        {
            connectionDisplayString = "DFM Server";
        }
        return connectionDisplayString;
    }

    /**
     * Retrieve the title for this dialog.
     * @return The title for the dialog.
     */
    protected String getDialogTitle()
    {
        return USER_PREF_TITLE;
    }

    /**
     * Action listener to launch the setup wizard.
     * <b>
     * User Preferences Action Listener
     * </b>
     */
    class UserPreferencesActionListener implements ActionListener
    {
        /**
         * Handle the action event.
         * @param e The event that triggered this action.
         */
        public void actionPerformed( ActionEvent e )
        {
            // Only button events open the wizard; other sources are ignored.
            if ( e.getSource() instanceof JButton )
            {
                // Create the wizard and set it visible.  ie:  Modal
                SetupWizard wizard = new SetupWizard( UserPrefDialog.this, true );
                // The wizard is modal, so this call blocks until it closes, and getClientSettings
                // below reads its final state.
                wizard.setVisible( true );

                // If the new mode is different, then update the user preferences
                // dialog and update it accordingly.
                Settings clientSettings = wizard.getClientSettings();
                String newMode = clientSettings.getConnectionMode();

                // Compared before _connectionMode is updated; Apply is only enabled when the mode
                // really changed, though the mode is stored in either case.
                if ( !( newMode.equals( _connectionMode ) ) )
                {
                    _connectionField.setLabel(getConnectionDisplayString(newMode));
                    setEnabledApply( true );
                }

                // The port and protocol fields are not rebuilt here, so saveSettings stores
                // their values under the mode they were built for.
                _settings.setConnectionMode(clientSettings.getConnectionMode());
                // Refreshes _connectionMode from _settings so that later saves and rows follow the
                // mode the wizard returned.
                setConnectionMode();
             }
        }
    }

    /**
     * Opens the dialog over a small frame so it can be run on its own.
     */
    public static void main( String[] args )
    {
        JFrame frame = new JFrame( "test frame" );
        frame.setSize( 300, 100 );
        frame.setVisible( true );
        UserPrefDialog dialog = new UserPrefDialog( frame );
        dialog.display();
    }
}
