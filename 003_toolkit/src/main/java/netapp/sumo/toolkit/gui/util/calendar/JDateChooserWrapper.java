package netapp.sumo.toolkit.gui.util.calendar;

import com.toedter.calendar.JDateChooser;

import java.util.Date;

import javax.swing.ImageIcon;

public class JDateChooserWrapper extends JDateChooser {
    public JDateChooserWrapper() {
        super();
    }

    public JDateChooserWrapper(String dateFormatString, boolean allowInput, ImageIcon button) {
        super(null, allowInput ? null : new Date(), dateFormatString, null);
        setIcon(button);
    }

    /**
     * Only the two inner controls are toggled. super.setEnabled() is not called, so the
     * wrapper's own enabled state does not change. jcalendar 1.4 calls this from its updateUI,
     * before the controls exist.
     */
    public void setEnabled(boolean isEnabled) {
        if (this.dateEditor == null) return;
        this.calendarButton.setEnabled(isEnabled);
        this.dateEditor.setEnabled(isEnabled);
    }

}
