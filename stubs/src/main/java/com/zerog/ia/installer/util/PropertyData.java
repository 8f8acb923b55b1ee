// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.util;

/** One property of the installed program's launcher, with its comment. */
public class PropertyData {

	public void setReferenceName(String s) {
		referenceName = s;
	}

	public void setPropertyName(String s) {
		propertyName = s;
	}

	public void setPropertyValue(String s) {
		propertyValue = s;
	}

	public void setPropertyComment(String s) {
		propertyComment = s;
	}

	String referenceName;
	String propertyName;
	String propertyValue;
	String propertyComment;
}
