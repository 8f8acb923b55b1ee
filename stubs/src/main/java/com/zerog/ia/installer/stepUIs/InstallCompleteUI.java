// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.stepUIs;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

/** The panel of the InstallComplete step. */
public class InstallCompleteUI extends StepUI {

	public InstallCompleteUI(Step ownerStep) {
		super(ownerStep);
	}
}
