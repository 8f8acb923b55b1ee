// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.util;

import java.util.Hashtable;

/** Keeps the classes registered for the designer, with their names. */
public class ClassInfoManager {

	public static void registerClass(Class c, String name, Object info) {
		names.put(c, name);
	}

	static Hashtable names = new Hashtable();
}
