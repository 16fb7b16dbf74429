package netapp.sumo.toolkit.gui.progress;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JLabel;

import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.util.SGML;
import netapp.sumo.toolkit.util.TrackableThread;

/**
 * Displays status text for a single progress line.
 */

class ProgressText extends JLabel implements PropertyChangeListener
{
  private TrackableThread _thread;
  private int _number = 0;
  private boolean _verbose = false;


  /**
   * Creates and initializes a ProgressText component.
   *
   * @param   thread
   *          The task for this progress line.
   * @param   number
   *          The line number to be displayed before the task's name.
   * @param   verbose
   *          Indicates whether a verbose or concise message is displayed
   */

  ProgressText(TrackableThread thread,
               int             number,
               boolean         verbose)

  {
    super("", null, LEFT);

    _thread = thread;
    _verbose = verbose;
    _number = number;

    // Only the name is shown until the first message or exception property change arrives.
    setText();
    // Only these two properties trigger a redraw. Other changes on the Result leave the label text
    // as it is.
    thread.getResult().addPropertyChangeListener("messageValue", this);
    thread.getResult().addPropertyChangeListener("exceptionValue", this);
  }


  /**
   * Creates and initializes a ProgressText component.  The line number is
   * zero, so nothing is displayed before the task's name.
   *
   * @param   thread
   *          The task for this progress line.
   * @param   verbose
   *          Indicates whether a verbose or concise message is displayed
   */

  ProgressText(TrackableThread thread,
               boolean         verbose)

  {
    this(thread, 0, verbose);
  }


  /**
   * Creates and initializes a ProgressText component with concise messages.
   *
   * @param   thread
   *          The task for this progress line.
   */

  ProgressText(TrackableThread thread)

  {
    this(thread, false);
  }


  /**
   * Returns the verbosity of the strings displayed in this label.
   *
   * @return  True if status messages are displayed in a verbose fashion,
   *          false otherwise
   */

  public boolean getVerbose()

  {
    return _verbose;
  }


  /**
   * Sets the verbosity of the strings displayed in this label.
   *
   * @param   verbose
   *          Indicates whether status messages should be displayed in
   *          a verbose fashion
   */

  public void setVerbose(boolean verbose)

  {
    _verbose = verbose;
    // Redraw right away so the new verbosity takes effect without waiting for the next property
    // change.
    setText(_thread.getResult());
  }


  public void propertyChange(PropertyChangeEvent event)

  {
    // The cast relies on the listener being registered only on Result objects, as the constructor
    // does.
    setText((Result)event.getSource());
  }


  private void appendName(StringBuffer buffer)

  {
    // Zero means "no number". For example, number 3 and name "Copy" give "3. Copy".
    if (0 != _number) {
      buffer.append(_number);
      buffer.append(". ");
    }

    // Names go through SGML.encode because the label text is HTML. Raw markup in a name would
    // otherwise be interpreted.
    buffer.append(SGML.encode(_thread.getName()));
  }


  private void setText(Result result)

  {
    StringBuffer buffer = new StringBuffer();

    // A leading <HTML> makes the JLabel render HTML, which the <BR> line breaks below depend on.
    buffer.append("<HTML>");
    appendName(buffer);

    // Messages appear only in verbose mode. An exception is shown in either mode.
    if (_verbose && result.hasMessage()) {
      Iterator messages = result.getMessages();

      while (messages.hasNext()) {
        buffer.append("<BR>&nbsp;&nbsp;&nbsp;&nbsp;-");
        buffer.append(SGML.encode((String)messages.next()));
      }
    }

    if (result.hasException()) {
      buffer.append("<BR>&nbsp;&nbsp;&nbsp;&nbsp;<B>Error:</B> ");
      buffer.append(SGML.encode(result.getException().getMessage()));
    }

    buffer.append("</HTML>");

    super.setText(buffer.toString());
  }


  private void setText()

  {
    StringBuffer buffer = new StringBuffer();

    buffer.append("<HTML>");
    appendName(buffer);
    buffer.append("</HTML>");

    super.setText(buffer.toString());
  }
}
