// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

import java.io.File;

/** A file of the installer's own folders, with a helper for paths given with %xx escapes. */
public class ZGFile2 extends File {

	public ZGFile2(String path) {
		super(path);
	}

	/** Turns each %xx into the character with that hex code. */
	public static String resolvePercentEscapes(String path) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < path.length(); i++) {
			if (path.charAt(i) == '%' && i + 2 < path.length()) {
				b.append((char) Integer.parseInt(path.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				b.append(path.charAt(i));
			}
		}
		return b.toString();
	}
}
