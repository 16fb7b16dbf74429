package netapp.sumo.toolkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * A simple data structure used to hold a set of results.
 */
public class ResultSet {
    //
    // ---------------------------------------------------------------------------
    //   D A T A   M E M B E R S
    // ---------------------------------------------------------------------------
    //
    private Object _data;
    /**
     * Each element is cast to Result by the loops below.
     */
    private ArrayList _results;

    //
    // ---------------------------------------------------------------------------
    //   P U B L I C   M E T H O D S
    // ---------------------------------------------------------------------------
    //

    //
    // Construction
    //

    public ResultSet() {
        _results = new ArrayList();
    }

    /**
     * Creates a result set from the result.
     *
     * @param result will be one of possibly many in the results set
     */
    public ResultSet(Result result) {
        this();
        add(result);
    }

    //
    // Attribute getters and setters
    //

    /**
     * Adds a result object to the set.
     *
     * @param result the results to add.
     */
    public void add(Result result) {
        _results.add(result);
    }

    public Iterator iterator() {
        return _results.iterator();
    }

    /**
     * @return true if every result in the set is a success
     */
    public boolean isCompletelySuccessful() {
        // An empty set counts as completely successful. Any result not yet SUCCEEDED, including
        // one only started, makes this false.
        Result result;
        for (Iterator iterator = iterator(); iterator.hasNext();) {
            result = (Result) iterator.next();
            if (!result.isOk()) {
                return false;
            }
        }

        return true;
    }

    public int size() {
        return _results.size();
    }

    /**
     * Returns the data object, which can be any object the caller wishes to store.
     *
     * @return an object containing data
     */
    public Object getData() {
        // The data object is stored and returned as is; nothing else in this class reads it.
        return _data;
    }

    /**
     * Sets the data object, which can be any object the caller wishes to store.
     * <p>
     * This is typically used to house a data value.
     *
     * @param data an object containing data
     */
    public void setData(Object data) {
        _data = data;
    }

    /**
     * Creates a vector of errors, as found in the result set, or an empty vector
     * if no errors exist.
     *
     * @return a vector that may or may not contain exceptions
     */
    public Vector getErrors() {
        // Only the single exception each Result keeps is collected, in insertion order.
        Vector issues = new Vector();

        Result result;
        for (Iterator iterator = iterator(); iterator.hasNext();) {
            result = (Result) iterator.next();
            if (result.hasException()) {
                issues.addElement(result.getException());
            }
        }

        return issues;
    }

    /**
     * Creates a string with the contents of the messages found in the set, or an
     * empty string if there are none.
     *
     * @return a string of messages
     */
    public String getMessages() {
        StringBuffer messages = new StringBuffer();

        Result result;
        for (Iterator iterator = iterator(); iterator.hasNext();) {
            result = (Result) iterator.next();
            // Each result's messages are joined without separators, and results follow one another
            // with nothing between them, so "a" and "b" give "ab".
            messages.append(result.getMessage());
        }

        return messages.toString();
    }

    //
    // Operations
    //

    public String toString() {
        StringBuffer buf = new StringBuffer();

        // An empty set prints as "[ResultSet success=true ]". Each exception is appended directly
        // after the success flag.
        buf.append("[ResultSet ");
        buf.append("success=");
        buf.append(isCompletelySuccessful());
        Result result;
        for (Iterator iterator = iterator(); iterator.hasNext();) {
            result = (Result) iterator.next();
            if (result.hasException()) {
                buf.append("exception='");
                buf.append(result.getException());
                buf.append("'");
            }
        }
        buf.append(" ]");

        return buf.toString();
    }

    public static void main(String[] stringArray) {
        ResultSet r = new ResultSet();
        System.out.println(r);

        Result result = new Result();
        r.add(result);

        result.addMessage("I'm trying");

        // Because the wrapped exception becomes the message, this prints as
        // "netapp.sumo.toolkit.util.ApiException: java.lang.Exception: ooops ...".
        ApiException e = new ApiException("MyServer", new Exception("ooops ..."));

        result.addException(e);
        System.out.println(r);
    }
}
