/*
 * Binds one named property of a bean to a buffered ValueModel. Each editor builds its own
 * ValuesModel over the bean and takes the value model for its property. Listeners attach to that
 * value. validate runs the bean's matching validate method on the buffered value, and commit
 * writes the buffered values back.
 */
package netapp.sumo.sample.propedit;

import com.jgoodies.binding.value.ValueModel;

import java.beans.PropertyChangeListener;

import netapp.sumo.toolkit.validate.ValidationException;

public class PropertyEditor {
    private Object _bean;
    private String _propertyName;
    private ValuesModel _valuesModel;

    /**
     * Starts as a holder of the property's value read at construction; changes go here until
     * commit.
     */
    protected ValueModel valueModel;

    public PropertyEditor( Object bean, String propertyName) {
        // Each editor owns a separate ValuesModel, so its commit writes back only the value models
        // this editor's model has created.
        _valuesModel = new ValuesModel( bean);
        valueModel = _valuesModel.getValueModel( propertyName);
        _propertyName = propertyName;
        _bean = bean;
    }

    public void addValueChangeListener( PropertyChangeListener listener) {
        valueModel.addValueChangeListener( listener);
    }

    public void removeValueChangeListener( PropertyChangeListener listener) {
        valueModel.removeValueChangeListener( listener);
    }

    public String getChangeDescription() { return null; }

    public void validate() 
        throws ValidationException
    {
        _valuesModel.validate( _propertyName);
    }

    public void commit() {
        _valuesModel.commit();
    }
}


////////////////////////////////////////////////////////////////////////////////////////////////////
// EOF
////////////////////////////////////////////////////////////////////////////////////////////////////
