/*
 * Shows a dialog in which the user names an existing DFS root or host server, either by typing it
 * or by picking it from a path chooser tree, and registers it through Root.addExistingRoot when
 * settings are saved. The constructor builds the layout, which creates the text field that both
 * the tree's selection callback and saveSettings use.
 */
package netapp.sumo.client.namespace.root;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import netapp.manage.NaException;
import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.util.TreeChooserListener;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;

/**
 * The dialog that allows us to browse the registered roots.
 * Allows user to insert the root to be mananged
 */

public class RootAddExistingDialog extends OCDialog implements TreeChooserListener
{

	private String ADD_EXISTING_ROOT_TITLE = "Add Existing Root";
	/**
	 * These three labels sit on consecutive grid rows and together read as one sentence of
	 * instructions.
	 */
	private String FIRST_COMMENT_LABEL = "Specify an existing DFS Root to be managed in ";
	private String MIDDLE_COMMENT_LABEL = "your console. You may manually type in the DFS ";
	private String LAST_COMMENT_LABEL = "root or select one from the list below.";
	private String DFS_ROOT_LABEL = "DFS root or host server:";
	private String SHARES_LABEL = "Shares:";

	private TextField _dfsRootOrHostField;

	/**
	 * Order matters here: layoutPanel creates _dfsRootOrHostField, and it runs before setVisible,
	 * so the dialog never appears without its content.
	 */
	public RootAddExistingDialog(SFrame parent)
	{
		super(parent);
		this.setTitle(ADD_EXISTING_ROOT_TITLE);
		this.setSize(getPreferredSize());
		layoutPanel();
		this.setVisible(true);
	}

	public String getDialogTitle()
	{
		return this.getTitle();
	}

	private void layoutPanel()
	{
		JPanel panel = getExistingRootPanel();
		panel.setOpaque(false);
		getTopPanel().add(panel);
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(300, 370);
	}

	private JPanel getExistingRootPanel()
	{
		FormRowPanel rowPanel = new FormRowPanel();

		FormRow DFSRootRow = getExistingDFSRootRow();
		rowPanel.addFormRow(DFSRootRow);
		rowPanel.finish();
		return rowPanel;
	}

	private FormRow getExistingDFSRootRow()
	{
		FormRow row = new FormRow();

		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new GridBagLayout());
		// A single constraints object is reused for every row, so each setting, insets included,
		// carries over until a later row changes it.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		// Layout first comment label (on new line and top)
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.insets = new Insets(5, 0, 0, 0);
		panel.add(new JLabel(FIRST_COMMENT_LABEL), constraints);

		// Layout second comment label
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.insets = new Insets(0, 0, 0, 0);
		panel.add(new JLabel(MIDDLE_COMMENT_LABEL), constraints);

		// Layout third comment label
		constraints.gridx = 0;
		constraints.gridy = 3;
		// No insets are set here, so this label keeps the zero insets of the middle label and the
		// three instruction lines stay tight.
		panel.add(new JLabel(LAST_COMMENT_LABEL), constraints);

		// Layout the dfs root label
		constraints.gridx = 0;
		constraints.gridy = 4;
		// The 15-pixel top inset separates the field label from the instructions, and the same gap
		// is used again above the shares label.
		constraints.insets = new Insets(15, 0, 0, 0);
		panel.add(new JLabel(DFS_ROOT_LABEL), constraints);

		// Layout text field
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.insets = new Insets(5, 0, 0, 0);
		_dfsRootOrHostField = new TextField();
		panel.add(_dfsRootOrHostField, constraints);

		// Layout shares label
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.insets = new Insets(15, 0, 0, 0);
		panel.add(new JLabel(SHARES_LABEL), constraints);

		// Layout pathchooser in scroll pane
		PathChooser tree = new PathChooser(3);
		// With this dialog registered as the listener, each tree selection arrives in
		// notifySelection and overwrites the text field.
		tree.setTreeChooserListener(this);
		JScrollPane pane = new JScrollPane(tree);
		pane.setPreferredSize(new Dimension(120, 140));

		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		// The tree switches from horizontal fill to BOTH and takes the rest of the row, so its
		// scroll pane fills its cell in both directions.
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.insets = new Insets(5, 0, 0, 0);
		panel.add(pane, constraints);

		row.addComponent(panel);
		return row;
	}



	/**
	 * Save the setting for sumo management. 
	 * Adds the entered root or host server as an existing root.
	 */
	public void saveSettings() throws ValidationException
	{
		// Leading and trailing spaces are dropped first, so an input of '  root1 ' is added as
		// 'root1', and an entry made only of spaces fails the blank check.
		String rootOrHostName = _dfsRootOrHostField.getText().trim();
		if (Validate.isNullOrBlank(rootOrHostName))
		{
		    throw new ValidationException("You must enter the root or host server name.");
		}
		try
		{
			Root.addExistingRoot(rootOrHostName);
		} 
		catch (NaException e)
		{
			// An NaException from the add is rewrapped as a ValidationException. For root1 the
			// message reads "Unable to add the DFS root 'root1'.", followed by the exception text
			// on a new line.
			throw new ValidationException("Unable to add the DFS root " + "'" 
					+ rootOrHostName + "'" + ".\n" + e.getMessage());
		}
	}
	
	/**
	 * Callback from PathChooser.
	 * We use this to form the root name
	 */
    public void notifySelection(String root)
    {
        // Replaces, rather than appends to, whatever the user typed.
        _dfsRootOrHostField.setText(root);
    }

}
