package netapp.sumo.toolkit.gui.util;

/**
 * Utilities to assist with the analyzing of UI selections.
 */
public class Selection {
    
    private Selection() {
		super();
    }
    
    /** 
     * Return if the selection is a single selection of the specified class.
     *
     * @param selection the selected object array
     * @param theClass the class which the selection should exactly match
     * @return if the selection is a single selection of the specified class.
     */
    public static boolean isSingleSelection(Object selection[], Class theClass) {
	    // Null, empty and multi-element arrays all return false.
	    if (selection == null || selection.length != 1) {
	        return false;
	    } else {
		    // Compares exact classes, so an instance of a subclass does not match. A null element
		    // throws NullPointerException.
		    Class selectedClass = selection[0].getClass();
            if (selectedClass != theClass) {
                return false;
            } else {
                return true;
            }
	    }
    }

    /**
     * Return if the selection is a homogenous selection of the specified class.
     *
     * @param selection the selected object array
     * @param theClass selection objects should exactly match
     * @return if the selection is a homogenous selection of the specified class.
     */
    public static boolean isHomogenousSelection(Object selection[], Class theClass) {
	    // An empty array returns false, while one element of the exact class returns true. Any
	    // null element throws NullPointerException.
	    if (selection == null || selection.length == 0) {
	        return false;
	    } else {
		    for (int i = 0; i < selection.length; i++) {
			    Class selectedClass = selection[i].getClass();
                if (selectedClass != theClass) {
                    return false;
                }
            }
        }
        return true;
    }
}
