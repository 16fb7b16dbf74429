package netapp.sumo.toolkit.zephyr;

import netapp.manage.NaElement;

/**
 * An object that can be written as an API element.
 */
public interface ZephyrProducer
{
    public NaElement toNaElement();
}
