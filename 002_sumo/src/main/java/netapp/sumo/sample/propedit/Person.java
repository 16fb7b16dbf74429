/*
 * A bean with three String properties. Each property has a validate method named "validate" plus
 * the capitalised property name, and ValuesModel finds it by reflection and calls it with the
 * pending value before committing. Each method throws ValidationException with a message meant for
 * the user.
 */
package netapp.sumo.sample.propedit;

import netapp.sumo.toolkit.validate.ValidationException;

public class Person {
    public static final String FIRST_NAME_PROPERTY = "firstName";
    public static final String SHOE_SIZE_PROPERTY = "shoeSize";
    /**
     * These strings match the property names used to look up descriptors and validate methods.
     */
    public static final String PREFERRED_HAND_PROPERTY = "preferredHand";
    public static final String PREFERRED_HAND_LEFT = "preferredHandLeft";
    public static final String PREFERRED_HAND_RIGHT = "preferredHandRight";

    private String _firstName;
    private String _shoeSize;
    private String _preferredHand;

    public void setFirstName( String firstName) { _firstName = firstName; }
    public String getFirstName() { return _firstName; }

    public void validateFirstName( String firstName)
        throws ValidationException
    {
        // A null or empty name is rejected, but a name of only spaces passes.
        if ( firstName == null || "".equals( firstName))
            throw new ValidationException( "Please enter a first name.");
    }

    public void setShoeSize( String shoeSize) { _shoeSize = shoeSize; }
    public String getShoeSize() { return _shoeSize; }
    public void validateShoeSize( String shoeSize)
        throws ValidationException
    {
        try {
            // The parse result is discarded; only parseability matters. "42" passes, while "9.5",
            // "" or null make parseInt throw, and that message is passed on.
            Integer.parseInt( shoeSize);
        }
        catch ( NumberFormatException e) {
            throw new ValidationException( e.getMessage());
        }
    }
    
    public void setPreferredHand( String hand) { _preferredHand = hand; }
    public String getPreferredHand() { return _preferredHand; }

    public void validatePreferredHand( String hand) 
        throws ValidationException
    {
        // The check uses ==, so only these constant instances pass. An equal string coming from
        // elsewhere is rejected.
        if ( hand == PREFERRED_HAND_LEFT || hand == PREFERRED_HAND_RIGHT) 
            return;
        throw new ValidationException( "Illegal preferred hand value: " + hand);
    }
}


////////////////////////////////////////////////////////////////////////////////////////////////////
// EOF
////////////////////////////////////////////////////////////////////////////////////////////////////
