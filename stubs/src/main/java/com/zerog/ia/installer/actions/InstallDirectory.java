// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/** Installs a folder and what it holds. */
public class InstallDirectory extends FileAction {

	public void setSingleItem(boolean b) {
		singleItem = b;
	}

	/** Reads back the folder's contents from the source; the stand-in holds none. */
	public void restoreContents() {
	}

	boolean singleItem;
}
