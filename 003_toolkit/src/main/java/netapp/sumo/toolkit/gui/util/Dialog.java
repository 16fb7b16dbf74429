/*
 * Static helpers that show modal JOptionPane dialogs over the frame that WindowUtil.getParentFrame
 * finds for a given component. The confirm, input, message, warning and error dialogs pass title
 * and message straight through. The ResultSet variants first join the messages of the result set's
 * errors into one text, one message per line. The scroll variant puts its text in a read-only
 * TextAreaField, which JOptionPane shows as the dialog body.
 */
package netapp.sumo.toolkit.gui.util;

import java.awt.Component;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import netapp.sumo.toolkit.gui.form.field.TextAreaField;
import netapp.sumo.toolkit.util.ResultSet;

public class Dialog {

    /**
     * Only static methods are offered; the private constructor stops instances from being made.
     */
    private Dialog() {
    }

    /**
     * Returns JOptionPane.YES_OPTION or NO_OPTION, or CLOSED_OPTION when the window is closed
     * without a choice.
     */
    public static int showConfirmDialog(Component parent,
                                        String title,
                                        String message) {

        JFrame frame = WindowUtil.getParentFrame(parent);
        return JOptionPane.showConfirmDialog(frame, message, title,
                                             JOptionPane.YES_NO_OPTION);
    }

    /**
     * Returns the entered text, or null when the user cancels.
     */
    public static String showInputDialog(Component parent,
                                         String title,
                                         String message) {

        JFrame frame = WindowUtil.getParentFrame(parent);
        return JOptionPane.showInputDialog(frame, message, title,
                                           JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showMessageDialog(Component parent,
                                         String title,
                                         String message) {
        JFrame frame = WindowUtil.getParentFrame(parent);
        JOptionPane.showMessageDialog(frame, message, title,
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showWarningDialog(Component parent,
                                         String title,
                                         String message) {
        JFrame frame = WindowUtil.getParentFrame(parent);
        JOptionPane.showMessageDialog(frame, message, title,
                                      JOptionPane.WARNING_MESSAGE);
    }

    public static void showErrorDialog(Component parent,
                                       String title,
                                       String message) {
        JFrame frame = WindowUtil.getParentFrame(parent);
        JOptionPane.showMessageDialog(frame, message, title,
                                      JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Same as the String variant, but the body is built from the errors in resultSet.
     */
    public static void showErrorDialog(Component parent,
                                       String title,
                                       ResultSet resultSet) {
        JFrame frame = WindowUtil.getParentFrame(parent);
        JOptionPane.showMessageDialog(frame,
                                      formatErrorMessages(resultSet),
                                      title,
                                      JOptionPane.ERROR_MESSAGE);
    }

    public static void showScrollErrorDialog(Component parent,
                                             String title,
                                             String header,
                                             ResultSet resultSet,
                                             int rows,
                                             int columns) {

        // The frame found here is passed to the other overload as its parent component, and that
        // overload looks up the frame again.
        showScrollErrorDialog(WindowUtil.getParentFrame(parent),
                              title,
                              header,
                              formatErrorMessages(resultSet),
                              rows,
                              columns);
    }

    /**
     * Each entry of getErrors must be an Exception or the cast fails. Example: errors with
     * messages "Disk full" and "Timeout" give "Disk full\nTimeout\n", trailing newline included;
     * an empty list gives an empty string, and a null message appears as the text null.
     */
    private static String formatErrorMessages(ResultSet resultSet) {

        StringBuffer buffer = new StringBuffer();

        List errors = resultSet.getErrors();
        for (int i = 0; i < errors.size(); i++) {
            Exception e = (Exception) errors.get(i);
            buffer.append(e.getMessage());
            buffer.append("\n");
        }

        return buffer.toString();
    }

    public static void showScrollErrorDialog(Component parent,
                                             String title,
                                             String header,
                                             String message,
                                             int rows,
                                             int columns) {

        JFrame frame = WindowUtil.getParentFrame(parent);
        TextAreaField textArea =
            new TextAreaField(header, message, rows, columns);
        // Read-only, since the dialog only reports text.
        textArea.setEditable(false);
        textArea.setLayout(3);

        // JOptionPane shows a Component message as it is, so the text area with its header becomes
        // the dialog body.
        JOptionPane.showMessageDialog(frame, textArea, title,
                                      JOptionPane.ERROR_MESSAGE);
    }
}
