// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

/** A choice of what to install, such as Typical or Minimal; its install children are bundles. */
public class InstallSet extends InstallPiece {

	public void setDescription(String s) {
		description = s;
	}

	public void setShortName(String s) {
		shortName = s;
	}

	public void setImagePath(String s) {
		imagePath = s;
	}

	public void setImageName(String s) {
		imageName = s;
	}

	public void setImageAbsolute(boolean b) {
		imageAbsolute = b;
	}

	String description;
	String shortName;
	String imagePath;
	String imageName;
	boolean imageAbsolute;
}
