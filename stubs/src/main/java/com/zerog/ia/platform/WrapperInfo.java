// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.platform;

import java.util.Vector;

/** What a Windows launcher starts. Windows native support; never reached here, as this is not Windows, and it does nothing. */
public class WrapperInfo {

	public WrapperInfo(FileInfo file, String mainClass, VM vm, String name, Vector icons, String classpath,
			boolean console) {
	}
}
