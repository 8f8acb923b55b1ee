// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

/** A group of files and actions that install sets share. */
public class InstallBundle extends InstallPiece {

	public void setDescription(String s) {
		description = s;
	}

	public void setShortName(String s) {
		shortName = s;
	}

	public void setImageAbsolute(boolean b) {
		imageAbsolute = b;
	}

	public void setDescriptionIsText(boolean b) {
		descriptionIsText = b;
	}

	public void setDescriptionIsImage(boolean b) {
		descriptionIsImage = b;
	}

	String description;
	String shortName;
	boolean imageAbsolute;
	boolean descriptionIsText;
	boolean descriptionIsImage;
}
