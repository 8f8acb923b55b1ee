// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.platform.win32;

import com.zerog.ia.platform.FilePn;

/** The Windows special folders. Windows native support; never reached here, as this is not Windows, and it does nothing. */
public class Windows32 {

	public static FilePn getSpecialFolder(int id) {
		return null;
	}
}
