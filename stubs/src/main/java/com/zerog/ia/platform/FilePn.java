// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.platform;

/** A path name. */
public class FilePn {

	public FilePn(String path) {
		this.path = path;
	}

	public String pathname() {
		return path;
	}

	String path;
}
