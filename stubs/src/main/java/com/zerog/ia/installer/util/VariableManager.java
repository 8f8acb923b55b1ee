// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.util;

import java.util.Hashtable;

/**
 * Keeps the system variables: each name stands for a method to call on an object, with its
 * arguments, when the variable's value is wanted.
 */
public class VariableManager {

	public void setSystemVariable(String name, Object target, String methodName, Object[] args) {
		systemVariables.put(name, new Object[] {target, methodName, args});
	}

	Hashtable systemVariables = new Hashtable();
}
