/*
 * Builds the protection policy report, a table whose rows come from the policy node filter and
 * whose five columns show name, script, break-mirror flag, automatic-failover flag and retry
 * count. It offers one delete task and hands its popup and dynamic actions to
 * ProtectionPolicyActions.
 */
package netapp.sumo.client.namespace.protection.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.protection.ProtectionPolicyActions;
import netapp.sumo.client.namespace.protection.column.AutoFailoverColumn;
import netapp.sumo.client.namespace.protection.column.BreakMirrorColumn;
import netapp.sumo.client.namespace.protection.column.NameColumn;
import netapp.sumo.client.namespace.protection.column.RetryCountColumn;
import netapp.sumo.client.namespace.protection.column.ScriptColumn;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.node.ReportNode;

public class ProtectionPolicyReport extends NamespacesTableReport
{
	private static final String NAME = "Data Protection Policy Details";
    
	/**
	 * The anonymous ReportNode builds its report on the first getReport call and caches it in
	 * _comp, so every later call returns that same component.
	 */
	public static ReportNode createReportNode()
	{
		return new ReportNode(NAME)
		{
			private ProtectionPolicyReport _comp;

			public JComponent getReport()
			{
				if (_comp == null)
				{
					_comp = new ProtectionPolicyReport(this);
				}
                
				return _comp;
			}
		};
	}

	public ProtectionPolicyReport(ReportNode parent)
	{
		super(parent);
        
		// The filter limits the rows to ProtectionPolicyNode instances, so each column's getValue
		// can cast its row object without checking it first.
		setNodeFilter(new ProtectionPolicyNodeFilter());
        
		ArrayList cols = new ArrayList();
		cols.add(new NameColumn());
		cols.add(new ScriptColumn());
        cols.add(new BreakMirrorColumn());
        cols.add(new AutoFailoverColumn());
        cols.add(new RetryCountColumn());
		setColumns(cols);
	}
	
	public List getTaskActions()
    {
    	// Only one task action is offered: the policy delete action, built with flag value 4 and a
    	// null target, which are passed through unchanged.
    	List taskActions = new ArrayList();
    	ActionNode snapmirrorAction;
    	
    	// Delete Policy action
    	snapmirrorAction = ProtectionPolicyActions.createPolicyDeleteAction(4, null);    	
    	taskActions.add(snapmirrorAction);
    	
    	return taskActions;
    }
    
    public List getPopupActions()
    {
        // the protection policy actions
        List actions = ProtectionPolicyActions.getPopupActions();
        
        return actions;
    }

	/**
	 * Unlike getPopupActions, this passes the report itself, so the dynamic actions are built for
	 * this component.
	 */
	public List getDynamicActions()
	{
        // the protection policy dynamic actions
        List actions = ProtectionPolicyActions.getDynamicActions(this);
		
		return actions;
	}
}
