/*
 * Holds the action lists for the menu bar, tool bar, popup menu and task area, plus a list of
 * dynamic actions. Each setter keeps the list it is given rather than a copy, so later changes by
 * the caller show through. Only setDynamicActions notifies the registered ChangeListeners; the
 * other setters change state without any notice.
 */
package netapp.sumo.toolkit.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class ActionModel {

	/**
	 * Null until setDynamicActions is called, because the constructor does not create it.
	 */
	private List _dynamicActions;

	private List _menuBarActions;

	private List _toolBarActions;

	private List _popupActions;

	private List _taskActions;

	/**
	 * Null until setDefaultTaskActions is called; getTaskActions skips it while it is null.
	 */
	private List _taskDefaultActions;

	private EventListenerList _listeners = new EventListenerList();

	public ActionModel() {
		_menuBarActions = new ArrayList();
		_toolBarActions = new ArrayList();
		_popupActions = new ArrayList();
		_taskActions = new ArrayList();
	}

	public void setMenuBarActions(List actions) {
		_menuBarActions = actions;
	}

	public List getMenuBarActions() {
		return _menuBarActions;
	}

	public void setToolBarActions(List actions) {
		_toolBarActions = actions;
	}

	public List getToolBarActions() {
		return _toolBarActions;
	}

	public void setPopupActions(List actions) {
		_popupActions = actions;
	}

	public List getPopupActions() {
		return _popupActions;
	}

	public void setTaskActions(List actions) {
		_taskActions = actions;
	}

	/**
	 * Builds a new list on every call, with default task actions first and then the task actions:
	 * defaults [a, b] and tasks [c] give [a, b, c]. _taskActions must not be null here, since
	 * addAll of null throws NullPointerException.
	 */
	public List getTaskActions() {
		List list = new ArrayList();

		if (_taskDefaultActions != null) {
			list.addAll(_taskDefaultActions);
		}

		list.addAll(_taskActions);
		return list;
	}

	public void setDefaultTaskActions(List actions) {
		_taskDefaultActions = actions;
	}

	public void addChangeListener(ChangeListener listener) {
		_listeners.add(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass, listener);
	}

	public void setDynamicActions(List list) {
		_dynamicActions = list;
		fireChanged();
	}

	public List getDynamicActions() {
		return _dynamicActions;
	}

	public void removeChangeListener(ChangeListener listener) {
		_listeners.remove(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass, listener);
	}

	private void fireChanged() {
		ChangeEvent event = new ChangeEvent(this);
		Object[] listeners = _listeners.getListenerList();

		// EventListenerList stores flat (class, listener) pairs, so the loop steps back by two.
		// With listeners A then B the array is [type, A, type, B], so B is told first and A
		// second, and both get the same event.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == (changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass)) {
				((ChangeListener) listeners[i + 1]).stateChanged(event);
			}
		}
	}

	/**
	 * The ChangeListener class used as the key in _listeners, filled on first use and shared by
	 * all instances.
	 */
	static Class changeListenerClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
	 * block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
