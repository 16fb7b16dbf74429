/*
 * Renders group tree rows, greying out host nodes whose host is not performance capable and
 * showing the capability reason as a tooltip.
 */
package netapp.sumo.client.perf;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import netapp.sumo.toolkit.zephyr.dfm.host.Host;

class GroupTreeCellRenderer extends DefaultTreeCellRenderer
{
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {

        Component ret =
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // The same renderer is reused for every row, so the tooltip left from the previous row is
        // cleared first.
        setToolTipText(null);

        if (value instanceof MainHostNode) {
             Host selectedHost = (Host)((MainHostNode)value).getNodeObject();

             JLabel rendered = (JLabel)ret;
             
             if (!selectedHost.isPerfCapable()) {
                 rendered.setForeground(SystemColor.textInactiveText);
                 setIcon(((MainHostNode)value).getDisabledIcon());
             } else {
                 setIcon(((MainHostNode)value).getIcon());
             }

             // Rows for hosts with no capability object keep no tooltip.
             if (selectedHost.getPerfCapable() != null) {
                 rendered.setToolTipText(selectedHost.getPerfCapable().getReasonText());
             }

         }
        
        return ret;
    }
}
