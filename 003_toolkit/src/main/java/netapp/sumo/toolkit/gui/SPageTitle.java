/*
 * Builds a left-aligned title bar on the edge shadow color holding one or two drop-down buttons,
 * one for the object node and one for the report node, each showing that node's small icon and its
 * name in white.
 */
package netapp.sumo.toolkit.gui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import netapp.sumo.toolkit.gui.node.PresentationNode;

public class SPageTitle extends JPanel {


    public SPageTitle(PresentationNode objectNode, PresentationNode reportNode) {
        this(objectNode, null, reportNode, null);
    }

    public SPageTitle(PresentationNode objectNode, SComponent objectList, PresentationNode reportNode, SComponent reportList)
    {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBackground(LookAndFeel.getEdgeShadowColor());

        // A nameless object node gets only the report button, and the same node passed as both
        // object and report gets only the object button; otherwise the object button comes first,
        // followed by the report button.
        if(objectNode.getName() == null)
            add(getReportListButton(reportNode, reportList));
        else if(objectNode == reportNode)
            add(getObjectListButton(objectNode, objectList));
        else {
            add(getObjectListButton(objectNode, objectList));
            add(getReportListButton(reportNode, reportList));
        }
    }


    private SDropDownButton getObjectListButton(PresentationNode objectNode, SComponent objectList) {
        SDropDownButton button = new SDropDownButton(objectList, objectNode.getSmallIcon(), SwingConstants.LEFT);
        button.setFont(new Font("Arial", Font.BOLD, 11));
        button.setText(objectNode.getName());
        button.setForeground(Color.white);
        return button;
    }

    private SDropDownButton getReportListButton(PresentationNode reportNode, SComponent reportList) {
        SDropDownButton button = new SDropDownButton(reportList, reportNode.getSmallIcon(), SwingConstants.LEFT);
        button.setText(reportNode.getName());
        button.setForeground(Color.white);
        return button;
    }

}
