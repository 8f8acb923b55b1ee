// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

import com.zerog.ia.installer.events.EndEvent;
import com.zerog.ia.installer.events.ObjectWithListeners;
import com.zerog.ia.installer.events.StartEvent;
import com.zerog.ia.installer.events.TargetListener;
import com.zerog.ia.installer.exceptions.ListenerUnknownException;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/**
 * A piece of the installer model. It keeps its visual children (the tree the designer shows)
 * and its install children (what is installed), its visual parent, its target listeners and,
 * through ObjectWithListeners, its event listeners.
 */
public class InstallPiece extends ObjectWithListeners {

	public void setVisualName(String s) {
		visualName = s;
	}

	public String getVisualName() {
		return visualName;
	}

	public void setReferenceName(String s) {
		referenceName = s;
	}

	public String getReferenceName() {
		return referenceName;
	}

	public void setVisualParent(InstallPiece p) {
		visualParent = p;
	}

	InstallPiece getVisualParent() {
		return visualParent;
	}

	public void addVisualChild(InstallPiece child) {
		if (visualChildren == null) {
			visualChildren = new Vector();
		}
		visualChildren.addElement(child);
		child.setVisualParent(this);
	}

	/** The visual children, or null when there are none. */
	public Enumeration getVisualChildren() {
		if (visualChildren == null || visualChildren.size() <= 0) {
			return null;
		}
		return visualChildren.elements();
	}

	public int countVisualDescendance() {
		int count = 0;
		Enumeration e = getVisualChildren();
		if (e != null) {
			while (e.hasMoreElements()) {
				count += 1 + ((InstallPiece) e.nextElement()).countVisualDescendance();
			}
		}
		return count;
	}

	public void addInstallChild(InstallPiece child) {
		installChildren.addElement(child);
	}

	/** The Installer at the top of the visual tree, or null while the piece hangs under none. */
	public Installer getInstaller() {
		if (installer == null) {
			for (InstallPiece p = this; p != null; p = p.visualParent) {
				if (p instanceof Installer) {
					installer = (Installer) p;
					break;
				}
			}
		}
		return installer;
	}

	public void addTargetListener(TargetListener l) {
		if (!targetListeners.contains(l)) {
			targetListeners.addElement(l);
		}
	}

	public void removeTargetListener(TargetListener l) {
		targetListeners.removeElement(l);
	}

	/** The stand-in knows no rules, so every piece is installed. */
	public boolean checkRules() {
		return true;
	}

	/** The sum of the install children's sizes, kept until resetSizeRead(). */
	public long getSize() {
		if (!sizeRead) {
			size = 0;
			Enumeration e = installChildren.elements();
			while (e.hasMoreElements()) {
				size += ((InstallPiece) e.nextElement()).getSize();
			}
			sizeRead = true;
		}
		return size;
	}

	public void resetSizeRead() {
		sizeRead = false;
		Enumeration e = installChildren.elements();
		while (e.hasMoreElements()) {
			((InstallPiece) e.nextElement()).resetSizeRead();
		}
	}

	public void go() throws Exception {
		go(true);
	}

	/**
	 * Runs the install children, each telling its own listeners; with dooap this piece tells
	 * its listeners of its start and end. A piece shared by several parents runs once. The
	 * stand-in copies no files.
	 */
	public void go(boolean dooap) throws Exception {
		if (installedAlready) {
			return;
		}
		run(dooap, false);
		installedAlready = true;
	}

	public void unDo() throws Exception {
		unDo(true);
	}

	public void unDo(boolean dooap) throws Exception {
		run(dooap, true);
	}

	private void run(boolean dooap, boolean undo) throws Exception {
		if (dooap) {
			processEvent(new StartEvent(this));
		}
		Enumeration e = installChildren.elements();
		while (e.hasMoreElements()) {
			InstallPiece child = (InstallPiece) e.nextElement();
			if (undo) {
				child.unDo(true);
			} else {
				child.go(true);
			}
		}
		if (dooap) {
			processEvent(new EndEvent(this));
		}
	}

	/** Adds the listener to this piece when it is of the given type, then to its visual children. */
	public void addListenerToPiecesOfType(Class type, EventListener listener) throws ListenerUnknownException {
		forPiecesOfType(type, listener, true);
	}

	public void removeListenerFromPiecesOfType(Class type, EventListener listener) throws ListenerUnknownException {
		forPiecesOfType(type, listener, false);
	}

	private void forPiecesOfType(Class type, EventListener listener, boolean add) throws ListenerUnknownException {
		if (type.isInstance(this)) {
			if (add) {
				addListener(listener);
			} else {
				removeListener(listener);
			}
		}
		Enumeration e = getVisualChildren();
		while (e != null && e.hasMoreElements()) {
			InstallPiece child = (InstallPiece) e.nextElement();
			if (add) {
				child.addListenerToPiecesOfType(type, listener);
			} else {
				child.removeListenerFromPiecesOfType(type, listener);
			}
		}
	}

	protected transient Installer installer;
	protected transient Vector visualChildren;
	protected transient long size;
	protected transient boolean installedAlready;
	transient boolean sizeRead;
	transient InstallPiece visualParent;
	transient Vector installChildren = new Vector();
	transient Vector targetListeners = new Vector();
	String visualName;
	String referenceName;
}
