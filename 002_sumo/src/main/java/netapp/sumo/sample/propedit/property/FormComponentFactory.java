package netapp.sumo.sample.propedit.property;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.binding.value.ValueModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import netapp.sumo.toolkit.gui.SLabel;
import netapp.sumo.toolkit.gui.form.GridPanel;

/**
 * This class provides convenience methods for creating components used 
 * with property editors.
 */
public class FormComponentFactory extends BasicComponentFactory
{
	/**
	 * Private constructor, because only the static factory methods are meant to be used.
	 */
	private FormComponentFactory()
	{
	}
	
	
	/**
	 * Creates and returns a <code>RadioButton</code> field that renders with 
	 * text to the right of the radio button.
	 */
	public static JComponent createRadioButtonField(ValueModel valueModel, Object source, String text, String description)
	{
		// The button is created without text, and a separate label after it puts the text to the
		// right. The button is selected while the model value equals source.
		JRadioButton radioButton = createRadioButton(valueModel, source, "");
		// Not opaque, so the parent's background shows through behind the button and the panel.
		radioButton.setOpaque(false);
		GridPanel panel = new GridPanel("pref,fill:pref:grow");
		panel.setOpaque(false);
		panel.add(radioButton);
		panel.add(new JLabel(text));
		// The description line is optional, and null adds nothing.
		if (description != null)
		{
			panel.moveRight(1);
			panel.add(new SLabel(description));
		}
		return panel;
	}

	
	/**
	 * Creates and returns a <code>JComboBox</code> field.
	 */
	public static JComboBox createComboBox(Object[] strings, ValueModel valueModel)
	{
		return new LocalComboBox(strings, valueModel);
	}
	
	
	// A private JComboBox class that manages communication between a ComboBox 
	// and a ValueModel in both directions without creating an endless loop.
	private static class LocalComboBox extends JComboBox
	{
		private ValueModel _valueModel;
		private JComboBox _comboBox;
		/**
		 * Set just before one side pushes a value into the other. The echoed event from the other
		 * side sees it, clears it and stops, so the two never loop.
		 */
		private boolean _ignore;
		
		public LocalComboBox(Object[] strings, ValueModel valueModel)
		{
			super(strings);
			_valueModel = valueModel;
			// Lets the anonymous listeners reach this combo box.
			_comboBox = this;
			_ignore = false;
			
			// If the ValueModel value changes set the ComboBox value to the same value
			// but ignore the event fired by the setSelectedItem call.
			_valueModel.addValueChangeListener(
				new PropertyChangeListener()
				{
					public void propertyChange(PropertyChangeEvent event)
					{
						if (_ignore)
						{
							_ignore = false;
						}
						else
						{
							_ignore = true;
							// This fires the item listener, which finds _ignore set and clears it
							// instead of writing back to the model.
							_comboBox.setSelectedItem(_valueModel.getValue());
						}
					}
				}
			);
			
			// The starting selection is taken from the model before the item listener exists, so
			// this call does not write back.
			setSelectedItem(valueModel.getValue());
			
			// If the combo box value changes set the ValueModel value to the same value 
			// but ignore the setValue called by the valueModel value change listener.
			addItemListener(
				new ItemListener()
				{
					public void itemStateChanged(ItemEvent event)
					{
						if (event.getStateChange() != ItemEvent.SELECTED)
						{
							return;
						}
						if (_ignore)
						{
							_ignore = false;
						}
						else
						{
							_ignore = true;
							// This fires the value change listener, which clears _ignore instead
							// of reselecting the combo box.
							_valueModel.setValue(_comboBox.getSelectedItem());
						}
					}
				}
			);
		}
	}
}
