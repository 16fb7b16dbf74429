package netapp.sumo.toolkit.gui.node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

import netapp.sumo.toolkit.gui.ActionId;

/**
 * An ActionNode associates an event listener with a tree node.
 * <p>
 * The event listener is notified with an ActionEvent whenever the node's
 * fireActionPerformed() method is called.
 * <p>
 * Every ActionNode contains an ActionId used to identify its purpose.  Any
 * menu items corresponding to an ActionNode should use the same ActionId,
 * which allows them to pass their requests through the same event handling
 * code.
 * <p>
 * The ActionNode class provides a mechanism for storing menu attributes
 * with nodes: basically just a few local variables and an
 * EventListenerList for the ActionListener objects.  
 */
public class ActionNode extends PresentationNode
    implements ActionListener {
    /**
     * Bit masks that are ORed together and passed to setFlags(int) or the int constructor.
     * setFlags tests only HIDDEN and DISABLED.
     */
    public static final int HIDDEN  = 0x0001;
    public static final int DISABLED = 0x0002;
    public static final int ACTIVE  = 0x0004;

    private ActionId _id;
    private boolean _isVisible;
    private EventListenerList _listeners;
    private int _mnemonic;
    private KeyStroke _acceleratorKeyStroke;

    /**
     * Create and return a separator node.
     * 
     * @return the node.
     */
    public static ActionNode createSeparator() {
        // A separator is identified only by ActionId.SEPARATOR. Like every node built from an
        // ActionId, it starts disabled but visible.
        return new ActionNode(ActionId.SEPARATOR);
    }

    /**
     * Constructor creates an ActionNode with no name and with disabled flag.
     */
    public ActionNode() {
        // Unlike initialize(), this does not call setVisible(true), so _isVisible keeps its
        // default false. A node built this way starts hidden as well as disabled.
        setEnabled( false );
    }
    
    /**
     * Constructor creates an ActionNode with no name and with the specified
     * menu item flags.
     * 
     * @param flags Flags for this node.
     */
    public ActionNode(int flags) {
        // Both states come from the flags and override the enabled default set by
        // PresentationNode(). For example, 0 gives an enabled, visible node, and DISABLED|HIDDEN
        // gives neither.
        setFlags(flags);
    }
    
    /**
     * Constructor creates an ActionNode with the specified name.  Note
     * the name is not used to identify the node to the event handler.  
     * ActionId is used for that.
     * 
     * @param name The node name.
     */
    public ActionNode(String name) {
        super( name );
        // This must run after super(name), because PresentationNode enables the node and this call
        // disables it again.
        initialize();
    }
    
    /**
     * Constructor creates an ActionNode with the specified ActionId object
     * used to identify the node to an event handler.
     * 
     * @param id ActionId identifying the node's purpose.
     */
    public ActionNode(ActionId id) {
        // The node starts disabled and visible. The id is the only thing handlers use to tell
        // nodes apart.
        initialize();
        setId( id );
    }
    
    /**
     * Setup the node.
     */
    private void initialize() {
        setEnabled( false );
        setVisible( true );
    }
    
    /**
     * Set the node's flags.  Calling setFlags() applies all of the flags
     * specifed.  All flags that are not specifed are cleared.
     * 
     * @param flags The node's flags.
     */
    public void setFlags(int flags) {
        // Every call overwrites both states. For example, setFlags(HIDDEN) gives enabled=true and
        // visible=false, even if the node was disabled before.
        setEnabled((flags & DISABLED) == 0);
        setVisible((flags & HIDDEN) == 0);
    }
    
    /**
     * Set the ActionId for the node.  The ActionId identifies the node to
     * an event handler.
     * 
     * @param id The ActionId.
     */
    public void setId(ActionId id) {
        _id = id;
    }
    
    /**
     * Get the ActionId for the node.  The ActionId identifies the node to
     * an event handler.
     * 
     * @return The ActionId of the node.
     */
    public ActionId getId() {
        return _id;
    }
    
    /**
     * Get the node state: HIDDEN or VISIBLE.
     * 
     * @return The visibility flag: true=VISIBLE, false=HIDDEN.
     */
    public boolean isVisible() {
        return _isVisible;
    }
    
    /**
     * Set the node visibility.
     * 
     * @param set The visibility flag: true=VISIBLE, false=HIDDEN.
     */
    public void setVisible(boolean set) {
        _isVisible = set;
    }
    
    /**
     * Get the menu mnemonic associated with this node.  The mnemonic
     * is represented as an integer (instead of a char).
     * 
     * @return The menu mnemonic.
     */
    public int getMnemonic() {
        return _mnemonic;
    }
    
    /**
     * Set the menu mnemonic associated with this node.
     * 
     * @param mnemonic The new menu mnemonic.
     */
    public void setMnemonic(char mnemonic) {
        // The char is widened to its int code, so 'F' is stored as 70. That is the same value
        // setMnemonic('F') and setMnemonic(70) store.
        _mnemonic = mnemonic;
    }
    
    /**
     * Set the menu mnemonic associated with this node.
     * 
     * @param mnemonic The new menu mnemonic.
     */
    public void setMnemonic(int mnemonic) {
        _mnemonic = mnemonic;
    }
    
    /**
     * Get the KeyStroke object that describes the accelerator for this
     * menu item.  The KeyStroke might specify only the key or it might
     * specify a key and one or more modifiers.
     * 
     * @return The key stroke object.
     */
    public KeyStroke getAcceleratorKeystroke() {
        return _acceleratorKeyStroke;
    }
    
    /**
     * Set the KeyStroke associated with this node.  The KeyStroke might
     * specify a key with no modifiers or it might specify a key and one
     * or more modifiers.
     * 
     * @param keyStroke The new KeyStroke value.
     */
    public void setAcceleratorKeystroke(KeyStroke keyStroke) {
        _acceleratorKeyStroke = keyStroke;
    }
    
    /**
     * Set the KeyStroke associated with this node.  
     * 
     * @param keyCode The key code.
     */
    public void setAcceleratorKeystroke(int keyCode) {
        // Zero modifiers means the key alone triggers the accelerator.
        setAcceleratorKeystroke( keyCode, 0 );
    }
    
    /**
     * Set the KeyStroke associated with this node.  
     * 
     * @param keyCode The key code.
     * @param modifiers The mask logical OR of modifiers.
     */
    public void setAcceleratorKeystroke(int keyCode, int modifiers) {
        // KeyStroke instances are immutable, so replacing the field is the only way to change the
        // accelerator.
        _acceleratorKeyStroke = KeyStroke.getKeyStroke( keyCode, modifiers );
    }
    
    /**
     * Add an ActionListener object to this ActionNode.
     * 
     * @param listener The ActionListener object.
     */
    public void addActionListener(ActionListener listener) {
        // The list is created on the first add. Until then _listeners stays null, and remove,
        // count and dispatch all treat null as no listeners.
        if ( _listeners == null ) {
            _listeners = new EventListenerList();
        }
        // EventListenerList keys each entry by a Class object. The same cached ActionListener
        // class must be used here, in remove and in the comparison in actionPerformed, or entries
        // will not match. Adding one listener twice stores two entries, and it is then notified
        // twice.
        _listeners.add( 
            (actionListenerClass == null) 
            ? actionListenerClass = classForName("java.awt.event.ActionListener")
            : actionListenerClass,            
            listener );
    }
    
    /**
     * Remove an ActionListener object from this ActionNode.
     * 
     * @param listener The ActionListener object.
     */
    public void removeActionListener(ActionListener listener) {
        if ( _listeners == null ) {
            return;
        }
        // EventListenerList removes one matching entry per call. A listener that was added twice
        // needs two removes.
        _listeners.remove(
            (actionListenerClass == null) 
            ? actionListenerClass = classForName("java.awt.event.ActionListener")
            : actionListenerClass,    
            listener );
    }
    
    /**
     * Get the number of ActionListener objects associated with this
     * ActionNode.
     * 
     * @return The number of listeners.
     */
    public int getActionListenerCount() {
        if ( _listeners == null ) {
            return 0;
        } else {
            // Duplicate registrations are counted once each.
            return _listeners.getListenerCount();
        }
    }
    
    /**
     * Notify the ActionListener objects associated with this node of an
     * action event.
     */
    public void fireActionPerformed() {
        // The source is this node, so a shared handler can cast the source and read getId(). The
        // action command is null. Listeners run synchronously on the caller's thread.
        actionPerformed(new ActionEvent( this, ActionEvent.ACTION_PERFORMED, null));
    }
    
    /**
     * Return a String representation of this object.  The String returned is
     * the name associated with this node, or if the node does not have a 
     * name, the String representation of the ActionId.
     */
    public String toString() {
        String name = super.getName();
        if ( name == null ) {
            // This needs a name or an id. If both are null, this throws NullPointerException.
            name = _id.toString();
        }
        return name;
    }
    
    /**
     * Because the node is itself an ActionListener, it can be registered on a menu item or another
     * node, and those events then reach every listener on this node.
     */
    public void actionPerformed(ActionEvent e)	{
        // Notify the registered listeners, last registered first.
        if ( _listeners != null ) {
            Object[] listeners = _listeners.getListenerList();
            // getListenerList() holds pairs of class and listener, so the class sits at even
            // indexes. With two listeners the length is 4, and i visits 2 and then 0.
            for (int i = listeners.length-2; i>=0; i-=2) {
                // This compares references to the same Class object that was used when adding.
                if (listeners[i]== 
                     ((actionListenerClass == null) 
                      ? actionListenerClass = classForName("java.awt.event.ActionListener")
                      : actionListenerClass)) {
                    ((ActionListener)listeners[i+1]).actionPerformed(e);
                }          
            }
        }
    }
    
    /**
     * This is a convenience method that maps to the Class.forName() method.
     * The Class.forName() method throws an exception that we choose to
     * catch here and generate a runtime error.  This eliminates the 
     * need to catch the exception in any code that uses this method.
     */
    static Class classForName(String s) {
        try { 
            return Class.forName(s); 
        } catch ( ClassNotFoundException e ) { 
            // The checked exception becomes an Error, so callers need no catch clause.
            throw new NoClassDefFoundError(e.getMessage()); 
        }
    }
    
    // The ActionListener class object, looked up on first use.
    static Class actionListenerClass = null;
}
