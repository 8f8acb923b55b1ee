// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

/** An image shown while the install runs. */
public class Billboard extends InstallPiece {

	public void setImagePath(String s) {
		imagePath = s;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImageName(String s) {
		imageName = s;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageAbsolute(boolean b) {
		imageAbsolute = b;
	}

	public boolean getImageAbsolute() {
		return imageAbsolute;
	}

	String imagePath;
	String imageName;
	boolean imageAbsolute;
}
