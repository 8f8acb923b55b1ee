package com.zenvemex.visioldap;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class SaveLdifDialog {

    static class LdifFileFilter extends FileFilter {

	private SaveLdifDialog dialog;

	final String ldif;

	/**
	 * Directories are accepted so the user can move between them. A file name is accepted only if
	 * its extension, compared in lower case, is "ldif". A dot at the first or last position counts
	 * as no extension, so ".ldif" and "x." are both rejected.
	 */
	public boolean accept(File f) {

	    if (f.isDirectory())
		return true;

	    String ext = null;
	    String s = f.getName();
	    int i = s.lastIndexOf('.');

	    if (i > 0 &&  i < s.length() - 1) {
		ext = s.substring(i+1).toLowerCase();
	    } else {
		return false;
	    }

	    if (ldif.equals(ext))
		return true;
	    else
		return false;
	}

	public String getDescription() {
	    return "LDIF Files (*.ldif)";
	}

	LdifFileFilter(SaveLdifDialog adaptee) {
	    dialog = adaptee;
	    ldif = "ldif";
	}
    }

    public SaveLdifDialog(JFrame parent) {
	JFileChooser fc = new JFileChooser();
	fc.addChoosableFileFilter(new LdifFileFilter(this));
	fc.setDialogTitle("Save As...");
	if (fc.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
	    // Status is 2 on approval and -1 otherwise. The filename is set only in the approved case.
	    status = 2;
	    filename = fc.getSelectedFile();
	} else {
	    status = -1;
	}
    }

    public int getStatus() {
	return status;
    }

    public File getFileName() {
	// "report" becomes "report.ldif". "data.ldif" and "notes.txt" stay unchanged.
	String s = filename.getAbsolutePath();
	// append the extension only when the file name itself has none
	if (!s.endsWith(".ldif") && filename.getName().indexOf(".") == -1)
	    s += ".ldif";
	return new File(s);
    }

    private int status;

    private File filename;
}
