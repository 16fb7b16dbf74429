package netapp.sumo.toolkit.util;

import com.jgoodies.binding.beans.Model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A class used to store information about an actions performed.
 */
public class Result extends Model {
    //
    // ---------------------------------------------------------------------------
    //   C O N S T A N T S
    // ---------------------------------------------------------------------------
    //

    // Status values; positive values above STARTED denote progress.
    public static final int NONE = -1;
    /**
     * STARTED is 0, and progress is any value from 1 up to the maximum. NONE, SUCCEEDED and FAILED
     * are negative, so they never collide with progress.
     */
    public static final int STARTED = 0;
    public static final int SUCCEEDED = -2;
    public static final int FAILED = -3;

    // Bean properties.
    public static final String PROGRESS_PROPERTY = "progressValue";
    public static final String MESSAGE_PROPERTY = "messageValue";
    public static final String EXCEPTION_PROPERTY = "exceptionValue";
    public static final String MAXIMUM_VALUE_PROPERTY = "maximumValue";

    //
    // ---------------------------------------------------------------------------
    //   D A T A   M E M B E R S
    // ---------------------------------------------------------------------------
    //

    private int _status = NONE;
    /**
     * 0 means no maximum has been set.
     */
    private int _maximumStatus = 0;
    private ArrayList _messages;
    private Exception _exception;

    //
    // ---------------------------------------------------------------------------
    //   P U B L I C   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    //
    // Construction
    //

    /**
     * Creates a result with no status.
     */
    public Result() {
        this( NONE);
    }

    /**
     * Any int is passed to setStatus, so a positive value here is checked against a maximum of 0
     * and throws IllegalArgumentException.
     */
    public Result( int result ) {
        _messages = new ArrayList();
        setStatus(result);
    }

    /**
     * Creates a succeeded or failed result.
     *
     * @param result takes a boolean that identifies the result as being a
     *               failure or not.
     */
    public Result( boolean result ){
        this((result) ? SUCCEEDED : FAILED);
    }

    /**
     * Creates a result with a message stored in the result.
     *
     * @param result
     * @param message the message to store.
     */
    public Result( boolean result, String message) {
        this(result);
        addMessage(message);
    }

    // This maybe superfluous, but lets you know tht you could append more than 
    // one message.
    public void append( String message) {
        addMessage( message);
    }

    public void append( StringBuffer message) {
        addMessage( message);
    }

    //
    // Attribute getters and setters
    //

    /**
     * Adds a message to the result.
     *
     */
    public void addMessage(String message) {
        _messages.add( message);
        // Old and new values are both null, so the event is always delivered; listeners must
        // re-read the messages themselves.
        firePropertyChange(MESSAGE_PROPERTY, null, null);
    }

    /**
     * Adds a message to the result.
     *
     * @param message the message to add.
     */
    public void addMessage(StringBuffer message) {
        // A null buffer throws NullPointerException here. The String overload stores a null, which
        // getMessage then appends as "null".
        _messages.add( message.toString());
        firePropertyChange(MESSAGE_PROPERTY, null, null);
    }

    /**
     * @return an iterator over the messages.
     */
    public Iterator getMessages() {
        return _messages.iterator();
    }

    /**
     * Builds the messages into an aggregate.
     *
     */
    public StringBuffer getMessage() {
        // Messages are joined with no separator, so "a" and "b" give "ab".
        return getMessage("");
    }

    /**
     * Builds the messages into an aggregate, delimited by the seperator string.
     *
     * @param separator the string used to separate each value.
     * @return the messages as an aggregate.
     */
    public StringBuffer getMessage( String separator ) {
        StringBuffer messsage = new StringBuffer();
        String sep = "";
        // The separator goes before every message except the first: ["a", "b"] with ", " gives "a,
        // b".
        for (Iterator iterator = getMessages(); iterator.hasNext();) {
            messsage.append(sep);
            messsage.append( (String) iterator.next());
            sep = separator;
        }

        return messsage;
    }

    /**
     * Used to verify whether a message has been set.
     *
     * @return true if a result message has been set.
     */
    public boolean hasMessage() {
        return _messages.size() != 0;
    }

    public void clearMessage() {
        _messages.clear();
        firePropertyChange(MESSAGE_PROPERTY, null, null);
    }

    /**
     * Used to verify whether an exception has been set.
     *
     * @return true if a result exception has been set.
     */
    public boolean hasException() {
        return (null != _exception);
    }

    public Exception getException() {
        return _exception;
    }

    public void addException( Exception exception ) {
        // Recording an exception also marks the result FAILED. A later setOk changes the status
        // but keeps the exception.
        _exception = exception;
        setStatus(FAILED);
        firePropertyChange(EXCEPTION_PROPERTY, null, exception);
    }

    public void setStatus(int newStatus) {
        int oldStatus = _status;
        // Only progress values above STARTED are range-checked, so any negative value passes. With
        // a maximum of 10, a status of 10 is accepted and 11 throws.
        if (newStatus > STARTED && newStatus > getMaximumValue()) {
            throw new IllegalArgumentException(
                    "Result status value (" + newStatus + ") must " +
                            "be less than the maximum (" + getMaximumValue() +
                            ")."
                            );
        }

        _status = newStatus;
        firePropertyChange(PROGRESS_PROPERTY, oldStatus, newStatus);
    }

    public int getStatus() {
        return _status;
    }

    //
    // Operations
    //

    public void setFailed() {
        setStatus(FAILED);
    }

    public void setOk() {
        setStatus(SUCCEEDED);
    }

    public void start() {
        setStatus(STARTED);
    }

    /**
     * Returns 'true' if this class is housing a 'success' status.
     */
    public boolean isOk() {
        return (_status == SUCCEEDED);
    }

    /**
     * Used to verify whether the result was a failure
     */
    public boolean isFailed() {
        return (_status == FAILED);
    }

    /**
     * Returns 'true' if this class is housing a started status.
     */
    public boolean isStarted() {
        // This is true for STARTED and for any progress value. It is false once the result is
        // SUCCEEDED or FAILED, because those values are negative.
        return _status >= STARTED;
    }

    /**
     * Returns 'true' if this class is housing a success or failure status.
     */
    public boolean isFinished() {
        return (_status == SUCCEEDED || _status == FAILED);
    }

    /**
     * Sets the maximum value, and causes updates to listeners.
     *
     * @param maximumValue the higher value of the range.
     */
    public void setMaximumValue(int maximumValue) {
        int oldValue = _maximumStatus;

        // Lowering the maximum does not re-check the current status.
        _maximumStatus = maximumValue;

        // Notify listeners.
        firePropertyChange(MAXIMUM_VALUE_PROPERTY,
                oldValue,
                maximumValue);
    }

    public int getMaximumValue() {
        return _maximumStatus;
    }

    public boolean hasMaximumValue() {
        // 0 is the unset marker, so a maximum of 0 cannot be told apart from none.
        return (0 != _maximumStatus);
    }

    /**
     * Builds a string representation of this result.
     *
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append( getClass().getName());
        buf.append(": ");
        switch (_status) {
            case SUCCEEDED:
            buf.append("Ok");
            break;

            case FAILED:
            buf.append("Failed");
            break;

            case STARTED:
            buf.append("Started");
            break;

            // Positive progress values also print as "Not started"; the numeric status is appended
            // at the end.
            default:
            buf.append("Not started");
            break;
        }

        if (hasMessage()) {
            buf.append(",message=");
            buf.append(getMessage());
        }

        if (hasException()) {
            buf.append(",exception=");
            buf.append(getException());
        }

        buf.append(",status=");
        buf.append(_status);
        buf.append(" ]");

        return buf.toString();
    }

    public static void main(String[] args) {
        System.out.println(new Result(true));
        System.out.println(new Result(false));
        System.out.println(new Result(true, "some output"));
        System.out.println(new Result(false, "some more output"));

        Result r = new Result();
        r.start();
        System.out.println(r);
        r.addException(new Exception("oops"));
        System.out.println(r);

        r.addMessage("Failed to do the thing");
        System.out.println(r);

        // 13 exceeds the unset maximum of 0, so this throws IllegalArgumentException.
        r.setStatus(13);
    }
}
