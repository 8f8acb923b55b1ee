// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

import java.awt.Canvas;

/** A progress bar; it keeps the percent done. */
public class ZGProgressBar extends Canvas {

	public void setPercentDone(int percent) {
		percentDone = percent;
		repaint();
	}

	int percentDone;
}
