/*
 * Declares one contract: an implementer exposes an integer identifier.
 */
package netapp.sumo.toolkit.zephyr.dfm.events;

public interface EventSource
{
	int getId();
}
