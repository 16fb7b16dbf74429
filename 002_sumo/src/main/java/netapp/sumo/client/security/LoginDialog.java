package netapp.sumo.client.security;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.gui.form.PaddedPanel;
import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.Settings;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.ZephyrServer;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.filer.Filer;

/**
 * Dialog that prompts the user to enter a user name and password for
 * a network login to a filer by presenting the following fields to the
 * user: server name (read only field), user name, password, and check box
 * 'Use credentials for other connections'.
 *
 */
public class LoginDialog extends OCDialog {

	/** The Zephyr server we are logging into. */
	ZephyrServer _server;

	/** When true the user has canceled this dialog. */
	boolean _isCanceled = false;

	/** Label showing the server name. */
	JLabel _serverNameField;
	
	/** Text field for the user name. */
	JTextField _userNameField;

	/** Text field for the password. */
	JPasswordField _passwordField;

	/** check box for allowing credential sharing */
	JCheckBox _allowCredentialShare;

	/** The title for this dialog. */
	static String TITLE = "Enter Network Password";

	/** The visible width of the SERVER_NAME_FIELD in characters. */
	static int SERVER_NAME_LENGTH = 25;

	/** The visible width of the USER_NAME_FIELD in characters. */
	static int USER_NAME_LENGTH = 25;

	/** The visible width of the PASSWORD_FIELD in characters. */
	static int PASSWORD_LENGTH = 25;
	
	/** The label to the left of the SERVER_NAME_FIELD. */
	static String SERVER_LABEL = "Server:";

	/** The label to the left of the USER_NAME_FIELD. */
	static String USER_LABEL = "User Name:";

	/** The label to the left of the PASSWORD_FIELD. */
	static String PASSWORD_LABEL = "Password:";

	/** The label describing check box 'allowCredentialSharing' */
	static String CREDENTIAL_LABEL = "Use credentials for other connections";

    /** Handle to settings. */
    private Settings _settings = new Settings();

	/**
	 * Creates a new Login dialog with the specified owner.
	 *
	 * @param   owner the JFrame owner of the new dialog.
	 */
	public LoginDialog(JFrame owner) {
		super(owner);

		addWindowListener(this);

		// A default GridLayout has a single cell, so the padded panel fills the whole top panel.
		getTopPanel().setLayout(new GridLayout());
		PaddedPanel pPanel = new PaddedPanel();
		getTopPanel().add(pPanel);

		JPanel panel = pPanel.getInnerPanel();

		GridBagLayout gridbag = new GridBagLayout();

		panel.setLayout(gridbag);
		
		// Add server name label field to dialog
        JLabel serverLabel = new JLabel(SERVER_LABEL);
    
		// Labels form the left column. The 6 px bottom inset spaces out the rows, and the value
		// fields use a 6 px left inset to keep them apart from their labels.
		GridBagConstraints c3 = new GridBagConstraints();
		c3.anchor = GridBagConstraints.WEST;
		c3.insets = new Insets(0, 0, 6, 0);
		gridbag.setConstraints(serverLabel, c3);
		panel.add(serverLabel);

        _serverNameField = new JLabel();

		GridBagConstraints c4 = new GridBagConstraints();
		c4.insets = new Insets(0, 6, 0, 0);
		// REMAINDER ends the grid row, so each label and its field make one row of a two-column
		// form.
		c4.gridwidth = GridBagConstraints.REMAINDER;
		c4.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(_serverNameField, c4);
		panel.add(_serverNameField);

		// Add user name label field to dialog
		JLabel userLabel = new JLabel(USER_LABEL);
		GridBagConstraints c5 = new GridBagConstraints();
		c5.anchor = GridBagConstraints.WEST;
		c5.insets = new Insets(0, 0, 6, 0);
		gridbag.setConstraints(userLabel, c5);
		panel.add(userLabel);

        _userNameField = new JTextField(USER_NAME_LENGTH);

        GridBagConstraints c6 = new GridBagConstraints();
		c6.insets = new Insets(0, 6, 6, 0);
		c6.gridwidth = GridBagConstraints.REMAINDER;
		c6.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(_userNameField, c6);
		panel.add(_userNameField);

		// Add password label field to dialog
		JLabel passwordLabel = new JLabel(PASSWORD_LABEL);
		GridBagConstraints c7 = new GridBagConstraints();
		// The password row has no bottom inset; the check box's 6 px top inset provides the gap
		// instead.
		c7.insets = new Insets(0, 0, 0, 0);
		c7.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(passwordLabel, c7);
		panel.add(passwordLabel);

		// Add password text field to dialog
		_passwordField = new JPasswordField(PASSWORD_LENGTH);

        GridBagConstraints c8 = new GridBagConstraints();
		c8.insets = new Insets(0, 6, 0, 0);
		c8.gridwidth = GridBagConstraints.REMAINDER;
		c8.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(_passwordField, c8);
		panel.add(_passwordField);

		// Add allow credential sharing check box
		_allowCredentialShare = new JCheckBox(CREDENTIAL_LABEL);
		GridBagConstraints c9 = new GridBagConstraints();
		c9.insets = new Insets(6, 0, 0, 0);
		c9.gridwidth = GridBagConstraints.REMAINDER;
		c9.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(_allowCredentialShare, c9);
		// The initial state comes from saved settings. setServer() reloads it each time the dialog
		// is reused, so an unsaved toggle does not carry over.
		_allowCredentialShare.setSelected(_settings.getDefault().isCredentialSharingEnabled(false));
		panel.add(_allowCredentialShare);

		// A fixed size set after layout; the dialog is not packed.
		setSize(410, 210);
	}

	/**
	 * Creates a new Login Dialog for the specified owner and server.
	 *
	 * @param   owner the owner JFrame of the new dialog.
	 */
	public LoginDialog(JFrame owner, ZephyrServer server) {
		this(owner);
		setServer(server);
	}
	
	/**
	 * Returns the title suitable for the dialog frame.
	 */
	protected String getDialogTitle() {
		return TITLE;
	}
	
	/**
	 * @return the Zephyr server we are logging into
	 */
	ZephyrServer getServer() {
		return _server;
	}

	/**
	 * Sets the filer for this Dialog, changes the contents of the Dialog.
	 *
	 * @param server the Zephyr server we are interested in.
	 */
	void setServer(ZephyrServer server) {
        _server = server;
        ImageIcon icon;
		
        // Only a Filer gets the filer icon. Any other server type, DFM included, gets the station
        // icon.
        if (server instanceof Filer) {
            icon = IconFactory.getIcon(IconFactory.ICON_FILER);
		} else {
			icon = IconFactory.getIcon(IconFactory.ICON_STATION);
		}
		
        _serverNameField.setIcon(icon);
        // server must not be null, since its name is read here.
        _serverNameField.setText(server.getName());
        _serverNameField.setHorizontalTextPosition(JLabel.RIGHT);
		_allowCredentialShare.setSelected(_settings.getDefault().isCredentialSharingEnabled(false));
        // Pre-fills the user name from the server's credentials. The password is always cleared.
        setCredentials(server.getCredentials());

	}

	/**
	 * Returns the user name as entered in the UserName text field.
	 *
	 * @return  the user name in the text field.
	 */
	String getUsername() {
		return _userNameField.getText();
	}
	
    /**
     * Sets the username value.
     *
     * @param username the username string.
     */
    void setUsername(String username) {
		_userNameField.setText(username);
    }

	/**
	 * Returns the password as entered in the PasswordField.
	 *
	 * @return  the password in the text field.
	 */
	String getPassword() {
		// Copies the password field's character array into a new String on every call.
		return new String(_passwordField.getPassword());
	}

	/**
	 * Sets the password value.
	 *
	 * @param password the password string.
	 */
	void setPassword(String password) {
		_passwordField.setText(password);
	}

	/**
	 * clear the password and move the caret back to the beginning
	 * (in some implementations, only the beginning is currently displayed,
	 * and the user must hit backspace to see the current contents).
	 */
	void clearPassword(){
		setPassword("");
		_passwordField.setCaretPosition(0);
	}

	/**
	 * @return the user credentials entered into this dialog.
	 */
	Credentials getCredentials() {
		// Builds a new Credentials object from the current field contents on each call.
		return new Credentials(getUsername(), getPassword());
	}

	/**
	 * The specified string is used to display Credentials
	 * in the text fields (but not the password!).
	 */
	void setCredentials(Credentials credentials) {
		// With null credentials, the user name from the previous use of the dialog stays in the
		// field.
		if (credentials != null) {
            setUsername(credentials.getUsername());
		}
		clearPassword();
    }
    
    /**
     * Sets the dialog canceled flag.
     *
     * @param isCanceled true or false.
     */
    void setIsCanceled(boolean isCanceled) {
    	_isCanceled = isCanceled;
    }

    /**
     * @return true if the user canceled the dialog.
     */
    boolean isCanceled() {
        return _isCanceled;
	}
	
	/**
	 * Saves any changes that the user may have made.
	 */
	public void saveSettings() {
        // Use the values that were just edited
        ZephyrServer server = getServer();
        // The login name is saved per server type. A server that is neither a Filer nor a DFM
        // saves only the sharing choice.
        if(server instanceof Filer){
            _settings.setFilerLoginName(_userNameField.getText());
        }
        if(server instanceof DFM){
            _settings.setDFMLoginName(_userNameField.getText());
        }

        boolean allowCredentialSharing = _allowCredentialShare.isSelected();
		_settings.setAllowCredentialSharing(allowCredentialSharing);
        // The sharing choice is written for every server type before the commit.
        _settings.commit();
        if(allowCredentialSharing){
        	SumoLog.logNotice("SharedCredentialApiManager: credential sharing enabled");
        }else{
        	SumoLog.logInfo("SharedCredentialApiManager: credential sharing disabled");
        }
		// Clears a cancel left over from an earlier showing, so isCanceled() describes only the
		// latest close.
		setIsCanceled(false);
	}

	/**
	 * Overridden version of onCancel from OCDialog (Ok, Cancel Dialog),
	 * invoked during the event listener flow chain (mouse pressed in Cancel
	 * button) before the dialog is dismissed.
	 */
	public void onCancel() throws ValidationException {
		// The flag is set before the dialog is dismissed, so it is already true when the caller's
		// modal setVisible(true) returns.
		setIsCanceled(true);
		super.onCancel();
	}
	
    /**
     * @return true if the check box 'allow credential sharing' is checked.
     */
    public boolean getAllowCredentialSharing() {
        return _allowCredentialShare.isSelected();
    }

	/**
	 * Invokes the Login Dialog to test it.
	 *
	 * @param args the command line arguments.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setSize(100, 100);
		ZephyrServer server = new ZephyrServer("testserver.example",
			                                   new Credentials("root", "PASSWORD"));
		LoginDialog dialog = new LoginDialog(frame, server);
		dialog.setVisible(true);
		// Exits once the modal dialog returns.
		System.exit(0);
	}
}
