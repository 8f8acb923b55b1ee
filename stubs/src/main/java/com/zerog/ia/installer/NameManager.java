// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

/** Turns names into ones the Unix shells take. */
public class NameManager {

	/** Spaces become underscores, as the Installer does with paths on Unix. */
	public static String munge(String name) {
		return name.replace(' ', '_');
	}
}
