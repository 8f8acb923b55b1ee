/*
 * Checks the installer object that InstallScript.loadScript returns: its install sets and default
 * set, the chain of steps and which of them are disabled, the class path built from the install
 * folder, clearing of that class path, listener registration and the authorization check. The
 * field initializer loads a new installer for each test, because JUnit makes a new instance per
 * test method, so a change one test makes, such as clearing the class path, never reaches another.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Step;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

/** Loads the install script the way the runtime does, with no window shown. */
class InstallScriptTest {
    final Installer installer = InstallScript.loadScript();

    @Test
    void loadScriptGivesTypicalAndMinimalWithTypicalTheDefault() {
        assertNotNull(installer);
        List<String> sets = new ArrayList<>();
        // Install sets come back as a raw Enumeration, so each element is cast to InstallPiece to
        // read its visual name; the list keeps the enumeration's order, which the assertion fixes
        // as Typical before Minimal.
        for (Enumeration e = installer.getInstallSets(); e.hasMoreElements(); ) {
            sets.add(((InstallPiece) e.nextElement()).getVisualName());
        }
        assertEquals(List.of("Typical Install", "Minimal Install"), sets);
        assertEquals("Typical Install", installer.getDefaultInstallSet().getVisualName());
    }

    @Test
    void theNineStepsAreChainedInTheScriptsOrderWithVmAndSetChoiceDisabled() {
        List<String> chain = new ArrayList<>(), disabled = new ArrayList<>();
        // The walk starts at the first step from getSteps and follows getNextStep until null, so
        // it checks the linked order rather than the enumeration's; a step counts as disabled when
        // getEnabled is false.
        for (Step s = (Step) installer.getSteps().nextElement(); s != null; s = s.getNextStep()) {
            chain.add(s.getReferenceName());
            if (!s.getEnabled()) disabled.add(s.getReferenceName());
        }
        assertEquals(List.of("intro", "license", "note", "setDir", "shortcut", "vm", "chooseSet", "progress",
                "complete"), chain);
        assertEquals(List.of("vm", "chooseSet"), disabled);
    }

    @Test
    void theClassPathListsTheFiveJarsInTheInstallFolderInTheScriptsOrder() {
        List<String> jars = new ArrayList<>();
        for (String entry : installer.getClasspathString().split(File.pathSeparator)) {
            // Every class path entry must sit directly in the full installation destination, and
            // only the file names are then compared in order.
            assertEquals(installer.getFullInstallationDestination(), new File(entry).getParent());
            jars.add(new File(entry).getName());
        }
        assertEquals(List.of("LDIFClient.jar", "LDAPClient.jar", "swingall.jar", "VisualLDAP.jar", "LDAPSource.jar"),
                jars);
    }

    @Test
    void aSpecialFolderStringInTheClassPathIsClearedWithTheJars() {
        // The test keeps the vector from getClasspath and checks it after the clear, so it passes
        // only if that same vector is emptied, the plain string entry included.
        Vector classpath = installer.getClasspath();
        classpath.addElement("159/lib/extra.jar");
        installer.removeAllClasspathElements();
        assertTrue(classpath.isEmpty());
    }

    @Test
    void aPropertyChangeListenerCanBeAddedAndRemoved() {
        // The test passes as long as adding and then removing a no-op listener throws nothing.
        java.beans.PropertyChangeListener l = evt -> { };
        installer.addPropertyChangeListener(l);
        installer.removePropertyChangeListener(l);
    }

    @Test
    void theScriptsPlaceholderAuthorizationIsRefused() {
        assertEquals(0, installer.checkAuthorization());
    }
}
