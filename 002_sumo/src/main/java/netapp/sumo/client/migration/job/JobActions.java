/*
 * Builds the menu entries for migration jobs as ActionNode objects, each tied to an AsyncOperation
 * from JobOperations that both runs when the entry is clicked and decides, once at build time,
 * whether the entry starts enabled. The properties and delete entries start from the generic edit
 * actions and then take a job-specific id. Cancel and refresh are built from scratch with their
 * own label, mnemonic and key. The three list builders combine these factories into a Job menu, a
 * popup list and a list bound to a given tree component.
 */
package netapp.sumo.client.migration.job;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.gui.ActionId;
import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.ActionNode;
import netapp.sumo.toolkit.gui.util.AsyncOperation;

public class JobActions
{
    /**
     * These ids tell the job entries apart from the generic edit entries they may be built from.
     */
    private static final ActionId JOB_PROPERTIES_ACTION_ID = new ActionId("JobActions.JOB_PROPERTIES_ACTION_ID");
    private static final ActionId JOB_DELETE_ACTION_ID = new ActionId("JobActions.JOB_DELETE_ACTION_ID");
    private static final ActionId JOB_CANCEL_ACTION_ID = new ActionId("JobActions.JOB_CANCEL_ACTION_ID");
    private static final ActionId JOB_REFRESH_ACTION_ID = new ActionId("JobActions.JOB_REFRESH_ACTION_ID");

    // Menu Labels and Strings
    private static final String JOB_CANCEL_ACTION_LABEL = "Cancel";

    private static final String JOB_REFRESH_ACTION_LABEL = "Refresh";

    private static final String JOB_MENU_LABEL = "Job";

    /**
     * Only the static factories are used, so no instances are made.
     */
    private JobActions()
    {
    }

    /**
     * Label and look come from EditActions, and the caller's flags are applied on top. The enabled
     * state is read only once here, so it reflects the selection of c when the node is built,
     * while the same operation object later runs on click.
     */
    public static ActionNode createEditPropertiesAction(int flags, STreeComponent c)
    {
        ActionNode node = EditActions.createPropertiesAction();
        node.setFlags(flags);
        AsyncOperation op = new JobOperations.JobPropertiesOp(c);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        return node;
    }

    public static ActionNode createEditDeleteAction(int flags, STreeComponent c)
    {
        ActionNode node = EditActions.createDeleteAction();
        node.setFlags(flags);
        AsyncOperation op = new JobOperations.JobDestroyOp(c);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        return node;
    }

    /**
     * Ctrl+Z triggers cancel; the entry starts enabled only when its operation sees a single
     * selected job whose status contains "running".
     */
    public static ActionNode createJobCancelAction(int flags, STreeComponent c)
    {
        ActionNode node = new ActionNode(flags);
        node.setId(JOB_CANCEL_ACTION_ID);
        node.setName(JOB_CANCEL_ACTION_LABEL);
        node.setMnemonic('C');
        node.setAcceleratorKeystroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
        AsyncOperation op = new JobOperations.JobCancelOp(c);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        return node;
    }

    /**
     * This is the generic properties node, with its enabled state and listener, and only the id is
     * replaced so it counts as the job entry.
     */
    public static ActionNode createJobPropertiesAction(int flags, STreeComponent c)
    {
        ActionNode node = createEditPropertiesAction(flags, c);
        node.setId(JOB_PROPERTIES_ACTION_ID);
        return node;
    }

    /**
     * Like the job properties entry, this reuses the generic delete node and swaps in the job
     * delete id.
     */
    public static ActionNode createJobDeleteAction(int flags, STreeComponent c)
    {
        ActionNode node = createEditDeleteAction(flags, c);
        node.setId(JOB_DELETE_ACTION_ID);
        return node;
    }

    /**
     * F5 with no modifier triggers refresh, and R is the mnemonic.
     */
    public static ActionNode createJobRefreshAction(int flags, STreeComponent c)
    {
        ActionNode node = new ActionNode(flags);
        node.setId(JOB_REFRESH_ACTION_ID);
        node.setName(JOB_REFRESH_ACTION_LABEL);
        node.setMnemonic('R');
        node.setAcceleratorKeystroke(KeyEvent.VK_F5);
        AsyncOperation op = new JobOperations.JobRefreshOp(c);
        node.setEnabled(op.isEnabled());
        node.addActionListener(op);
        return node;
    }

    /**
     * Builds the top-level Job menu with flag 4 and a null tree component, so each operation works
     * out its enabled state without a component.
     */
    public static ActionNode getJobMenuActions()
    {
        ActionNode node = new ActionNode(JOB_MENU_LABEL);
        node.add(createJobCancelAction(4, null));
        node.add(createJobDeleteAction(4, null));
        node.add(createJobRefreshAction(4, null));
        node.add(createJobPropertiesAction(4, null));
        return node;
    }

    /**
     * Holds the same four entries as the menu, but with flag 2 and in a different order: cancel,
     * refresh, delete, properties.
     */
    public static List getPopupActions()
    {
        List list = new ArrayList();
        list.add(createJobCancelAction(2, null));
        list.add(createJobRefreshAction(2, null));
        list.add(createJobDeleteAction(2, null));
        list.add(createJobPropertiesAction(2, null));
        return list;
    }

    /**
     * Returns six nodes: the four job entries plus the generic properties and delete entries.
     * Properties and delete therefore each appear twice, once with the job id and once with the
     * edit id, and each copy has its own operation on c.
     */
    public static List getDynamicActions(STreeComponent c)
    {
        List list = new ArrayList();
        list.add(createJobCancelAction(2, c));
        list.add(createJobRefreshAction(2, c));
        list.add(createJobDeleteAction(2, c));
        list.add(createJobPropertiesAction(2, c));
        list.add(createEditPropertiesAction(2, c));
        list.add(createEditDeleteAction(2, c));

        return list;
    }
}
