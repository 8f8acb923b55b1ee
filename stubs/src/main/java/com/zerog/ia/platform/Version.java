// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.platform;

/** A Windows file version. Windows native support; never reached here, as this is not Windows, and it does nothing. */
public class Version {

	public Version(int a, int b, int c, int d, int e) {
	}
}
