/*
 * Modal dialog that edits a performance view together with the counter group holding its data
 * collection settings. The constructor loads the counter group from the current DFM when the view
 * already names one (modify mode), or otherwise starts an empty one; it then builds the widgets
 * and fills them from the view. Chart rows are added, changed and removed through PerfViewAddDlg,
 * working against a host tree built on first use, with table row i always standing for the view's
 * chart i. OK validates the name, charts, sample rate and buffer, copies them onto the counter
 * group and view, creates or modifies both on the DFM, and starts or stops collection. isCancel is
 * set when the dialog is cancelled, lacks modify permission or cannot load its counter group.
 */
package netapp.sumo.client.perf;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.perf.tree.ObjectTreeNode;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.security.AuthenticationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.Group;
import netapp.sumo.toolkit.zephyr.dfm.host.Host;
import netapp.sumo.toolkit.zephyr.dfm.perf.Chart;
import netapp.sumo.toolkit.zephyr.dfm.perf.CounterGroup;
import netapp.sumo.toolkit.zephyr.dfm.perf.View;

public class PerfViewMainDlg extends JDialog implements ActionListener
{
	
    //dialog components
    private JCheckBox _cbEnable;
    private JComboBox _cbSampleRateUnit, _cbSampleBufferUnit;
    private JTextField _txtSampleRate, _txtSampleBuffer, _txtName;
	private JTable _table;
	 
	/**
	 * Unit choices for the two combo boxes; the buffer list has no seconds, so a buffer is always
	 * entered in minutes or longer. The selected string is passed straight to
	 * TimeConversion.convertToSeconds.
	 */
	private static final String[] _sampleRateUnitArray = {"second", "minute", "hour", "day", "week"};
	private static final String[] _sampleBufferUnitArray = {"minute", "hour", "day", "week"};
	/**
	 * Column headers shared by the model built in initialize and the one built in
	 * refreshTableList, so both tables keep the same columns.
	 */
	private static final String[] _colNamesArray = { "Chart Name", "Chart Type" };	 
	 
	private Host 		_host;
	private Group		_group = null;
	/**
	 * Host tree handed to PerfViewAddDlg, built on the first Add or Modify and reused afterwards;
	 * it stays null if building failed, so the next click tries again.
	 */
	private DefaultMutableTreeNode _treeNode = null;
	private View		_view = null;
	/**
	 * Counter group edited alongside the view; it stays null only when loading it in the
	 * constructor threw.
	 */
	private CounterGroup _cg = null;
	/**
	 * True when the view already had a counter group on the DFM, which makes initializeData list
	 * the existing charts and makes OK call modify instead of create.
	 */
	private boolean		_modify = false;
	/**
	 * Names under which the counter group and the view are stored on the DFM, kept across a failed
	 * save so that a retry finds them. null while the object is not on the DFM.
	 */
	private String		_oldCGname = null;
	private String		_oldVname = null;
	/**
	 * Prefix of generated chart names, from which Add derives the next free number.
	 */
	private String		CHART_PREFIX = "Chart-";
	public	boolean		isCancel = false;

    /**
	 * Creates modal dialog for creating or modifying a view 
	 */
    public PerfViewMainDlg( Frame parent, String title, Group group, Host host, View view)
    {
        // The third argument true makes the dialog modal.
        super(parent, title, true);
        
		_group = group;
		_host = host;
		_view = view;

		try {
			// if View has CounterGroup properties
			if (view.getCounterGroupName() != null)
			{
				// Only the first counter group returned for the view is used.
				_cg = (CounterGroup) CounterGroup.getCounterGroups(Sumo.getCurrentDFM(), _view, true).iterator().next();
				_modify = true;			// used by initializeData()
			}
			else
			{
				_cg = new CounterGroup("");
			}
		} catch (AuthenticationException ae) {
			SumoLog.logException(ae);
		} catch (NaException ne) {
			DFM.logNaException(ne);
		}
		// _cg is still null only when one of the exceptions above was caught; no widgets are
		// created in that case, so isCancel is the only signal that the dialog is unusable.
		if (_cg == null)
		{
			// Without its counter group the view can't be edited, so the dialog is cancelled
			// before it is built.
			JOptionPane.showMessageDialog(parent, Constants.VIEW_MODIFY_FAILED, Constants.TITLE_ERROR, JOptionPane.ERROR_MESSAGE);
			isCancel = true;
			return;
		}

        // The widgets must exist before initializeData writes into them.
        initialize(parent);
		initializeData();
    }
    
    /**
	 * Populate information into the dialog
	 */    
	private void initializeData()
    {
		// A new view has no counter group yet, so its table starts empty; for an existing one,
		// rows are added in the view's chart order so row indexes match getChart indexes.
		if (_modify)			
		{
			DefaultTableModel model = (DefaultTableModel) _table.getModel();

			for (Iterator chit  = _view.getCharts().iterator(); chit.hasNext(); )
			{
				Chart chart = (Chart)chit.next();
				model.addRow( new String[] {
					chart.getName(),
					ChartRenderers.findDescription(chart.getType())
				});
			}
		}

		_txtName.setText(_view.getName());
		// The Enabled box shows whether collection is running, meaning the counter group is not
		// stopped.
		_cbEnable.setSelected(!_cg.isStopped());

		// display sample rate with default value of 60 seconds
		if (_cg.getSampleRate() > 0)
		{
			displaySampleRate(_cg.getSampleRate());	
		}
		else
		{
			// A rate of zero or less counts as unset, so the default is shown instead.
			displaySampleRate(60);
		}

		// display sample buffer with default value of 5 days
		if (_cg.getSampleBuffer() > 0)
		{
			displaySampleBuffer(_cg.getSampleBuffer());
		}
		else
		{
    		// 432000 seconds is 5 × 86400, the five days named above.
    		displaySampleBuffer(432000);
		}
    }

	/**
	 * TimeConversion returns its result through static fields, so time and unit are read right
	 * after the call, before any other conversion overwrites them.
	 */
	private void displaySampleRate(long seconds)
	{
		TimeConversion.convertFromSeconds(seconds);
		_txtSampleRate.setText(String.valueOf(TimeConversion.time));
		_cbSampleRateUnit.setSelectedItem(TimeConversion.unit);
	}
	
	private void displaySampleBuffer(long seconds)
	{
		TimeConversion.convertFromSeconds(seconds);
		_txtSampleBuffer.setText(String.valueOf(TimeConversion.time));
		_cbSampleBufferUnit.setSelectedItem(TimeConversion.unit);
	}

    /**
	 * Initializes GUI components
	 */    
    private void initialize( Frame parent)
    {
        int lookTableWidth              = 300;
        int lookTableHeight             = 100;
		int txtNameWidth				= 400;
		int txtNameHeight				= 25;
        int txtBufferRateWidth          = 50;
        int txtBufferRateHeight         = 25;
        int cbSBufferRateUnitWidth      = 75;
        int cbSBufferRateUnitHeight     = 25;
        double gap                      = 10;
        double labelGap                 = gap;
        double hGap                     = gap;
        double vGap                     = gap;
        double sideGap                  = gap;
        double pref                     = TableLayout.PREFERRED;
        double fill                     = TableLayout.FILL;
		int buttonWidth                 = 200;
        int buttonHeight                = 500;

		// Each TableLayout size array lists column widths first and row heights second. Gaps sit
		// at even indexes, so components go in the odd cells named by the "column, row" strings
		// below.
		double[][] chartsSize = new double[][] {
			{ gap, fill, hGap, pref, gap },
			{ gap, pref, vGap, pref, vGap, pref, fill, gap } };
		
		double[][] dataCollectSize = new double[][] {
			{ gap, pref, labelGap, pref, hGap, pref, fill },
			{ gap, pref, vGap, pref, vGap, pref, vGap, pref, fill } };						

		double[][] viewNameSize = new double[][] {
			{ gap, fill, gap },
			{ gap, fill, gap } };
		
		double[][] buttonsSize = new double[][] {
			{ fill, pref, hGap, pref, gap },
			{ gap, pref, gap } };

		// Main layout rows: the charts panel takes the spare height, then come data collection,
		// view name and buttons.
		double[][] size = new double[][] {
			{ gap, fill, gap },
			{ gap, fill, vGap, pref, vGap, pref, vGap, pref, gap } };

		// charts panel, cells are read-only
 		DefaultTableModel model = new DefaultTableModel((Object[][]) null, _colNamesArray)
		{
			// Cells are read-only, so the table changes only through the Add, Modify and Remove
			// buttons.
			public boolean isCellEditable(int row, int col) 
			{
				return false;
			}
		};
		_table = new JTable (model);
		// Single selection, because Modify and Remove act on one selected row.
		_table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scrollPane = new JScrollPane(_table);
		scrollPane.setPreferredSize(new Dimension(lookTableWidth, lookTableHeight));

		JPanel chartsPanel = new JPanel();
		chartsPanel.setBorder( new TitledBorder(Constants.CHARTS));
		chartsPanel.setLayout(new TableLayout(chartsSize));
		
 		// data collection panel
		JPanel dataCollectionPanel = new JPanel();
		dataCollectionPanel.setBorder( new TitledBorder(Constants.DATA_COLLECTION));
		dataCollectionPanel.setLayout(new TableLayout(dataCollectSize));

		// view name panel		
		JPanel viewNamePanel = new JPanel();
		viewNamePanel.setBorder( new TitledBorder(Constants.VIEW_NAME));
		viewNamePanel.setLayout(new TableLayout(viewNameSize));

		// Ok, Cancel buttons
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new TableLayout(buttonsSize));


		// add stuff to charts panel
		chartsPanel.add(scrollPane, "1, 1, 1, 6");			

		// The scroll pane spans rows 1 to 6 of the charts panel, beside the buttons placed in rows
		// 1, 3 and 5.
		JButton addButton = new JButton(Constants.ADD);
		// All buttons share this listener; actionPerformed tells them apart by action command,
		// which for a JButton defaults to its text.
		addButton.addActionListener( this);
		chartsPanel.add( addButton, "3, 1");		

		JButton modifyButton = new JButton(Constants.MODIFY);
		modifyButton.addActionListener( this);
		chartsPanel.add( modifyButton, "3, 3");

		JButton removeButton = new JButton(Constants.REMOVE);
		removeButton.addActionListener( this);
		chartsPanel.add( removeButton, "3, 5");

		// add stuff to data collection panel
		dataCollectionPanel.add( new JLabel(Constants.ENABLED), "1, 1");
		dataCollectionPanel.add( new JLabel(Constants.SAMPLE_RATE), "1, 3");
		dataCollectionPanel.add( new JLabel(Constants.SAMPLE_BUFFER), "1, 5");

		Dimension size_enable = new Dimension(txtBufferRateWidth, txtBufferRateHeight);
		_cbEnable = new JCheckBox();
		_cbEnable.setPreferredSize(size_enable);
		dataCollectionPanel.add( _cbEnable, "3, 1");

		_txtSampleRate = new JTextField();
		_txtSampleRate.setPreferredSize(size_enable);
		dataCollectionPanel.add( _txtSampleRate, "3, 3");
		_txtSampleBuffer = new JTextField();
		_txtSampleBuffer.setPreferredSize(size_enable);
		dataCollectionPanel.add( _txtSampleBuffer, "3, 5");
		
		Dimension cb_size = new Dimension(cbSBufferRateUnitWidth, cbSBufferRateUnitHeight);
		_cbSampleRateUnit = new JComboBox(_sampleRateUnitArray);
		_cbSampleRateUnit.setPreferredSize(cb_size);
		dataCollectionPanel.add( _cbSampleRateUnit, "5, 3");
		_cbSampleBufferUnit = new JComboBox(_sampleBufferUnitArray);
		_cbSampleBufferUnit.setPreferredSize(cb_size);
		dataCollectionPanel.add( _cbSampleBufferUnit, "5, 5");

		// add stuff to view name panel
		_txtName = new JTextField();
		Dimension txt_size = new Dimension(txtNameWidth, txtNameHeight);
		_txtName.setPreferredSize(txt_size);		
		viewNamePanel.add( _txtName, "1, 1");

		// add stuff to button panel		
		JButton btOK = new JButton(Constants.OK);
		btOK.addActionListener(this);
		buttonsPanel.add(btOK, "1, 1");

		JButton btCancel = new JButton(Constants.CANCEL);
		btCancel.addActionListener(this);
		buttonsPanel.add(btCancel, "3, 1");

		// if user doesn't have MODIFY permissions, disable modifyable parts
		if (!_view.isAllowed(2))
		{
			// The OK handler repeats this permission test and treats OK as Cancel when it fails.
			addButton.setEnabled(false);
			modifyButton.setEnabled(false);
			removeButton.setEnabled(false);
			_table.setEnabled(false);
			_cbSampleRateUnit.setEnabled(false);			
			_cbSampleBufferUnit.setEnabled(false);			
			_txtName.setEnabled(false);			
			_txtSampleRate.setEnabled(false);
			_txtSampleBuffer.setEnabled(false);
            _cbEnable.setEnabled(false);
		}

		// main frame
		getContentPane().setLayout(new TableLayout(size));
		getContentPane().add(chartsPanel, "1,1");
		getContentPane().add(dataCollectionPanel, "1,3");
		getContentPane().add(viewNamePanel, "1,5");
		getContentPane().add(buttonsPanel, "1,7");

        // pack sizes the dialog from the preferred sizes set above before the size is fixed by
        // setResizable(false).
        pack();
        setResizable(false);

        setLocationRelativeTo( parent);
    }

    /**
	 * This method is called when the user clicks one of the buttons
	 */    
	public void actionPerformed( ActionEvent ae)
    {
		// Each branch is matched against the button label from Constants, so a label and its
		// comparison must stay the same string.
		if ( Constants.ADD.equals( ae.getActionCommand()))
		{
			if (_treeNode == null)
			{
				// The tree is built only once and shared between Add and Modify.
				_treeNode = initializeTree();
			}

			// Spin through the Charts to find a unique chart name
			Chart chart = new Chart("", _view);

			// The new name is one past the highest number found after the last "Chart-" in any
			// existing name. For charts "Chart-3", "Chart-7" and "Usage" it becomes "Chart-8"; a
			// suffix that doesn't parse as an int, such as "Chart-7a", is skipped.
			int highestIndex = 0;
			for (Iterator chartIter = _view.getCharts().iterator(); chartIter.hasNext(); )
			{
				String name = ((Chart)chartIter.next()).getName();
				int index = name.lastIndexOf(CHART_PREFIX);
				if (index != -1)
				{
					String indexStr = name.substring(index + CHART_PREFIX.length());
					try
					{
						int val = Integer.parseInt(indexStr);
						if (val > highestIndex)
						{
							highestIndex = val;
						}
					}
					catch (NumberFormatException nfex)
					{
					}
				}
			}
			highestIndex++;
			chart.setName(CHART_PREFIX + highestIndex);

			// The chart is handed to the add dialog to fill in place; its lines are read once
			// setVisible returns.
			PerfViewAddDlg _addDlg = new PerfViewAddDlg(this, _group, _host, _treeNode, chart, _cg);
			_addDlg.setVisible(true);
			// Only add the chart if it has any lines
			if (chart.getLines().size() > 0)
			{
				// A chart still without lines is dropped, and the view stays unchanged.
				_view.addChart(chart);
				// The whole table is rebuilt so its rows follow the view's chart order; this also
				// clears the selection.
				refreshTableList(_table, _view);
			}
		}
		else if ( Constants.MODIFY.equals( ae.getActionCommand()))
		{ 
			// Modify needs a selected row; -1 means none.
			if (_table.getSelectedRow() == -1)
			{
				JOptionPane.showMessageDialog( this, Constants.CHART_NOT_SELECTED, Constants.TITLE_WARNING, JOptionPane.WARNING_MESSAGE);
				return;
			}
			if (_treeNode == null)
			{
				_treeNode = initializeTree();
			}

			DefaultTableModel model = (DefaultTableModel) _table.getModel();

			// The row index equals the chart index in the view, as kept by initializeData,
			// refreshTableList and Remove.
			Chart chart = _view.getChart(_table.getSelectedRow());

			PerfViewAddDlg _addDlg = new PerfViewAddDlg(this, _group, _host, _treeNode, chart, _cg);
			_addDlg.setVisible(true);
			// The chart was edited in place, so only its row's name and type cells need
			// refreshing.
			model.setValueAt(chart.getName(), _table.getSelectedRow(), 0);
			model.setValueAt(ChartRenderers.findDescription(chart.getType()), _table.getSelectedRow(), 1);
		}
		else if ( Constants.REMOVE.equals( ae.getActionCommand()))
		{
			// With no row selected, Remove does nothing.
			int rowNum = _table.getSelectedRow();
			if (rowNum != -1)
			{
				DefaultTableModel model = (DefaultTableModel) _table.getModel();
				// The row and the chart are removed at the same index, so the table and the view's
				// chart list stay aligned.
				model.removeRow(rowNum);
	
				// remove chart
				Chart chart = _view.getChart(rowNum);
				_view.deleteChart(chart);
			}
		}
        else if ( Constants.CANCEL.equals( ae.getActionCommand()))
        {
            isCancel = true;
            dispose();
        }
        else if ( Constants.OK.equals( ae.getActionCommand()))
        { 
			if (!_view.isAllowed(2))
			{
				// if user does not have MODIFY permission to a View, dialog will be cancelled
				isCancel = true;
				dispose();
				return;
			}

			String NewName;

			// view name cannot be null
			NewName = _txtName.getText();
			// An empty name stops the save; a name of only spaces is accepted.
			if ( NewName.length() <= 0)
			{
				JOptionPane.showMessageDialog(this, 
											  Constants.VIEW_NAME_NOT_DEFINED,
											  Constants.TITLE_WARNING,
											  JOptionPane.WARNING_MESSAGE);
				return;
			}

			// there should be at least one chart in the table
			if (((DefaultTableModel)_table.getModel()).getRowCount() <= 0)
			{
				JOptionPane.showMessageDialog(this,
											  Constants.VIEW_CHARTS_NOT_DEFINED,
											  Constants.TITLE_WARNING,
											  JOptionPane.WARNING_MESSAGE);
				return;
			}

			// sample rate cannot be null or illegal number format
			String sNum = _txtSampleRate.getText();
			if (sNum.length() <= 0)
			{
				JOptionPane.showMessageDialog(this, 
											  Constants.SAMPLERATE_NOT_DEFINED,
											  Constants.TITLE_WARNING,
											  JOptionPane.WARNING_MESSAGE);
				return;
			}
			else
			{
				// parseInt serves only as a format check, so values outside the int range are
				// rejected as not numeric; the later parses use long.
				try {
					int num = Integer.parseInt(sNum);
				}
				catch (NumberFormatException nfe1)
				{
					JOptionPane.showMessageDialog(this, 
												  Constants.SR_INPUT_NOT_NUMERIC,
												  Constants.TITLE_WARNING,
												  JOptionPane.WARNING_MESSAGE);
					return;
				}
				// Zero and negatives are refused, e.g. "0" or "-5".
				if (Long.parseLong(sNum) <= 0) 
				{
					JOptionPane.showMessageDialog(this, 
												  Constants.SAMPLERATE_LESS_THAN_ZERO,
												  Constants.TITLE_WARNING,
												  JOptionPane.WARNING_MESSAGE);
					return;
				}
			}

			// check to see if sample rate is less than 60
			TimeConversion.convertToSeconds(Long.parseLong(sNum), (String)_cbSampleRateUnit.getSelectedItem());
			// time now holds the rate in seconds. For example, 30 second gives 30, which is below
			// 60, so the user must accept the warning or the save stops.
			if (TimeConversion.time < 60)
			{
				boolean result = Utility.showSampleRateWarningDialog(this);
				if (!result)
				{
					return;
				}
			}
			// The rate is stored on the counter group before the buffer is checked, so a later
			// return on a buffer error leaves the new rate on _cg.
			_cg.setSampleRate(TimeConversion.time);


			// sample buffer size cannot be null	
			String sNum2 = _txtSampleBuffer.getText();	
			if (sNum2.length() <= 0)
			{
				JOptionPane.showMessageDialog(this, 
											  Constants.SAMPLEBUFFER_NOT_DEFINED,
											  Constants.TITLE_WARNING,
											  JOptionPane.WARNING_MESSAGE);

				return;
			}
			else
			{
				try {
					int num = Integer.parseInt(sNum2);
				}
				catch (NumberFormatException nfe2)
				{
					JOptionPane.showMessageDialog(this, 
												  Constants.SB_INPUT_NOT_NUMERIC,
												  Constants.TITLE_WARNING,
												  JOptionPane.WARNING_MESSAGE);
					return;
				}
				if (Long.parseLong(sNum2) <= 0)
				{
					JOptionPane.showMessageDialog(this, 
												  Constants.SAMPLEBUFFER_LESS_THAN_ZERO,
												  Constants.TITLE_WARNING,
												  JOptionPane.WARNING_MESSAGE);

					return;
				}
			}
			TimeConversion.convertToSeconds(Long.parseLong(sNum2), (String)_cbSampleBufferUnit.getSelectedItem());
			// The rate is read back from _cg because the buffer conversion just overwrote
			// TimeConversion.time.
			long sr = _cg.getSampleRate();

			// check to see if sample buffer size is 2 times the sample rate
			if (TimeConversion.time < (2 * sr))
			{
				// The suggested buffer is twice the entered rate, in the rate's own unit. A rate
				// of 1 hour with a 1 hour buffer gives 3600 < 7200, offers "2 hour", and on Yes
				// stores 7200 seconds.
				String sNum3 = String.valueOf((2 * Long.parseLong(sNum))) + " " +(String)_cbSampleRateUnit.getSelectedItem();

				int res = JOptionPane.showConfirmDialog(this,
														Constants.SB_LESS_THAN_SR + sNum3 + "?",
														Constants.TITLE_WARNING,
														JOptionPane.YES_NO_OPTION);

				if (res != JOptionPane.YES_OPTION)
				{
					return;
				}

				_cg.setSampleBuffer(2 * sr);

			}
			else
			{
				_cg.setSampleBuffer(TimeConversion.time);
			}


			// The old names are captured before the first renaming so that modify can find the
			// existing objects under them.
			if (_modify && _oldCGname == null)
			{
				_oldCGname = _cg.getName();
				_oldVname  = _view.getName();
			}

			// The counter group, the view and the view's reference to its counter group all take
			// the same new name.
			_cg.setName(NewName);
			_view.setName(NewName);
			_view.setCounterGroupName(NewName);

			// Scope: a host wins, preferring its ID over its name; otherwise a non-global group is
			// used; for a global group neither is set.
			if (_host != null)
			{
				if (_host.getID() != null) {
					_view.setApplianceNameOrId(_host.getID());
					_cg.setApplianceNameOrId(_host.getID());
				} else {
					_view.setApplianceNameOrId(_host.getName());
					_cg.setApplianceNameOrId(_host.getName());
				}
			}
			else if (!_group.isGlobal())
			{
				_view.setGroupNameOrId(_group.getFullName());
				_cg.setGroupNameOrId(_group.getFullName());
			}

			try {
			DFM dfm = Sumo.getCurrentDFM();
			if (_modify)
			{
				// Each old name is advanced as soon as its object is saved. If the view call then
				// fails, the retry looks up the counter group under the new name but the view
				// under its old one.
				_cg.modify(dfm, _oldCGname);
				_oldCGname = NewName;
				_view.modify(dfm, _oldVname);
				_oldVname = NewName;
			}
			else
			{
				// A retry after the view failed modifies the counter group created before.
				if (_oldCGname == null)
				{
					_cg.create(dfm);
				}
				else
				{
					_cg.modify(dfm, _oldCGname);
				}
				_oldCGname = NewName;
				// The view is created after the counter group it names.
				_view.create(dfm);
			}

			// set monitoring flag
			if (_cbEnable.isSelected())
			{
				// Collection is started or stopped on every successful save, to match the Enabled
				// box.
				_cg.start(dfm);
			}
			else
			{
				_cg.stop(dfm);
			}

			} catch (NaException ne) {
				// On a DFM failure the dialog stays open with the entered values, so OK can be
				// pressed again.
				if (_modify) {
					JOptionPane.showMessageDialog(this, Constants.VIEW_MODIFY_FAILED, Constants.TITLE_ERROR, JOptionPane.ERROR_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(this, Constants.VIEW_CREATE_FAILED, Constants.TITLE_ERROR, JOptionPane.ERROR_MESSAGE);
				}
				DFM.logNaException(ne);
				return;
			}

            // Reached only after every DFM call succeeded.
            dispose();
		}
    }

	/**
	 * For a single host, the root gets that host's node, filled at once. For a group, the root
	 * gets one host node per member fetched from the DFM, and fill is not called for them here. On
	 * NaException it logs and returns null.
	 */
	private DefaultMutableTreeNode initializeTree()
	{
		try {
			DFM dfm = Sumo.getCurrentDFM();
			ObjectTreeNode root;
			if (_host != null)
			{
				root = new ObjectTreeNode(dfm);
				PerfViewHostNode hostNode = new PerfViewHostNode(_host);
				hostNode.fill();
				root.add(hostNode);
			}
			else 
			{
				root = new ObjectTreeNode(dfm);

				_group.fetchMembers(dfm, false);
				for (Iterator hit = _group.getMembers().iterator(); hit.hasNext();)
				{
					Host host = (Host)hit.next();
					root.add(new PerfViewHostNode(host));
				}
			}
			return root;
		} catch (NaException ne) {
			DFM.logNaException(ne);
			return null;
		}
	}

	View getView()
	{
		return _view;
	}

    /** 
	 * Rebuilds the whole table from the view's charts
	 */
    public void refreshTableList(JTable table, View view)
    {
		// A fresh read-only model is built from _view's charts and swapped in, replacing every row
		// and dropping any selection.
		DefaultTableModel model = null;			

		model = new DefaultTableModel((Object[][]) null, _colNamesArray)
		{
			public boolean isCellEditable(int row, int col) 
			{
				return false;
			}
		};
		for (Iterator chit  = _view.getCharts().iterator(); chit.hasNext(); )
		{
			Chart chart = (Chart)chit.next();
			model.addRow( new String[] {
				chart.getName(),
				ChartRenderers.findDescription(chart.getType())
			});
		}

		table.setModel( model);
	}
}
