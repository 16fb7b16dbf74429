package netapp.sumo.toolkit.gui.form;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import netapp.sumo.toolkit.gui.form.field.Field;

/**
 * This is an Apply dialog whose body is made of tabs added through addTab.
 */
public abstract class TabbedOCADialog extends OCADialog {
	/**
	 * Field initializers run after OCADialog's constructor, so the top panel already exists here.
	 */
	private TabbedHelper _helper = new TabbedHelper(this);

	public TabbedOCADialog(JFrame parent) {
		super(parent);
	}

	/**
	 * Add a tab on the top of the dialog to separate between input panels.
	 * @param tabName   The name of the tab to appear on the tab.
	 * @param component The <code>JComponent</code> to add to the tab.
	 */
	public void addTab(String tabName, JComponent component) {
		_helper.addTab(tabName, component);
	}

	/**
	 * This shadows OCADialog's private listener. Both only enable Apply, so fields behave the same
	 * whichever class registered them.
	 */
	private ChangeListener _changeListener = new ChangeListener() {
		public void stateChanged(ChangeEvent changeEvent) {
			setEnabledApply(true);
		}
	};

	/**
	* Implemented by subclasses to display the dialog.
	*/
	public abstract void display();

	/**
	 * This runs during OCDialog's constructor, while this class's fields are still unset.
	 */
	protected ButtonPanel getButtonPanel() {
		return new OCAButtonPanel(this);
	}

	/**
	* Convenience method: if the input field's value changes, enable the dialog's Apply button.
	* @param field The field to watch for changes.
	*/
	public void enableApplyOnChange(Field field) {
		field.addChangeListener(_changeListener);
	}

}
