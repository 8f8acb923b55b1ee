// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/** Deletes a folder, for the uninstaller. */
public class DeleteDirectory extends Action {

	public void setFileToDelete(String s) {
		fileToDelete = s;
	}

	String fileToDelete;
}
