// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer;

/** A condition on a piece. The stand-in has no rules: every InstallPiece passes checkRules(). */
public class Rule {
}
