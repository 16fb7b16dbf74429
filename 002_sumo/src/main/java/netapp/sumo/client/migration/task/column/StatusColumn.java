package netapp.sumo.client.migration.task.column;

import javax.swing.SwingConstants;

import netapp.sumo.client.migration.task.TaskNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * Column showing the status of the task: a check mark if the task is
 * enabled, an empty mark otherwise
 */
public class StatusColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME = "Status";

    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    /**
     * Centered so the status icon sits in the middle of the cell.
     */
    public int getHorizontalAlignment() {
        return SwingConstants.CENTER;
    }

    /**
     * The row must be a TaskNode. Enabled tasks show the check mark, and all other tasks show the
     * unchecked mark.
     */
    public Object getValue(Object rowObject) {
        if (((TaskNode)rowObject).getObject().getIsEnabled())
            return IconFactory.getIcon(IconFactory.CHECK_MARK);
        else
            return IconFactory.getIcon(IconFactory.UNCHECK_MARK);
    }
}
