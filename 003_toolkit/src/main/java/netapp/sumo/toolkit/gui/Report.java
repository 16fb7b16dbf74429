package netapp.sumo.toolkit.gui;

import java.util.List;

import javax.swing.JComponent;

import netapp.sumo.toolkit.gui.node.ReportNode;

/**
 * The action lists are raw Lists, so implementers decide the element type and callers cast it.
 */
public interface Report {

    public ReportNode getReportNode();
    public JComponent getTitle();

    /**
     * Returns the task actions of this report.
     */
    public List getTaskActions();

    /**
     * Returns the popup actions of this report.
     */
    public List getPopupActions();

    /**
     * Returns the dynamic actions of this report.
     */
    public List getDynamicActions();
}
