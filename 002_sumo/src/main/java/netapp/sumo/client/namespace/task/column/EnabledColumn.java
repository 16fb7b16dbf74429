/*
 * Supplies a narrow, centred table column headed "Enabled" whose cells show an icon from
 * IconFactory: a check mark when the row's task is enabled and an unchecked mark when it is not.
 */
package netapp.sumo.client.namespace.task.column;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import netapp.sumo.client.namespace.task.TaskNode;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.SumoTableColumn;

/**
 * The {@link TableColumn} for showing whether or not a given {@link Task} is enabled.
 */
public class EnabledColumn extends SumoTableColumn {
    private static final String COLUMN_HEADER_NAME = "Enabled";

    @Override
    public Object getHeaderValue() {
        return COLUMN_HEADER_NAME;
    }

    @Override
    public int getHorizontalAlignment() {
        return JLabel.CENTER;
    }

    @Override
    public int getMaxWidth() {
        return 50;
    }

    @Override
    public Object getValue(Object obj) {
        Object value = null;
        
        ImageIcon checkMark;
        
        // Each row object must be a TaskNode, because any other type makes this cast throw a
        // ClassCastException.
        if(((TaskNode)obj).getObject().getIsEnabled()) {
            checkMark = IconFactory.getIcon(IconFactory.CHECK_MARK);
        }
        else {
            checkMark = IconFactory.getIcon(IconFactory.UNCHECK_MARK);
        }
        
        value = checkMark;
        
        return value;
    }
}
