// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util.errormanager;

import java.awt.Frame;

/** Reports errors in dialogs over the given frame, which it keeps. */
public class ErrorManager {

	public static void createErrorManager(Frame frame) {
		ErrorManager.frame = frame;
	}

	static Frame frame;
}
