/*
 * Dialog for viewing and editing one Policy: a General tab showing its name, icon and description,
 * and list tabs for search patterns, domains and hosts. Tabs are built only in display, which must
 * run before saveSettings, because saveSettings reads the fields those tab builders fill. Editing
 * the description enables Apply through stateChanged, and each list row also receives this dialog.
 * saveSettings copies the form values into the policy and saves it to the current DFM. On any
 * exception it puts back the earlier values and rethrows as a ValidationException.
 */
package netapp.sumo.client.namespace.policy;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.Sumo;
import netapp.sumo.client.namespace.policy.util.DomainRow;
import netapp.sumo.client.namespace.policy.util.HostRow;
import netapp.sumo.client.namespace.policy.util.PatternRow;
import netapp.sumo.toolkit.gui.IconFactory;
import netapp.sumo.toolkit.gui.form.AMDListRow;
import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.TabbedOCADialog;
import netapp.sumo.toolkit.gui.form.field.TextAreaField;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Policy;

/**
 * Provides a tabbed dialog with editable policy details
 */
public class PolicyProperties extends TabbedOCADialog implements ChangeListener {
    private static final String PATTERN = "pattern";
    private static final String PATTERN_LABEL = "Search Patterns";
    private static final String PATTERN_DESC =
            "The list of search patterns for share search.\n" +
                    "Newly discovered shares matching any of these patterns will be " +
                    "added automatically to the namespace.\n" +
                    "The '*' symbol can be used as a wild card.";


    private static final String DOMAIN = "domain";
    private static final String HOST = "host";

    private static final String DOMAIN_LABEL = "Search Domains";
    private static final String DOMAIN_DESC =
            "The list of search domains for share search.\n" +
                    "Newly discovered shares belonging to any of these domains will " +
                    "be added automatically to the namespace.";


    private static final String HOST_LABEL = "Search Hosts";
    private static final String HOST_DESC =
            "The list of search hosts for share search.\n" +
                    "Newly discovered shares belonging to any of these hosts will " +
                    "be added automatically to the namespace.";

    private static final String POLICY_DESC_LABEL = "Policy Description";

    private Policy _policy;
    private TextAreaField _descField;
    /**
     * Assigned by the tab builders called from display; null before then.
     */
    private AMDListRow _patternRow, _domainRow, _hostRow;
    private String _description;
    /**
     * Together with _description, this holds the snapshot taken by backupSettings and used by
     * restoreSettings to roll back a failed save.
     */
    private Vector _patterns, _domains, _hosts;

    private static final int POLICY_PROPERTY_WIDTH = 333;
    private static final int POLICY_PROPERTY_HEIGHT = 350;

    /**
     * Only stores the policy and sets a 333 by 350 size; tabs are added later by display.
     */
    public PolicyProperties(Policy policy, JFrame parent) {
        super(parent);
        _policy = policy;
        setSize((POLICY_PROPERTY_WIDTH), POLICY_PROPERTY_HEIGHT);
    }

    protected String getDialogTitle() {
        return "Policy Properties";
    }


    public void display() {
        addTab("General", getGeneralTab());
        addTab("Patterns", getPatternTab());
        addTab("Domains", getDomainTab());
        addTab("Hosts", getHostTab());
        setTitle(_policy.getName() + " Properties");
        setVisible(true);
    }

    /**
     * The snapshot is taken before any setter runs, so a failure anywhere rolls back all four
     * values. For example, if the description is edited from "A" to "B" and the DFM save throws,
     * the description is set back to "A" and the message names the policy and the cause.
     */
    public void saveSettings() throws ValidationException {
        try {
            backupSettings();
            _policy.setDescription(_descField.getText());
            _policy.setSearchPatterns(_patternRow.getObjects());
            _policy.setSearchDomains(_domainRow.getObjects());
            _policy.setSearchHosts(_hostRow.getObjects());

            _policy.saveSettings(Sumo.getCurrentDFM());
        } catch (Exception e) {
            restoreSettings();
            throw new ValidationException("Settings for Namespace policy '" +
                    _policy.getName() + "' could not be saved.\n"
                    + e.getMessage());
        }
    }

    /**
     * Keeps whatever the policy's getters return just before the setters in saveSettings replace
     * those values.
     */
    private void backupSettings() {
        _patterns = _policy.getSearchPatterns();
        _domains = _policy.getSearchDomains();
        _hosts = _policy.getSearchHosts();
        _description = _policy.getDescription();
    }

    /**
     * Writes the snapshot back into the in-memory policy; nothing is sent to the DFM here.
     */
    private void restoreSettings() {
        _policy.setSearchPatterns(_patterns);
        _policy.setSearchDomains(_domains);
        _policy.setSearchHosts(_hosts);
        _policy.setDescription(_description);
    }


    private JPanel getPatternTab() {
        FormRowPanel row = new FormRowPanel();
        // Seeds the row with the policy's current patterns and passes this dialog in.
        _patternRow = new PatternRow(_policy.getSearchPatterns(), this);
        row.addFormRow(_patternRow);
        row.finish();
        return row;
    }

    private JPanel getDomainTab() {
        FormRowPanel row = new FormRowPanel();
        // The domain and host rows, unlike the pattern row, take the policy's parent server cast
        // to DFM, which throws ClassCastException if that server is not a DFM.
        _domainRow = new DomainRow((DFM) _policy.getParentServer(),
                _policy.getSearchDomains(), this);
        row.addFormRow(_domainRow);
        row.finish();
        return row;
    }


    private JPanel getHostTab() {
        FormRowPanel row = new FormRowPanel();
        _hostRow = new HostRow((DFM) _policy.getParentServer(),
                _policy.getSearchHosts(), this);
        row.addFormRow(_hostRow);
        row.finish();
        return row;
    }

    private JPanel getGeneralTab() {
        FormRowPanel row = new FormRowPanel();
        row.addFormRow(getNameRow());
        row.finish();
        return row;
    }


    /**
     * Name and icon are plain labels, so only the description on this tab can be edited; the
     * description field is sized with 4 and 21 and reports edits to this dialog.
     */
    private FormRow getNameRow() {
        FormRow nameRow = new FormRow();
        nameRow.setTitle("Namespace Policy");
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());
        ImageIcon icon = IconFactory.getIcon(IconFactory.POLICY);
        panel.add("West", new JLabel(icon));
        panel.add("East", new JLabel(_policy.getName()));
        nameRow.addComponent(panel);

        _descField = new TextAreaField(POLICY_DESC_LABEL, _policy.getDescription(),
                4, 21);
        _descField.addChangeListener(this);
        nameRow.addComponent(_descField);

        return nameRow;
    }

    /**
     * Enables Apply on any edit without comparing against the original, so reverting a change by
     * hand still leaves Apply enabled.
     */
    public void stateChanged(ChangeEvent e) {
        //called whenever a user edits a field
        setEnabledApply(true);
    }
}
