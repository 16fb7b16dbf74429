/*
 * Modal-style OK/Cancel dialog that shows a PathChooser tree in a scroll pane and returns the
 * chosen node as a string. The chooser reports selections through notifySelection, which keeps OK
 * enabled only while something selectable is chosen; saveSettings copies the selection and
 * onCancel clears it.
 */
package netapp.sumo.client.namespace.util;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.gui.util.TreeChooserListener;

public class PathChooserDialog extends OCDialog implements TreeChooserListener {
    private static final int        WIDTH = 320;
    private static final int        HEIGHT = 420;
    private static final int        TREE_WIDTH = 100;
    private static final int        TREE_HEIGHT = 300;

    private PathChooser             _chooser;
    private String                  _selectedValue;

    public PathChooserDialog(JFrame parent, PathChooser chooser) {
        super(parent);
        _chooser = chooser;
        // Registering here makes the chooser call notifySelection, which is what enables the OK
        // button.
        _chooser.setTreeChooserListener(this);
    }

    public String display() {
        final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        this.setResizable(false);
        this.setSize(WIDTH, HEIGHT);
        // Centres the fixed-size dialog; on a 1280x1024 screen it lands at (480, 302).
        this.setLocation((screen.width-WIDTH)/2, (screen.height-HEIGHT)/2);


        // The scrolled pane holding the chooser tree.
        JScrollPane scroll = new JScrollPane(_chooser);
        scroll.setPreferredSize(new Dimension(TREE_WIDTH, TREE_HEIGHT));

        FormRowPanel mainPanel = new FormRowPanel();
        FormRow row = new FormRow();
        row.setTitle(getDialogTitle());
        row.addComponent(scroll);
        mainPanel.addFormRow(row);
        mainPanel.finish();
        this.getTopPanel().add(mainPanel);

        this.setTitle(getDialogTitle());
        // OK starts disabled and stays so until notifySelection receives a non-null node.
        setEnabledOk(false);    
        this.setVisible(true);
        // Returns whatever saveSettings or onCancel last stored; it is null until saveSettings has
        // run.
        return _selectedValue;
    }

    public String getDialogTitle() {
        if (_chooser != null) {
            switch (_chooser.getSelectionType()) {
            case PathChooser.DOMAIN_TYPE : return "Choose the domain";
            case PathChooser.SERVER_TYPE : return "Choose the server";
            case PathChooser.SHARE_TYPE : return "Choose the share";
            case PathChooser.AGENT_TYPE : return "Choose the agent";
            }
        }
        // Fallback title when there is no chooser or its type is not one of the four constants.
        return "Choose the path";
    }

    public void onCancel() {
        _selectedValue = null;
        this.dispose();
    }

    public void saveSettings() {
        _selectedValue = _chooser.getSelectedNode();
    }

    public void notifySelection(String node) {
        if (node == null) {
            setEnabledOk(false);    
        } else {
            setEnabledOk(true);    
        }
    }
}
