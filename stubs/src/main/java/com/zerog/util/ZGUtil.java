// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.InputStream;

/** The platform the VM runs on, the separators, the class path and a few helpers. */
public class ZGUtil {

	public static final String CLASS_PATH = System.getProperty("java.class.path");
	public static final String PATH_SEPARATOR = File.pathSeparator;
	public static final String FILE_SEPARATOR_AS_STRING = File.separator;

	/** 1 Mac OS, 2 Solaris, 4 Windows, 32 any other Unix. */
	static final int PLATFORM = platform(System.getProperty("os.name"));

	static int platform(String os) {
		if (os.startsWith("Mac")) {
			return 1;
		} else if (os.startsWith("Windows")) {
			return 4;
		} else if (os.startsWith("SunOS") || os.startsWith("Solaris")) {
			return 2;
		}
		return 32;
	}

	public static boolean runningOnPlatform(int platform) {
		return PLATFORM == platform;
	}

	/** Whether the platform is in the given group of bits; Solaris is a Unix (32) as well. */
	public static boolean runningOnPlatformX(int platforms) {
		int bits = (PLATFORM == 2) ? (2 | 32) : PLATFORM;
		return (bits & platforms) != 0;
	}

	/** The stand-in is started by a java command, with no native launcher. */
	public static boolean getRunningPure() {
		return true;
	}

	/** The stand-in installs; it is never the uninstaller. */
	public static boolean getUnInstalling() {
		return false;
	}

	public static Frame findFrame(Component c) {
		while (c != null && !(c instanceof Frame)) {
			c = c.getParent();
		}
		return (Frame) c;
	}

	public static InputStream getInputStream(String name) {
		return ClassLoader.getSystemResourceAsStream(name);
	}

	public static String getParentDirectory(File f) {
		return f.getParent();
	}

	public static String removeTrailingSlashes(String path) {
		while (path.length() > 1 && (path.endsWith("/") || path.endsWith("\\"))) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	/** Makes each run of the same slash a single one. */
	public static String removeDoubleSlashes(String path) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if ((c != '/' && c != '\\') || b.length() == 0 || b.charAt(b.length() - 1) != c) {
				b.append(c);
			}
		}
		return b.toString();
	}
}
