/*
 * Table column that lists, under the header Name, the name of the policy held by each PolicyNode
 * row.
 */
package netapp.sumo.client.migration.policy.column;

import netapp.sumo.client.migration.policy.PolicyNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class NameColumn extends SumoTableColumn {
    private final static String COLUMN_HEADER_NAME = "Name";

    public NameColumn() {
    }


    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * Casts without checking, so a row that is not a PolicyNode throws ClassCastException.
     */
    public Object getValue(Object object) {
        return ((PolicyNode) object).getObject().getName();
    }
}
