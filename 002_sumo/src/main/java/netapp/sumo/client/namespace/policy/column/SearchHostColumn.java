package netapp.sumo.client.namespace.policy.column;

import netapp.sumo.client.namespace.policy.PolicyNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Get the search hosts of the policy</p>
 */

public class SearchHostColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME   = "Search Hosts";

    public SearchHostColumn() {

    }
    /**
     * Get the name for the header for this column
     */
    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * Get the Search Hosts of a policy
     */

    public Object getValue(Object obj) {
        // Rows must be PolicyNode objects, as the policy report's filter supplies; any other type
        // fails this cast.
        PolicyNode node = (PolicyNode) obj;
        // The cell shows the list's toString text, for a Vector something like "[a, b]", not a
        // custom format.
        return node.getObject().getSearchHosts().toString();
    }
}
