/*
 * Third wizard step. The user enters share search patterns in a pattern list row. Next requires at
 * least one entry, saves the list into the shared policy and continues to the domain page. Of the
 * three list pages, this is the only one that rejects an empty list.
 */
package netapp.sumo.client.namespace.policy.wizard;

import java.util.Vector;

import javax.swing.JPanel;

import netapp.sumo.client.namespace.policy.util.PatternRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.validate.ValidationException;

/**
 * <p>Title: Sumo</p>
 * <p>Description: Wizard page to create the patterns for the policy</p>
 */

class PatternPage extends BasePage {

    private static final String PAGE_TITLE = "Enter the share search patterns";

    private static final String PATTERN_LABEL = "Patterns";
    private static final String PATTERN_DESC = "Enter the list of search patterns for share search.\nNewly discovered shares matching any of these patterns will be added automatically to the namespace.\nThe '*' symbol can be used as a wild card.";

    private PatternRow _patternRow;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        // The row is built with no initial list and no change listener. onNext reads _patternRow,
        // so this must run before Next is handled.
        _patternRow = new PatternRow(null, null);
        _patternRow.setButtonPanelBackGround(Wizard.WIZARD_BEIGE);
        panel.addFormRow(_patternRow);
        panel.finish();
        return panel;
    }

    public void onEntry() {
    }

    /**
     * @see netapp.sumo.toolkit.gui.wizard.WizardPage#onNext()
     */
    public WizardPage onNext() throws ValidationException {
        // Check if any objects are there in the row.
        Vector vector = _patternRow.getObjects();
        // Patterns are stored only after this check. An empty list throws first and leaves the
        // policy's patterns as they were.
        if (vector.size() <= 0) {
           throw new ValidationException("You must enter at least one search pattern");
        }

        getPolicy().setSearchPatterns(vector);
        return new DomainPage();
    }
}
