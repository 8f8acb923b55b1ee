// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.events;

import java.util.EventObject;

/** Tells a TargetListener that a piece it watches has changed; the source is the piece. */
public class TargetEvent extends EventObject {

	public TargetEvent(Object source) {
		super(source);
	}
}
