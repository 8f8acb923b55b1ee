// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.util;

/** Counts the increments of work the install script reports against the total it registered. */
public class ProgressMonitor {

	public static void setScriptNumIncrements(int n) {
		scriptNumIncrements = n;
		scriptIncrement = 0;
	}

	public static void updateScriptIncrement() {
		scriptIncrement++;
	}

	static int scriptNumIncrements;
	static int scriptIncrement;
}
