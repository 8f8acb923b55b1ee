// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util.nativelib.win32;

/** A failed Windows call. */
public class Win32Exception extends Exception {
}
