/*
 * Dialog that collects one UNC path for a new target, either typed in or picked from a share tree,
 * and checks it before accepting it. The constructor builds a form with a text field and a
 * PathChooser, then shows itself; picking a path in the tree copies it into the text field through
 * notifySelection. On save, saveSettings trims the text, checks it against the UNC rule and the
 * existing targets, and only then records it for getNewTargetPath.
 */
package netapp.sumo.client.namespace.targets;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import netapp.sumo.client.namespace.util.PathChooser;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.OCDialog;
import netapp.sumo.toolkit.gui.form.field.TextField;
import netapp.sumo.toolkit.gui.util.TreeChooserListener;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

class TargetAddPage extends OCDialog implements TreeChooserListener
{
    private String TARGET_ADD_TITLE = "Add Target";
    private String TARGET_LABEL = "Target UNC Path";
    private String TARGET_DESC =
        "Specify the UNC path of the target you want to add.\n" +
        "You may manually type in the target or select one from the list below.";
    private String SHARE_LABEL = "Shares";

    private TextField _targetPathField;

    /**
     * Stays null until saveSettings accepts a path, so a caller reading it after the dialog closed
     * without saving gets null.
     */
    private String _newTargetPath;

    /**
     * Targets already attached to the parent; each element is cast to Target during the duplicate
     * check.
     */
    private Vector _currentTargets;

    TargetAddPage(SFrame frame, Vector currentTargets)
    {
        super(frame);
        _currentTargets = currentTargets;
        setTitle(TARGET_ADD_TITLE);
        // Sizes the dialog from the fixed 300 by 370 preferred size below.
        setSize(getPreferredSize());

        JPanel targetPanel = getTargetPanel();
        getTopPanel().add(targetPanel);
        // Shown last, once the form is in place; TargetPage.onAdd reads getNewTargetPath as soon
        // as this constructor returns.
        setVisible(true);
    }


    public String getDialogTitle()
    {
        return getTitle();
    }
    /**
     * Returns the preferred size of the dialog.
     */
    public Dimension getPreferredSize()
    {
        return new Dimension(300, 370);
    }

    private JPanel getTargetPanel()
    {
        FormRowPanel panel = new FormRowPanel();

        FormRow row = new FormRow();
        row.setTitle(TARGET_LABEL);
        row.setDescription(TARGET_DESC);
        _targetPathField = new TextField();
        row.addComponent(_targetPathField);

        FormRow row1 = new FormRow();
        row1.setTitle(SHARE_LABEL);
        PathChooser chooser = new PathChooser(3);
        // Registering this dialog as listener routes tree selections to notifySelection.
        chooser.setTreeChooserListener(this);
        JScrollPane scroller = new JScrollPane(chooser);
        scroller.setPreferredSize(new Dimension(120, 140));
        row1.addComponent(scroller);

        panel.addFormRow(row);
        panel.addFormRow(row1);

        panel.finish();
        return panel;
    }

    public void saveSettings() throws ValidationException
    {
        // Surrounding whitespace is dropped before validation, so " \\srv\share " is checked and
        // stored as "\\srv\share".
        String targetPath = _targetPathField.getText().trim();
        validateTargetPath(targetPath);
        _newTargetPath = targetPath;
    }

    private void validateTargetPath(String targetPath) throws ValidationException
    {
        if (Validate.isNullOrBlank(targetPath) ||
            !Target.validateUNCPath(targetPath))
        {
            throw new ValidationException("The target path entered is " +
                                          "not a valid UNC path");
        }
        // Exact, case-sensitive string comparison, so a path that differs from an existing target
        // only in letter case passes.
        for (int i = 0; i < _currentTargets.size(); i++)
        {
            if (targetPath.equals(((Target)_currentTargets.elementAt(i)).getUNCPath()))
            {
                throw new ValidationException("The target path entered is already present.");
            }
        }
    }

    /**
     * Returns the path of the share to be added as a target.
     * @return new target path.
     */
    String getNewTargetPath()
    {
        return _newTargetPath;
    }

    public void notifySelection(String path)
    {
        // Overwrites whatever was typed; the user can still edit the text before saving.
        _targetPathField.setText(path);
    }
}
