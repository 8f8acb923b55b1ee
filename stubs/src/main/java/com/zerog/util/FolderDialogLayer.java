// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

/** The folder chooser; it keeps whether the Windows and Mac OS native code was loaded. */
public class FolderDialogLayer {

	public static boolean haveNativeCodeForWindows = false;
	public static boolean haveNativeCodeForMac = false;
}
