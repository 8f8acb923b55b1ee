// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.platform;

import java.io.IOException;
import java.util.Vector;

/** The icons of a Windows program. Windows native support; never reached here, as this is not Windows, and it does nothing. */
public class IconGroup {

	public void makeTwoIconGroup(int id, FilePn large, short largeId, FilePn small, short smallId, short groupId)
			throws IOException {
	}

	public Vector icons;
}
