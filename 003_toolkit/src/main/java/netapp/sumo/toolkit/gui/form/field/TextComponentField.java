/*
 * Turns any JTextComponent into a Field that reports document edits as change events, offers a
 * cut/copy/paste popup menu, and accepts dropped file lists as lines of paths. setTextComponent
 * must run before any other method, since each one reads the stored text component. It wraps the
 * component's existing transfer handler in LocalTransferHandler, which decides file-list imports
 * itself and forwards the rest. The wrapper reaches the old handler's protected methods by
 * reflection, using the Class objects resolved in the static block.
 */
package netapp.sumo.toolkit.gui.form.field;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

import netapp.sumo.toolkit.actions.EditActions;
import netapp.sumo.toolkit.event.SumoLog;
import netapp.sumo.toolkit.gui.util.SystemClipboard;

public class TextComponentField extends Field {
  private JTextComponent _textComponent;

  /**
   * The original transfer handler is read before it is replaced, so it becomes the delegate. When
   * a scroll pane is added, it becomes the Field's component: getComponent then returns the scroll
   * pane, while getTextComponent returns the text component inside it.
   */
  public void setTextComponent(JTextComponent textComponent, boolean addScrollPane) {
    _textComponent = textComponent;
    _textComponent.setTransferHandler(new LocalTransferHandler(this, _textComponent.getTransferHandler()));
    _textComponent.setDragEnabled(true);
    _textComponent.addMouseListener(new LocalMouseListener(this));
    _textComponent.getDocument().addDocumentListener(new DocumentListener() {
      public void changedUpdate(DocumentEvent documentEvent) {
      }

      public void insertUpdate(DocumentEvent documentEvent) {
        TextComponentField.this.fireChanged();
      }

      public void removeUpdate(DocumentEvent documentEvent) {
        TextComponentField.this.fireChanged();
      }
    });

    if (addScrollPane) {
      this.setComponent(new JScrollPane(_textComponent));
    }
    else {
      this.setComponent(_textComponent);
    }
  }

  public JTextComponent getTextComponent() {
    return _textComponent;
  }

  /**
   * Setting text replaces the document contents, so listeners may be notified for both a removal
   * and an insertion.
   */
  public void setText(String value) {
    _textComponent.setText(value);
  }

  public String getText() {
    return _textComponent.getText();
  }

  /**
   * Overrides Field.setEnabled so the text component itself is targeted, not the scroll pane that
   * may wrap it.
   */
  public void setEnabled(boolean enabled) {
    _textComponent.setEnabled(enabled);
  }

  public void setEditable(boolean editable) {
    _textComponent.setEditable(editable);
  }

  /**
   * Registered on the text component, so event coordinates are relative to it and the popup opens
   * at the pointer.
   */
  static private class LocalMouseListener extends MouseInputAdapter {
    private final TextComponentField field;
    private LocalMouseListener(TextComponentField field) {
      this.field = field;
    }

    /**
     * The popup trigger is checked on press, click and release because platforms differ on which
     * mouse event is the trigger.
     */
    public void mousePressed(MouseEvent mouseEvent) {
      if (mouseEvent.isPopupTrigger()) {
        showPopup(mouseEvent);
      }
    }

    public void mouseClicked(MouseEvent mouseEvent) {
      if (mouseEvent.isPopupTrigger()) {
        showPopup(mouseEvent);
      }
    }

    public void mouseReleased(MouseEvent mouseEvent) {
      if (mouseEvent.isPopupTrigger()) {
        showPopup(mouseEvent);
      }
    }

    private void showPopup(MouseEvent mouseEvent) {
      this.field.createPopupMenu().show(this.field._textComponent, mouseEvent.getX(), mouseEvent.getY());
    }
  }

  /**
   * Built anew for each popup so the menu reflects the current selection, editability and
   * clipboard. Cut needs an editable field and a non-empty selection; copy needs only a selection.
   * For example, selecting characters 3 to 7 gives length 4 and enables copy. Paste asks the
   * installed transfer handler, so a clipboard holding a file list enables it whenever the field
   * is editable.
   */
  private JPopupMenu createPopupMenu() {
    int selectLength = _textComponent.getSelectionEnd() - _textComponent.getSelectionStart();
    JPopupMenu popupMenu = new JPopupMenu();

    JMenuItem cutMenuItem = new JMenuItem(new DefaultEditorKit.CutAction());
    cutMenuItem.setText(EditActions.createCutAction().getName());
    cutMenuItem.setEnabled(_textComponent.isEditable() && (selectLength > 0));
    popupMenu.add(cutMenuItem);

    JMenuItem copyMenuItem = new JMenuItem(new DefaultEditorKit.CopyAction());
    copyMenuItem.setText(EditActions.createCopyAction().getName());
    copyMenuItem.setEnabled((selectLength > 0));
    popupMenu.add(copyMenuItem);

    JMenuItem pasteMenuItem = new JMenuItem(new DefaultEditorKit.PasteAction());
    pasteMenuItem.setText(EditActions.createPasteAction().getName());
    if (_textComponent.isEditable()) {
      Transferable transferable = SystemClipboard.getContents();
      pasteMenuItem.setEnabled(_textComponent.getTransferHandler().canImport(_textComponent, transferable.getTransferDataFlavors()));
    }
    else {
      pasteMenuItem.setEnabled(false);
    }
    popupMenu.add(pasteMenuItem);
    return popupMenu;
  }

  /**
   * Accepts dropped file lists as text and delegates everything else to the
   * component's original transfer handler.
   */
  static private class LocalTransferHandler extends TransferHandler {
    /**
     * The component's original handler; every operation not about file lists is passed to it.
     */
    TransferHandler _oth;
    private final TextComponentField field;
    public LocalTransferHandler(TextComponentField field, TransferHandler oth) {
      this.field = field;
      _oth = oth;
    }

    /**
     * File lists are accepted here, when the field is editable, without asking the wrapped
     * handler. Every other flavor is decided by it.
     */
    public boolean canImport(JComponent comp, DataFlavor[] flavors) {
      for (int i = 0; i < flavors.length; i++) {
        if (flavors[i].equals(DataFlavor.javaFileListFlavor)) {
          return this.field._textComponent.isEditable();
        }
      }
      return _oth.canImport(comp, flavors);
    }

    /**
     * createTransferable and exportDone are protected in TransferHandler, so they are called on
     * the delegate by reflection.
     */
    protected Transferable createTransferable(JComponent comp) {
      return (Transferable) invokeProtectedAccessMethod("createTransferable", new Class[]{TextComponentField.jComponentClass}, new Object[]{comp});
    }

    public void exportAsDrag(JComponent comp, InputEvent evt, int action) {
      _oth.exportAsDrag(comp, evt, action);
    }

    protected void exportDone(JComponent comp, Transferable transferable, int action) {
      invokeProtectedAccessMethod("exportDone", new Class[]{TextComponentField.jComponentClass, TextComponentField.transferableClass, TextComponentField.integerClass}, new Object[] {comp, transferable, new Integer(action)});
    }

    public void exportToClipboard(JComponent comp, Clipboard clip, int action) {
      _oth.exportToClipboard(comp, clip, action);
    }

    public int getSourceActions(JComponent comp) {
      return _oth.getSourceActions(comp);
    }

    public Icon getVisualRepresentation(Transferable transferable) {
      return _oth.getVisualRepresentation(transferable);
    }

    /**
     * A transferable offering the file-list flavor takes this path even if it offers other flavors
     * too. Each path is followed by a newline and the text goes in at the caret: files /a and /b
     * insert "/a", newline, "/b", newline. A failed read returns false; a failed insertion is
     * logged and the method still returns true.
     */
    public boolean importData(JComponent comp, Transferable transferable) {
      if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
        if (!this.field._textComponent.isEditable()) {
          return false;
        }
        List fileList = null;
        try {
          fileList = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);
        }
        catch (UnsupportedFlavorException e) {
          SumoLog.logError(e);
          return false;
        }
        catch (IOException e) {
          SumoLog.logError(e);
          return false;
        }
        Iterator i = fileList.iterator();
        StringBuffer strBuf = new StringBuffer();
        while (i.hasNext()) {
          File file = (File) i.next();
          strBuf.append(file.getPath()).append("\n");
        }
        int caretPos = this.field._textComponent.getCaretPosition();
        try {
          this.field._textComponent.getDocument().insertString(caretPos, strBuf.toString(), null);
        }
        catch (BadLocationException e) {
          SumoLog.logError(e);
        }
        return true;
      }
      return _oth.importData(comp, transferable);
    }

    /**
     * Calls a protected method of the wrapped transfer handler via reflection.
     */
    private Object invokeProtectedAccessMethod(String methodName, Class[] parameterTypes, Object[] args) {
      Transferable retValue = null;
      try {
        // The method is looked up on TransferHandler itself, but invoke dispatches to any override
        // in the delegate's class. Each failure is logged and yields null, and so does a void
        // method such as exportDone.
        Method method = TextComponentField.transferHandlerClass.getDeclaredMethod(methodName, parameterTypes);
        try {
          method.setAccessible(true);
        }
        catch (RuntimeException e) {
          SumoLog.logError(e);
          return null;
        }
        retValue = (Transferable) method.invoke(_oth, args);
      }
      catch (IllegalArgumentException e) {
        SumoLog.logError(e);
      }
      catch (IllegalAccessException e) {
        SumoLog.logError(e);
      }
      catch (InvocationTargetException e) {
        SumoLog.logError(e);
      }
      catch (NoSuchMethodException e) {
        SumoLog.logError(e);
      }
      catch (SecurityException e) {
        SumoLog.logError(e);
      }
      return retValue;
    }
  }

  /**
   * Parameter types for the reflective calls, resolved once when the class initializes.
   */
  static Class jComponentClass;
  static Class transferableClass;
  static Class integerClass;
  static Class transferHandlerClass;

  static {
    jComponentClass = classForName("javax.swing.JComponent");
    transferableClass = classForName("java.awt.datatransfer.Transferable");
    // exportDone takes a primitive int parameter
    integerClass = Integer.TYPE;
    transferHandlerClass = classForName("javax.swing.TransferHandler");
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class makes
   * initialization of TextComponentField fail instead of leaving a null field.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
