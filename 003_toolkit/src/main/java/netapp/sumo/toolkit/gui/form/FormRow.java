package netapp.sumo.toolkit.gui.form;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * One section of a form: a title, a description, an optional icon and the components shown
 * below them. FormRowPanel.addFormRow turns it into a FormSectionPanel.
 */
public class FormRow {
    private String _title;
    private String _description;
    private ImageIcon _icon;
    private List _components = new ArrayList();

    public FormRow() {
    }

    public void setTitle(String title) {
        _title = title;
    }

    public String getTitle() {
        return _title;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public String getDescription() {
        return _description;
    }

    public void setIcon(ImageIcon icon) {
        _icon = icon;
    }

    public ImageIcon getIcon() {
        return _icon;
    }

    /**
     * No row names a help page, so HelpButton gets null.
     */
    public String getHelpURL() {
        return null;
    }

    /**
     * Components are shown in the order they are added, one per grid row.
     */
    public void addComponent(JComponent component) {
        _components.add(component);
    }

    public List getComponents() {
        return _components;
    }
}
