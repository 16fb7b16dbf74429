package netapp.sumo.client.perf;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import netapp.sumo.client.perf.tree.LazyTreeListener;
import netapp.sumo.client.perf.tree.LazyTreeNode;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.Chart;
import netapp.sumo.toolkit.zephyr.dfm.perf.Counter;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.DataSource;
import netapp.sumo.toolkit.zephyr.dfm.perf.Instance;
import netapp.sumo.toolkit.zephyr.dfm.perf.Line;
import netapp.sumo.toolkit.zephyr.dfm.perf.LostDataSourceEvent;
import netapp.sumo.toolkit.zephyr.dfm.perf.PerfObject;

/**
 * Modal editor for one Chart. OK rewrites the chart's name, type and lines in place from the table
 * and adds each row's data source to m_cg. Cancel leaves the chart untouched.
 */
public class PerfViewAddDlg extends JDialog implements ActionListener{

	private PerfViewMainDlg m_parent = null;		//parent
	private JTextField m_txtName; 					//field to enter Chart Name
	private JComboBox m_cbChartType;  				//field to select Chart Type
	private JTable m_table;							//counter table
	private JTree m_tree; 							//counter tree
	private String[] m_colNamesArray = 
		{"Counter Name", "Color", "ID"};
	private Group m_group = null; 
	private Host m_appliance = null; 
	private Chart m_chart = null; 
	private CounterGroup m_cg = null;
	private DefaultMutableTreeNode m_treeNode = null;
	private CursorMode m_cursorMode;
	/**
	 * This is a single backslash. Row text is joined with it and split on it again in OK, so a
	 * name part that contains a backslash changes the fragment count.
	 */
	private String m_separator = "\\";

	/**
	 * overloaded constructor.
	 * parent - parent Frame
	 * group - selected Group, null if NONE was selected
	 * appliance - selected Appliance, null if NONE was selected
	 * treeNode - counter tree
	 * chart - Chart to be changed
	 * cg - counter group of this view.
	 */
	public PerfViewAddDlg(PerfViewMainDlg parent, Group group, Host appliance,
			DefaultMutableTreeNode treeNode, Chart chart, CounterGroup cg){
		super(parent, Constants.CHART_WIN_TITLE, true);


		// This must be created before initialize(), because the tree's LazyTreeListener is given
		// this cursor mode.
		m_cursorMode = new CursorMode(this);

		//initialize global variables
		m_parent = parent;
		m_group = group;
		m_appliance = appliance;
		m_chart = chart;
		m_cg = cg;
		m_treeNode = treeNode;

		//initialize dialog
		initialize();

		//set all initial data
		initializeData();
	}

	

	/**
	 * load the chart's data into the dialog components
	 */
	private void initializeData(){
		//initial data: set name
		m_txtName.setText(m_chart.getName());

		//load table
		DefaultTableModel model = (DefaultTableModel)m_table.getModel();
		// m_chart must be non-null here, since getName and getLines are called on it without a
		// check.
		Vector lines = m_chart.getLines();
		for (int i=0; i<lines.size(); i++){//iterate lines
			Line line = (Line)lines.elementAt(i);
			Vector datasources = line.getDataGroup().getDataSources();
			// Such a line gets no table row. OK clears all lines and rebuilds them from the rows,
			// so the line is dropped on save.
			if (datasources.size() < 1){// a datagroup without datasources. this shouldn't happen
				SumoLog.log(new LostDataSourceEvent(m_chart));
			}else{// the first datasource should be enough
				// Only the first source is shown. On OK each row rebuilds a line holding exactly
				// one data source.
				DataSource datasource =(DataSource)datasources.elementAt(0);

				/*
				 * get counter data from datasource
				 */


				String labels = (String)datasource.getLabels();
				// Row text is "host\object\instance\counter", optionally followed by "\labels".
				// For example, "f1\volume\vol0\read_ops" splits into 4 fragments, and 5 when a
				// label is present.
				String data = "";
				if (labels == null){
					data = Group.getNameFromID(datasource.getApplianceName())
					+ m_separator
					+ datasource.getPerfObjectName()
					+ m_separator
					+ datasource.getInstanceName()
					+ m_separator
					+ datasource.getCounterName();
				}else{
					data = Group.getNameFromID(datasource.getApplianceName())
					+ m_separator
					+ datasource.getPerfObjectName()
					+ m_separator
					+ datasource.getInstanceName()
					+ m_separator
					+ datasource.getCounterName()
					+ m_separator
					+ labels;
				}

				// Column 0 holds the display name from getNameFromID. Hidden column 2 keeps the
				// raw appliance name, which OK uses to build the Host.
				String[] rowData = { data,
						(String)(line.getColor()),	//store color
						datasource.getApplianceName()};
				model.insertRow(model.getRowCount(), rowData);
			}
		}
		// ChartRenderers maps type to description here, and findType maps it back in OK.
		m_cbChartType.setSelectedItem(ChartRenderers.findDescription(m_chart.getType()));
	}


	/**
	 * initialize dialog components
	 */
	private void initialize(){

		int list_width = 200;
		int list_height = 25;
		int label_width = 75;
		int label_height = 25;
		int table_width = 300;
		int table_height = 200;
		int btn_width = 80;
		int btn_height = 25;		
		int combo_width = 75;
		int combo_height = 25;
		int dialog_width = 700;
		int dialog_height = 400;
		int table_name_width = 300;


		double gapsize = 10.0; // the size of the dialog's gap
		double gapsize1 = 10.0;
		double gapsize2 = 10.0; 
		double ps = TableLayout.PREFERRED;
		double fs = TableLayout.FILL;



		// ------------- general layout for "Chart" Pane -----------

		// Columns
		// 0 = gap, 1 = label ("Chart name:"), 2=gap, 3= field ("Initial chart name"), 4 = fs
		// Rows
		// 0 = gap, 1 = label("Chart name:"), 2=gap, 3= field, 4 = fs

		double size[][] =
		{{gapsize, ps, gapsize1, ps, fs},
				{gapsize, ps, gapsize2, ps, fs}};         
		JPanel panel_chart = new JPanel();
		panel_chart.setLayout(new TableLayout(size));

		//add label "Chart name" 
		Dimension labelDimension = new Dimension(label_width, label_height);
		JLabel label_name = new JLabel(Constants.CHART_NAME);
		label_name.setPreferredSize(labelDimension);
		panel_chart.add(label_name, "1,1");

		//add label "Chart type" 
		JLabel label_type = new JLabel(Constants.CHARTTYPE);
		label_type.setPreferredSize(labelDimension);
		panel_chart.add(label_type, "1,3");


		//add field containing Chart name
		Dimension listDimension = new Dimension(list_width, list_height);
		// Guarded for null, unlike initializeData, which runs right after this.
		m_txtName = new JTextField( m_chart != null ? m_chart.getName() : "");
		m_txtName.setPreferredSize(listDimension);
		panel_chart.add(m_txtName, "3,1");


		//add field containing Chart type
		m_cbChartType = new JComboBox(ChartRenderers.getDescriptions());
		m_cbChartType.setPreferredSize(listDimension);
		panel_chart.add(m_cbChartType, "3,3");	


		// ------------- general layout for "Counters" Pane -----------

		// Columns
		// 0 = gap, 1 -....
		// Rows
		// 0 = gap, 1 = fs, 




		//dimensions of the counter table, the buttons and the combo
		Dimension tableDimension = new Dimension(table_width, table_height);
		Dimension btnDimension = new Dimension(btn_width, btn_height); 
		Dimension comboDimension = new Dimension(combo_width, combo_height);

		// Table spans columns 1 to 7, the buttons sit in column 9 and the tree in column 11. The
		// two fs columns share the leftover width.
		double[] colSize_counter = {gapsize, ps, gapsize1, ps, fs, ps, gapsize1, ps, gapsize1, ps, gapsize1,  fs, gapsize};  
		// Buttons go in rows 2 and 4, between the fill rows 1 and 5, so they stay vertically
		// centred.
		double[] rowSize_counter = {gapsize, fs, ps, gapsize2, ps, fs, gapsize2, ps, gapsize};
		double[][] size_counter = {colSize_counter, rowSize_counter};


		JPanel panel_counter = new JPanel();
		panel_counter.setLayout(new TableLayout(size_counter));

		//create constrains 
		GridBagConstraints constrain = new GridBagConstraints();

		//create a JTable
		DefaultTableModel tm = new DefaultTableModel((Object[][])null, m_colNamesArray){
			// Only the Color column can be edited. Name and ID come from the tree and must keep
			// the separator format that OK splits.
			public boolean isCellEditable(int row, int column){
				return column == 1;
			}
		};
		m_table = new JTable(tm){
			// The tooltip shows the full cell text, because the joined counter paths are often
			// wider than the column.
			public String getToolTipText(MouseEvent e){
				int row = rowAtPoint(e.getPoint());
				int column = columnAtPoint(e.getPoint());
				if (row < 0 || column < 0)
					return null;
				Object value = getValueAt(row, column);
				return value != null ? value.toString() : null;
			}
		};
		ToolTipManager.sharedInstance().registerComponent(m_table);
		m_table.getTableHeader().setReorderingAllowed(false);
		// This removes the ID column from the view only. The model keeps three columns, so
		// getValueAt(i, 2) on the model still returns the ID.
		m_table.getColumnModel().removeColumn(m_table.getColumnModel().getColumn(2));
		m_table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_table.getColumnModel().getColumn(0).setPreferredWidth(table_name_width);
		JScrollPane scrollpane = new JScrollPane(m_table);
		//add the JTable to the panel["1,1,7, 5"]
		scrollpane.setPreferredSize(tableDimension);
		panel_counter.add(scrollpane, "1,1,7,5");

		//add add button
		JButton btn_add = new JButton(Constants.ADDONLY);
		btn_add.addActionListener(this);
		btn_add.setPreferredSize(btnDimension);
		// actionPerformed dispatches on the action command, which defaults to the button label, so
		// the label text is the key.
		panel_counter.add(btn_add, "9, 2");

		//add remove button
		JButton btn_remove = new JButton(Constants.REMOVEONLY);
		btn_remove.addActionListener(this);
		btn_remove.setPreferredSize(btnDimension);
		panel_counter.add(btn_remove, "9, 4");


		//create the counter tree
		DefaultTreeModel model = new DefaultTreeModel(m_treeNode);
		m_tree = new JTree(model){
			public String getToolTipText(MouseEvent e){
				TreePath tipPath = getPathForLocation(e.getX(), e.getY());
				return tipPath != null ? tipPath.getLastPathComponent().toString() : null;
			}
		};
		ToolTipManager.sharedInstance().registerComponent(m_tree);
		m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_tree.setShowsRootHandles(true);
		// Tree children are loaded on expansion, and the cursor mode changes while loading.
		m_tree.addTreeWillExpandListener(new LazyTreeListener(model, m_cursorMode));
		// The root is hidden but still in every TreePath. Index 0 is the root and index 1 is the
		// host node.
		m_tree.setRootVisible(false);
		scrollpane = new JScrollPane(m_tree);
		scrollpane.setBorder(BorderFactory.createEmptyBorder());
		scrollpane.setPreferredSize(tableDimension);
		panel_counter.add(scrollpane, "11, 1, 11, 5");


		// ------------- general layout for the basic Pane -----------

		// Columns
		// 0 = gap, 1 = fs, 2 = ps, 3 = gap, 4 = ps, 5 = gap
		// Rows
		// 0 = gap, 1 = fs, 2 = gap, 3 = ps, 4 = gap

		double[] colSize = {gapsize, fs, ps, gapsize1, ps, gapsize};  
		double[] rowSize = {gapsize, fs, gapsize2, ps, gapsize};
		size = new double[][] {colSize, rowSize};

		getContentPane().setLayout(new TableLayout(size));

		//main Dialog dimension
		Dimension dimension = new Dimension(dialog_width, dialog_height);

		//TABs containing panels
		JTabbedPane tabpane = new JTabbedPane();
		tabpane.add("Chart", panel_chart); 
		tabpane.add("Counters", panel_counter);
		getContentPane().add(tabpane, "1,1, 4, 1");

		//add OK button
		JButton ok_add = new JButton(Constants.OK);
		ok_add.addActionListener(this);
		getContentPane().add(ok_add, "2, 3");

		//add Cancel button
		JButton cancel_add = new JButton(Constants.CANCEL);
		cancel_add.addActionListener(this);
		getContentPane().add(cancel_add, "4,3");

		//pack all
		pack();

		setLocationRelativeTo(m_parent);
	}//init()


	/**
	 * actionPerformed
	 */
	public void actionPerformed(ActionEvent ev){
		// Only depth 5 (root, host, object, instance, counter) or depth 6 (plus label) adds a row.
		// Other selections do nothing.
		if (Constants.ADDONLY.equals(ev.getActionCommand())){//add counter to the table
			//get select path
			TreePath path = m_tree.getSelectionPath();
			if (path == null)	//if no counter is selected return
			{
				JOptionPane.showMessageDialog(this,Constants.CHART_COUNTERS_NOT_DEFINED , Constants.TITLE_WARNING,		
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			if (path.getPathCount() == 5) //select a counter without a label
			{
				Object[] objS = path.getPath();

				// A counter that has label children is ignored, so the user must pick one of its
				// labels.
				if (!((LazyTreeNode)objS[4]).isLeaf())
					return;
				
				//Take an appliance Name, Object, instance, and counter name. 
				PerfViewHostNode PerfNode = ((PerfViewHostNode)objS[1]);
				
				String s = Group.getNameFromID(((PerfViewHostNode)objS[1]).getHostID()) 	
				+ m_separator
				+ objS[2].toString() 	
				+ m_separator
				+ objS[3].toString()
				+ m_separator
				+ objS[4].toString();
				
				DefaultTableModel model = (DefaultTableModel)m_table.getModel();
				
				 // The view column for model index 2 is added and then removed again, so the ID
				 // stays hidden. The model row always carries all three values.
				 m_table.getColumnModel().addColumn(new TableColumn(2));
				// New rows start with the color "auto", and column 2 gets the raw host ID.
				String[] rowData = {s,"auto",PerfNode.getHostID()};
				
				model.insertRow(model.getRowCount(),rowData);
				m_table.getColumnModel().removeColumn(m_table.getColumnModel().getColumn(2));
				// This selects the first row, not the one just added.
				m_table.setRowSelectionInterval(0,0);
				
			}//if (path.getPathCount() == 5 )
			
			
			else if (path.getPathCount() == 6 )	//select a counter with a label
			{
				Object[] objS = path.getPath();

				//Take an appliance Name, Object, instance, and counter name. 
				PerfViewHostNode PerfNode = ((PerfViewHostNode)objS[1]);
					 
				String s = Group.getNameFromID(((PerfViewHostNode)objS[1]).getHostID()) 	
				+ m_separator 
				+ objS[2].toString() 
				+ m_separator
				+ objS[3].toString()
				+ m_separator
				+ objS[4].toString()
				+ m_separator
				+ objS[5].toString();
				
				DefaultTableModel model = (DefaultTableModel)m_table.getModel();
				
				m_table.getColumnModel().addColumn(new TableColumn(2));
				String[] rowData = {s,"auto",PerfNode.getHostID()};
				model.insertRow(model.getRowCount(),rowData);
				m_table.getColumnModel().removeColumn(m_table.getColumnModel().getColumn(2));
				m_table.setRowSelectionInterval(0,0);
			}//if (path.getPathCount() == 6)
		}//if ADDONLY
		else if (Constants.REMOVEONLY.equals(ev.getActionCommand())){
			// -1 means no row is selected, and then nothing is removed.
			if (m_table.getSelectedRow() != -1){
				DefaultTableModel model = (DefaultTableModel)m_table.getModel();
				model.removeRow(m_table.getSelectedRow());
			}
		}
		else if (Constants.OK.equals(ev.getActionCommand())){
			String chartName = m_txtName.getText();
			// Only an empty name is rejected. A name made only of spaces is accepted.
			if (chartName.compareTo("") == 0){
				JOptionPane.showMessageDialog(this, Constants.CHART_NAME_NOT_DEFINED ,
						Constants.TITLE_WARNING,
						JOptionPane.WARNING_MESSAGE);

				return;
			}else{
				DefaultTableModel model = (DefaultTableModel)m_table.getModel();
				// A chart needs at least one counter. Returning here keeps the dialog open and
				// leaves the chart unchanged.
				if (model.getRowCount() <= 0){
					JOptionPane.showMessageDialog(this, Constants.CHART_COUNTERS_NOT_DEFINED , Constants.TITLE_WARNING,		
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				// The chart is changed only after both checks pass. Lines are fully replaced,
				// while m_cg is only added to, never pruned, here.
				m_chart.getLines().removeAllElements();
				m_chart.setName(chartName);
				m_chart.setType(ChartRenderers.findType((String)m_cbChartType.getSelectedItem()));

				for (int i=0; i < model.getRowCount(); i++){
					String datasource = (String)model.getValueAt(i, 0);
					String countertext = (String)model.getValueAt(i, 2);
					String color = (String)model.getValueAt(i, 1);

					//get appliance, object, instance, counter, and label
					String[] fragments = datasource.split( "\\\\" );

					//add data element to counter group and to the chart
					if ( fragments.length == 4 ) //no label
					{
						// The Host comes from the hidden ID column, not the display name in
						// fragment 0. The line is named after the counter.
						DataSource ds = new DataSource(new Host(countertext), new PerfObject(fragments[1]),
								new Counter(fragments[3]), new Instance(fragments[2]));
						m_cg.addDataSource(ds);
					
						Line l = new Line(fragments[3],m_parent.getView());
						l.setColor(color);
						l.getDataGroup().addDataSource(ds);
						m_chart.addLine(l);
					}//if
					else if ( fragments.length == 5 )	//with label
					{
						// Fragment 4 is the label that was appended in initializeData or by Add.
						DataSource ds = new DataSource(new Host(countertext), new PerfObject(fragments[1]),
								new Counter(fragments[3]), new Instance(fragments[2]), fragments[4]);
					
						m_cg.addDataSource(ds);
					
						Line l = new Line(fragments[3],m_parent.getView());
						l.setColor(color);
						l.getDataGroup().addDataSource(ds);
						m_chart.addLine(l);
						
					}//if
				}//for					


	
				// Disposed only on success. The early returns above leave the dialog open for
				// correction.
				this.dispose();
			}		
		}
		else if (Constants.CANCEL.equals(ev.getActionCommand())){
			this.dispose();
		}
	}//actionPerformed()
}//class
