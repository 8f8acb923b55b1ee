// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;

/** The step that asks which Java VM runs the installed program. */
public class ChooseJavaVM extends Step {

	public void setUserHasVMChoice(boolean b) {
		userHasVMChoice = b;
	}

	public void setCanUseJDK(boolean b) {
		canUseJDK = b;
	}

	public void setCanUseJRE(boolean b) {
		canUseJRE = b;
	}

	public void setCanUseMicrosoft(boolean b) {
		canUseMicrosoft = b;
	}

	boolean userHasVMChoice;
	boolean canUseJDK;
	boolean canUseJRE;
	boolean canUseMicrosoft;
}
