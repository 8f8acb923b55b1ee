// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;

/** The step that shows a text file under a header. */
public class ImportantNote extends Step {

	public void setPath(String s) {
		path = s;
	}

	public void setAbsolute(boolean b) {
		absolute = b;
	}

	public void setFileName(String s) {
		fileName = s;
	}

	public void setHeader(String s) {
		header = s;
	}

	String path;
	boolean absolute;
	String fileName;
	String header;
}
