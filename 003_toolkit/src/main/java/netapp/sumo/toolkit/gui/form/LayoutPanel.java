package netapp.sumo.toolkit.gui.form;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
* LayoutPanel collects components with addComponent() and lays them
* all out at once when finish() is called.
*/
public abstract class LayoutPanel extends JPanel {
	protected Vector _components = new Vector();

/**
* Adds a component; it is placed by the next finish().
*/
public void addComponent(JComponent component) {
	_components.addElement(component);
}

/**
* Lays out all the components added so far.
*/
public void finish() {
	layoutComponents();
	revalidate();
}

/**
* Installs the layout and adds the collected components to the panel.
*/
protected abstract void layoutComponents();

}
