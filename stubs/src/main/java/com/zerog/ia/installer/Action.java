// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

/** A piece that does something at install time, such as placing a file. */
public class Action extends InstallPiece {
}
