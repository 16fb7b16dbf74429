/*
 * Buffers a bean's property values so they can be edited, checked and written back later.
 * getValueModel reads a property once into a ValueHolder and caches it by name. validate looks up
 * a public method named "validate" plus the capitalised property name and runs it on the buffered
 * value. commit writes every cached value back through its setter. Property descriptors are cached
 * in a second map.
 */
package netapp.sumo.sample.propedit;

import com.jgoodies.binding.beans.BeanUtils;
import com.jgoodies.binding.beans.PropertyAccessException;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import java.beans.PropertyDescriptor;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import netapp.sumo.toolkit.validate.ValidationException;

public class ValuesModel {
    private Object _bean;
    /**
     * Maps a property name to its PropertyDescriptor. Entries are added only after a successful
     * lookup.
     */
    private HashMap _propertyDescriptors;
    /**
     * Maps a property name to its ValueHolder. This map's key set is exactly what commit writes
     * back.
     */
    private HashMap _valueModels;

    public ValuesModel( Object bean) { 
        _bean = bean;
        _propertyDescriptors = new HashMap();
        _valueModels = new HashMap();
    }

    public ValueModel getValueModel( String propertyName) {
        
        if ( _valueModels.containsKey( propertyName))
            return ( ValueModel)_valueModels.get( propertyName);

        PropertyDescriptor pd = getPropertyDescriptor( propertyName);
        // The holder is a snapshot of the bean value at first request. Later changes to the bean
        // are not reflected here.
        ValueModel vm = new ValueHolder( BeanUtils.getValue( _bean, pd));

        _valueModels.put( propertyName, vm);
        return vm;
    }

    public void validate( String propertyName) 
        throws ValidationException
    {
        PropertyDescriptor pd = getPropertyDescriptor( propertyName);
        if ( pd == null)
            return;

        Method writeMethod = pd.getWriteMethod();
        // Read-only properties have no setter to mirror, so they are treated as valid.
        if ( writeMethod == null)
            return;

        // The validator must take the same parameter types as the setter; otherwise getMethod
        // fails and validation is skipped.
        Class[] parameterTypes = writeMethod.getParameterTypes();

        String methodName = null;
        Method validate = null;
        try {
            // For example, "shoeSize" becomes "validateShoeSize".
            methodName = "validate" + propertyName.substring( 0, 1).toUpperCase() + propertyName.substring( 1);
            // getMethod finds only public methods. If no matching method exists, the property
            // passes validation.
            validate = _bean.getClass().getMethod( methodName, parameterTypes);
        }
        catch ( Exception e) {
            return;
        }

        ValueModel vm = getValueModel( propertyName);
        Object[] args = new Object[] { vm.getValue()};
        try {
            validate.invoke( _bean, args);
        }
        catch ( Exception mie) {
            // Method.invoke wraps an exception thrown by the validator in
            // InvocationTargetException, and getCause unwraps it. Any other failure is ignored.
            Throwable cause = mie.getCause();
            if ( cause instanceof ValidationException)
                throw ( ValidationException)cause;
        }
    }

    public void commit() {
        // Iterates over HashMap keys, so the order in which properties are written is unspecified.
        Iterator i = _valueModels.keySet().iterator();
        while( i.hasNext()) {
            String propertyName = ( String)i.next();
            ValueModel vm = getValueModel( propertyName);
            PropertyDescriptor pd = getPropertyDescriptor( propertyName);
            try {
                BeanUtils.setValue( _bean, pd, vm.getValue());
            }
            catch ( PropertyVetoException e) {
                // A vetoed write is rethrown unchecked. Properties already written in this loop
                // keep their new values.
                throw PropertyAccessException.createWriteAccessException( _bean, vm.getValue(), pd, e);
            }
        }
    }

    private PropertyDescriptor getPropertyDescriptor( String propertyName) {

        if ( _propertyDescriptors.containsKey( propertyName))
            return ( PropertyDescriptor)_propertyDescriptors.get( propertyName);

        PropertyDescriptor pd = null;
        try {
            // Any lookup failure is swallowed here and reported below as an
            // IllegalArgumentException naming the property.
            pd = BeanUtils.getPropertyDescriptor( _bean.getClass(), propertyName);
            _propertyDescriptors.put( propertyName, pd);
            return pd;
        }
        catch ( Exception e) { }

        throw new IllegalArgumentException( "no such property:" + propertyName);
    }

}


////////////////////////////////////////////////////////////////////////////////////////////////////
// EOF
////////////////////////////////////////////////////////////////////////////////////////////////////
