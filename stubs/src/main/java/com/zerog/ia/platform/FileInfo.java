// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.platform;

import java.util.Date;

/** A Windows program file and its dates. Windows native support; never reached here, as this is not Windows, and it does nothing. */
public class FileInfo {

	public FileInfo(FilePn file, Date created, Date modified, AppInfo info) {
	}
}
