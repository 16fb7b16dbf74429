/*
 * Review page of the add-links wizard, which shows an HTML summary of the links held in the wizard
 * settings and adds them on commit. With one link it lists that link's path, share and settings,
 * and onNext adds it at once, moving to the finish page on success. With several links it shows
 * the first link's settings as shared by all and splits the links into those not yet added and
 * those already recorded in getLinksAdded. In that case onNext hands the work over to
 * ProgressPage.
 */
package netapp.sumo.client.namespace.link.wizard;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.form.FormRow;
import netapp.sumo.toolkit.gui.form.FormRowPanel;
import netapp.sumo.toolkit.gui.form.field.HtmlField;
import netapp.sumo.toolkit.gui.wizard.CommitWizardPage;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Link;
import netapp.sumo.toolkit.zephyr.dfm.namespace.Target;

public class LinkCommitPage extends CommitWizardPage {

    private static final String PAGE_TITLE = "Review the links to add";
    private static final String SUMMARY_OTHER_SETTINGS = "The following settings will be applied to each link added to the namespace.";
    private static final String SUMMARY_ADD_LINKS = "The following links will be added to the namespace:";
    private static final String SUMMARY_LINKS_ADDED = "The following links were successfully added to the namespace:";
    private static final String SUMMARY_ADD_LINK = "The following link will be added to the namespace:";
    private static final String PAGE_SUMMARY_END = "To apply these changes, click Commit";
    private static final String SUCCEEDED = "The link was successfully added";
    private static final String SEP = ": ";

    private HtmlField _htmlField;

    public String getTitle() {
        return PAGE_TITLE;
    }

    public JPanel getPageContent() {
        FormRowPanel panel = new FormRowPanel();
        panel.addFormRow(getSummaryRow());
        panel.finish();
        return panel;
    }


    /**
     * The summary is rebuilt on both entry and return, so the added and pending lists reflect the
     * latest contents of getLinksAdded.
     */
    public void onEntry() {
        _htmlField.setText(getSummaryText());
        _htmlField.applyDefaultFontStyle();
    }

    public void onReturn() {
        _htmlField.setText(getSummaryText());
        _htmlField.applyDefaultFontStyle();
    }


    public boolean isScrollable() {
        return false;
    }

    private FormRow getSummaryRow() {
        FormRow row = new FormRow();
        _htmlField = new HtmlField("", "");
        _htmlField.setComponentPreferredSize(new Dimension(400, 215));
        _htmlField.setLayout(3);
        row.addComponent(_htmlField);
        row.addComponent(new JLabel(" "));
        row.addComponent(new JLabel(PAGE_SUMMARY_END));
        return row;
    }

    private String getSummaryText() {
        List linksList = getSettings().getLinks();

        // Exactly one link picks the single-link layout; any other count goes to the multi-link
        // layout, which reads the first element.
        if (linksList.size() == 1)
            return getSummaryTextForLink((Link)linksList.get(0));
        else
            return getSummaryTextForLinks(linksList);
    }

    private String getSummaryTextForLink(Link link) {
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        sb.append(SUMMARY_ADD_LINK);
        sb.append("<ul>");
        appendLinkTargetText(link, sb);
        appendLinkSettingsText(link, sb);
        sb.append("</ul>");
        sb.append("</html>");
        return sb.toString();
    }

    private String getSummaryTextForLinks(List linksList) {
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");

        // Only the first link's settings are shown, and they are presented as applying to every
        // link in the list.
        Link firstLink = (Link)linksList.get(0);
        sb.append(SUMMARY_OTHER_SETTINGS);
        sb.append("<ul>");
        appendLinkSettingsText(firstLink, sb);
        sb.append("</ul>");

        sb.append(SUMMARY_ADD_LINKS);
        sb.append("<br>");
        HashMap linksAdded = getSettings().getLinksAdded();
        List successfullyAddedLinks = new ArrayList();
        sb.append("<ul>");
        for (Iterator iter = linksList.iterator(); iter.hasNext();) {
            Link link = (Link)iter.next();
            String dfsPath = SGML.encode(link.getDfsPath());

            // Links are matched by their raw DFS path, not the encoded one. For links A, B and C
            // with only B's path in getLinksAdded, A and C are listed as to be added and B appears
            // under the successfully added heading.
            if (linksAdded.containsKey(link.getDfsPath())) {
                successfullyAddedLinks.add(link);
            } else {
                // The share shown is the UNC path of the last target in the link's target list.
                String shareName = SGML.encode(((Target)link.getTargets().lastElement()).getUNCPath());
                sb.append("<li>");
                sb.append(dfsPath + " -> " + shareName);
            }
        }
        sb.append("</ul>");

        // Display the links which were successfully added if any
        if (successfullyAddedLinks.size() > 0) {
            // The second heading and its list appear only when at least one link has already been
            // added.
            sb.append(SUMMARY_LINKS_ADDED);
            sb.append("<br>");

            sb.append("<ul>");
            for (Iterator iter = successfullyAddedLinks.iterator(); iter.hasNext();) {
                Link link = (Link)iter.next();
                String dfsPath = SGML.encode(link.getDfsPath());

                String shareName = SGML.encode(((Target)link.getTargets().lastElement()).getUNCPath());
                sb.append("<li>");
                sb.append(dfsPath + " -> " + shareName);
            }
            sb.append("</ul>");
        }

        sb.append("</html>");
        return sb.toString();
    }

    private void appendLinkSettingsText(Link link, StringBuffer sb) {
            // Each value passes through SGML.encode before it goes into the HTML.
            sb.append("<li>DFS Server Name" + SEP + SGML.encode(link.getDfsServerName()));
            sb.append("<li>Client Cache Timeout" + SEP + SGML.encode(link.getCacheTimeout()));
            sb.append("<li>Link Comment" + SEP + SGML.encode(link.getComment()));
    }

    private void appendLinkTargetText(Link link, StringBuffer sb) {
        String dfsPath = SGML.encode(link.getDfsPath());
        String shareName = SGML.encode(((Target)link.getTargets().lastElement()).getUNCPath());
        sb.append("<li>Link Path" + SEP + dfsPath);
        sb.append("<li>Share Path" + SEP + shareName);
    }

    public WizardPage onNext() throws ValidationException {
        List links = getSettings().getLinks();

        if (links.size() == 1) {
            Link link = (Link)links.get(0);
            // Utilities.addLink reports failure by returning an error string; a non-null value is
            // raised as a ValidationException carrying that text.
            String error = Utilities.addLink(getSettings().getRootNode(), link);
            if (error != null)
                throw new ValidationException(error);
            else
                return new LinkFinishPage(SUCCEEDED);
        } else {
            // Multiple links are not added here; that work is left to the progress page.
            return new ProgressPage();
        }
    }

    private WizardSettings getSettings() {
        return ((LinkAddWizard)getWizard()).getSettings();
    }
}
