package netapp.sumo.sample;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import netapp.sumo.toolkit.gui.wizard.Wizard;
import netapp.sumo.toolkit.gui.wizard.WizardPage;

/**
 * Finds components in a window and drives a wizard through its own buttons. Wizard pages change
 * on a thread of their own and grid panels add their components at their first layout, so both
 * wait up to five seconds.
 */
public class Swing {

	/** The first component of the type, depth first; with a text, the first button of that text. */
	public static Component find(Container c, Class type, String text) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Component found = search(c, type, text);
			if (found != null) {
				return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getName() + " " + text);
	}

	private static Component search(Container c, Class type, String text) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			Component child = children[i];
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton)child).getText()))) {
				return child;
			}
			if (child instanceof Container) {
				Component found = search((Container)child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the button (if any), then returns the page of the given class once the wizard shows it. */
	public static WizardPage click(Wizard wizard, String button, Class page) throws InterruptedException {
		if (button != null) {
			((AbstractButton)find(wizard.getContentPane(), AbstractButton.class, button)).doClick();
		}
		return (WizardPage)find(wizard.getContentPane(), page, null);
	}
}
