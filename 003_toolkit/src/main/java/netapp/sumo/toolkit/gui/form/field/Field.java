/*
 * Lays out one labelled input as a panel: a JLabel and any JComponent, placed by a private
 * GridBagLayout, plus a ChangeListener list that subclasses feed through fireChanged. The
 * no-argument constructor installs the layout manager, the default constraints and the ':'
 * separator first. setLabel and setComponent read the stored constraints and separator at the
 * moment they add a child. setLayout(int) rebuilds both sets of constraints and pushes them to any
 * children already present, so the arrangement can be switched after the children exist.
 */
package netapp.sumo.toolkit.gui.form.field;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import netapp.sumo.toolkit.gui.LookAndFeel;

public class Field extends JPanel {
  public static final int LAYOUT_PUSH_TO_OUTSIDE = 0;
  public static final int LAYOUT_PUSH_LEFT = 1;
  public static final int LAYOUT_PUSH_TO_CENTER = 2;
  public static final int LAYOUT_LABEL_ON_TOP = 3;
  public static final int LAYOUT_LABEL_ON_RIGHT = 4;

  /**
   * Appended to the label text inside setLabel, so changing it affects only labels set afterwards.
   */
  private String _fieldSep;
  private JLabel _fieldLabel;
  private GridBagConstraints _fieldLabelConstraints;
  private JComponent _fieldComp;
  private GridBagConstraints _fieldCompConstraints;

  private EventListenerList _changeListeners = new EventListenerList();
  private GridBagLayout _gridBag = new GridBagLayout();

  /**
   * One Insets object shared by every constraints object built in setLayout, giving one pixel
   * above and below each child.
   */
  private Insets _insets = new Insets(1, 0, 1, 0);

  public Field() {
    this.setOpaque(false);
    this.setLayout(_gridBag);
    // Must run before setLabel or setComponent on any constructor path, since both hand the stored
    // constraints to the layout.
    this.setLayout(LAYOUT_PUSH_TO_OUTSIDE);
    this.setLabelSeparator(":");
  }

  public Field(String label, JComponent comp) {
    this();
    this.setLabel(label);
    this.setComponent(comp);
  }

  /**
   * Builds fresh constraints for both children on every call, so a fill set earlier by
   * setComponentFill reverts to the GridBagConstraints default NONE; call setComponentFill
   * afterwards. For example, TextField sets HORIZONTAL fill for zero columns, and a later
   * setLayout(LAYOUT_LABEL_ON_TOP) drops it. Values outside the five constants change nothing.
   */
  public void setLayout(int layout) {
    switch (layout) {
      // The label has no weight and hugs the left edge; the component's column takes all spare
      // width and is anchored east, so the two are pushed to opposite sides.
      case LAYOUT_PUSH_TO_OUTSIDE: {
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 0;
        labelConstraints.gridy = 0;
        labelConstraints.anchor = GridBagConstraints.WEST;
        labelConstraints.insets = _insets;
        this.setLabelConstraints(labelConstraints);

        GridBagConstraints componentConstraints = new GridBagConstraints();
        componentConstraints.gridx = 1;
        componentConstraints.gridy = 0;
        componentConstraints.weightx = 1;
        componentConstraints.anchor = GridBagConstraints.EAST;
        componentConstraints.insets = _insets;
        this.setComponentConstraints(componentConstraints);

        break;
      }

      // Same grid as above, but the component is anchored west, so it sits right after the label
      // and the spare width stays to its right.
      case LAYOUT_PUSH_LEFT: {
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 0;
        labelConstraints.gridy = 0;
        labelConstraints.anchor = GridBagConstraints.WEST;
        labelConstraints.insets = _insets;
        this.setLabelConstraints(labelConstraints);

        GridBagConstraints componentConstraints = new GridBagConstraints();
        componentConstraints.gridx = 1;
        componentConstraints.gridy = 0;
        componentConstraints.anchor = GridBagConstraints.WEST;
        componentConstraints.weightx = 1;
        componentConstraints.insets = _insets;
        this.setComponentConstraints(componentConstraints);

        break;
      }

      // Both columns get weight 1 and split the spare width; the label anchors east and the
      // component west, so they meet in the middle.
      case LAYOUT_PUSH_TO_CENTER: {
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 0;
        labelConstraints.gridy = 0;
        labelConstraints.anchor = GridBagConstraints.EAST;
        labelConstraints.weightx = 1;
        labelConstraints.insets = _insets;
        this.setLabelConstraints(labelConstraints);

        GridBagConstraints componentConstraints = new GridBagConstraints();
        componentConstraints.gridx = 1;
        componentConstraints.gridy = 0;
        componentConstraints.anchor = GridBagConstraints.WEST;
        componentConstraints.weightx = 1;
        componentConstraints.insets = _insets;
        this.setComponentConstraints(componentConstraints);

        break;
      }

      // Both children share column 0, with the component in row 1 under the label.
      case LAYOUT_LABEL_ON_TOP: {
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 0;
        labelConstraints.gridy = 0;
        labelConstraints.anchor = GridBagConstraints.WEST;
        labelConstraints.insets = _insets;
        this.setLabelConstraints(labelConstraints);

        GridBagConstraints componentConstraints = new GridBagConstraints();
        componentConstraints.gridx = 0;
        componentConstraints.gridy = 1;
        componentConstraints.anchor = GridBagConstraints.WEST;
        componentConstraints.weightx = 1;
        componentConstraints.insets = _insets;
        this.setComponentConstraints(componentConstraints);

        break;
      }

      // Columns swapped: the component is in column 0 and the label in column 1, taking the spare
      // width.
      case LAYOUT_LABEL_ON_RIGHT: {
        GridBagConstraints componentConstraints = new GridBagConstraints();
        componentConstraints.gridx = 0;
        componentConstraints.gridy = 0;
        componentConstraints.anchor = GridBagConstraints.WEST;
        componentConstraints.insets = _insets;
        this.setComponentConstraints(componentConstraints);

        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 1;
        labelConstraints.gridy = 0;
        labelConstraints.anchor = GridBagConstraints.WEST;
        labelConstraints.weightx = 1;
        labelConstraints.insets = _insets;
        this.setLabelConstraints(labelConstraints);

        break;
      }
    }
  }

  /**
   * Changes the stored component constraints and applies them again, because the layout keeps its
   * own copy of the constraints passed to setConstraints.
   */
  public void setComponentFill(int fill) {
    _fieldCompConstraints.fill = fill;
    this.setComponentConstraints(_fieldCompConstraints);
  }

  protected GridBagLayout getGridBagLayout() {
    return _gridBag;
  }

  public void addChangeListener(ChangeListener changeListener) {
    _changeListeners.add(ChangeListener.class, changeListener);
  }

  public void removeChangeListener(ChangeListener changeListener) {
    _changeListeners.remove(ChangeListener.class, changeListener);
  }

  /**
   * EventListenerList keeps a flat array of class/listener pairs, so the loop steps two at a time
   * from the end and notifies the most recently added listener first. Every listener receives the
   * same ChangeEvent, with this field as source.
   */
  protected void fireChanged() {
    ChangeEvent changeEvent = new ChangeEvent(this);
    Object[] listeners = _changeListeners.getListenerList();

    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ChangeListener.class) {
        ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
      }
    }
  }

  /**
   * Removes any existing label, then adds a new one only for a non-null, non-empty string; null or
   * "" leaves the field with no label. Example: "Field A" with the default separator shows "Field
   * A:".
   */
  public void setLabel(String label) {
    if (_fieldLabel != null) {
      this.remove(_fieldLabel);
      _fieldLabel = null;
    }
    if ((label != null) && (label.length() > 0)) {
      _fieldLabel = new JLabel(new StringBuffer().append(label).append(_fieldSep).toString());
      _gridBag.setConstraints(_fieldLabel, _fieldLabelConstraints);
      this.add(_fieldLabel);
    }
  }

  public JComponent getLabel() {
    return _fieldLabel;
  }

  /**
   * Overrides the panel's setEnabled to reach only the wrapped component, leaving the label
   * unchanged; setComponent must have been called first.
   */
  public void setEnabled(boolean enabled) {
    _fieldComp.setEnabled(enabled);
  }

  public void setLabelConstraints(GridBagConstraints labelConstraints) {
    _fieldLabelConstraints = labelConstraints;
    if (_fieldLabel != null) {
      _gridBag.setConstraints(_fieldLabel, _fieldLabelConstraints);
    }
  }

  public GridBagConstraints getLabelConstraints() {
    return _fieldLabelConstraints;
  }

  public void setLabelSeparator(String separator) {
    _fieldSep = separator;
  }

  /**
   * Replaces any previous component. Pinning the minimum size to the current preferred size keeps
   * GridBagLayout from shrinking the component when space is short; a later
   * setComponentPreferredSize does not update that minimum.
   */
  public void setComponent(JComponent component) {
    if (_fieldComp != null) {
      this.remove(_fieldComp);
    }
    _fieldComp = component;
    _fieldComp.setMinimumSize(_fieldComp.getPreferredSize());
    _gridBag.setConstraints(_fieldComp, _fieldCompConstraints);
    this.add(_fieldComp);
  }

  public JComponent getComponent() {
    return _fieldComp;
  }

  public void setComponentPreferredSize(Dimension compSize) {
    _fieldComp.setPreferredSize(compSize);
  }

  public void setComponentConstraints(GridBagConstraints compConstraints) {
    _fieldCompConstraints = compConstraints;
    if (_fieldComp != null) {
      _gridBag.setConstraints(_fieldComp, _fieldCompConstraints);
    }
  }

  public GridBagConstraints getComponentConstraints() {
    return _fieldCompConstraints;
  }

  public static void main(String[] values) {
    LookAndFeel.setLookAndFeel();

    Field field = new Field();
    field.setLabel("Field A");
    field.setComponent(new JTextField(10));

    JFrame frame = new JFrame();
    frame.getContentPane().add(field);
    frame.pack();
    frame.setVisible(true);
  }
}
