package netapp.sumo.client.namespace.policy.report;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.client.namespace.NamespacesTableReport;
import netapp.sumo.client.namespace.policy.PolicyActions;
import netapp.sumo.client.namespace.policy.column.NameColumn;
import netapp.sumo.client.namespace.policy.column.SearchDomainColumn;
import netapp.sumo.client.namespace.policy.column.SearchHostColumn;
import netapp.sumo.client.namespace.policy.column.SearchPatternColumn;
import netapp.sumo.toolkit.gui.node.ReportNode;

/**
  * <p>Title: Sumo</p>
  * <p>Description: Report class for Namepace Population Policy.</p>
  *
  */

  public class PolicyReport  extends NamespacesTableReport {


    private static final String NAME = "Namespace Population Policy Details";


    /**
     * Creates the report node that lazily builds this report.
     */

    public static ReportNode createReportNode() {
        // The report is built on the first getReport call, and the same instance is returned after
        // that.
        return new ReportNode(NAME) {
          private PolicyReport _comp;
          public JComponent getReport() {
              if (_comp == null) {
                  _comp = new PolicyReport(this);
              }
              return _comp;
          }
       };
    }

    public PolicyReport(ReportNode node) {
        super(node);
        // This filter passes only PolicyNode rows, and every column below relies on that when it
        // casts its row.
        setNodeFilter(new PolicyNodeFilter());

        // The list order here is the order in which the columns are handed to the table: name,
        // patterns, domains, hosts.
        ArrayList columns = new ArrayList();
        columns.add(new NameColumn());
        columns.add(new SearchPatternColumn());
        columns.add(new SearchDomainColumn());
        columns.add(new SearchHostColumn());
        this.setColumns(columns);
    }

    /**
     * Returns the tasks that should be visible for this report as a list of
     *  Action objects
     *   @return List - the task actions
     */
    public List getTaskActions() {
        ArrayList actions = new ArrayList();
        // Delete is the only task action this report offers.
        actions.add(PolicyActions.createPolicyDeleteAction(4, null));
        return actions;
    }

     /**
     * Returns the popups that should be visible for this report as a list of
     *  Action objects
     *   @return List - the popup actions
     */
    public List getPopupActions() {
        return PolicyActions.getPopupActions();
    }

    /**
     * Returns the dynamic actions that should be visible in the action panel for this report
     * @return List - the new dynamic actions
     */
     public List getDynamicActions() {
         // Unlike the task and popup lists, the dynamic actions are built with this report passed
         // in.
         return PolicyActions.getDynamicActions(this);
     }

}
