// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.events;

import java.util.EventObject;

/** A piece has done a part of its work, from 0 to 1. */
public class DuringEvent extends EventObject {

	public DuringEvent(Object target, float percentDone) {
		super(target);
		this.percentDone = percentDone;
	}

	public float getPercentDone() {
		return percentDone;
	}

	public void setPercentDone(float f) {
		percentDone = f;
	}

	float percentDone;
}
