// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;

/** The step that greets the user with a text. */
public class Intro extends Step {

	public void setDisplayText(String s) {
		displayText = s;
	}

	String displayText;
}
