/*
 * Names an action; with no equals or hashCode, two ids match only when they are the same object.
 */
package netapp.sumo.toolkit.gui;

/**
 * Used to identify an action.
 */
public class ActionId {
	public static final ActionId SEPARATOR = new ActionId("SEPARATOR");

	private final String _name;

	public ActionId(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
