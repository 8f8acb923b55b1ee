// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

import java.util.Vector;

/** Archive names, and the uninstaller's archive. */
public class ZipEngine {

	/** Archive entries use single forward slashes. */
	public static String makeNameZipCompatable(String name) {
		return ZGUtil.removeDoubleSlashes(name.replace('\\', '/'));
	}

	/** Would copy the entries under the given names into a new archive; the stand-in installs nothing. */
	public static void filterZip(String destination, Vector include, String source) {
	}
}
