/*
 * A modal dialog that asks for a single line of text and blocks inside its constructor until the
 * user closes it. The Ok action copies the text box into m_input and rejects an empty entry.
 * Otherwise it sets m_succeeded and disposes the dialog. Cancel and Escape dispose the dialog
 * without setting the flag. A caller constructs the dialog, checks succeeded(), and only then
 * reads getInput().
 */
package netapp.sumo.client.perf;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import netapp.sumo.Sumo;
import netapp.sumo.toolkit.event.SumoLog;

/**
 * A modal dialog to get some input.
 */
public class InputDialog extends JDialog {

    /**
     * Becomes true only on an Ok press with non-empty text. Cancel, Escape or closing the window
     * leaves it false.
     */
    private boolean m_succeeded = false;

    private JTextField m_inputBox;

    /**
     * This is assigned on every Ok press before validation. After a rejected empty entry followed
     * by Cancel it holds "" rather than null, and it stays null if Ok was never pressed.
     */
    private String m_input;

    public InputDialog(Frame owner) {
	// The last argument makes the dialog modal, which is why setVisible(true) at the end of the
	// constructor blocks.
	super(owner, Sumo.getSumo().getProductName() + " - " + "input", true);

	// spacings
	double leftMargin = 15;
	double pref2pref = 15;
	double pref2ColGap = 15;
	double colGap2Button = 15;
	double colGap2Description = 15;
	double rigitMargin = 15;
	double pref2Description = 15;

	//  cell sizes
	double PREF = TableLayout.PREFERRED;
	double FILL = TableLayout.FILL;

	// specify the component widths
	int BUTTON_WIDTH = 75;
	int BUTTON_HEIGHT = 25;

	// Row 1 holds the label in column 1 and the text box spread over columns 3–4. Row 3 holds the
	// two buttons in columns 1 and 3.
	double sizeTable[][] =
	    {
		// columns
		{ leftMargin,
		  PREF,
		  pref2pref,
		  PREF,
		  FILL,
		  rigitMargin,
		},
		// rows
		{ leftMargin,
		  PREF,
		  pref2Description,
		  PREF,
		  rigitMargin,
		}
	    };

	JPanel panel =  new JPanel();
	panel.setLayout(new TableLayout(sizeTable));

	// set up button widths
	Dimension buttonDim = new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT);

	// display box for view name
	panel.add(new JLabel("View Name:"), "1, 1");
	m_inputBox = new JTextField(16);
	// Spanning columns 3 through 4 lets the box grow into the FILL column.
	panel.add(m_inputBox, "3, 1, 4, 1");

	// create the Ok button
	ActionListener listener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    m_input = m_inputBox.getText();
		    // Only the exact empty string is rejected, so whitespace-only input is accepted.
		    if (m_input.equals("")) {
			JOptionPane.showMessageDialog(
			    InputDialog.this,
			    "Invalid input",
			    "Input Error",
			    JOptionPane.ERROR_MESSAGE);
			// Returning without dispose keeps the dialog open for another entry.
			return;
		    }
		    m_succeeded = true;
		    dispose();
		}
	    };
	JButton okButton = new JButton("Ok");
	okButton.addActionListener(listener);
	getRootPane().setDefaultButton(okButton);

	// Enter is bound at window level to the same listener, so it triggers Ok from whichever
	// component has focus.
	getRootPane().registerKeyboardAction(listener,
	    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
	    JComponent.WHEN_IN_FOCUSED_WINDOW);

	// show ok button
	panel.add(okButton, "1,3 ");

	// create cancel button
	JButton cancelButton = new JButton("Cancel");
	listener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    dispose();
		}
	    };
	cancelButton.addActionListener(listener);
	// Escape runs the cancel listener, which leaves m_succeeded false.
	getRootPane().registerKeyboardAction(listener,
	    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
	    JComponent.WHEN_IN_FOCUSED_WINDOW);

	// show the cancel button
	panel.add(cancelButton, "3, 3, 3, 3");

	// add panel
	this.getContentPane().add(panel, BorderLayout.CENTER);

	this.pack();
	this.setResizable(false);
	this.setLocationRelativeTo(null);
	// This call blocks until one of the listeners calls dispose(), so the constructor returns only
	// after the dialog is closed.
	this.setVisible(true);
    }

    public boolean succeeded() {
	return m_succeeded;
    }

    public String getInput() {
	return m_input;
    }

    /**
     * Exits with status 1 when the dialog was not confirmed, and 0 after logging the entered text.
     */
    public static void main(String[] args) {
	InputDialog dialog = new InputDialog(null);

	if (!dialog.succeeded()) {
	    SumoLog.logInfo("User cancelled.");
	    System.exit(1);
	}

	SumoLog.logNotice("Input " + dialog.getInput());

	System.exit(0);
    }
}
