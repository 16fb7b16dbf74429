/*
 * Confirmation window for deleting a DFS link. The constructor sizes the window, centers it on the
 * screen, and stacks a bold question, a separator and a four-line warning in one GridBag column on
 * the top panel. onOk and onCancel store the chosen button in _selectedButton and close the
 * window. display(boolean) shows the dialog and returns that field as read once setVisible(true)
 * returns, so callers compare the result with OK_SELECTION or CANCEL_SELECTION.
 */
package netapp.sumo.client.namespace.link;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;

/**
 * Confirmation dialog for deleting a link
 */
public class LinkDeleteConfDialog extends OCDialog
{

	private String PAGE_TITLE_LABEL = "Do you want to delete the DFS Link Node?";

	private String FIRST_WARNING_LABEL = "Deleting DFS links prevents clients from accessing the ";

	private String MIDDLE_WARNING_LABEL = "underlying data through these links, but does not ";

	private String LAST_WARNING_LABEL = "remove the data.";

	private String END_WARNING_LABEL = "Do you want to continue?";

	/**
	 * Starts at 0, which equals CANCEL_SELECTION, so a dialog closed without pressing either
	 * button reports cancel.
	 */
	private int _selectedButton;

	public final static int OK_SELECTION = 1;

	public final static int CANCEL_SELECTION = 0;

	private Link _link;


	public LinkDeleteConfDialog(Link link, JFrame parent)
	{
		super(parent);
		_link = link;

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = 320;
		int height = 180;
		setSize(width, height);

		// Centers the window. On a 1280x1024 screen, x = (1280-320)/2 = 480 and y = (1024-180)/2 =
		// 422.
		int x = (screenSize.width - width) / 2;
		int y = (screenSize.height - height) / 2;
		setLocation(x, y);

		// Top Panel
		JPanel topPanel = getTopPanel();
		topPanel.setLayout(new GridBagLayout());
		topPanel.setBackground(new Color(250, 250, 250));   
		// One constraints object is reused for every row, so each later row inherits the weight,
		// fill and insets set earlier unless it changes them.
		GridBagConstraints constraints = new GridBagConstraints();

		Font font = new Font(null, Font.BOLD, 10);
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.insets = new Insets(0, 5, 0, 0);
		constraints.fill = GridBagConstraints.HORIZONTAL;

		JLabel pageTitle = new JLabel(PAGE_TITLE_LABEL);
		pageTitle.setFont(font);
		topPanel.add(pageTitle, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;

		constraints.insets = new Insets(0, 5, 0, 5);

		// Horizontal separators
		JSeparator separator1 = new JSeparator(SwingConstants.HORIZONTAL);
		separator1.setBackground(Color.lightGray);
		topPanel.add(separator1, constraints);


		// the second line
		constraints.gridx = 0;
		constraints.gridy = 2; 

		// The negative bottom inset pulls each following row up by 8 pixels. These insets also
		// carry over to rows 3 and 4, so the three warning lines sit close like one paragraph.
		constraints.insets = new Insets(0, 20, -8, 0);
		JLabel label2 = new JLabel(FIRST_WARNING_LABEL);
		topPanel.add(label2, constraints);

		// the third line
		constraints.gridx = 0;
		constraints.gridy = 3;
		JLabel label3 = new JLabel(MIDDLE_WARNING_LABEL);
		topPanel.add(label3, constraints);

		// the fourth line
		constraints.gridx = 0;
		constraints.gridy = 4;
		JLabel label4 = new JLabel(LAST_WARNING_LABEL);
		topPanel.add(label4, constraints);

		// the fifth line
		constraints.gridx = 0;
		constraints.gridy = 5;
		// A 15-pixel top gap sets the closing question apart from the warning text above it.
		constraints.insets = new Insets(15, 20, 0, 0);
		JLabel label5 = new JLabel(END_WARNING_LABEL);
		topPanel.add(label5, constraints);
	}

	public void onCancel()
	{
		_selectedButton = CANCEL_SELECTION;
		dispose();
	}

	/**
	 * The selection is set before saveSettings, so it stays OK_SELECTION even if saving throws.
	 * Any exception is printed, dispose is skipped and the window stays open.
	 */
	public void onOk() throws ValidationException
	{
		try
		{
			_selectedButton = OK_SELECTION;
			saveSettings();
			dispose();
		}
		catch (ValidationException vex)
		{
			vex.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();

		}
	}

	protected String getDialogTitle()
	{
		return "Delete DFS Link Node - Confirmation";
	}

	/**
	 * Display this dialog to the screen
	 */
	public void display()
	{
		super.setVisible(true);
	}

	/**
	 * Unlike display(), this returns the recorded choice, either OK_SELECTION or CANCEL_SELECTION.
	 */
	public int display(boolean blah)
	{
		super.setVisible(true);
		return _selectedButton;
	}

	/**
	 * Nothing to save; the dialog only asks for confirmation.
	 */
	public void saveSettings() throws ValidationException
	{}
}
