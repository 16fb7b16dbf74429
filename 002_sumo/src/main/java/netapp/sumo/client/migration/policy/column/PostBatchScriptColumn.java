/*
 * Table column that shows the post-migration job script of the policy behind each PolicyNode row.
 */
package netapp.sumo.client.migration.policy.column;

import netapp.sumo.client.migration.policy.PolicyNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class PostBatchScriptColumn extends SumoTableColumn {
    private final static String COLUMN_HEADER_NAME = "Post-migration Script";

    public PostBatchScriptColumn() {
    }

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * Returns the script value exactly as the policy gives it; a row that is not a PolicyNode
     * throws ClassCastException.
     */
    public Object getValue(Object object) {
        return ((PolicyNode) object).getObject().getPostMigrationJobScript();
    }
}
