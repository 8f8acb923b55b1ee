// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.util;

/**
 * The special folders by number. The stand-in knows none of them, so the Installer falls back
 * on its own paths and INTO_ placeholders.
 */
public class StandardFolder {

	public static String getPathFromNumber(int id) {
		return null;
	}

	public static String getPathFromNumber(int id, String installRoot) {
		return null;
	}

	public static String getStringFromNumber(int id) {
		return null;
	}

	public static String getWin32VarName(int id) {
		return null;
	}

	public static boolean isVarOnPlatform(int id, int platform) {
		return false;
	}
}
