package netapp.sumo.client.perf;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import netapp.sumo.toolkit.SumoApp;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.zephyr.dfm.Group;

/**
 * Dialogs and helpers shared by the Performance Advisor windows.
 */
class Utility {

    /**
     * Asks whether to go on with a DFM server older than 3.2.
     * @return true to go on.
     */
    static boolean showDFMUpgradeWarningDialog(Component parent) {
        return Dialog.showConfirmDialog(parent, Constants.WARNING_DFM_UPGRADE_TITLE,
            Constants.WARNING_DFM_UPGRADE_MESSAGE) == JOptionPane.YES_OPTION;
    }

    /**
     * Asks whether to go on with a sample rate below one minute.
     * @return true to go on.
     */
    static boolean showSampleRateWarningDialog(Component parent) {
        return Dialog.showConfirmDialog(parent, Constants.TITLE_WARNING,
            Constants.WARNING_SAMPLE_RATE) == JOptionPane.YES_OPTION;
    }

    static void showExceptionDialog(Component parent, Exception e) {
        String message = e.getMessage();
        Dialog.showErrorDialog(parent, Constants.TITLE_ERROR,
            message != null ? message : e.toString());
    }

    /**
     * Makes a text area look like a label that wraps its words.
     */
    static void configureAsLabel(JTextArea textArea) {
        textArea.setEditable(false);
        textArea.setFocusable(false);
        textArea.setOpaque(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setFont(UIManager.getFont("Label.font"));
        textArea.setBorder(null);
    }

    /**
     * Expands the top-level group nodes of the tree that hold the same groups (the global group,
     * or the same full name) as the given nodes of an earlier tree.
     * @param oldNodes MainGroupNodes of the earlier tree.
     */
    static void expandTree(JTree tree, Vector oldNodes) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
        for (Enumeration e = oldNodes.elements(); e.hasMoreElements();) {
            Group old = (Group)((MainGroupNode)e.nextElement()).getNodeObject();
            for (Enumeration c = root.children(); c.hasMoreElements();) {
                MainGroupNode node = (MainGroupNode)c.nextElement();
                Group group = (Group)node.getNodeObject();
                if (old.isGlobal() ? group.isGlobal() :
                    old.getFullName().equals(group.getFullName())) {
                    tree.expandPath(new TreePath(node.getPath()));
                    break;
                }
            }
        }
    }

    /**
     * The icon of the named image in the application's image directory.
     */
    static Icon getStatusIcon(String name) {
        return new ImageIcon(SumoApp.getCurrentApp().getImageDir() +
            SumoApp.getCurrentApp().getSeparator() + name);
    }
}
