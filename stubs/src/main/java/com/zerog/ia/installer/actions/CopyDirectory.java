// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

import java.io.File;

/** Copies a folder, for the uninstaller. */
public class CopyDirectory extends Action {

	public CopyDirectory(File source, File destination) {
		this.source = source;
		this.destination = destination;
	}

	File source;
	File destination;
}
