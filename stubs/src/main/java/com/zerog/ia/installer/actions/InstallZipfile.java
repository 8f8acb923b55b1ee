// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/** Installs an archive, as one file or, when it is a single item, unpacked. */
public class InstallZipfile extends FileAction {

	public void setSingleItem(boolean b) {
		singleItem = b;
	}

	boolean singleItem;
}
