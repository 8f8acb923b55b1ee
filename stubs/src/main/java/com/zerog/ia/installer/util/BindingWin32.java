// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

/** The icons for a file extension, or for the installer itself when the extension is empty. */
public class BindingWin32 {

	public BindingWin32() {
	}

	public BindingWin32(String extension, String largeIconPath, String largeIconName, boolean largeIconAbsolute,
			String smallIconPath, String smallIconName, boolean smallIconAbsolute) {
		setExtension(extension);
		setLargeIconPath(largeIconPath);
		setLargeIconName(largeIconName);
		setLargeIconAbsolute(largeIconAbsolute);
		setSmallIconPath(smallIconPath);
		setSmallIconName(smallIconName);
		setSmallIconAbsolute(smallIconAbsolute);
	}

	public void setInstaller(Installer i) {
		installer = i;
	}

	public void setExtension(String s) {
		extension = s;
	}

	public String getExtension() {
		return extension;
	}

	public void setReferenceName(String s) {
		referenceName = s;
	}

	public void setDescription(String s) {
		description = s;
	}

	public void setLargeIconPath(String s) {
		largeIconPath = s;
	}

	public void setLargeIconName(String s) {
		largeIconName = s;
	}

	public void setLargeIconAbsolute(boolean b) {
		largeIconAbsolute = b;
	}

	public void setSmallIconPath(String s) {
		smallIconPath = s;
	}

	public void setSmallIconName(String s) {
		smallIconName = s;
	}

	public void setSmallIconAbsolute(boolean b) {
		smallIconAbsolute = b;
	}

	transient Installer installer;
	String extension;
	String referenceName;
	String description;
	String largeIconPath;
	String largeIconName;
	boolean largeIconAbsolute;
	String smallIconPath;
	String smallIconName;
	boolean smallIconAbsolute;
}
