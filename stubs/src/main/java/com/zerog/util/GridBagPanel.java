// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/** A panel laid out by a GridBagLayout, with the constraints given to add(). */
public class GridBagPanel extends Panel {

	public GridBagPanel() {
		super(new GridBagLayout());
	}

	public void add(Component c, int x, int y, int width, int height, int fill, Insets insets, int anchor,
			double weightX, double weightY) {
		add(c, new GridBagConstraints(x, y, width, height, weightX, weightY, anchor, fill, insets, 0, 0));
	}
}
