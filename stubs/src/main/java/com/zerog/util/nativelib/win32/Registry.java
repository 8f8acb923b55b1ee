// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util.nativelib.win32;

/** The Windows registry. Windows native support; never reached here, as this is not Windows, and it does nothing. */
public class Registry {

	public static int createSubkey(int root, String path, boolean create) {
		return 0;
	}

	public static void setValue(int key, String name, String value) throws Win32Exception {
	}

	public static void closeKey(int key) throws Win32Exception {
	}
}
