// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

import java.io.File;

/** A file of the installer's own folders. */
public class ZGFile extends File {

	public ZGFile(String path) {
		super(path);
	}
}
