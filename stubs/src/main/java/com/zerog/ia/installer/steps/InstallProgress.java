// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.stepUIs.InstallProgressUI;

/** The step that runs the install and shows its progress in an InstallProgressUI. */
public class InstallProgress extends Step {

	public void setMinTimePerBillboard(int i) {
		minTimePerBillboard = i;
	}

	public void setBillboardStrategy(int i) {
		billboardStrategy = i;
	}

	public StepUI getStepUI() {
		if (stepUI == null) {
			stepUI = new InstallProgressUI(this);
		}
		return stepUI;
	}

	/** Starts the Installer on a thread of its own and returns that thread. */
	public Thread Install() {
		install = new Thread() {
			public void run() {
				try {
					getInstaller().go(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		install.start();
		return install;
	}

	/** Stops the install. The stand-in copies no files, so there is nothing to take back. */
	public void cancelInstall() {
		if (install != null) {
			install.interrupt();
		}
	}

	int minTimePerBillboard;
	int billboardStrategy;
	transient Thread install;
}
