// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

import com.zerog.util.GridBagPanel;

import java.awt.Button;
import java.awt.Insets;

/**
 * Runs the steps: it knows the first and the current one, and holds the navigation panel with
 * the Previous, Next and Exit Install buttons, made when first asked for.
 */
public class StepMaster {

	public void setFirstStep(Step s) {
		firstStep = s;
	}

	public void setCurrentStep(Step s) {
		currentStep = s;
	}

	public GridBagPanel getNavPanel() {
		if (navPanel == null) {
			navPanel = new GridBagPanel();
			exitBttn = new Button("Exit Install");
			prevBttn = new Button("Previous");
			nextBttn = new Button("Next");
			Insets none = new Insets(0, 0, 0, 0);
			navPanel.add(exitBttn, 0, 1, 1, 1, 0, none, 17, 1, 0);
			navPanel.add(prevBttn, 1, 1, 1, 1, 0, none, 13, 1, 0);
			navPanel.add(nextBttn, 2, 1, 1, 1, 0, none, 13, 0, 0);
		}
		return navPanel;
	}

	public Button getPrevBttn() {
		getNavPanel();
		return prevBttn;
	}

	public Button getNextBttn() {
		getNavPanel();
		return nextBttn;
	}

	public Button getExitBttn() {
		getNavPanel();
		return exitBttn;
	}

	Step firstStep;
	Step currentStep;
	GridBagPanel navPanel;
	Button prevBttn;
	Button nextBttn;
	Button exitBttn;
}
