// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

import java.io.File;

/** An action that places a file; it lands in the folder of its visual parent. */
public class FileAction extends Action {

	public void setModified(long l) {
		modified = l;
	}

	public void setSourceName(String s) {
		sourceName = s;
	}

	public void setSourcePath(String s) {
		sourcePath = s;
	}

	public void setDestinationName(String s) {
		destinationName = s;
	}

	/** Where the file is installed: its parent's destination and its own name. */
	String getDestinationPath() {
		return getInstaller().makeDestinationPath(((FileAction) getVisualParent()).getDestinationPath(), destinationName);
	}

	/** The class path entry for this file: where it is installed. */
	public String getClasspath() {
		return getDestinationPath();
	}

	/** The class path entry as seen from the folder that holds the other file. */
	public String getClasspathRelativeTo(FileAction other) {
		String path = getDestinationPath();
		String folder = new File(other.getDestinationPath()).getParent();
		if (folder != null && path.startsWith(folder + File.separator)) {
			return path.substring(folder.length() + 1);
		}
		return path;
	}

	long modified;
	String sourceName;
	String sourcePath;
	String destinationName;
}
