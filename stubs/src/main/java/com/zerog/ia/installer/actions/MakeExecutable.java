// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.util.BindingWin32;

import java.util.Vector;

/** Makes the launcher of the installed program from its properties and wrappers. */
public class MakeExecutable extends FileAction {

	public void setPropertyList(Vector v) {
		propertyList = v;
	}

	public void setExecutableIcon(BindingWin32 b) {
		executableIcon = b;
	}

	public void setExecutableIconMac(BindingWin32 b) {
		executableIconMac = b;
	}

	public void setLaxJarSourcePath(String s) {
		laxJarSourcePath = s;
	}

	public void setWinWrapperSourcePath(String s) {
		winWrapperSourcePath = s;
	}

	public void setMacWrapperSourcePath(String s) {
		macWrapperSourcePath = s;
	}

	public void setAnyUNIXWrapperSourcePath(String s) {
		anyUNIXWrapperSourcePath = s;
	}

	Vector propertyList;
	BindingWin32 executableIcon;
	BindingWin32 executableIconMac;
	String laxJarSourcePath;
	String winWrapperSourcePath;
	String macWrapperSourcePath;
	String anyUNIXWrapperSourcePath;
}
