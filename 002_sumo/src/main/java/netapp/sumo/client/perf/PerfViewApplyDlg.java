package netapp.sumo.client.perf;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.tree.LazyTreeListener;
import netapp.sumo.client.perf.tree.ObjectTreeNode;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.Chart;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSource;
import netapp.sumo.toolkit.zephyr.dfm.perf.Instance;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;

/**
 * Displays a dialog for applying a performance view.
 */
public class PerfViewApplyDlg extends JDialog implements ActionListener {

    /**
     * Copies _view, points every data source at one chosen appliance and instance, then creates a
     * counter group and the new view on the current DFM.
     */
    private Group _group;
	private Host _appliance;
	private View _view;
	private String _newViewName;
	private String _objectName;
	private JTree _tree;
	private CursorMode _cursorMode;
	private View _newView;

    // Dialog title
    private static final String DIALOG_TITLE =
	    "Apply Performance View";
    // Dialog description (begins)
    private static final String DIALOG_DESC_BEGIN =
	    "Apply the Performance View to a ";
    // Dialog description (ends)
    private static final String DIALOG_DESC_END =
	    " instance below:";
    // No instance selected error message (begins)
    private static final String DIALOG_ERR_NO_INSTANCE_BEGIN =
	    "Please select a ";
    // No instance selected error message (ends)
    private static final String DIALOG_ERR_NO_INSTANCE_END =
	    " instance.";
    
    /**
     * Overloaded constructor
     * @param parent the parent frame
     * @param group the group containing the instances
     * @param appliance the appliance containing the instances
     * @param view the view to apply
     * @param newViewName the name to use for the new view
     * @param objectName "aggregate", "volume", etc.
     */
    public PerfViewApplyDlg(
    		Frame parent,
    		Group group,
	    	Host appliance,
	    	View view,
	    	String newViewName,
	    	String objectName
    ) {
		// Modal. The constructor does not show the dialog, so the caller shows it and then reads
		// getResult().
		super(parent, DIALOG_TITLE, true);
		_group = group;
		_appliance = appliance;
		_view = view;
		_newViewName = newViewName;
		_objectName = objectName;
		
		// This must exist before createComponents(), which passes it to the tree's
		// LazyTreeListener.
		_cursorMode = new  CursorMode(this);
		
		getContentPane().add(this.createComponents());
		
		pack();
		setLocationRelativeTo(parent);
	}
	

	public void actionPerformed(ActionEvent e) {
		Host appliance = null;
		Instance instance = null;
		if (Constants.OK.equals(e.getActionCommand())) {
			TreePath path = _tree.getSelectionPath();
			// nothing selected: no instance found below
			Object[] nodes = path != null ? path.getPath() : new Object[0];
			for (int i=0; i<nodes.length; i++) 
			{
			    if (nodes[i] instanceof PerfViewHostNode) {
				    appliance = (Host) ((PerfViewHostNode) nodes[i]).getNodeObject();
				}
			    else if (nodes[i] instanceof PerfViewInstanceNode) {
			        instance = (Instance) ((PerfViewInstanceNode) nodes[i]).getNodeObject();
				}
			}
			if(instance == null) {
			    // No instance selected
			    JOptionPane.showMessageDialog(
			    		this, 
			    		DIALOG_ERR_NO_INSTANCE_BEGIN + _objectName + 
			    		DIALOG_ERR_NO_INSTANCE_END, 
			    		Constants.TITLE_ERROR, 
			    		JOptionPane.ERROR_MESSAGE);
	            // Returning before dispose keeps the dialog open so the user can choose again.
	            return;
			} else {
			    // applyView reports its own errors. The dialog is disposed either way, and
			    // getResult() then stays null on failure.
			    applyView(appliance, instance);
			}
		}
		// OK or CANCEL: free up resources
		this.dispose();
	}

	
	/**
	 * Null after Cancel or a failed create, and set only when both the counter group and the view
	 * were created.
	 */
	public View getResult()
	{
		return _newView;
	}
	
	private JPanel createComponents()
	{
	    // Center-looking description label
	    String descString =
	        DIALOG_DESC_BEGIN + _objectName + DIALOG_DESC_END;
	    JTextArea description = new JTextArea(descString);
	    Utility.configureAsLabel(description);
	
		
		// Create the browse tree
		DefaultTreeModel treemodel = new DefaultTreeModel(createTree());
		_tree = new JTree(treemodel);
		_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		_tree.setShowsRootHandles(true);
		_tree.addTreeWillExpandListener(new LazyTreeListener(treemodel, _cursorMode));
		_tree.setRootVisible(false);
		JScrollPane objectsScroll =new JScrollPane(_tree);
	
		// Create ok and cancel buttons
		JButton okButton = new JButton(Constants.OK);
		okButton.addActionListener(this);
		JButton cancelButton = new JButton(Constants.CANCEL);
		cancelButton.addActionListener(this);
		
		// Create the main panel
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		double size[][] = {
				{TableLayout.FILL, TableLayout.PREFERRED, TableLayout.PREFERRED},
				{TableLayout.PREFERRED, 5, TableLayout.FILL, 5, TableLayout.PREFERRED} 
		};
		mainPanel.setLayout(new TableLayout(size));
		
		// Add the components
		mainPanel.add(description, "0,0,2,0");
		mainPanel.add(objectsScroll, "0,2,2,2");
	
		// Buttons last
		mainPanel.add(okButton, "1,4");
		mainPanel.add(cancelButton, "2,4");
		
		mainPanel.setPreferredSize(new Dimension(300,300));
		return mainPanel;
	}
	
	
	/**
	 * With an appliance, a single host node is filled eagerly. Otherwise one lazy node is made per
	 * group member. Returns null after showing the error on NaException.
	 */
	@SuppressWarnings("unchecked")
	private DefaultMutableTreeNode createTree() {
		DFM dfm = Sumo.getCurrentDFM();
		try {
			if (_appliance != null)
			{
				ObjectTreeNode treeLevelRoot = new ObjectTreeNode(dfm);
				PerfViewHostNode node = new PerfViewHostNode(_appliance, _objectName, false);
				node.fill();		//add objects
				treeLevelRoot.add(node);
				return treeLevelRoot;
			}else{
				ObjectTreeNode treeLevelRoot = new ObjectTreeNode(dfm);
				
				// Members must be fetched from the DFM before getMembers() returns them.
				_group.fetchMembers(dfm,false);
				TreeSet<Host> templist = _group.getMembers();
				for (Iterator<Host> iter = templist.iterator(); iter.hasNext(); ) 
				{
					// Create the treenode to hold the appliance
					Host toType = (Host) iter.next();
					PerfViewHostNode node = new PerfViewHostNode(toType, _objectName, false);
					treeLevelRoot.add(node);
				}//for

				return treeLevelRoot;
			}
		} catch (NaException ne) {
			Utility.showExceptionDialog(this, ne);
			return null;
		}
		
	}//createTree
	
	private void applyView(Host appliance, Instance instance) {


		//--------------------------------------------------------
		//start creating a new view
		//
		// It is sufficient to clone the view and modify the following fields:
		//   1- Clear the group and appliance of the view
		//   2- Set Group field to group
		//   3- Set ApplianceName field to selected appliance
		//   4- Set counter InstanceName field to the selected instance
		//--------------------------------------------------------
		
		
		
		View newview = _view.copy();
		
		// Set the new view parameters
		newview.setName(_newViewName);
		// The counter group has the same name as the view, which refers to it by this name.
		newview.setCounterGroupName(_newViewName);
	
		// Create a new counter group for the view
		
		CounterGroup newcg = new CounterGroup(_newViewName);

		// Set the appliance and group for the new view

		newview.setGroupNameOrId(null);
		// Both are cleared first, so a global group and no appliance leave them null.
		newview.setApplianceNameOrId(null);
		if(_group != null && !_group.isGlobal()) {
		
			// Apply the view to the group		
			newview.setGroupNameOrId(_group.getFullName());
			newcg.setGroupNameOrId(_group.getFullName());
		}
		if(_appliance != null) {
			// The ID is preferred, and the name is used only when the host has no ID.
			if (_appliance.getID() != null){				
				// Apply the view to the appliance
				newview.setApplianceNameOrId(_appliance.getID());
				newcg.setApplianceNameOrId(_appliance.getID());
			}
			else {
				newview.setApplianceNameOrId(_appliance.getName());
				newcg.setApplianceNameOrId(_appliance.getName());
			}
		}
		
		// Point the data sources at the selected appliance and instance
		
		TreeSet<Chart> TS = newview.getCharts();
		for (Iterator<Chart> charts = TS.iterator();charts.hasNext();)
		{
			Chart chart = (Chart)charts.next();
			
			for (Enumeration elements =  chart.getLines().elements();elements.hasMoreElements();)
			{
				Line line = (Line) elements.nextElement(); 
			
			
				for (Enumeration sources = line.getDataGroup().getDataSources().elements();sources.hasMoreElements();)
				{
					DataSource source = (DataSource) sources.nextElement();
					// The appliance comes from the host chosen in the tree, not from _appliance.
					source.setGroupName(null);
					source.setApplianceName(appliance.getName());
					source.setInstanceName(instance.getName());
					// The same DataSource objects are shared by the chart lines and the counter
					// group.
					newcg.addDataSource(source);
				}
			}
		}

		// Actually create the counter group and the view on the DFM
		
		DFM dfm = Sumo.getCurrentDFM();
		
		// First create the counter group
		
		try
		{			
			// The counter group is created first, since the view refers to it. If this fails,
			// nothing has been created yet.
			newcg.create(dfm);
		}
		catch(NaException e)
		{
			// That didn't work, can't do anything yet
			Utility.showExceptionDialog(this, e);
			return;
		}		
		// Then create the view
		try
		{
			newview.create(dfm);
		}
		catch(NaException e1)
		{
			// That didn't work, try deleting the counter group
			try
			{
				// Rollback, so a failed view does not leave an orphan counter group. If this also
				// fails, both errors are shown, this one first.
				newcg.destroy(dfm);
			}
			catch(NaException e2)
			{
				// Didn't work, notify user
				Utility.showExceptionDialog(this, e2);
			}
			
			Utility.showExceptionDialog(this, e1);
			return;
		}
		
		// Remember the new view

		_newView = newview;
	}//applyView
	
	
}//class PerfViewApplyDlg
