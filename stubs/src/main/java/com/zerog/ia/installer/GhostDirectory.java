// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

/** A folder that exists on the target machine, named by a special folder ID such as 155. */
public class GhostDirectory extends FileAction {

	public void setDestinationFolder(int i) {
		destinationFolder = i;
	}

	public int getDestinationFolder() {
		return destinationFolder;
	}

	String getDestinationPath() {
		return getInstaller().getPathFromSpecialID(destinationFolder);
	}

	int destinationFolder;
}
