// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util.layout;

import java.awt.CardLayout;

/** The card layout that shows one step's panel at a time. */
public class MyCardLayout extends CardLayout {
}
