/*
 * A modal login form, prefilled from the current DFM's user name, server name, transport and port,
 * whose constructor blocks until the form is closed. Each Login press reads all fields and hands
 * them to LoginModule.login. On success the dialog is disposed and the constructor returns
 * normally. After three presses that end in a failed login, the dialog shows a final error, marks
 * itself cancelled and closes. Once setVisible returns, closing via the window frame throws
 * AuthenticationExitedException. Cancel, Escape or reaching the attempt limit clear the current
 * DFM and throw AuthenticationCancelledException. A current DFM must be set before construction,
 * because its credentials and name are read directly.
 */
package netapp.sumo.client.perf;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.SDummyFrame;
import netapp.sumo.toolkit.security.AuthenticationCancelledException;
import netapp.sumo.toolkit.security.AuthenticationExitedException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

public class LoginDialog
    extends JDialog implements WindowListener {

    /**
     * Set by Cancel, Escape and the attempt limit. It is read only after setVisible returns.
     */
    boolean m_canceled = false;

    /**
     * m_exited is set to true if the login dialog has been closed 
     * ("exited"). A different error is returned than when the user
     * cancelled the login operation.
     */
    private boolean m_exited = false;

    /**
     * Input boxes whose text is copied into the string fields below on every Login press.
     */
    JTextField m_loginNameBox, m_dfmServerBox, m_portBox;
    JPasswordField m_passwordBox;
    JButton m_loginButton;
    JComboBox m_protocolCbBox;

    /**
     * These start with the DFM's values and are overwritten on each Login press. getLoginName and
     * getPassword return them.
     */
    String m_loginName, m_password, m_dfmServer, m_protocol, m_port;

    LoginDialog m_loginDialog = this;

    /**
     * Counts Login presses, including those rejected for empty fields, because it is incremented
     * before validation.
     */
    int m_errCounter = 0;
    
    /**
     * The protocol listener depends on this order: index 0 is "HTTPS" and index 1 is "HTTP".
     */
    private String[] protocols = {"HTTPS", "HTTP"};
    
    public LoginDialog()
        throws AuthenticationCancelledException, AuthenticationExitedException {

        // A placeholder owner frame lets the main constructor read an owner title.
        this(new SDummyFrame());
    }

    public LoginDialog(JFrame owner)
        throws AuthenticationCancelledException, AuthenticationExitedException {

        // The owner's title is shown only until the first Login press replaces it with the attempt
        // count.
        super(owner, owner.getTitle(), true);

        // spacings
        double leftMargin = 10;
        double pref2pref = 10;
        double pref2ColGap = 10;
        double colGap2Button = 10;
        double colGap2Description = 10;
        double rigitMargin = 10;
        double pref2Description = 10;

        //  cell sizes
        double PREF = TableLayout.PREFERRED;
        double FILL = TableLayout.FILL;

        // specify the component widths
        int BUTTON_WIDTH = 200;
        int BUTTON_HEIGHT = 500;

        // Labels go in column 1 and fields in column 3. The five label/field pairs sit on PREF
        // rows 1, 3, 5, 7 and 9, with gap rows between them.
        double sizeTable[][] =
            {
                // columns
                {   leftMargin,
                    PREF,
                    pref2pref,
                    PREF,
                    rigitMargin,
                },
                // rows
                {   leftMargin,
                    PREF,
                    pref2Description,
                    PREF,
                    pref2Description,
                    PREF,
                    pref2Description,
                    PREF,
                    pref2Description,
                    PREF,
                    rigitMargin,
                }
            };

        // The form panel spans columns 1–5 of row 1. The two buttons sit in PREF columns 2 and 4,
        // and the FILL columns on either side keep them centred.
        double superSizeTable[][] =
            {
                // columns
                {   leftMargin,
                    FILL,
                    PREF,
                    pref2ColGap,
                    PREF,
                    FILL,
                    rigitMargin,
                },
                // rows
                {   leftMargin,
                    FILL,
                    colGap2Description,
                    PREF,
                    rigitMargin,
                }
            };

        DFM dfm = Sumo.getCurrentDFM();
        m_loginName = dfm.getCredentials().getUsername();
        m_dfmServer = dfm.getName();
        m_protocol = dfm.getTransportTypeString();
        // The numeric port is turned into text for the port box.
        m_port = new Integer(dfm.getPort()).toString();


        JPanel panel =  new JPanel();
        panel.setLayout(new TableLayout(sizeTable));

        panel.add(new JLabel("User name:"), "1, 1");
        m_loginNameBox = new JTextField(16);
        m_loginNameBox.setText(m_loginName);
        panel.add(m_loginNameBox, "3, 1");

        panel.add(new JLabel("Password:"), "1, 3");
        m_passwordBox = new JPasswordField(16);
        panel.add(m_passwordBox, "3, 3");
        
        panel.add(new JLabel("DFM Server:"), "1, 5");
        m_dfmServerBox = new JTextField(16);
        m_dfmServerBox.setText(m_dfmServer);
        panel.add(m_dfmServerBox, "3, 5");
        
        // switches the port to the protocol's default when the protocol changes
        ActionListener l = new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                 JComboBox cb = (JComboBox)e.getSource();
                 String protocol = (String)cb.getSelectedItem();
                 // Choosing HTTP sets the port box to 8088 and HTTPS sets it to 8488. Any other
                 // item leaves the port unchanged.
                 if (protocol.compareTo(protocols[1])==0){
                     m_portBox.setText((new Integer(8088)).toString());
                 }
                 else if (protocol.compareTo(protocols[0])==0){
                     m_portBox.setText((new Integer(8488)).toString());
                 }
              }
           };
        
        //ComboBox for protocol selection
        panel.add(new JLabel("Protocol:"), "1, 7");
        m_protocolCbBox = new JComboBox(protocols);
        // The selection is set before the listener is attached, so this prefill fires no event.
        // That keeps the DFM's own port from being replaced by a default, and avoids touching
        // m_portBox, which is only created further down.
        m_protocolCbBox.setSelectedItem(m_protocol);
        m_protocolCbBox.addActionListener(l);
        panel.add(m_protocolCbBox, "3, 7");
        
        panel.add(new JLabel("Port:"), "1, 9");
        m_portBox = new JTextField(6);
        m_portBox.setText(m_port);
        panel.add(m_portBox, "3, 9");
        

        // put everything in one panel
        JPanel superPanel = new JPanel();
        superPanel.setLayout(new TableLayout(superSizeTable));
        superPanel.add(panel, "1, 1, 5, 1");


        // login button
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Incremented before the empty-field check, so an empty press uses up one attempt.
                // For example, one empty press then two failed logins puts the counter at 3 on the
                // second failure.
                m_errCounter++;
                
                // sets title for login dialog
                setTitle(Sumo.getSumo().getProductName()
                    + " [attempts: "
                    + m_errCounter
                    + "]");
                
                m_loginName = m_loginNameBox.getText();
                m_dfmServer = m_dfmServerBox.getText();
                m_protocol = (String) m_protocolCbBox.getSelectedItem();
                m_port = m_portBox.getText();

                // The password characters are converted to a String because LoginModule.login
                // takes String arguments.
                char[] encryptPswd = m_passwordBox.getPassword();
                m_password = new String(encryptPswd);
                // Only user name and password are checked here. Server and port problems surface
                // through LoginModule's error message.
                if (m_loginName.length() == 0 || encryptPswd.length == 0) {
                    JOptionPane.showMessageDialog(
                        LoginDialog.this,
                        "Username or password cannot be empty",
                        "Input Error",
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // On success, dispose() makes setVisible return with both flags false, so the
                // constructor finishes without throwing.
                if (LoginModule.login(m_loginName, m_password, m_dfmServer, m_protocol, m_port)) {
                    dispose();
                }
                else {
                    // This check is reached only after a failed login, so the limit is three
                    // counted presses, with empty presses included.
                    if (m_errCounter >= 3) {
                        JOptionPane.showMessageDialog(
                            LoginDialog.this,
                            LoginModule.errMsg
                            + "\nSumo closed as you "
                            + "have reached the limit for the number of login trials.",
                            "Login Trials Limit Reached",
                            JOptionPane.ERROR_MESSAGE);
                        // Marking the dialog cancelled makes the constructor throw
                        // AuthenticationCancelledException once setVisible returns.
                        m_canceled = true;
                        dispose();
                        Sumo.getSumo();
                        Sumo.setCurrentDFM(null);
                        return;
                    }
                    // errMsg holds the reason left by the login call that just failed.
                    JOptionPane.showMessageDialog(
                        LoginDialog.this,
                        LoginModule.errMsg,
                        "Authentication Error",
                        JOptionPane.ERROR_MESSAGE);
                }
            }
        };

        m_loginButton = new JButton("Login");
        m_loginButton.addActionListener(listener);
        getRootPane().setDefaultButton(m_loginButton);

        // Enter triggers Login from any focused component in the dialog.
        getRootPane().registerKeyboardAction(listener,
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);

        superPanel.add(m_loginButton, "2, 3");

        // cancel button
        JButton cancelButton = new JButton("Cancel");
        listener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    m_canceled = true;
                    dispose();
                }
            };
        cancelButton.addActionListener(listener);

        // Escape runs the same cancel listener as the Cancel button.
        getRootPane().registerKeyboardAction(listener,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        superPanel.add(cancelButton, "4, 3");


        this.getContentPane().add(superPanel, BorderLayout.CENTER);


        this.pack();
        this.setResizable(false);
        this.setLocationRelativeTo(null);

        // The listener must be attached before setVisible, because that call blocks until the
        // dialog closes.
        addWindowListener(this);        // used to detect the dialog being closed

        this.setVisible(true);

        // Checked before the cancel flag, and unlike the cancel path it leaves the current DFM in
        // place.
        if (m_exited)
            throw new AuthenticationExitedException("user exited login");

        // Clearing the current DFM here covers both Cancel/Escape and the attempt-limit path.
        if (m_canceled)
            {
                Sumo.getSumo();
                Sumo.setCurrentDFM(null);
                throw new AuthenticationCancelledException("user canceled login");
            }
    }

    public String getLoginName() {
        return m_loginName;
    }

    public String getPassword() {
        return m_password;
    }

    // WindowListener methods
    public void windowActivated(WindowEvent e) { }
    public void windowClosed(WindowEvent e) { }
    /**
     * Fires only when the user closes the window frame, not when the buttons call dispose(), which
     * is how an exit is told apart from a cancel.
     */
    public void windowClosing(WindowEvent e) {
        m_exited = true;
    }
    public void windowDeactivated(WindowEvent e) { }
    public void windowDeiconified(WindowEvent e) { }
    public void windowIconified(WindowEvent e) { }
    public void windowOpened(WindowEvent e) { }

    
    /**
     * for testing
     */
    public static void main(String[] args) {
        // Setting the current DFM first gives the constructor values to prefill. Either exception
        // ends with exit status 1.
        try {
            // the fields are prefilled from the current DFM
            Sumo.setCurrentDFM(DFM.getDefault());
            LoginDialog dialog = new LoginDialog();
            SumoLog.logNotice("User " + dialog.getLoginName() + " has logged in");
        } catch (AuthenticationCancelledException e) {
            SumoLog.logException(2, e);
            System.exit(1);
        } catch (AuthenticationExitedException e) {
            SumoLog.logException(2, e);
            System.exit(1);
        }
        System.exit(0);
    }
}
