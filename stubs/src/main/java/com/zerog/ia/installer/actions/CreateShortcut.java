// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/** Makes a shortcut to a target; its unDo takes the shortcut away. */
public class CreateShortcut extends Action {

	public void setShortcutName(String s) {
		shortcutName = s;
	}

	public void setTarget(String s) {
		target = s;
	}

	String shortcutName;
	String target;
}
