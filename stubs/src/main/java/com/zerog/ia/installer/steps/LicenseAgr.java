// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.steps;

/** The step that shows the licence file, as a note does, and asks whether the user agrees. */
public class LicenseAgr extends ImportantNote {

	public void setAgreeText(String s) {
		agreeText = s;
	}

	public void setAgreeWithLicenseByDefault(boolean b) {
		agreeWithLicenseByDefault = b;
	}

	String agreeText;
	boolean agreeWithLicenseByDefault;
}
