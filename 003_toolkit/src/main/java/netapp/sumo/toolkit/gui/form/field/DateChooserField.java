package netapp.sumo.toolkit.gui.form.field;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import netapp.sumo.toolkit.gui.util.calendar.JDateChooserWrapper;

public class DateChooserField extends Field {
	private JDateChooserWrapper _date;
	private JComboBox _hours;
	private JComboBox _minutes;
	private boolean _military;
	private JPanel _panel;
	private static final String[] MILITARY_HOURS   = new String[24];
	private static final String[] TWELVE_HOURS   = new String[12];
	private static final String[] MINUTES = new String[60];

	/**
	 * Constructor that lets you specify a date and time when you construct the the
	 * <code>DateChooserField</code>
	 * @param label     The name of the field/
	 * @param dateLabel The name given to the date element.
	 * @param military  Use military time? (noon = "12") or regular time (noon = "12 pm)
	 * @param date      The initial date to insert into the field.
	 * @param hour      The initial hour to insert into the field.
	 * @param minute    The initial minute to insert into the fields.
	 */
	public DateChooserField(String label, String dateLabel, boolean military, Date date, Integer hour, Integer minute) {
		this(label, dateLabel, military);
		_date.setDate(date);
		_hours.setSelectedItem(hour == null ? null : hour.toString());
		_minutes.setSelectedItem(minute == null ? null : String.format("%02d", minute));
		_military = military;
	}

	/**
	 * The constructor for a DateChooserField.
	 * @param label     The name of the field/
	 * @param dateLabel The name given to the date element.
	 * @param military  Use military time? (noon = "12") or regular time (noon = "12 pm)
	 */
	public DateChooserField(String label, String dateLabel, boolean military) {
		_military = military;
		{ // initialize the minute combobox items
			String leadingZero = "0";
			StringBuffer buffer = null;
			// Minutes are two-digit strings: 5 becomes "05" and 42 stays "42".
			for (int i = 0; i < 60; i++) {
				if (i < 10) {
					buffer = new StringBuffer(leadingZero).append(i);
				} else {
					buffer = new StringBuffer(new Integer(i).toString());
				}
				MINUTES[i] = buffer.toString();		
			}

			for (int i = 0; i < 24; i++) {
				MILITARY_HOURS[i] = new Integer(i).toString();
			}

			// The 12-hour list runs 1 to 12, so index i holds i+1: index 0 is "1" and index 11 is
			// "12".
			for (int i = 0; i <= 11; i++) {
				TWELVE_HOURS[i] = new Integer(i+1).toString();
			}
		}

		_panel = new JPanel();
		_panel.setOpaque(false);

		// The icon is looked up on the classpath through this class.
		URL url = this.getClass().getResource("/com/toedter/calendar/images/JDateChooserIcon.gif");
		ImageIcon icon = new ImageIcon(url);

		_date = new JDateChooserWrapper(dateLabel, false, icon);

		_minutes = new JComboBox(MINUTES);
		_minutes.addItemListener(new ItemListener() {
			// A combo box sends an ItemEvent for both the deselected and the newly selected item,
			// so one user change notifies listeners twice.
			public void itemStateChanged(ItemEvent ie) { fireChanged(); }
		});

		if (_military) {
			_hours = new JComboBox(MILITARY_HOURS);
		} else {
			_hours = new JComboBox(TWELVE_HOURS);
		}
		_hours.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) { fireChanged(); }
		});

		setLabel(label);
		_panel.add(_date);
		_panel.add(_hours);
		_panel.add(_minutes);

		setComponent(_panel);
	}

	/**
	 * Set the value of the date chooser.
	 * @param date Sets the date on the date chooser.
	 */
	public void setDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		_date.setDate(date);
		_minutes.setSelectedItem(MINUTES[cal.get(Calendar.MINUTE)]);
		if (_military) {
			_hours.setSelectedItem(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));
		} else {
			_hours.setSelectedItem(String.valueOf(cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR)));
		}
	}

	/**
	 * Get the date value from the date chooser.
	 * @return A <code>Date</code> object with the value for the date field.
	 */
	public Date getDate() {
		Calendar cal = Calendar.getInstance();
		// Starts from the chosen day. Seconds and milliseconds carry over from that date
		// unchanged.
		cal.setTime(_date.getDate());
		// the combo box items are strings, so parse their text
		cal.set(Calendar.MINUTE,Integer.parseInt(_minutes.getSelectedItem().toString()));

		if (_military) {
			cal.set(Calendar.HOUR_OF_DAY,Integer.parseInt(_hours.getSelectedItem().toString()));
		} else {
			// HOUR is the 12-hour field. AM_PM is left as it is in the chosen date.
			cal.set(Calendar.HOUR,Integer.parseInt(_hours.getSelectedItem().toString()) % 12);
		}

		return(cal.getTime());
	}

	public JDateChooserWrapper getDateChooser() { return _date; }
	public JComboBox getHoursChooser() { return _hours; }
	public JComboBox getMinutesChooser() { return _minutes; }

	/**
	 * Only the three choosers are toggled. super.setEnabled is not called.
	 */
	public void setEnabled(boolean b) {
		_hours.setEnabled(b);
		_minutes.setEnabled(b);
		_date.setEnabled(b);
	}
}
