// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.events;

import java.util.EventListener;

/** Hears a piece start, make progress and end; a subclass overrides what it needs. */
public class BeforeAfterAdapter implements EventListener {

	public void start(StartEvent e) {
	}

	public void during(DuringEvent e) {
	}

	public void end(EndEvent e) {
	}
}
