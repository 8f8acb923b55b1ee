// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.util;

import java.io.IOException;

/** Mac OS native folder lookup; never reached here, as this is not Mac OS. */
public class MacFolderFinder {

	public static String getSpecialFolder(int id) throws IOException {
		throw new IOException("no Mac OS folders in the stand-in");
	}
}
