// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.events;

import com.zerog.ia.installer.exceptions.ListenerUnknownException;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Vector;

/**
 * Keeps event listeners and tells them of StartEvent, DuringEvent and EndEvent. The only
 * listeners it knows are BeforeAfterAdapters.
 */
public abstract class ObjectWithListeners {

	public void addListener(EventListener l) throws ListenerUnknownException {
		if (!(l instanceof BeforeAfterAdapter)) {
			throw new ListenerUnknownException(l.getClass().getName());
		}
		if (!listeners.contains(l)) {
			listeners.addElement(l);
		}
	}

	public void removeListener(EventListener l) throws ListenerUnknownException {
		listeners.removeElement(l);
	}

	public void processEvent(EventObject event) {
		// A copy, so a listener may add or remove listeners while it is told.
		Enumeration e = ((Vector) listeners.clone()).elements();
		while (e.hasMoreElements()) {
			BeforeAfterAdapter l = (BeforeAfterAdapter) e.nextElement();
			if (event instanceof StartEvent) {
				l.start((StartEvent) event);
			} else if (event instanceof DuringEvent) {
				l.during((DuringEvent) event);
			} else if (event instanceof EndEvent) {
				l.end((EndEvent) event);
			}
		}
	}

	public abstract void addListenerToPiecesOfType(Class type, EventListener listener) throws ListenerUnknownException;

	public abstract void removeListenerFromPiecesOfType(Class type, EventListener listener) throws ListenerUnknownException;

	transient Vector listeners = new Vector();
}
