/*
 * Generic event holding a source, an id and a map of extra properties; getProperty returns null
 * for a key never set, and setting a key again replaces its value.
 */
package netapp.sumo.toolkit.gui.event;

import java.util.HashMap;

public class SumoEvent {
    private Object _source;
    private Object _id;
    private HashMap _properties = new HashMap();

    public void setId(Object id) {
        _id = id;
    }

    public Object getId() {
        return _id;
    }

    public void setSource(Object source) {
        _source = source;
    }

    public Object getSource() {
        return _source;
    }

    public void setProperty(Object key, Object value) {
        _properties.put(key, value);
    }

    public Object getProperty(Object key) {
        return _properties.get(key);
    }
}
