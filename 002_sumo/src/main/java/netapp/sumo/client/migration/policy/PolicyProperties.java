/*
 * Shows a tabbed Swing dialog for editing one migration Policy taken from a PolicyNode. display()
 * builds ten tabs; each tab builder creates its widget, fills it from the current _policy and
 * registers the dialog as its ChangeListener, so any edit enables Apply through stateChanged.
 * saveSettings() copies every widget value back into _policy and then calls the policy's own
 * saveSettings with the current DFM and the name from the General tab. If anything throws, the
 * policy is rebuilt from a copy taken before the first write and put back on the node. The widget
 * fields are only assigned while the tabs are built, so display() must run before saveSettings().
 */
package netapp.sumo.client.migration.policy;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.Sumo;
import netapp.sumo.client.migration.policy.row.AttributesRow;
import netapp.sumo.client.migration.policy.row.FlagsPanel;
import netapp.sumo.client.migration.policy.row.LocalTrusteePanel;
import netapp.sumo.client.migration.policy.row.NamePanel;
import netapp.sumo.client.migration.policy.row.ScanErrorsPanel;
import netapp.sumo.client.migration.policy.row.ScriptPanel;
import netapp.sumo.client.migration.policy.row.SecurityDescriptorPanel;
import netapp.sumo.client.migration.policy.row.UpdateDFSPanel;
import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.form.AMDListRow;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;

public class PolicyProperties extends TabbedOCADialog implements ChangeListener
{
	private static final String INCLUDE_DIR_TITLE = "Include Directories";
	private static final String INCLUDE_DIR_DESC = "Enter the directories that are to be included during migration";
	
	private static final String INCLUDE_FILE_TITLE = "Include Files";
	private static final String INCLUDE_FILE_DESC = "Enter the files that are to be included during migration";
    	
	private static final String EXCLUDE_DIR_TITLE = "Exclude Directories";
	private static final String EXCLUDE_DIR_DESC = "Enter the directories that are to be exluded during migration";
	
	private static final String EXCLUDE_FILE_TITLE = "Exclude Files";
	private static final String EXCLUDE_FILE_DESC = "Enter the files that are to be exluded during migration";

	/**
	 * Widgets below stay null until display() builds their tabs; saveSettings reads every one of
	 * them.
	 */
	AttributesRow _attributesRow;
	FlagsPanel _flagsPanel;
	NamePanel _namePanel;
	ScriptPanel _scriptPanel;
	SecurityDescriptorPanel _sdPanel;
	LocalTrusteePanel _ltPanel;
	UpdateDFSPanel _dfsPanel;
	ScanErrorsPanel _scanErrorsPanel;
	private AMDListRow _includeFileRow;
	private AMDListRow _includeDirRow;
	private AMDListRow _excludeFileRow;
	private AMDListRow _excludeDirRow;
	/**
	 * The policy being edited; the setters in saveSettings change this object directly, and
	 * restoreSettings swaps it for a fresh copy.
	 */
	private Policy _policy;
	private PolicyNode _policyNode;
	/**
	 * Copy of _policy taken at the start of each save attempt, used only to roll back a failed
	 * save.
	 */
	private Policy _backupPolicy;
	
	/**
	 *  Create a new PolicyProperties for the given PolicyNode
	 *   
	 *  @param node A PolicyNode for which to get the properties
	 *  @param frame JFrame that is the parent of the dialog
	 */
	public PolicyProperties(PolicyNode node, JFrame frame)
	{
		super(frame);
		_policyNode = node;
		_policy = node.getObject();
		// The position is derived from the screen size with integer division, e.g. a 1024x768
		// screen gives x = (1024 - 333) / 2 = 345 and y = (768 - 470) / 2 = 149.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(400, 500);
		setLocation((d.width - 333) / 2, (d.height - 470) / 2);
	}

	/**
	 *@return - Policy Properties
	 */
	protected String getDialogTitle()
	{
		return "Policy Properties";
	}
	public void saveSettings() throws ValidationException 
	{
		try
		{
			// The backup must be taken before the first setter runs, because the setters write
			// straight into _policy; without it a failure halfway would leave the policy partly
			// updated.
			backupSettings();
			_policy.setAttribArchive(_attributesRow.getArchiveValue());
			_policy.setAttribSystem(_attributesRow.getSystemValue());
	    	_policy.setAttribReadOnly(_attributesRow.getReadonlyValue());
	    	_policy.setAttribCompressed(_attributesRow.getCompressedValue());
	    	_policy.setAttribHidden(_attributesRow.getHiddenValue());
	    	
	    	_policy.setIsRecursive(_flagsPanel.getRecursiveValue());
	    	_policy.setIsCopyInPlace(_flagsPanel.getCopyValue());
	    	_policy.setIsDataLossAllowed(_flagsPanel.getDataLossValue());
	    	_policy.setMoveMethod(_flagsPanel.getMoveMethodValue());
	    	
	    	_policy.setDescription(_namePanel.getDescription());
	    	
	    	_policy.setPreMigrationJobScript(_scriptPanel.getPreBatchValue());
	    	_policy.setPostMigrationJobScript(_scriptPanel.getPostBatchValue());
	    	_policy.setIsPreBatchAbortOnError(_scriptPanel.getFailureValue());
	    	
	    	_policy.setIsSDLossAllowed(_sdPanel.getSDLossValue());
	    	_policy.setSecDescCopy(_sdPanel.getSecDescCopyValue());
	    	_policy.setLtProcessing(_ltPanel.getLtProcessing());
	    	_policy.setSdltTranslateFailure(_ltPanel.getSdltTranslateFailure());
	    	_policy.setUnShareSource(_dfsPanel.getUnShareSourceValue());
	    	_policy.setUpdateDfsLink(_dfsPanel.getUpdateDfsLinkValue());
	    	_policy.setScanForErrors(_scanErrorsPanel.getScanForErrorsValue());
	    	_policy.setAbortOnScanForErrors(_scanErrorsPanel.getAbortOnScanForErrorsValue());
	    	
	    	_policy.setIncludeDirs(_includeDirRow.getObjects());
	    	_policy.setIncludeFiles(_includeFileRow.getObjects());
	    	_policy.setExcludeDirs(_excludeDirRow.getObjects());
	    	_policy.setExcludeFiles(_excludeFileRow.getObjects());
	    	
	    	// The name is not set through a setter but passed to the policy's own saveSettings
	    	// together with the DFM from Sumo.getCurrentDFM().
	    	String name = _namePanel.getName();
	    	_policy.saveSettings(Sumo.getCurrentDFM(), name);
		}			
		catch (Exception e)
		{
			// Any exception from the setters or from the final save lands here; because
			// restoreSettings has already replaced _policy, the name in the message is the one
			// from the backup, not the name typed in the dialog.
			restoreSettings();
			throw new ValidationException("Settings for Migration policy '" + _policy.getName() + "' "
					+ "could not be saved.\n" + e.getMessage());
		}
	}
	/**
	 * Back up settings of current policy 
	 */
	private void backupSettings()
	{
		// Uses the Policy copy constructor, so later edits to _policy do not reach the backup.
		_backupPolicy = new Policy(_policy);
	}
	/**
	 * Restore the backup settings
	 *
	 */
	private void restoreSettings()
	{
		// A new copy is made again so the stored backup and the object handed to the node stay
		// separate; the node is repointed at this copy, and the edited object is dropped from it.
		_policy = new Policy(_backupPolicy);
		_policyNode.setObject(_policy);
	}
	
        
	/**
	 *  Handle a ChangeEvent from any of the owned components like FormRows
	 */
	public void stateChanged(ChangeEvent e)
	{
		// Every widget built in display() registers this dialog, so any edit in any tab enables
		// the Apply button.
		this.setEnabledApply(true);
	}
	
	
        
	
	/**
	 *  Display the dialog.
	 */
	public void display()
	{
        // Tab order here is the order shown; each builder also assigns its widget field, so
        // calling display() again replaces the widgets that saveSettings reads.
        addTab("General", getNameTab());
        addTab("Scripts", getScriptTab());
        addTab("Security", getSDCopyTab());
        addTab("Local Trustee", getLTTab());
	    addTab("File Attributes", getFileAttrTab());
	    addTab("Options", getFlagsTab());
	    addTab("DFS Links", getDFSLinkTab());
	    addTab("Scan options", getScanErrorTab());
	    addTab("Inclusion List", getInclusionTab());
	    addTab("Exclusion List", getExclusionTab());
        setTitle("Migration Policy Properties");
		setVisible(true);		              
	}	
	
        private JPanel getNameTab()
        {
            JPanel panel = new JPanel();              
		    // A default GridLayout has one cell, so the single child panel fills the whole tab.
		    panel.setLayout(new GridLayout());
		    _namePanel = new NamePanel();
		    // Each field is filled from the policy before the listener is attached.
		    _namePanel.setName(_policy.getName());
		    _namePanel.setDescription(_policy.getDescription());
		    _namePanel.setChangeListener(this);
		    panel.add(_namePanel);
		    return panel;
        }
        
        private JPanel getScriptTab()
        {
            JPanel panel = new JPanel();              
		    panel.setLayout(new GridLayout());
		    _scriptPanel = new ScriptPanel();
		    _scriptPanel.setPreBatchValue(_policy.getPreMigrationJobScript());
		    _scriptPanel.setPostBatchValue(_policy.getPostMigrationJobScript());
		    // The failure flag is saved back through setIsPreBatchAbortOnError, pairing it with
		    // the pre-migration script.
		    _scriptPanel.setFailureValue(_policy.getIsPreBatchAbortOnError());
		    _scriptPanel.setChangeListener(this);
		    panel.add(_scriptPanel);
		    return panel;
        }
        
        private JPanel getSDCopyTab()
        {
			JPanel panel = new JPanel();
			panel.setLayout(new GridLayout());
			_sdPanel = new SecurityDescriptorPanel();
			_sdPanel.setSDLossValue(_policy.getIsSDLossAllowed());
			// The SD-loss flag and the security descriptor copy value map one-to-one onto the two
			// setters used in saveSettings.
			_sdPanel.setSecDescCopyValue(_policy.getSecDescCopy());
			_sdPanel.setChangeListener(this);
			panel.add(_sdPanel);
		    return panel;
        }
        
        private JPanel getLTTab()
        {
			JPanel panel = new JPanel();
			panel.setLayout(new GridLayout());
			_ltPanel = new LocalTrusteePanel();
			// Both values come back through getLtProcessing and getSdltTranslateFailure in
			// saveSettings.
			_ltPanel.setLtProcessing(_policy.getLtProcessing());
			_ltPanel.setSdltTranslateFailure(_policy.getSdltTranslateFailure());
			_ltPanel.setChangeListener(this);
			panel.add(_ltPanel);
		    return panel;
        }

        private JPanel getFileAttrTab()
        {
			JPanel panel = new JPanel();
			panel.setLayout(new GridLayout());
			// The attribute row sits inside a FormRowPanel, which needs finish() after its rows
			// are added.
			FormRowPanel panel1 = new FormRowPanel();              
		    // The row takes the look-and-feel property background colour so it matches the other
		    // property rows.
		    _attributesRow = new AttributesRow(LookAndFeel.getPropertyBackgroundColor());
		    _attributesRow.setArchiveValue(_policy.getAttribArchive());
		    _attributesRow.setSystemValue(_policy.getAttribSystem());
		    _attributesRow.setReadonlyValue(_policy.getAttribReadOnly());
		    _attributesRow.setCompressedValue(_policy.getAttribCompressed());
		    _attributesRow.setHiddenValue(_policy.getAttribHidden());
		    _attributesRow.setChangeListener(this);
		    panel1.addFormRow(_attributesRow);
		    panel1.finish();
		    panel.add(panel1);
		    return panel;
        }
        
        private JPanel getFlagsTab()
        {
            JPanel panel = new JPanel();
            
            panel.setLayout(new GridLayout());
			_flagsPanel = new FlagsPanel();
			// The four option values are read back in saveSettings, where the move method is saved
			// with the three flags.
			_flagsPanel.setRecursiveValue(_policy.getIsRecursive());
			_flagsPanel.setCopyValue(_policy.getIsCopyInPlace());
			_flagsPanel.setDataLossValue(_policy.getIsDataLossAllowed());
			_flagsPanel.setMoveMethodValue(_policy.getMoveMethod());
			_flagsPanel.setChangeListener(this);
			panel.add(_flagsPanel);
		    return panel;
        }
        
        private JPanel getDFSLinkTab()
        {
			JPanel panel = new JPanel();
			panel.setLayout(new GridLayout());
			_dfsPanel = new UpdateDFSPanel();
			// Both DFS values are copied back through setUnShareSource and setUpdateDfsLink on
			// save.
			_dfsPanel.setUnShareSourceValue(_policy.getUnShareSource());
			_dfsPanel.setUpdateDfsLinkValue(_policy.getUpdateDfsLink());
			_dfsPanel.setChangeListener(this);
			panel.add(_dfsPanel);
		    return panel;
        }
        
        private JPanel getScanErrorTab()
        {
			JPanel panel = new JPanel();
			panel.setLayout(new GridLayout());
			_scanErrorsPanel = new ScanErrorsPanel();
			// The scan flag and the abort-on-scan flag are saved as two separate policy settings.
			_scanErrorsPanel.setScanForErrorsValue(_policy.getScanForErrors());
			_scanErrorsPanel.setAbortOnScanForErrorsValue(_policy.getAbortOnScanForErrors());
			_scanErrorsPanel.setChangeListener(this);
			panel.add(_scanErrorsPanel);
		    return panel;
        }
        
        private JPanel getInclusionTab(){
            JPanel panel = new JPanel();
        		    panel.setLayout(new GridLayout());
        		    // The directory row is added before the file row, so directories are shown on
        		    // top; finish() runs after both rows are added.
        		    FormRowPanel frPanel = new FormRowPanel();
        		    frPanel.addFormRow(getIncludeDirRow());
        		    frPanel.addFormRow(getIncludeFilesRow());
        		    frPanel.finish();
        		    return frPanel;          
            
        }
        
        private FormRow getIncludeDirRow()
        {
	    // The row is given its item label, the policy's current include-directory list and this
	    // dialog as its change listener; getObjects() returns the edited list on save.
	    _includeDirRow = new AMDListRow("Directory",_policy.getIncludeDirs(), this);
	    // Each list shows three rows at a time.
	    _includeDirRow.setListRows(3);
	    _includeDirRow.setTitle(INCLUDE_DIR_TITLE);
	    _includeDirRow.setDescription(INCLUDE_DIR_DESC);
	    return _includeDirRow;
        }
        
        private FormRow getIncludeFilesRow()
        {
	    // Same setup as the directory row, seeded from the policy's include-file list.
	    _includeFileRow = new AMDListRow("File", _policy.getIncludeFiles(), this);
	    _includeFileRow.setListRows(3);
	    _includeFileRow.setTitle(INCLUDE_FILE_TITLE);
	    _includeFileRow.setDescription(INCLUDE_FILE_DESC);
	    return _includeFileRow;
        }
        
        private JPanel getExclusionTab(){
            JPanel panel = new JPanel();
        				    panel.setLayout(new GridLayout());
        				    // Built like the inclusion tab, with the exclusion rows in the same
        				    // directory-then-file order.
        				    FormRowPanel frPanel = new FormRowPanel();
        				    frPanel.addFormRow(getExcludeDirRow());
        				    frPanel.addFormRow(getExcludeFilesRow());
        				    frPanel.finish();
        				    return frPanel;          
            
        }
        
        private FormRow getExcludeDirRow()
        {
	    // Seeded from the policy's exclude-directory list; saveSettings writes getObjects() back
	    // through setExcludeDirs.
	    _excludeDirRow = new AMDListRow("Directory", _policy.getExcludeDirs(), this);
	    _excludeDirRow.setListRows(3);
	    _excludeDirRow.setTitle(EXCLUDE_DIR_TITLE);
	    _excludeDirRow.setDescription(EXCLUDE_DIR_DESC);
	    return _excludeDirRow;
        }
        
        private FormRow getExcludeFilesRow()
        {
	    // Seeded from the exclude-file list and written back through setExcludeFiles on save.
	    _excludeFileRow = new AMDListRow("File", _policy.getExcludeFiles(), this);
	    _excludeFileRow.setListRows(3);
	    _excludeFileRow.setTitle(EXCLUDE_FILE_TITLE);
	    _excludeFileRow.setDescription(EXCLUDE_FILE_DESC);
	    return _excludeFileRow;
        }
}
