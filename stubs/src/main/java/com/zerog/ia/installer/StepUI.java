// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

import com.zerog.util.GridBagPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The panel of a step, holding its main panel; the step master holds the buttons. */
public class StepUI extends Panel implements ActionListener {

	public static Font baseFont = new Font("Dialog", Font.PLAIN, 12);

	public StepUI(Step ownerStep) {
		this.ownerStep = ownerStep;
		stepMaster = ownerStep.getInstaller().getStepMaster();
		setLayout(new BorderLayout());
		mainPanel = new GridBagPanel();
		add(mainPanel, BorderLayout.CENTER);
	}

	public Step getOwnerStep() {
		return ownerStep;
	}

	public StepMaster getStepMaster() {
		return stepMaster;
	}

	public void setNeighborsNextButtonLabel(String s) {
		neighborsNextButtonLabel = s;
	}

	public void setNextStepCanHavePreviousButton(boolean b) {
		nextStepCanHavePreviousButton = b;
	}

	public void customizeTitle() {
	}

	public void customizeNavPanel() {
	}

	public void CustomizeAfterInstallerKnown() {
	}

	/** The stand-in's steps take no action of their own. */
	public void actionPerformed(ActionEvent ae) {
	}

	protected Step ownerStep;
	protected StepMaster stepMaster;
	protected GridBagPanel mainPanel;
	String neighborsNextButtonLabel;
	boolean nextStepCanHavePreviousButton;
}
