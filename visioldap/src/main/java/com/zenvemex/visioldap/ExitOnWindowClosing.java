/*
 * Ends the whole process with status 0 when the VisioLDAP window it was built for starts closing.
 */
package com.zenvemex.visioldap;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnWindowClosing extends WindowAdapter {

	public void windowClosing(WindowEvent event) {
	  Object object = event.getSource();
	  if (object == owner)
		System.exit(0);
	}

	ExitOnWindowClosing(VisioLDAP adaptee) {
	  owner = adaptee;
	}

	private final VisioLDAP owner;
}
