// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.platform;

/** The version information of a Windows program. Windows native support; never reached here, as this is not Windows, and it does nothing. */
public class AppInfo {

	public AppInfo(String name, Version version, String company, String year, String comment, String copyright) {
	}
}
