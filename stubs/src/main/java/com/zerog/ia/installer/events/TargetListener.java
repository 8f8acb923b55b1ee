// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.ia.installer.events;

import java.util.EventListener;

public interface TargetListener extends EventListener {

	void targetChanged(TargetEvent e);
}
