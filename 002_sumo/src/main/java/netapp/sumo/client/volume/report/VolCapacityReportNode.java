/*
 * A report tree node named "Volume Capacity" whose component is a VolCapacityReport, created the
 * first time it is asked for.
 */
package netapp.sumo.client.volume.report;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.node.ReportNode;

public class VolCapacityReportNode extends ReportNode
{
    private static final String NAME = "Volume Capacity";
    private VolCapacityReport _comp;

    public VolCapacityReportNode()
    {
        setName( NAME);
    }

    public JComponent getReport()
    {
        // The report is built on the first call with this node as its owner, and the same instance
        // is returned on every later call.
        if ( _comp == null)
            _comp = new VolCapacityReport( this);
        return _comp;
    
    }
}


////////////////////////////////////////////////////////////////////////////////////////////////////
// EOF
////////////////////////////////////////////////////////////////////////////////////////////////////
