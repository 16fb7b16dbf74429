/*
 * Table column that shows whether a policy allows data loss, as a centered Boolean in a narrow
 * column.
 */
package netapp.sumo.client.migration.policy.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.migration.policy.PolicyNode;
import netapp.sumo.toolkit.gui.SumoTableColumn;

public class DataLossColumn extends SumoTableColumn {
    private final static String COLUMN_HEADER_NAME = "Data Loss Allowed";

    public DataLossColumn() {
    }


    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    public int getHorizontalAlignment() {
        return SwingConstants.CENTER;
    }

    public int getMaxWidth() {
        return 50;
    }

    /**
     * Casts each row to PolicyNode without checking, so any other row type throws
     * ClassCastException; the primitive flag is boxed so it can be returned as an Object.
     */
    public Object getValue(Object object) {
        return new Boolean(((PolicyNode) object).getObject().getIsDataLossAllowed());
    }
}
