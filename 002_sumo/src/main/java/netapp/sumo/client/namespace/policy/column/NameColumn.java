package netapp.sumo.client.namespace.policy.column;

import netapp.sumo.client.namespace.policy.PolicyNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Get the name of the policy</p>
 */

public class NameColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME   = "Name";

    public NameColumn() {

    }
    /**
     * Get the name for the header for this column
     */
    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * Get the name of a policy
     */

    public Object getValue(Object obj) {
        // The cast assumes every row is a PolicyNode, which PolicyNodeFilter ensures for the
        // policy report; any other node type throws ClassCastException.
        PolicyNode node = (PolicyNode) obj;
        return node.getObject().getName();
    }

}
