/*
 * Table column that shows the pre-migration job script of the policy behind each PolicyNode row.
 */
package netapp.sumo.client.migration.policy.column;

import netapp.sumo.client.migration.policy.PolicyNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class PreBatchScriptColumn extends SumoTableColumn {
    private final static String COLUMN_HEADER_NAME = "Pre-Migration Script";

    public PreBatchScriptColumn() {
    }

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * Returns the script value exactly as the policy gives it; a row that is not a PolicyNode
     * throws ClassCastException.
     */
    public Object getValue(Object object) {
        return ((PolicyNode) object).getObject().getPreMigrationJobScript();
    }
}
