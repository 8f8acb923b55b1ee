// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

import java.awt.Dimension;
import java.awt.Frame;

/** Window helpers. */
public class ZGDialog {

	public static void centerFrame(Frame f) {
		Dimension screen = f.getToolkit().getScreenSize();
		f.setLocation((screen.width - f.getWidth()) / 2, (screen.height - f.getHeight()) / 2);
	}
}
