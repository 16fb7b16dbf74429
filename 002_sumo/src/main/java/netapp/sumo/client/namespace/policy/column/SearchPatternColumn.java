package netapp.sumo.client.namespace.policy.column;

import netapp.sumo.client.namespace.policy.PolicyNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Get the search patterns of the policy</p>
 */

public class SearchPatternColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME   = "Search Pattern";

    public SearchPatternColumn() {

    }
    /**
     * Get the name for the header for this column
     */
    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * Get the patterns of a policy
     */

    public Object getValue(Object obj) {
        // Rows must be PolicyNode objects, as the policy report's filter supplies; any other type
        // fails this cast.
        PolicyNode node = (PolicyNode) obj;
        // The cell shows the list's toString text, for a Vector something like "[a*, b*]", not a
        // custom format.
        return node.getObject().getSearchPatterns().toString();
    }
}
