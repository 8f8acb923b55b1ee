// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.stepUIs;

import com.zerog.util.GridBagPanel;

import java.awt.Label;
import java.awt.Panel;

/** The panel where the billboard images go; it keeps the name of the one to show. */
public class BillboardImagePanel extends Panel {

	public void setMainPanel(GridBagPanel p) {
		mainPanel = p;
	}

	public void setInstallingLbl(Label l) {
		installingLbl = l;
	}

	public void setImage(String archivePath) {
		image = archivePath;
	}

	GridBagPanel mainPanel;
	Label installingLbl;
	String image;
}
