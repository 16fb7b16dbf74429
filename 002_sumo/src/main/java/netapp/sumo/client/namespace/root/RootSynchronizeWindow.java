/*
 * A non-modal dialog for comparing a namespace root's image on the DFS server with the image in
 * the database, and for synchronizing them in either direction. The constructor builds the tabs
 * first. "Server Image" pulls the root from the server and shows its links and targets as a tree,
 * and "Comparison" shows a text diff taken from the root. If the server image cannot be read, the
 * user is offered an export instead and the dialog is never made visible. The Import and Export
 * buttons run through AsyncOperation: execute makes the server call, and updateComponent reports
 * the result and restores the cursor.
 */
package netapp.sumo.client.namespace.root;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.NamespacesModel;
import netapp.sumo.client.namespace.link.LinkNode;
import netapp.sumo.client.namespace.targets.TargetNode;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SDialog;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.PaddedPanel;
import netapp.sumo.toolkit.gui.form.field.TextAreaField;
import netapp.sumo.toolkit.gui.util.AsyncOperation;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.GlassPane;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Root;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

public class RootSynchronizeWindow extends SDialog implements ActionListener
{
	JButton _importButton;
	JButton _exportButton;
	JButton _cancelButton;
	JPanel _buttonPanel;
	/**
	 * These labels also serve as the buttons' action commands, which actionPerformed compares
	 * against, so editing a label text changes which branch a click takes.
	 */
	String LABEL_IMPORT = "Import";
	String LABEL_EXPORT = "Export";
	String LABEL_CANCEL = "Close";
	private static String ROOT_IMAGE_DESC = "Browse the tree to view the namespace " +
	    "image existing on the namespace server. Click on 'Import' to pull the namespace image " +
	    "existing in the namespace server to the database. Click on 'Export' to " +
	    "push the image in database to  the namespace server.";
	private static String DIFF_DESC = "This is the result of comparison between the namespace images " +
	    "existing on the namespace server and in the database.";

	/**
	 * A Yes answer makes pushImageToServer request delete-and-recreate; any other answer requests
	 * the union described here.
	 */
	private static String PUSH_OPTION_QUESTION = "Do you want to remove the namespace and recreate it,\n" +
	    "if the namespace already exists on the server?\n\n" +
	    "NOTE: If you click 'No' a union operation of the image\n" +
	    "on the server and the image in the database will be performed.\n" +
	    "For e.g. if there exists an image on the DFM with 2 links,\n" +
	    "whereas,the DFS server image has only one of the two,\n" +
	    "the additional link will be created on the field.\n\n";

	/**
	 * The database-side root being synchronized; it is set once in the constructor and read by
	 * every tab builder and button handler.
	 */
	Root _root;

	public RootSynchronizeWindow(Root root, SFrame frame)
	{
		super(frame,false);
		_root = root;

		setTitle(getDialogTitle());
		setResizable(false);
		setGlassPane(new GlassPane());

		GridBagLayout layout = new GridBagLayout();
		getContentPane().setLayout(layout);

		PaddedPanel panel = new PaddedPanel();
		panel.setOpaque(false);

		// Building the tabs contacts the server on the calling thread, and it may itself prompt
		// for and run an export when the server image cannot be read.
		JTabbedPane tabs = createTabs();
		
		// Do not show dialog if nothing to sync.
		if(tabs.getTabCount() <= 0)
			return;
		
		panel.getInnerPanel().add(tabs);

		GridBagConstraints panelCons = new GridBagConstraints();
		panelCons.fill = GridBagConstraints.BOTH;
		panelCons.gridwidth = GridBagConstraints.REMAINDER;
		panelCons.weightx = 1.0;
		panelCons.weighty = 1.0;
		layout.setConstraints(panel,panelCons);
		getContentPane().add(panel);
		
		// Buttons are only created once at least one tab exists, so _buttonPanel stays null when
		// the constructor returns early.
		setButtonPanel();
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(_buttonPanel, c);
		getContentPane().add(_buttonPanel);
		
		setSize(300,400);
		setVisible(true);
	}

	public String getDialogTitle()
	{
		return "Synchronize Namespace";
	}

	private void setButtonPanel()
	{
		_importButton = new JButton(LABEL_IMPORT);
		_exportButton = new JButton(LABEL_EXPORT);
		_cancelButton = new JButton(LABEL_CANCEL);
		
		_importButton.addActionListener(this);
		_exportButton.addActionListener(this);
		_cancelButton.addActionListener(this);
		
		_buttonPanel = new JPanel();
		_buttonPanel.setLayout(new FlowLayout());
		
		_buttonPanel.add(_importButton);
		_buttonPanel.add(_exportButton);
		_buttonPanel.add(_cancelButton);
		
		_importButton.setEnabled(true);
		_exportButton.setEnabled(true);
		_cancelButton.setEnabled(true);
	}
	
	/**
	 * A failure in the server image tab returns the still-empty pane, which makes the constructor
	 * abandon the dialog. A failure in the comparison tab only drops that tab. For example, a
	 * readable server image with a failing compare still shows a dialog with one tab.
	 */
	private JTabbedPane createTabs()
	{
		JTabbedPane tabs = new JTabbedPane();

		try { addTab(tabs,"Server Image",createFieldImagePane()); }
		catch(ValidationException e) { return tabs; }

		try { addTab(tabs,"Comparison",createDiffPanel()); }
		catch(ValidationException ignore) {}

		return tabs;
	}

	/**
	 * Each tab's content is wrapped in a transparent PaddedPanel before it is added to the pane.
	 */
	private void addTab(JTabbedPane tabs, String label, JPanel panel)
	{
		PaddedPanel paddedPanel = new PaddedPanel();
		paddedPanel.setOpaque(false);
		paddedPanel.getInnerPanel().add(panel);
		tabs.addTab(label,paddedPanel);
	}

	/**
	 * The NaException from the compare call is rethrown as a ValidationException, so createTabs
	 * can skip this tab without stopping the dialog. The resulting text is shown read-only.
	 */
	private FormRowPanel createDiffPanel() throws ValidationException
	{
		FormRowPanel panel = new FormRowPanel();

		FormRow row = new FormRow();
		row.setTitle("Comparison");
		row.setDescription(DIFF_DESC);

		String diff = new String();
		try
		{
			diff = _root.getNamespaceCompare();
		}catch(NaException ne)
		{
			throw new ValidationException(ne.getMessage());
		}

		TextAreaField diffArea = new TextAreaField("",diff,13,150);
		diffArea.setEditable(false);
		row.addComponent(diffArea);

		panel.addFormRow(row);
		panel.finish();

		return panel;
	}
	
	/**
	 * Any exception while building the tree is logged and the user is offered an export. Whether
	 * or not the export runs or succeeds, a ValidationException is always rethrown, so the dialog
	 * is not shown afterward. The confirm dialog has a null parent because this runs before the
	 * window is visible.
	 */
	private FormRowPanel createFieldImagePane() throws ValidationException
	{
		FormRowPanel panel = new FormRowPanel();

		FormRow row = new FormRow();
		row.setTitle("Server Image");
		row.setDescription(ROOT_IMAGE_DESC);

		try
		{
			JScrollPane scrollPane = getServerImageTree(_root.getFullName(), Sumo.getCurrentDFM());
			scrollPane.setPreferredSize(new Dimension(120,150));

			row.addComponent(scrollPane);

		}catch(Exception e)
		{
			SumoLog.logError(e);
			int ansYesNo;
			ansYesNo = Dialog.showConfirmDialog(null,
			    getTitle(),
			    "Unable to retrive the server image for namespace '"+ _root.getName() + "'\n" +
			    "due to the following error.\n"+
			    e.getMessage() + "\n" +
			    "Do you want to export this namespace to the server ?");

			if(ansYesNo == JOptionPane.YES_OPTION)
			{
				if(pushImageToServer())
					Dialog.showMessageDialog(this, getTitle(), "The namespace image in the database was successfully "+
					    " exported to the server.");
			}

			throw new ValidationException(e.getMessage());
		}

		panel.addFormRow(row);
		panel.finish();

		return panel;
	}

	/**
	 * A blank path, or one that fails UNC validation, is rejected before the server is contacted.
	 * The pull here passes false as its first flag, whereas the Import button passes true with the
	 * same other arguments.
	 */
	public static JScrollPane getServerImageTree(String rootPath, DFM dfm) throws NaException, ValidationException
	{
		if (Validate.isNullOrBlank(rootPath) || !Target.validateUNCPath(rootPath))
			throw new ValidationException(rootPath + " is not a valid UNC path");

		JScrollPane scrollPane = null;
		Root root = Root.pullRootFromDFSServer(rootPath, false, true, dfm);

		// The pulled root's name is replaced by its full name, so the root node carries the whole
		// path rather than the short name.
		root.setName(root.getFullName());

		RootNode rootNode = new RootNode(root);
		createNodes(rootNode, root);

		JTree tree = new JTree(rootNode);
		tree.setShowsRootHandles(true);

		tree.setCellRenderer(new TreeCellRenderer());

		if(tree == null)
			return null;

		scrollPane = new JScrollPane(tree);
		return scrollPane;
	}

	/**
	 * Builds a two-level tree: one LinkNode per link under the root, and one TargetNode per target
	 * under its link. For example, two links, the first with three targets and the second with a
	 * null target list, yield two link nodes and three target nodes.
	 */
	private static void createNodes(RootNode root, Root r) throws NaException
	{
		LinkNode linkNode = null;
		TargetNode targetNode = null;

		Link link = null;
		Target target = null;
		Vector targetList = null;
		Vector v = r.getLinks();

		for(int i=0; i<v.size(); i++)
		{
			link = (Link)v.elementAt(i);
			linkNode = new LinkNode(link);
			root.add(linkNode);
			targetList = link.getTargets();
			if(targetList != null)
			{
				for(int j=0; j<targetList.size(); j++)
				{
					target = (Target)targetList.elementAt(j);
					targetNode = new TargetNode(target);
					linkNode.add(targetNode);
				}
			}
		}
	}
	
	/**
	 * Returns true only when the push throws no NaException and its result is null or completely
	 * successful. Every failure is reported to the user here, so callers only need to report
	 * success.
	 */
	final boolean pushImageToServer()
	{
		boolean deleteAndReCreateNS = false;

		if(Dialog.showConfirmDialog(this, getTitle(), PUSH_OPTION_QUESTION) == JOptionPane.YES_OPTION)
			deleteAndReCreateNS = true;

		ResultSet dfsExportRes = null;
		try
		{
			dfsExportRes = _root.pushImageToServer(deleteAndReCreateNS);
		} catch(NaException ne)
		{
			Dialog.showErrorDialog(this, getTitle(),
			    "Unable to update the root with the database image.\n" +
			    ne.getMessage());
			return false;
		}
			
		// A partial failure lists the per-item errors in a scrollable dialog and counts as a
		// failure; a null result counts as success.
		if(dfsExportRes != null && !dfsExportRes.isCompletelySuccessful())
		{
			Dialog.showScrollErrorDialog(this, getTitle(),
			    "The following errors occured during export operation",
			    dfsExportRes, 3, 50);
			return false;
		}

		return true;
	}

	/**
	 * Dispatches on the action command, which for these buttons is their label text.
	 */
	public void actionPerformed(final ActionEvent event)
	{
		if(event.getActionCommand().equals(LABEL_CANCEL))
		{
			this.dispose();
		}else if(event.getActionCommand().equals(LABEL_IMPORT))
		{
			// execute does the pull and sets the wait cursor on the clicked button. On NaException
			// it shows the error itself and leaves isSuccess false, so updateComponent then only
			// resets the cursor.
			AsyncOperation async = new AsyncOperation()
			{
				private boolean isSuccess = false;

				public void execute()
				{
					try
					{
						GlassPane.setCursor((Component)event.getSource(),
						    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

						// The first flag is true here, unlike the read-only pull in
						// getServerImageTree, and this is what distinguishes an import into the
						// database.
						Root.pullRootFromDFSServer(
						   _root.getFullName(), true, true, Sumo.getCurrentDFM());

						isSuccess = true;
					}catch(NaException ne)
					{
						Dialog.showErrorDialog(RootSynchronizeWindow.this, RootSynchronizeWindow.this.getTitle(),
						    "Unable to update the root with the server image.\n" +
						    ne.getMessage());
					}
				}

				public void updateComponent()
				{
					if(isSuccess)
					{
						StringBuffer buf = new StringBuffer("The DFM server database was "+
						       "successfully updated.");

						try
						{
							// If the refresh fails, the database update still stands; the refresh
							// error is only appended to the success message.
							NamespacesModel.refreshRoot(_root.getId());
						} catch(NaException ne)
						{
							buf.append("\nBut could not refresh the window due to following error:\n");
							buf.append(ne.getMessage());
						}

						Dialog.showMessageDialog(RootSynchronizeWindow.this,
						    RootSynchronizeWindow.this.getTitle(), buf.toString());
					}

					// The cursor is reset on both the success and the failure path.
					GlassPane.setCursor((Component)event.getSource(), null);
				}
			};

			async.start();
		}else if(event.getActionCommand().equals(LABEL_EXPORT))
		{
			// pushImageToServer asks its own delete-or-union question and shows its own error
			// dialogs from within execute; updateComponent only confirms success.
			AsyncOperation async = new AsyncOperation()
			{
				private boolean isSuccess = false;

				public void execute()
				{
					GlassPane.setCursor((Component)event.getSource(),
					    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					isSuccess = pushImageToServer();
				}

				public void updateComponent()
				{
					if(isSuccess)
						Dialog.showMessageDialog(RootSynchronizeWindow.this, RootSynchronizeWindow.this.getTitle(), "The namespace image in the database was successfully "+
						    " exported to the server.");

					GlassPane.setCursor((Component)event.getSource(), null);
				}
			};

			async.start();
		}
	}

	/**
	 * Picks the icon by exact class name, so any subclass of these node types keeps the default
	 * icon.
	 */
	static class TreeCellRenderer extends DefaultTreeCellRenderer
	{
		public TreeCellRenderer()
		{
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
		    boolean sel, boolean exp, boolean leaf, int row, boolean hasFocus)
		{
			// The superclass call sets the text, colors and default icon first, and setIcon below
			// overrides only the icon.
			super.getTreeCellRendererComponent(tree,value,sel,exp,leaf,row,hasFocus);

			String className = value.getClass().getName();
			if(className.equals(RootNode.class.getName()))
				setIcon(IconFactory.getIcon(IconFactory.NAMESPACE_ROOT));
			else if(className.equals(LinkNode.class.getName()))
				setIcon(IconFactory.getIcon(IconFactory.NAMESPACE_LINK));
			else if(className.equals(TargetNode.class.getName()))
				setIcon(IconFactory.getIcon(IconFactory.NAMESPACE_TARGET));

			return this;
		}
	}
}
