// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

import java.io.File;

/** Copies a file, for the uninstaller. */
public class CopyFile extends Action {

	public CopyFile(String source, String destination) {
		this(new File(source), new File(destination));
	}

	public CopyFile(File source, File destination) {
		this.source = source;
		this.destination = destination;
	}

	File source;
	File destination;
}
