// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.stepUIs.InstallCompleteUI;

/** The last step, which tells the user the install is done; its panel is an InstallCompleteUI. */
public class InstallComplete extends Step {

	public void setDisplayText(String s) {
		displayText = s;
	}

	public StepUI getStepUI() {
		if (stepUI == null) {
			stepUI = new InstallCompleteUI(this);
		}
		return stepUI;
	}

	String displayText;
}
