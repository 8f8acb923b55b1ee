// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.events;

import java.util.EventObject;

/** A piece starts; the target is the piece. */
public class StartEvent extends EventObject {

	public StartEvent(Object target) {
		super(target);
	}

	public Object getTarget() {
		return getSource();
	}
}
