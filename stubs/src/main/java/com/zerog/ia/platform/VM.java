// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.platform;

/** A Java VM to run the installed program: its type, the path of its program and its name. */
public class VM {

	public VM(int vmType, FilePn file, String name) {
		this.vmType = vmType;
		this.path = file.pathname();
		this.name = name;
	}

	public int getVmType() {
		return vmType;
	}

	public String path;
	int vmType;
	String name;
}
