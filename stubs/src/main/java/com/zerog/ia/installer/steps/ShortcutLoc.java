// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;

/** The step that asks where the shortcuts go, titled for each platform. */
public class ShortcutLoc extends Step {

	public void setWin32Title(String s) {
		win32Title = s;
	}

	public void setSolarisTitle(String s) {
		solarisTitle = s;
	}

	public void setMacOSTitle(String s) {
		macOSTitle = s;
	}

	String win32Title;
	String solarisTitle;
	String macOSTitle;
}
