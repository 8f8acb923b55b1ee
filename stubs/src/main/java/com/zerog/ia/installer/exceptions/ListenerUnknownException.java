// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.exceptions;

/** A listener of a kind the piece does not know how to tell. */
public class ListenerUnknownException extends Exception {

	public ListenerUnknownException(String s) {
		super(s);
	}
}
