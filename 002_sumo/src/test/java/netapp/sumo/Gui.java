package netapp.sumo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Test helper: finds the program's windows and their components, and presses buttons. */
public class Gui {

    /** Waits up to ten seconds for a non-null answer. */
    public static Object waitFor(String what, Callable condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            Object o = condition.call();
            if (o != null && !Boolean.FALSE.equals(o)) {
                return o;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The showing window of that class, titled so or holding a label or text with that text. */
    public static Window window(final Class type, final String text) throws Exception {
        return (Window) waitFor(type.getName() + " " + text, new Callable() {
            public Object call() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i].isShowing() && type.isInstance(windows[i])
                        && (text == null || text.equals(titleOf(windows[i]))
                            || find(windows[i], Component.class, text) != null)) {
                        return windows[i];
                    }
                }
                return null;
            }
        });
    }

    /** The first component of that class whose text holds that text. */
    public static Component find(Container c, Class type, String text) {
        return find(c, type, text, new int[1]);
    }

    /** The index-th component of that class. */
    public static Component get(Container c, Class type, int index) {
        return find(c, type, null, new int[] { index });
    }

    static Component find(Container c, Class type, String text, int[] index) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component child = children[i];
            if (type.isInstance(child) && (text == null || textOf(child) != null && textOf(child).indexOf(text) >= 0) && index[0]-- == 0) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, type, text, index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String titleOf(Window w) {
        if (w instanceof Dialog) return ((Dialog) w).getTitle();
        if (w instanceof Frame) return ((Frame) w).getTitle();
        return null;
    }

    static String textOf(Component c) {
        if (c instanceof AbstractButton) return ((AbstractButton) c).getText();
        if (c instanceof JLabel) return ((JLabel) c).getText();
        if (c instanceof JTextComponent) return ((JTextComponent) c).getText();
        return null;
    }

    /**
     * Presses the button with that text once it is shown and enabled, later on the event thread:
     * it may open a modal dialog. It waits a moment first, as a user does: a modal dialog shown
     * off the event thread enters its modal loop only after it shows, and a click that hides it
     * before then leaves the showing thread blocked.
     */
    public static void press(final Container c, final String text) throws Exception {
        final AbstractButton button = (AbstractButton) waitFor("button " + text, new Callable() {
            public Object call() {
                AbstractButton b = (AbstractButton) find(c, AbstractButton.class, text);
                return b != null && b.isShowing() && b.isEnabled() ? b : null;
            }
        });
        Thread.sleep(250);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /** Sets the text of the index-th text field. */
    public static void type(Container c, int index, String text) throws Exception {
        setText((JTextField) get(c, JTextField.class, index), text);
    }

    /** Sets the text on the event thread. */
    public static void setText(final JTextComponent field, final String text) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                field.setText(text);
            }
        });
    }

    public static void onEventThread(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
