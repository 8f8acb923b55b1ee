// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;

/** The step that asks which install set to install. */
public class ChooseInstallSet extends Step {
}
