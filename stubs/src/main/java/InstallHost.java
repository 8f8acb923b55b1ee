// A short host example for the installer: it does the installer runtime's part and no more.
// It loads the install script, then prepares the Installer the script returns, which checks
// the script's authorization. The script holds a placeholder that fails the check, so the
// Installer shows its alert and ends the program. The alert needs a display.
import com.zerog.ia.installer.Installer;

import java.awt.Frame;

public class InstallHost {

	public static void main(String[] args) {
		Installer installer = InstallScript.loadScript();
		if (installer != null) {
			installer.prepareInstaller(new Frame());
		}
	}
}
