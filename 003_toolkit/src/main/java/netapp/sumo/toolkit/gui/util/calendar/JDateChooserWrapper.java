package netapp.sumo.toolkit.gui.util.calendar;

import com.toedter.calendar.JDateChooser;

import javax.swing.ImageIcon;

public class JDateChooserWrapper extends JDateChooser {
    public JDateChooserWrapper() {
        super();
    }

    public JDateChooserWrapper(String dateFormatString, boolean allowInput, ImageIcon button) {
        super(null, dateFormatString, allowInput, button);
    }

    /**
     * Only the three inner controls are toggled. super.setEnabled() is not called, so the
     * wrapper's own enabled state does not change.
     */
    public void setEnabled(boolean isEnabled) {
        this.calendarButton.setEnabled(isEnabled);
        this.dateSpinner.setEnabled(isEnabled);
        this.editor.setEnabled(isEnabled);
    }

}
