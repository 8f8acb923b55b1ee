// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

/** A panel of the installer's wizard. The steps are chained, each to the next and previous. */
public class Step extends InstallPiece {

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setTitle(String s) {
		title = s;
	}

	public void setStepMaster(StepMaster sm) {
		stepMaster = sm;
	}

	public void setNextStep(Step s) {
		nextStep = s;
	}

	public Step getNextStep() {
		return nextStep;
	}

	public void setPreviousStep(Step s) {
		previousStep = s;
	}

	/** The panel that shows this step: none, unless the step makes its own. */
	public StepUI getStepUI() {
		return stepUI;
	}

	boolean enabled;
	String title;
	transient StepMaster stepMaster;
	transient Step nextStep;
	transient Step previousStep;
	protected transient StepUI stepUI;
}
