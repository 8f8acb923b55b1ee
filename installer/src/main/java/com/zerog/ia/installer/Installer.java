/*
 * Models an install project and runs it. The project's install sets, bundles, actions, steps and
 * billboards live in five separate vectors, are read back through rule-filtered enumerations, and
 * are indexed in one combined order for tree views. At runtime the constructor loads native
 * libraries for the current platform and registers system variables whose values come from
 * getPathFromSpecialID, which turns numeric folder IDs into platform paths or "INTO_..."
 * placeholders. go runs the inherited install and then writes the uninstaller's data folder,
 * launcher and template archive; unDo reverses those steps. Static members hold edition and
 * license state, nibble-swapped with the same self-inverse transform that formatPath uses to
 * decode the class's stored byte strings.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.CopyDirectory;
import com.zerog.ia.installer.actions.CopyFile;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.DeleteDirectory;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.events.DuringEvent;
import com.zerog.ia.installer.events.EndEvent;
import com.zerog.ia.installer.events.ObjectWithListeners;
import com.zerog.ia.installer.events.StartEvent;
import com.zerog.ia.installer.events.TargetEvent;
import com.zerog.ia.installer.events.TargetListener;
import com.zerog.ia.installer.exceptions.ListenerUnknownException;
import com.zerog.ia.installer.steps.ChooseInstallSet;
import com.zerog.ia.installer.steps.ChooseJavaVM;
import com.zerog.ia.installer.steps.ImportantNote;
import com.zerog.ia.installer.steps.InstallComplete;
import com.zerog.ia.installer.steps.InstallDir;
import com.zerog.ia.installer.steps.InstallProgress;
import com.zerog.ia.installer.steps.Intro;
import com.zerog.ia.installer.steps.LicenseAgr;
import com.zerog.ia.installer.steps.ShortcutLoc;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.ia.installer.util.MacFolderFinder;
import com.zerog.ia.installer.util.StandardFolder;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.ia.platform.AppInfo;
import com.zerog.ia.platform.FileInfo;
import com.zerog.ia.platform.FilePn;
import com.zerog.ia.platform.IconGroup;
import com.zerog.ia.platform.VM;
import com.zerog.ia.platform.Version;
import com.zerog.ia.platform.WrapperInfo;
import com.zerog.ia.platform.win32.Windows32;
import com.zerog.ia.platform.win32.Wrapper;
import com.zerog.util.BitTwiddle;
import com.zerog.util.FolderDialogLayer;
import com.zerog.util.ZGAlert;
import com.zerog.util.ZGDialog;
import com.zerog.util.ZGFile;
import com.zerog.util.ZGFile2;
import com.zerog.util.ZGUtil;
import com.zerog.util.ZipEngine;
import com.zerog.util.errormanager.ErrorManager;
import com.zerog.util.nativelib.win32.Registry;
import com.zerog.util.nativelib.win32.Win32Exception;

import java.awt.Frame;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
* The main class used for the Installer product.
*/
public class Installer extends InstallPiece implements TargetListener
{


		///////////////////////////////////////////////////////////////////////
		// BEAN METHODS


		public static Installer newInstaller() {
			System.err.println();
			System.err.println("Installer: newInstaller()");
			// The constructor leaves the child vectors empty. setDefaults then adds the two
			// default install sets, two bundles, a billboard, the Win32 icon and exe binding, and
			// the nine-step wizard, so a freshly made project is complete enough to build.
			Installer i = new Installer();
			i.setDefaults();

			// Mark the build dirty so the model and build stay in sync.
			i.setBuildDirty(true);

			return i;
		}

		// Drops a file next to the InstallerData directory to tell the
		// launching installer that all is well.
		public void makeInstallerDoneFile() {

			// Returns at once unless runningOnPlatformX reports true for 1 or for 4, so on every
			// other platform no done file is written.
			if (!ZGUtil.runningOnPlatformX(1) &&
				!ZGUtil.runningOnPlatformX(4))
				return;


			// Get InstallerData dir
			File commonDir = getCommonDirectory();

			// Make sure we have something to work with
			if (commonDir == null || commonDir.getParent() == null) {
				return;
			}

			// The done file goes in the parent of InstallerData, beside it. For example,
			// InstallerData at /opt/setup/InstallerData gives /opt/setup/InstallerDone.
			File parentDir = new File(commonDir.getParent());

			if (!parentDir.exists())
				return;

			File doneFile = new File(parentDir, INSTALLER_DONE_FILENAME);

			// Create the file
			FileOutputStream fos = null;
			try {
				// Opening the stream is enough to create an empty file. Nothing is written,
				// because only the file's presence matters to whoever looks for it.
				fos = new FileOutputStream(doneFile);

			} catch (Exception e) {
			} finally {
				// fos is still null if the open failed; the NullPointerException that close then
				// throws is swallowed by the inner catch, so this method never throws.
				try { fos.close(); } catch (Exception e) { }
			}
		}

		/**
		 * The count is raised on every call to go, including calls that return early because the
		 * installer has already run.
		 */
		public int getTimesInstallerGoCalled() {
			return timesInstallerGoCalled;
		}

	public java.lang.Thread getBackgroundBuilder() {
		return backgroundBuilder;
	}

	public void setBackgroundBuilder(Thread newBackgroundBuilder) {
		backgroundBuilder = newBackgroundBuilder;
	}

	public Installer() {
		// At design time a hidden frame is made displayable and centred, then passed to
		// ErrorManager.createErrorManager as the frame that error dialogs use.
		if (Beans.isDesignTime()) {

			Frame tempFrame = new Frame();
			tempFrame.addNotify();
			ZGDialog.centerFrame(tempFrame);

			ErrorManager.createErrorManager(tempFrame);
		}

		// On Windows, load the native libraries used at install time.
		if (ZGUtil.runningOnPlatform(4) && !Beans.isDesignTime()) {
			// Needs an InstallerData entry on the class path. getCommonDirectory returns null
			// without one, and getPath on null would then throw from inside the constructor.
			String resourceDir = getCommonDirectory().getPath();
			String delimiter = ZGUtil.FILE_SEPARATOR_AS_STRING;

			// The resource folder is located relative to InstallerData. For example,
			// C:\Setup\InstallerData becomes C:\Setup\InstallerData\..\Windows\resource\, which
			// resolves to C:\Setup\Windows\resource\.
			resourceDir = resourceDir + delimiter + "..\\Windows\\resource\\";

			// Load the library for native methods.
			try {

				// First try to load the libraries assuming they are in the resource folder.
				System.load(resourceDir + "win32.dll");
				// The three DLLs load in a fixed order. If any load throws, the whole group is
				// retried by name below, and the native-code flag is set only after all three
				// loads succeed.
				System.load(resourceDir + "iacontext.dll");
				System.load(resourceDir + "iawin32.dll");
				setHaveNativeCodeForWindows(true);
			}

			// Otherwise try to load them by name alone.
			catch (Throwable e1) {

				try {
					// System.loadLibrary searches java.library.path and maps each bare name to the
					// platform's library file name.
					System.loadLibrary("win32");
					System.loadLibrary("iacontext");
					System.loadLibrary("iawin32");
					setHaveNativeCodeForWindows(true);
				}

				catch (Throwable e2) {

					// If both attempts fail, the flag stays false and construction carries on, so
					// callers must check getHaveNativeCodeForWindows before relying on native
					// calls.
					System.err.println("Installer: Couldn't find DLLs.");
					e2.printStackTrace();
				}
			}
		}

		// On Mac OS, load the native shared libraries used at install time.
		if (ZGUtil.runningOnPlatform(1) && !Beans.isDesignTime()) {

			// On Mac OS the InstallerData path is passed through ZGFile2 before the sibling
			// MacOS/resource folder is appended, in the same pattern as the Windows branch.
			String resourceDir = new ZGFile2(getCommonDirectory().getPath()).getPath();
		
			resourceDir = resourceDir + ZGUtil.FILE_SEPARATOR_AS_STRING + "../MacOS/resource/";
			
			// Load the library for native methods.
			try {

				// First try to load the libraries assuming they are in the resource folder.
				System.load(resourceDir + "MacAliasMaker");
				System.load(resourceDir + "MacFile");
				// Set only when both shared libraries have loaded from the resource folder; the
				// by-name retry below sets it on its own success.
				setHaveNativeCodeForMac(true);
			}

			// Otherwise try to load them by name alone.
			catch (Throwable t1) {

				try {
					System.loadLibrary("MacAliasMaker");
					System.loadLibrary("MacFile");
					setHaveNativeCodeForMac(true);
				}

				catch (Throwable t2) {

					System.err.println("Installer: Couldn't find shared libs.");
					t2.printStackTrace();
				}
			}
		}

		nameManager = new NameManager();
		if (Beans.isDesignTime()) {
			// Loaded by reflection so the runtime does not depend on the designer classes.
			try {
				// The designer's property change manager is created by reflection, so this class
				// needs no compile-time link to it. setInstaller is then invoked with this
				// instance. A failure is only printed, leaving pcManager null.
				pcManager = Class.forName("com.zerog.ia.designer.PropertyChangeManager").newInstance();
				pcManager.getClass().getMethod("setInstaller", new Class[] {Installer.class}).invoke(pcManager, new Object[] {this});
			} catch (Exception e) {
				System.err.println(e);
				e.printStackTrace();
			}
		}
		// These vectors must exist before setDefaults, addVisualChild or any index method runs,
		// since those read them without null checks.
		stepMaster = new StepMaster();
		installSets = new Vector();
		installBundles = new Vector();
		actions = new Vector();
		steps = new Vector();
		billboards = new Vector();
		// The static lastInstaller always refers to the most recently constructed instance.
		lastInstaller = this;

		// Runs last because every registration passes this instance as the object whose method
		// supplies the variable's value.
		initializeVariableManager();
	}

	/**
	 *@return VariableManager
	 */
	public VariableManager getVariableMGR() {
		return variableMGR;
	}

	/**
	 * Each setSystemVariable call binds a variable name to a target object, a method name and an
	 * argument array. The Integer arguments match the getPathFromSpecialID(Integer) overload,
	 * which unwraps them. Creating the manager only when it is null means a second call
	 * re-registers the same names on the existing manager instead of replacing it.
	 */
	public void initializeVariableManager() {
		if (variableMGR == null) {
			variableMGR = new VariableManager();
		}
		// USER_INSTALL_DIR maps to getFullInstallationDestination, which takes no arguments, hence
		// the empty array.
		variableMGR.setSystemVariable("USER_INSTALL_DIR", this, "getFullInstallationDestination", new Object[]{
		});

		Object[] vars = new Object[] {
			new Integer(159)
		};
		// PROGRAMS_DIR uses ID 159. On Windows that case yields the drive of folder 254 followed
		// by "Program Files"; on platform 2 it yields user.home.
		variableMGR.setSystemVariable("PROGRAMS_DIR", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(158)
		};

		// USER_SHORTCUTS uses ID 158, which getPathFromSpecialID resolves to the per-platform
		// shortcut destination, or to the desktop on Mac OS.
		variableMGR.setSystemVariable("USER_SHORTCUTS", this, "getPathFromSpecialID", vars);
		vars = new Object[] {
			new Integer(157)
		};

		// ID 157 has no case of its own in getPathFromSpecialID, so it goes through the
		// StandardFolder lookup in the default branch.
		variableMGR.setSystemVariable("SYSTEM_DRIVE_ROOT", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(156)
		};

		// INSTALL_DRIVE_ROOT uses ID 156, which cuts the full installation destination down to its
		// drive or root.
		variableMGR.setSystemVariable("INSTALL_DRIVE_ROOT", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(996)
		};


		// JAVA_HOME uses ID 996, which resolves to java.home, to the directory two levels above
		// the selected VM's executable, or to a "jre" folder under the install root.
		variableMGR.setSystemVariable("JAVA_HOME", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(254)
		};
		variableMGR.setSystemVariable("SYSTEM", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(16)
		};
		// DESKTOP uses ID 16, the only ID besides 159 for which getPathFromSpecialID asks a native
		// folder finder directly.
		variableMGR.setSystemVariable("DESKTOP", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(7)
		};
		variableMGR.setSystemVariable("STARTUP", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(20)
		};
		variableMGR.setSystemVariable("FONTS", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(255)
		};
		variableMGR.setSystemVariable("WIN_WINDOWS", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(11)
		};
		variableMGR.setSystemVariable("WIN_START_MENU", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(2)
		};
		variableMGR.setSystemVariable("WIN_PROGRAMS_MENU", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(995)
		};
		variableMGR.setSystemVariable("UNIX_USR_LOCAL_BIN", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(994)
		};
		variableMGR.setSystemVariable("UNIX_USR_HOME", this, "getPathFromSpecialID", vars);

		// Macintosh specific
		vars = new Object[] {
			new Integer(999)
		};

		// The three Mac-only variables use IDs 999, 998 and 997. None has its own case, so they
		// resolve through StandardFolder or fall back to an "INTO_" placeholder.
		variableMGR.setSystemVariable("MAC_APPLE_MENU_ITEMS", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(998)
		};
		variableMGR.setSystemVariable("MAC_CONTROL_PANELS", this, "getPathFromSpecialID", vars);

		vars = new Object[] {
			new Integer(997)
		};
		variableMGR.setSystemVariable("MAC_EXTENSIONS", this, "getPathFromSpecialID", vars);


		// VM_OBJECT maps to getVm, so its value is the VM object itself, not a path, and is null
		// until setVm is called.
		variableMGR.setSystemVariable("VM_OBJECT", this, "getVm", new Object[] {
		});



	}

	public static void setHaveNativeCodeForWindows(boolean b) {
		// The flag is mirrored into FolderDialogLayer so that folder dialogs see the same
		// native-code state; both copies must be changed together.
		haveNativeCodeForWindows = b;
		FolderDialogLayer.haveNativeCodeForWindows = b;

	}

	public static boolean getHaveNativeCodeForWindows() {
		return haveNativeCodeForWindows;
	}


	public static void setHaveNativeCodeForMac(boolean b) {

		// The Mac flag is mirrored into FolderDialogLayer for the same reason as the Windows flag.
		haveNativeCodeForMac = b;
		FolderDialogLayer.haveNativeCodeForMac = b;
	}

	public static boolean getHaveNativeCodeForMac() {

		return haveNativeCodeForMac;
	}

	public void setBuilt(boolean b) {
		built = b;
	}

	public boolean getBuilt() {
		return built;
	}

	public File getProjectFile() {
		return projectFile;
	}

	public void setProjectFile(File projectFile) {
		this.projectFile = projectFile;
	}

	public void setInstallerName(String iName) {
		installerName = iName;
	}

	public String getInstallerName() {
		// A null name is replaced with "install" and stored, so later calls return that default
		// without checking again.
		if (installerName == null) {
			installerName = "install";
		}
		return installerName;
	}

	public void setVm(com.zerog.ia.platform.VM vm) {
		this.vm = vm;
	}

	public com.zerog.ia.platform.VM getVm() {
		return vm;
	}

	public void setInitSteps(boolean b) {
		initSteps = b;
	}

	public NameManager getNameManager() {
		return nameManager;
	}

	/**
	* Finds the "resource" directory on the class path, falling back to the working folder.
	* @return java.io.File
	*/
	public File getResourceDirectory() {

		// If we need it.
		if (resourceDirectory == null) {
			// Scans the class path in order and stops at the first entry ending in "esource",
			// which matches both "resource" and "Resource".
			StringTokenizer strtok = new StringTokenizer(ZGUtil.CLASS_PATH, ZGUtil.PATH_SEPARATOR);
			String path = null;

			while (strtok.hasMoreElements()) {
				path = ZGUtil.removeTrailingSlashes((String) strtok.nextElement());
				// Trailing slashes are removed first, so an entry such as /opt/setup/Resource/
				// still matches.
				if (path.endsWith("esource"))
					 break;

			}

			// If nothing matched, path holds the last entry scanned and the relative folder
			// "resource" in the working directory is used instead.
			if (path.endsWith("esource")) {

				resourceDirectory = new ZGFile(path);

			} else {
				resourceDirectory = new ZGFile("resource");
			}
			// A missing folder is only reported. The ZGFile is cached and returned anyway, and
			// later calls skip the search.
			if (!resourceDirectory.exists())

				System.err.println("Installer: \"resource\" directory must be in the CLASSPATH or working folder.");
		}
		return resourceDirectory;
	}

	/**
	* Finds the "InstallerData" directory on the class path.
	* @return java.io.File
	*/
	public File getCommonDirectory() {

		// If we need it.
		if (commonDirectory == null) {
			// The class path is searched case-insensitively for an entry ending in "nstallerdata",
			// so "InstallerData" and "installerdata" both match.
			StringTokenizer strtok = new StringTokenizer(ZGUtil.CLASS_PATH, ZGUtil.PATH_SEPARATOR);
			String path = null;

			while (strtok.hasMoreElements()) {
				path = ZGUtil.removeTrailingSlashes((String) strtok.nextElement());
				if (path.toLowerCase().endsWith("nstallerdata"))
					 break;

			}

			// Unlike the resource lookup there is no fallback here: commonDirectory stays null, so
			// the next call searches again and callers must handle null.
			if (path.toLowerCase().endsWith("nstallerdata")) {

				commonDirectory = new ZGFile(path);

			} else {
				// No basis to find the InstallerData directory.
				System.err.println("Installer: \"InstallerData\" directory must be in the CLASSPATH or working folder.");
			}
		}
		return commonDirectory;
	}

	public String getClasspathString() {
		String s = "";
		String pathSeparator = ZGUtil.PATH_SEPARATOR;
		// Classpath entries are either Strings of the form "ID/path" or FileAction objects. Each
		// entry is rendered and followed by the path separator.
		Enumeration elements = classpath.elements();

		Object obj = null;

		while (elements.hasMoreElements()) {

			obj = elements.nextElement();

			// If we have a String, handle differently than normal
			if (obj instanceof String) {
				// For example, with "155/lib/a.jar" on a Unix install to /opt/App, this
				// contributes "/opt/App/lib/a.jar:".
				s += getClasspathForString((String) obj, pathSeparator);
			} else {
				FileAction a = (FileAction) obj;
				s += a.getClasspath() + pathSeparator;
			}
		}
		if (s.length() != 0) {
			// Removes the one trailing separator left by the last entry, which assumes the
			// separator is a single character.
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	/**
	 * Works like getClasspathString, except that FileAction entries give paths relative to
	 * relativeTo. That argument is cast to FileAction, so it must be one whenever the classpath
	 * holds a FileAction entry.
	 */
	public String getClasspathStringRelativeTo(InstallPiece relativeTo) {
		String s = "";
		String pathSeparator = ZGUtil.PATH_SEPARATOR;
		Enumeration elements = classpath.elements();

		Object obj = null;

		while (elements.hasMoreElements()) {

			obj = elements.nextElement();

			// If we have a String, handle differently than normal
			if (obj instanceof String) {
				s += getClasspathForString((String) obj, pathSeparator);
			} else {
				FileAction a = (FileAction) obj;
				s += a.getClasspathRelativeTo((FileAction) relativeTo) + pathSeparator;
			}
		}
		if (s.length() != 0) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	public String getClasspathForString(String s, String pathSeparator) {
		String tempS = null;
		// Format in the String is "##/PathFromRoot", where ## is a special folder ID.

		int index = s.indexOf('/');
		// For "155/lib/a.jar", index is 3, id is 155 and pathFromRoot is "lib/a.jar". A string
		// with no '/' or a non-numeric prefix throws here.
		String idString = s.substring(0, index);
		int id = Integer.parseInt(idString);

		String pathFromRoot = s.substring(index + 1);

		// In the Designer, show the folder's name instead of a real path.
		if (Beans.isDesignTime()) {
			// In the designer, the folder's symbolic name is joined straight to the relative path,
			// with no separator between them, for display only.
			tempS = StandardFolder.getStringFromNumber(id) + pathFromRoot +
				pathSeparator;
		} else {
			// At install time the ID is resolved to a real folder and joined to the relative path
			// with the platform separator, followed by pathSeparator.
			tempS = getPathFromSpecialID(id) + File.separatorChar +
				pathFromRoot + pathSeparator;
		}

		return tempS;
	}

	public Vector getClasspath() {
		return classpath;
	}

	public void setClasspath(Vector newClasspath) {
		// Each InstallPiece entry gets this Installer as a target listener, so that targetChanged
		// drops the entry from the classpath when the piece goes away. String entries need no
		// listener.
		classpath = newClasspath;
		Enumeration elements = classpath.elements();
		while (elements.hasMoreElements()) {
			Object obj = elements.nextElement();
			if (obj instanceof InstallPiece) {
				((InstallPiece) obj).addTargetListener(this);
			}
		}
	}

	public void removeAllClasspathElements() {
		Enumeration elements = classpath.elements();
		while (elements.hasMoreElements()) {
			Object obj = elements.nextElement();
			// String entries were never watched; see setClasspath.
			if (obj instanceof InstallPiece) {
				((InstallPiece) obj).removeTargetListener(this);
			}
		}
		// Listeners are detached before the vector is cleared, so removed pieces no longer call
		// back into targetChanged.
		classpath.removeAllElements();
	}

	public InstallSet getSetToInstall() {
		return setToInstall;
	}

	public void setSetToInstall(InstallSet ai) {
		setToInstall = ai;
	}

	public void setCopyright(String c) {
		copyright = c;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCompanyName(String n) {
		companyName = n;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void addVisualChild(InstallPiece visualChild) {
		// Marks the combined child list for rebuild on the next getVisualChildrenVector call.
		visualChildrenDirty = true;
		// The instanceof tests run in this order, so a piece that is both an Action and another
		// listed type is stored only in actions.
		if (visualChild instanceof Action) {
			actions.addElement(visualChild);
		} else if (visualChild instanceof InstallBundle) {
			installBundles.addElement(visualChild);
		} else if (visualChild instanceof InstallSet) {
			installSets.addElement(visualChild);
		} else if (visualChild instanceof Step) {
			// Steps are also chained as a doubly linked list in insertion order, which sets the
			// order of the wizard.
			steps.addElement(visualChild);
			visualChild.setVisualParent(this);
			Step nextStep = (Step) visualChild;
			// Add the step to the list.
			if (steps.size() == 1) {
				// The first step added becomes the StepMaster's starting step.
				stepMaster.setFirstStep(nextStep);
			} else { // have at least 2 elements
				// Uses size minus 2 because the new step has already been appended. For example,
				// adding a license step after intro links intro.next to license and
				// license.previous to intro.
				Step prevStep = (Step) steps.elementAt(steps.size() - 2);
				prevStep.setNextStep(nextStep);
				nextStep.setPreviousStep(prevStep);
			}
		} else if (visualChild instanceof Billboard) {
			billboards.addElement(visualChild);
		} else {
			// A piece of any other type is reported and not stored in any vector.
			System.err.println(visualChild.getClass().getName() + " can\'t be added to the Installer");
		}
		// Every child gets this Installer as its visual parent, including one of a type rejected
		// above.
		visualChild.setVisualParent(this);
	}

	public Enumeration getInstallSets() {
		return filterBasedOnRules(installSets.elements());
	}

	public Enumeration filterBasedOnRules(Enumeration enum1) {
		// In the designer every piece is returned, so authors see all children regardless of
		// rules.
		if (Beans.isDesignTime()) {
			return enum1;
		}
		// At install time a new Vector holds only the pieces whose checkRules returns true.
		// Callers therefore get a snapshot, and changing the source vector while enumerating it
		// does not disturb them.
		Vector holder = new Vector();
		while (enum1.hasMoreElements()) {
			InstallPiece nextVC = (InstallPiece) enum1.nextElement();
			if (nextVC.checkRules()) {
				holder.addElement(nextVC);
			}
		}
		return holder.elements();
	}

	public Enumeration getInstallBundles() {
		return filterBasedOnRules(installBundles.elements());
	}

	public Enumeration getActions() {
		return filterBasedOnRules(actions.elements());
	}

	public Enumeration getSteps() {
		return filterBasedOnRules(steps.elements());
	}

	public int countActiveSteps() {
		// Counts steps that both pass their rules and are enabled. With the default steps, of
		// which note, shortcut, vm and chooseSet are disabled, this gives 5 when every rule
		// passes.
		int count = 0;
		Enumeration enum1 = getSteps();
		while (enum1.hasMoreElements()) {
			if (((Step) enum1.nextElement()).getEnabled()) {
				count++;
			}
		}
		return count;
	}

	public Enumeration getBillboards() {
		return filterBasedOnRules(billboards.elements());
	}

	public void setBillboardStrategy(int b) {
		billboardStrategy = b;
	}

	public int getBillboardStrategy() {
		return billboardStrategy;
	}

	public void setMinTimeForBillboards(int t) {
		minTimeForBillboards = t;
	}

	public int getMinTimeForBillboards() {
		return minTimeForBillboards;
	}

	public int getDefaultInstallSetIndex() {
		// The stored index is used until a default set object has been resolved. After that the
		// index is looked up live, and is -1 if that set is no longer in installSets.
		if (defaultInstallSet == null) {
			return defaultInstallSetIndex;
		} else {
			return installSets.indexOf(defaultInstallSet);
		}
	}

	public void setDefaultInstallSetIndex(int i) {
		defaultInstallSetIndex = i;
	}

	public InstallSet getDefaultInstallSet() {
		if (defaultInstallSet == null) {
			// The stored index is resolved lazily, so it must lie inside installSets; on an empty
			// vector this throws ArrayIndexOutOfBoundsException.
			setDefaultInstallSet((InstallSet) installSets.elementAt(defaultInstallSetIndex));
		}
		return defaultInstallSet;
	}

	public void setAllowCustomizeInstallSets(boolean b) {
		allowCustomizeInstallSets = b;
	}

	public boolean getAllowCustomizeInstallSets() {
		return allowCustomizeInstallSets;
	}

	public void setDefaultInstallSet(InstallSet is) {
		// Moves the listener from the old default to the new one, so that targetChanged can choose
		// a replacement if the current default is removed.
		if (defaultInstallSet != null) {
			defaultInstallSet.removeTargetListener(this);
		}
		defaultInstallSet = is;
		if (defaultInstallSet != null) {
			defaultInstallSet.addTargetListener(this);
		}
	}

	public void setInstallerIcon(BindingWin32 bw) {
		installerIcon = bw;
	}


	public String getUserSplashPath() {
		return userSplashPath;
	}
	public void setUserSplashPath(String s) {
		userSplashPath = s;
	}


	public String getUserSplashName() {
		return userSplashName;
	}
	public void setUserSplashName(String s) {
		userSplashName = s;
	}




	public void setStepBackgroundImageAbsolute(boolean b) {
		stepBackgroundImageAbsolute = b;
	}
	public boolean getStepBackgroundImageAbsoltue() {
		return stepBackgroundImageAbsolute;
	}

	public void setStepBackgroundImagePath(String s) {
		stepBackgroundImagePath = s;
	}
	public String getStepBackgroundImagePath() {
		return stepBackgroundImagePath;
	}
	public void setStepBackgroundImageName(String s) {
		stepBackgroundImageName = s;
	}
	public String getStepBackgroundImageName() {
		return stepBackgroundImageName;
	}


	public BindingWin32 getInstallerIcon() {
		// The icon's installer reference is set again on every read. installerIcon must already
		// have been set by setDefaults or setInstallerIcon.
		installerIcon.setInstaller(this);
		return installerIcon;
	}

	public Enumeration getVisualChildren() {
		Vector visualChildrenV = getVisualChildrenVector();
		// Returns null rather than an empty enumeration when there are no children, so callers
		// must check for null.
		if (visualChildrenV == null || visualChildrenV.size() <= 0) {
			return null;
		}
		return visualChildrenV.elements();
	}

	/**
		Fetch the vector holding the visual children of the Installer:
		InstallSets, InstallBundles, Actions, Steps and Billboards.
		The vector is rebuilt when it has been marked dirty.
	*/
	public Vector getVisualChildrenVector() {


		// The list is rebuilt only while the dirty flag is set. It is filled from the filtered
		// enumerations, so at install time rule results are fixed as of the rebuild until the next
		// add or remove. getIndexOfVisualChild and getVisualChildAt count the unfiltered vectors
		// instead.
		if (visualChildrenDirty) {
			visualChildren = new Vector();


			Enumeration enum1 = getInstallSets();
			while (enum1.hasMoreElements()) {

				visualChildren.addElement(enum1.nextElement());
			}


			enum1 = getInstallBundles();
			while (enum1.hasMoreElements()) {
				visualChildren.addElement(enum1.nextElement());
			}


			enum1 = getActions();
			while (enum1.hasMoreElements()) {
				visualChildren.addElement(enum1.nextElement());
			}
			enum1 = getSteps();
			if (enum1 != null) {
				while (enum1.hasMoreElements()) {
					visualChildren.addElement(enum1.nextElement());
				}
			}


			enum1 = getBillboards();

			if (enum1 != null) {
				while (enum1.hasMoreElements()) {
					visualChildren.addElement(enum1.nextElement());
				}
			}


			// Clearing the flag keeps later calls on the cached vector until addVisualChild or
			// removeVisualChild sets it again.
			visualChildrenDirty = false;
		}

		if (visualChildren == null || visualChildren.size() <= 0) {
			return null;
		}

		return visualChildren;

	}

	public void removeVisualChild(InstallPiece ip) {
		// Anything that is not an action, install set, step or bundle is removed from billboards.
		// Only the first occurrence goes, and the step links and target listeners set up elsewhere
		// are left as they are.
		if (ip instanceof Action) {
			actions.removeElement(ip);
		} else if (ip instanceof InstallSet) {
			installSets.removeElement(ip);
		} else if (ip instanceof Step) {
			steps.removeElement(ip);
		} else if (ip instanceof InstallBundle) {
			installBundles.removeElement(ip);
		} else {
			billboards.removeElement(ip);
		}
		visualChildrenDirty = true;
	}

	public int getNumberVisualChildren() {
		// The count starts at 1 for the Installer itself. For example, 2 sets, 2 bundles, 1
		// action, 9 steps and 1 billboard give 16.
		int count = 1;
		if (installBundles != null) {
			count += installBundles.size();
		}
		if (installSets != null) {
			count += installSets.size();
		}
		if (actions != null) {
			count += actions.size();
		}
		if (steps != null) {
			count += steps.size();
		}
		if (billboards != null) {
			count += billboards.size();
		}
		return count;
	}

	public int getIndexOfVisualChild(InstallPiece ip) {
		// Children are indexed in order: install sets, bundles, actions, steps, billboards.
		int result = -1;
		int indexCount = 0;
		if (ip instanceof InstallSet) {
			result = indexCount + installSets.indexOf(ip);
			return result;
		}
		indexCount += installSets.size();
		if (ip instanceof InstallBundle) {
			result = indexCount + installBundles.indexOf(ip);
			return result;
		}
		indexCount += installBundles.size();
		if (ip instanceof Action) {
			result = indexCount + actions.indexOf(ip);
			return result;
		}
		indexCount += actions.size();
		if (ip instanceof Step) {
			result = indexCount + steps.indexOf(ip);
			return result;
		}
		indexCount += steps.size();
		result = indexCount + billboards.indexOf(ip);
		return result;
	}

	/**
	 * This is the inverse of getIndexOfVisualChild. With 2 sets, 2 bundles and 1 action, i = 4
	 * returns actions.elementAt(0) and i = 5 returns the first step. Any index past the steps is
	 * taken from billboards and throws if it is out of range.
	 */
	public InstallPiece getVisualChildAt(int i) {
		// Children are indexed in order: install sets, bundles, actions, steps, billboards.
		if (i < installSets.size()) {
			return (InstallPiece) installSets.elementAt(i);
		}
		if (i >= installSets.size() && i < installBundles.size() + installSets.size()) {
			return (InstallPiece) installBundles.elementAt(i - installSets.size());
		}
		if (i >= installBundles.size() + installSets.size() && i < installBundles.size() + installSets.size() + actions.size()) {
			return (InstallPiece) actions.elementAt(i - installSets.size() - installBundles.size());
		}
		if (i >= actions.size() + installBundles.size() + installSets.size() && i < installBundles.size() + installSets.size() + actions.size() + steps.size()) {
			return (InstallPiece) steps.elementAt(i - installBundles.size() - installSets.size() - actions.size());
		}
		return (InstallPiece) billboards.elementAt(i - installBundles.size() - installSets.size() - actions.size() - steps.size());
	}

	public void setZipFilePath(String path) {
		zipFilePath = path;
		try {
			// The archive is opened at once. If opening fails the error is printed and zipFile
			// keeps its previous value, while zipFilePath has already changed.
			zipFile = new ZipFile(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	* Searches the hierarchy for pieces of the given type and adds the listener to them.
	* @param listenerType java.lang.Class
	* @param listener java.util.EventListener
	*/
	public void addListenerToPiecesOfType(Class listenerType, EventListener listener)
		throws com.zerog.ia.installer.exceptions.ListenerUnknownException {

		// Rule listeners are attached by the superclass's general walk, not by the per-type search
		// below.
		if (listenerType.equals(Rule.class)) {
			super.addListenerToPiecesOfType(listenerType, listener);
			return;
		}

		//see if we're adding to self (this)
		if (this.getClass().equals(listenerType))
			addListener(listener);

		// Search the matching child list directly instead of walking all visual children.

		Enumeration child;

		// Only the vector matching the requested type is searched. Any type not named here,
		// including Billboard, falls through to the actions vector.
		if (listenerType.equals(InstallSet.class))
			child = getInstallSets();
		else if (listenerType.equals(InstallBundle.class))
			child = getInstallBundles();
		else if (listenerType.equals(Step.class))
			child = getSteps();
		else
			child = getActions();

		if (child != null) { // we have children, recurse through with each
			while (child.hasMoreElements()) {
				// Each child handles its own descent. A failure on one child is printed and the
				// loop moves on to the next child.
				try {
					((ObjectWithListeners) child.nextElement()).addListenerToPiecesOfType(listenerType, listener);
				} catch (ListenerUnknownException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	* The same algorithm as addListenerToPiecesOfType(,) but removes the listener instead.
	* @param listenerType java.lang.Class
	* @param listener java.util.EventListener
	* @exception com.zerog.ia.installer.exceptions.ListenerUnknownException The exception description.
	*/
	public void removeListenerFromPiecesOfType(Class listenerType, EventListener listener) throws com.zerog.ia.installer.exceptions.ListenerUnknownException {

		// Removal mirrors addition without the Rule special case, and here an exception from a
		// child propagates to the caller.
		if (this.getClass().equals(listenerType))
			removeListener(listener);

		Enumeration child;

		if (listenerType.equals(InstallSet.class))
			child = getInstallSets();
		else if (listenerType.equals(InstallBundle.class))
			child = getInstallBundles();
		else if (listenerType.equals(Step.class))
			child = getSteps();
		else
			child = getActions();

		if (child != null) {
			while (child.hasMoreElements())
				((ObjectWithListeners) child.nextElement()).removeListenerFromPiecesOfType(listenerType, listener);
		}
	}

	public long getInstallSize() {
		// Overwrites the inherited size field, starting at 1 and adding the size of each install
		// set that passes its rules. setUpUnInstaller later reads this field to work out its share
		// of progress.
		size = 1;

		Enumeration enum1 = getInstallSets();
		while (enum1.hasMoreElements()) {
			InstallPiece nextVC = (InstallPiece) enum1.nextElement();
			if (nextVC.checkRules()) {
				size += nextVC.getSize();
			}
		}

		return size;
	}

	public long getZipSize() {
		long retval = 0;
		// Sums the sizes of the rule-passing actions. The inherited size field is not touched.
		Enumeration allActions = getActions();
		while (allActions.hasMoreElements()) {
			InstallPiece ip = (InstallPiece) allActions.nextElement();
			retval += ip.getSize();
		}
		return retval;
	}

	public String getZipFilePath() {
		return zipFilePath;
	}

	public ZipFile getZipFile() {
		if (zipFile == null) {
			String classPath = ZGUtil.CLASS_PATH;

			String nameSuffix;

			// The suffix drops its first letter so that either capitalisation matches:
			// "emplate.zip" while uninstalling, "nstall.zip" in pure Java mode, otherwise
			// "nstaller.zip".
			if (ZGUtil.getUnInstalling()) {
				nameSuffix = "emplate.zip";
			} else if (ZGUtil.getRunningPure()) {
				nameSuffix = "nstall.zip";
			} else {
				nameSuffix = "nstaller.zip";
			}

			StringTokenizer strTok = new StringTokenizer(classPath, ZGUtil.PATH_SEPARATOR);
			String zipName = null;
			while (strTok.hasMoreElements()) {
				zipName = (String) strTok.nextElement();
				if (zipName.endsWith(nameSuffix)) {
					break;
				}
			}

			// While uninstalling, if no template archive is on the class path, the classes archive
			// is found instead and a template.zip beside it is opened. For example,
			// /opt/App/Uninstaller_Data/IAClasses.zip leads to
			// /opt/App/Uninstaller_Data/template.zip.
			if (ZGUtil.getUnInstalling() && !zipName.endsWith(nameSuffix)) {
				strTok = new StringTokenizer(classPath, ZGUtil.PATH_SEPARATOR);
				String newPath = null;
				zipName = null;
				String nameSuff2;
				if (ZGUtil.getRunningPure()) {
					nameSuff2 = "nstall.zip";
				} else {
					nameSuff2 = "IAClasses.zip";
				}

				while (strTok.hasMoreElements()) {
					zipName = (String) strTok.nextElement();
					if (zipName.endsWith(nameSuff2)) {
						break;
					}
				}

				// Look for template.zip next to the classes archive.
				try {
					File classesFile = new File(zipName);
					String path = classesFile.getAbsolutePath();
					String shortPath = null;
					try {
						// If the path had no separator, lastIndexOf would give -1 and the prefix
						// would be empty; the catch covers any other failure to cut the path.
						shortPath = path.substring(0, path.lastIndexOf(ZGUtil.FILE_SEPARATOR_AS_STRING) + 1);
						newPath = shortPath + "template.zip";
					} catch (StringIndexOutOfBoundsException sie) {
						newPath = "template.zip";
					}

					System.err.println("template.zip not in classpath...hoping " + newPath + " is correct.");
					zipFile = new ZipFile(newPath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return zipFile;
			}
			try {
				// In the normal case, if no entry matched the suffix, zipName holds the last class
				// path entry and that file is what gets opened.
				zipFile = new ZipFile(zipName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return zipFile;
	}

	/** Closes the zip file when the installer is collected. */
	public void finalize() {
		try {
			// If no archive was ever opened, zipFile is null and the resulting exception is
			// swallowed.
			zipFile.close();
		} catch (Exception e) {
		}
	}

	public String getInstallationDestinationPath() {
		// At install time the stored value is returned even when it is null. In the designer a
		// null path falls back to the product name, so the destination has something to display.
		if (!Beans.isDesignTime()) {
			return installationDestinationPath;
		}
		if (installationDestinationPath != null) {
			return installationDestinationPath;
		}
		return getProductName();
	}

	public int getInstallationDestinationRelativeTo() {
		if (!Beans.isDesignTime()) {
			return installationDestinationRelativeTo;
		}
		return installationDestinationRelativeTo;
	}

	public void setInstallationDestinationAbsolute(boolean b) {
		installationDestinationAbsolute = b;
	}

	public boolean getInstallationDestinationAbsolute() {
		if (!Beans.isDesignTime()) {
			return installationDestinationAbsolute;
		}
		return installationDestinationAbsolute;
	}

	public void setInstallationDestinationPath(String s) {
		installationDestinationPath = s;
	}

	public void setInstallationDestinationRelativeTo(int i) {
		installationDestinationRelativeTo = i;
	}

	public String getFullInstallationDestination() {
		// For example, relative to 159 on Windows with the path "My App", this gives "C:\Program
		// Files\My App". The relative-to ID must not be 155, because getPathFromSpecialID resolves
		// 155 by calling back into this method.
		if (installationDestinationAbsolute) {
			return getInstallationDestinationPath();
		}
		String ret = getPathFromSpecialID(getInstallationDestinationRelativeTo()) + ZGUtil.FILE_SEPARATOR_AS_STRING + getInstallationDestinationPath();

		// Drop a leading separator in pure Java mode.
		if (ZGUtil.getRunningPure() && ret.startsWith(ZGUtil.FILE_SEPARATOR_AS_STRING) && !ZGUtil.runningOnPlatformX(32)) {

			// In pure Java mode one leading separator is dropped unless runningOnPlatformX(32)
			// holds, so "/Apps/X" becomes "Apps/X".
			ret = ret.substring(1, ret.length());
		}

		// Spaces are replaced with underscores on these platforms.
		if (ZGUtil.runningOnPlatform(2) || ZGUtil.runningOnPlatformX(32))
			ret = ret.replace(' ', '_');

		return ret;
	}

	public void setShortcutDestinationAbsoluteWin32(boolean b) {
		shortcutDestinationAbsoluteWin32 = b;
	}

	public boolean getShortcutDestinationAbsoluteWin32() {
		return shortcutDestinationAbsoluteWin32;
	}

	public void setShortcutDestinationPathWin32(String s) {
		shortcutDestinationPathWin32 = s;
	}

	public String getShortcutDestinationPathWin32() {
		// In the designer a missing Win32 shortcut path falls back to the product name; at install
		// time it falls back to "", so the full destination is just the folder's path plus a
		// separator.
		if (Beans.isDesignTime()) {
			if (shortcutDestinationPathWin32 != null) {
				return shortcutDestinationPathWin32;
			}
			return getProductName();
		}
		// Outside the Designer there is no default name.
		if (shortcutDestinationPathWin32 != null) {
			return shortcutDestinationPathWin32;
		}
		return "";
	}

	public int getShortcutDestinationRelativeToWin32() {
		return shortcutDestinationRelativeToWin32;
	}

	public void setShortcutDestinationRelativeToWin32(int i) {
		shortcutDestinationRelativeToWin32 = i;
	}

	public String getFullShortcutDestinationWin32() {
		if (getShortcutDestinationAbsoluteWin32()) {
			return getShortcutDestinationPathWin32();
		}
		// Built like the installation destination. setDefaults makes it relative to ID 2, which
		// initializeVariableManager registers as WIN_PROGRAMS_MENU.
		String ret = getPathFromSpecialID(getShortcutDestinationRelativeToWin32()) + ZGUtil.FILE_SEPARATOR_AS_STRING + getShortcutDestinationPathWin32();

		return ret;
	}

	public void setShortcutDestinationAbsoluteSolaris(boolean b) {
		shortcutDestinationAbsoluteSolaris = b;
	}

	public boolean getShortcutDestinationAbsoluteSolaris() {
		return shortcutDestinationAbsoluteSolaris;
	}

	public void setShortcutDestinationPathSolaris(String s) {
		shortcutDestinationPathSolaris = s;
	}

	public String getShortcutDestinationPathSolaris() {
		if (shortcutDestinationPathSolaris != null) {
			return shortcutDestinationPathSolaris;
		}
		return "";
	}

	public int getShortcutDestinationRelativeToSolaris() {
		return shortcutDestinationRelativeToSolaris;
	}

	public void setShortcutDestinationRelativeToSolaris(int i) {
		shortcutDestinationRelativeToSolaris = i;
	}

	public String getFullShortcutDestinationSolaris() {
		if (shortcutDestinationAbsoluteSolaris) {
			return getShortcutDestinationPathSolaris();
		}
		// setDefaults makes the Solaris shortcut destination relative to ID 994, which is
		// registered as UNIX_USR_HOME.
		String ret = getPathFromSpecialID(getShortcutDestinationRelativeToSolaris()) + ZGUtil.FILE_SEPARATOR_AS_STRING + getShortcutDestinationPathSolaris();
		return ret;
	}

	public void setShortcutDestinationAbsoluteMacOS(boolean b) {
		shortcutDestinationAbsoluteMacOS = b;
	}

	public boolean getShortcutDestinationAbsoluteMacOS() {
		return shortcutDestinationAbsoluteMacOS;
	}

	public void setShortcutDestinationPathMacOS(String s) {
		shortcutDestinationPathMacOS = s;
	}

	public String getShortcutDestinationPathMacOS() {
		// Both branches return the stored path or "". setDefaults makes this destination relative
		// to 16, the desktop.
		if (Beans.isDesignTime()) {
			if (shortcutDestinationPathMacOS != null) {
				return shortcutDestinationPathMacOS;
			}
			return "";
		}
		if (shortcutDestinationPathMacOS != null) {
			return shortcutDestinationPathMacOS;
		}
		return "";
	}

	public int getShortcutDestinationRelativeToMacOS() {
		return shortcutDestinationRelativeToMacOS;
	}

	public void setShortcutDestinationRelativeToMacOS(int i) {
		shortcutDestinationRelativeToMacOS = i;
	}

	public String getFullShortcutDestinationMacOS() {
		if (getShortcutDestinationAbsoluteMacOS()) {
			return getShortcutDestinationPathMacOS();
		}
		String ret = getPathFromSpecialID(getShortcutDestinationRelativeToMacOS()) + ZGUtil.FILE_SEPARATOR_AS_STRING + getShortcutDestinationPathMacOS();
		return ret;
	}

	public void setInstallationDestinationAbsoluteWin32(boolean b) {
		// The installation destination is not kept per platform.
	}

	public void setInstallationDestinationPathWin32(String s) {
		// The installation destination is not kept per platform.
	}

	public void setInstallationDestinationRelativeToWin32(int i) {
		// The installation destination is not kept per platform.
	}

	public void setInstallationDestinationAbsoluteSolaris(boolean b) {
		// The installation destination is not kept per platform.
	}

	public boolean getInstallationDestinationAbsoluteSolaris() {
		// When a destination path is set, this returns the separate Solaris field, which
		// setInstallationDestinationAbsoluteSolaris above leaves unchanged; otherwise it falls
		// back to the general absolute flag.
		if (installationDestinationPath != null) {
			return installationDestinationAbsoluteSolaris;
		}
		return getInstallationDestinationAbsolute();
	}

	public void setInstallationDestinationPathSolaris(String s) {
		// The installation destination is not kept per platform.
	}

	public void setInstallationDestinationRelativeToSolaris(int i) {
		// The installation destination is not kept per platform.
	}

	public void setProductName(String pn) {
		productName = pn;
	}

	public String getProductName() {
		// Falls back to the visual name, which setDefaults sets to "installer".
		if (productName != null) {
			return productName;
		}
		return getVisualName();
	}

	public void setDisplayProductName(boolean b) {
		displayProductName = b;
	}

	public boolean getDisplayProductName() {
		return displayProductName;
	}

	public void setMakeShortcutForExecutablesMacOS(boolean b) {
		makeShortcutForExecutablesMacOS = b;
	}

	public boolean getMakeShortcutForExecutablesMacOS() {
		return makeShortcutForExecutablesMacOS;
	}

	public void setMakeShortcutForExecutablesWin32(boolean b) {
		makeShortcutForExecutablesWin32 = b;
	}

	public boolean getMakeShortcutForExecutablesWin32() {
		return makeShortcutForExecutablesWin32;
	}

	public void setMakeShortcutForExecutablesSolaris(boolean b) {
		makeShortcutForExecutablesSolaris = b;
	}

	public boolean getMakeShortcutForExecutablesSolaris() {
		return makeShortcutForExecutablesSolaris;
	}

	public void setMungeNamesSolaris(boolean b) {
		mungeNamesSolaris = b;
	}

	public boolean getMungeNamesSolaris() {
		return mungeNamesSolaris;
	}

	public void setBasePath(String path) {
		basePath = path;
	}

	public String getBasePath() {
		return basePath;
	}

	public void setUseProjectPathAsRoot(boolean b) {
		useProjectPathAsRoot = b;
	}

	public boolean getUseProjectPathAsRoot() {
		return useProjectPathAsRoot;
	}
	public String getRoot() {
		// setDefaults turns this flag on, so new projects resolve their root to the project file's
		// directory; otherwise basePath is used, and it may be null.
		if (useProjectPathAsRoot) {
			return ZGUtil.getParentDirectory(projectFile);
		}
		return basePath;
	}

	/**
	* Object form, used by the variable manager's reflective calls.
	*/
	public String getPathFromSpecialID(Integer specID) {
		// Unwraps the Integer that the variable manager passes. A null argument throws here.
		return getPathFromSpecialID(specID.intValue());
	}

	/**
	* Returns a full path name with the os-specific path separators for
	* one of the special folder IDs. Unresolvable IDs produce placeholder
	* paths of the form "INTO_...".
	*
	* @param specialID: a special folder ID
	*/
	public String getPathFromSpecialID(int specialID) {
		String myPath;
		String fileSep = ZGUtil.FILE_SEPARATOR_AS_STRING;
		// userPath is read but does not feed into any result below.
		String userPath = System.getProperty("user.dir");
		String javaHome = "";

		// In pure Java mode on platform 32 the user's home stands in for java.home as the basis of
		// the system drive root.
		if (ZGUtil.getRunningPure() && ZGUtil.runningOnPlatform(32)) {

			javaHome = System.getProperty("user.home");

		} else {
			javaHome = System.getProperty("java.home");

		}

		String sysDriveRoot = "";

		if (ZGUtil.runningOnPlatform(1)) {
			// On platform 1 the root runs up to the first separator found from index 2 onward. If
			// there is no such separator, indexOf gives -1 and substring throws.
			sysDriveRoot = javaHome.substring(0, javaHome.indexOf(fileSep, 2));

		} else if (ZGUtil.runningOnPlatform(4)) {
			// On Windows the root is everything before the first separator. For example,
			// C:\jdk\jre gives "C:".
			sysDriveRoot = javaHome.substring(0, javaHome.indexOf(fileSep));

		} else if (ZGUtil.runningOnPlatform(2)) {
			sysDriveRoot = fileSep;

		} else if (ZGUtil.runningOnPlatformX(32)) {
			sysDriveRoot = fileSep;

		} else {
			// On unrecognised platforms the "drive root" is java.home itself plus a separator.
			sysDriveRoot = javaHome + fileSep;
		}

		String installRoot = "";

		// Placeholder folders go under the absolute installation destination when there is one.
		// Otherwise they go under the drive root, for example "C:" + "\" = "C:\".
		if (getInstallationDestinationAbsolute()) {
			installRoot = getInstallationDestinationPath() + fileSep;
		} else {
			installRoot = sysDriveRoot + fileSep;
		}

		switch (specialID) {

		case 16:

			// The desktop is asked of the native folder finder on Mac OS and Windows. A failure
			// there is printed and replaced by an "INTO_DESKTOP" placeholder at the drive root;
			// other platforms always get the placeholder under the install root.
			if (ZGUtil.runningOnPlatform(1)) {

				try {
					myPath = MacFolderFinder.getSpecialFolder(16);
				} catch (IOException ioe) {
					ioe.printStackTrace();

					myPath = sysDriveRoot + "INTO_DESKTOP";
				}
			} else if (ZGUtil.runningOnPlatform(4)) {
				try {
					myPath = Windows32.getSpecialFolder(16).pathname();
				} catch (Exception e) {

					e.printStackTrace();
					myPath = sysDriveRoot + "INTO_DESKTOP";
				}
			} else {
				myPath = installRoot + "INTO_DESKTOP";
			}
			break;

		case 155:
			// 155 is the full installation destination itself, so a destination defined relative
			// to 155 would loop back here.
			myPath = getInstaller().getFullInstallationDestination();

			break;

		// Cuts the installation destination down to its root. For example, on Windows "C:\Program
		// Files\App" gives "C:"; on platform 2 or X(32) the result is the separator alone.
		case 156:
			myPath = getInstaller().getFullInstallationDestination();
			if (myPath == null) {
				myPath = installRoot + "INTO_INSTALL_DRIVE_ROOT";

			} else {

				if (ZGUtil.runningOnPlatform(1)) {
					myPath = myPath.substring(0, myPath.indexOf(fileSep, 2));
				} else if (ZGUtil.runningOnPlatform(4)) {
					myPath = myPath.substring(0, myPath.indexOf(fileSep));
				} else if (ZGUtil.runningOnPlatform(2)) {
					myPath = fileSep;

				} else if (ZGUtil.runningOnPlatformX(32)) {
					myPath = fileSep;

				} else {

					myPath = installRoot + "INTO_INSTALL_DRIVE_ROOT";
				}
			}
			break;

		// Resolves to the shortcut destination of the current platform. Mac OS reuses case 16
		// through a recursive call, so its shortcuts go to the desktop.
		case 158:
			if (ZGUtil.runningOnPlatform(4)) {
				myPath = getInstaller().getFullShortcutDestinationWin32();
			} else if (ZGUtil.runningOnPlatform(2)) {
				myPath = getInstaller().getFullShortcutDestinationSolaris();

			} else if (ZGUtil.runningOnPlatformX(32)) {
				myPath = getInstaller().getFullShortcutDestinationSolaris();

			} else if (ZGUtil.runningOnPlatform(1)) {
				myPath = getPathFromSpecialID(16);

			} else {
				myPath = installRoot + "into_shortcut_location";
			}

			break;

		case 159:
			if (ZGUtil.runningOnPlatform(4)) {
				// The Windows program folder is the first three characters of folder 254's path
				// plus "Program Files". For example, "C:\WINDOWS\SYSTEM" gives "C:\Program Files".
				String winDir = StandardFolder.getPathFromNumber(254, installRoot);

				if (winDir == null) {
					myPath = installRoot + "INTO_PROGRAMS_DIRECTORY";
				} else {
					winDir = winDir.substring(0, 3);
					myPath = winDir + "Program Files";

				}

			} else if (ZGUtil.runningOnPlatform(2)) {
				// On platform 2 and platform X(32), programs install under the user's home by
				// default.
				myPath = System.getProperty("user.home");

			} else if (ZGUtil.runningOnPlatformX(32)) {
				myPath = System.getProperty("user.home");

			} else if (ZGUtil.runningOnPlatform(1)) {

				try {
					myPath = MacFolderFinder.getSpecialFolder(159);

				} catch (IOException ioe) {
					ioe.printStackTrace();
					myPath = installRoot + "INTO_PROGRAMS_DIRECTORY";
				}

			} else {

				myPath = installRoot + "INTO_PROGRAMS_DIRECTORY";
			}

			break;

		case 996:
			// With a selected VM, two path components are cut from its executable path. For
			// example, "C:\jre\bin\jre.exe" becomes "C:\jre\bin" and then "C:\jre".
			if (ZGUtil.runningOnPlatformX(1)) {
				myPath = ZGFile2.resolvePercentEscapes(System.getProperty("java.home"));

			} else if (getVm() != null) {
				String tempS = getVm().path;
				tempS = tempS.substring(0, tempS.lastIndexOf(File.separatorChar));
				tempS = tempS.substring(0, tempS.lastIndexOf(File.separatorChar));
				tempS = ZGUtil.removeTrailingSlashes(tempS);
				myPath = tempS;
			} else {
				myPath = installRoot + "jre";
			}
			break;

		default:
			// First try the StandardFolder lookup.
			myPath = StandardFolder.getPathFromNumber(specialID, installRoot);
			if (myPath == null) {

				if (ZGUtil.runningOnPlatform(1)) {

					// When StandardFolder.isVarOnPlatform reports the ID for flag 4, a placeholder
					// under the drive root is returned at once, skipping the final return.
					if (StandardFolder.isVarOnPlatform(specialID, 4)) {

						return sysDriveRoot + "INTO_" + StandardFolder.getStringFromNumber(specialID);

					} else {

						// Otherwise the placeholder uses the folder's symbolic name, then the
						// Win32 variable name. For an ID known to neither, such as 12345, it
						// becomes installRoot + "INTO_LOCATION_12345".
						String tempStr = StandardFolder.getStringFromNumber(specialID);

						if (tempStr != null) {

							myPath = installRoot + "INTO_" + tempStr;

						} else {

							tempStr = StandardFolder.getWin32VarName(specialID);

							if (tempStr != null) {

								myPath = installRoot + "INTO_" + tempStr;

							} else {

								// If the ID passed into here is entirely bogus.
								myPath = installRoot + "INTO_LOCATION_" + specialID;
							}
						}
					}

				} else if (ZGUtil.runningOnPlatform(4)) {

					// The Windows branch repeats the Mac cascade, testing flag 2 where the Mac
					// branch tests flag 4.
					if (StandardFolder.isVarOnPlatform(specialID, 2)) {

						return sysDriveRoot + "INTO_" + StandardFolder.getStringFromNumber(specialID);

					} else {

						String tempStr = StandardFolder.getStringFromNumber(specialID);

						if (tempStr != null) {

							myPath = installRoot + "INTO_" + tempStr;

						} else {

							tempStr = StandardFolder.getWin32VarName(specialID);

							if (tempStr != null) {

								myPath = installRoot + "INTO_" + tempStr;

							} else {

								// If the ID passed into here is entirely bogus.
								myPath = installRoot + "INTO_LOCATION_" + specialID;
							}
						}
					}

				} else if (ZGUtil.runningOnPlatformX(32)) {

					// The platform X(32) branch tests flag 8 and passes folder names through
					// NameManager.munge before building the placeholder.
					if (StandardFolder.isVarOnPlatform(specialID, 8)) {

						return sysDriveRoot + "INTO_" + StandardFolder.getStringFromNumber(specialID);

					} else {

						String tempStr = StandardFolder.getStringFromNumber(specialID);

						if (tempStr != null) {

							myPath = installRoot + "INTO_" + NameManager.munge(tempStr);

						} else {

							tempStr = StandardFolder.getWin32VarName(specialID);

							if (tempStr != null) {

								myPath = installRoot + "INTO_" + NameManager.munge(tempStr);

							} else {

								// If the ID passed into here is entirely bogus.
								myPath = installRoot + "INTO_LOCATION_" + specialID;
							}
						}
					}

				} else {
					// On any platform not covered above, an unresolved ID yields an empty path.
					myPath = "";
				}

			}

		}
		return myPath;
	}

	public String makeSourcePath(boolean asWouldBeUnzipped, String rootPath, String relPath) {

		String fileSep = ZGUtil.FILE_SEPARATOR_AS_STRING;

		// A null root is treated as "" and a null relPath adds nothing. removeDoubleSlashes then
		// collapses a doubled separator, so "/proj/" with "lib/a.jar" gives "/proj/lib/a.jar".
		if (rootPath == null)
			rootPath = "";
		String ret = rootPath;
		if (relPath != null) {
			ret += fileSep + relPath;
		}

		ret = ZGUtil.removeDoubleSlashes(ret);
		return ret;
	}

	public String makeDestinationPath(String rootPath, String relPath) {

		String fileSep = ZGUtil.FILE_SEPARATOR_AS_STRING;
		// A null root is treated as "". A null relPath returns the root unchanged.
		if (rootPath == null)
			rootPath = "";

		String ret = rootPath;
		if (relPath != null) {

			if (relPath.endsWith(fileSep)) {

				ret += relPath;

			} else {

				ret += fileSep + relPath;
			}
		}
		return ret;
	}

	/**
	 * Decodes a stored byte string by swapping low nibbles end to end.
	 *@param b byte[]
	 *@return java.lang.String
	 */
	public static String formatPath(byte[] b) {

		// Each output byte keeps its own high nibble and takes its low nibble from the byte at the
		// mirrored position. For example, {0x41, 0x62} becomes {0x42, 0x61}. Applying the
		// transform twice restores the input, and in an odd-length array the middle byte is
		// unchanged.
		byte[] result = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			result[i] = (byte) ((b[i] & 0xF0) | (b[b.length - 1 - i] & 0x0F));
		}
		// Bytes are turned into characters with the platform's default charset.
		return new String(result);
	}

	public String makeArchivePath(boolean asWouldBeUnzipped, String rootPath, String relPath) {

		String ret = rootPath;

		if (ret == null)
			ret = "";
		if (relPath != null) {

			// Archive paths always use '/' whatever the platform, before ZipEngine adjusts the
			// name for the archive.
			ret += "/" + relPath;
		}

		return ZipEngine.makeNameZipCompatable(ret);
	}

	public boolean isAbsolutePath(String path) {
		// Every path is treated as absolute.
		return true;
	}

	public String getRelativePath(String path) {
		// Because isAbsolutePath returns true for every input, this returns path unchanged.
		if (isAbsolutePath(path)) {
			return path;
		} else {
			return path.substring(getRoot().length());
		}
	}

	/** Look and see if there is a GhostDirectory that has the specified
	destinationFolder.  If not, make one and add it to the actions.
	 */
	public GhostDirectory getGhostDirectoryFromIndex(int destinationFolder) {

		// Looks through the unfiltered actions for a ghost directory with the given destination
		// folder ID. setDefaults calls this with 155, the installation destination.
		Enumeration e = actions.elements();
		while (e.hasMoreElements()) {
			InstallPiece p = (InstallPiece) e.nextElement();
			if (p instanceof GhostDirectory) {
				GhostDirectory g = (GhostDirectory) p;
				if (g.getDestinationFolder() == destinationFolder) {
					return g;
				}
			}
		}
		// The new ghost directory is handed to addVisualChild before its destination folder is
		// set, and is returned to the caller.
		GhostDirectory g = new GhostDirectory();
		addVisualChild(g);
		g.setDestinationFolder(destinationFolder);
		return g;
	}

	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		// Delegates to the PropertyChangeSupport created with this Installer as the event source.
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public Vector getBundleListFlattened() {
		// Returns a flattened list of all install bundles, including all their children.
		Vector vResult = new Vector();
		// The list is built depth-first in preorder: each rule-passing bundle, then all of its
		// visual descendants. A piece reachable through more than one parent is listed once for
		// each path.
		Enumeration bundles = getInstallBundles();
		if (bundles != null) {
			while (bundles.hasMoreElements()) {
				InstallPiece ip = (InstallPiece) bundles.nextElement();
				vResult.addElement(ip);
				helpListFlattened(ip, vResult);
			}
		}
		return vResult;
	}

	private void helpListFlattened(InstallPiece ip, Vector vResult) {
		Enumeration vE = ip.getVisualChildren();
		if (vE != null) {
			while (vE.hasMoreElements()) {
				ip = (InstallPiece) vE.nextElement();
				vResult.addElement(ip);
				helpListFlattened(ip, vResult);
			}
		}
	}

	public int countAllBundles() {
		int c = 0;
		Enumeration ee = getInstallBundles();
		while (ee.hasMoreElements()) {
			InstallPiece ib = (InstallPiece) ee.nextElement();
			// Counts each top-level bundle plus all of its descendants. For example, a bundle with
			// two children, one of which has a child, counts as 4.
			c += countChildren(ib) + 1;
		}
		return c;
	}

	public int countAllInstallSets() {
		// Counts the unfiltered vector, so sets whose rules fail are included.
		return installSets.size();
	}

	private int countChildren(InstallPiece ib) {
		int c = 0;
		Enumeration ee = ib.getVisualChildren();
		if (ee != null) {
			while (ee.hasMoreElements()) {
				c += countChildren((InstallPiece) ee.nextElement()) + 1;
			}
		}
		return c;
	}

	public void initializeSteps() {
	}

	public long getSize() {
		// Reset the cached size so the latest data is always fetched at the top level.

		resetSizeRead();
		// The cached size is reset before the inherited calculation so that it is recomputed, and
		// reset again after it so that the next caller also gets a fresh figure.
		super.getSize();
		resetSizeRead();

		if (this.wantUnInstaller)
			size += 500000; // This is an approx. size for the uninstaller as a whole.

		return size;
	}
	/**
	 * @return java.lang.Object
	 */
	public Object getPropertyChangeManager() {
		if (Beans.isDesignTime()) {
			// Only the designer has a manager. At install time this returns null and reports it.
			return pcManager;
		}
		System.err.println("Installer: PropertyChangeManager is not available at install time.");
		return null;
	}
	/**
	 * @param evt java.beans.PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (Beans.isDesignTime()) {
			try {
				// The event is forwarded by reflection to the designer's manager, keeping this
				// class free of any compile-time dependency on the designer.
				pcManager.getClass().getMethod("propertyChange", new Class[] {PropertyChangeEvent.class
				}).invoke(pcManager, new Object[] {
					evt
				});
			} catch (Exception e) {
				System.err.println(e);
				e.printStackTrace();
			}
		} else {
			System.err.println("Installer: PropertyChangeManager is not available at install time");
		}
	}
	public java.util.Vector getBindingsWin32() {
		return bindingsWin32;
	}
	public void setBindingsWin32(Vector v) {
		bindingsWin32 = v;
	}
	public void addBindingWin32(BindingWin32 binding) {
		// Any binding for the same extension is removed first, so a newly added binding replaces
		// the old one.
		removeBindingWin32(binding.getExtension());
		bindingsWin32.addElement(binding);
	}
	public void removeBindingWin32(String extension) {
		// Remove all previously existing bindings.
		Enumeration extEnum = bindingsWin32.elements();
		BindingWin32 old;
		while (extEnum.hasMoreElements()) {
			old = (BindingWin32) extEnum.nextElement();
			// Bindings are matched by comparing extension strings with equals.
			if (extension.equals(old.getExtension())) {
				bindingsWin32.removeElement(old);
			}
		}
	}

	public void setDefaults() {
		setVisualName("installer");

		setAllowCustomizeInstallSets(false);
		// Creates the ghost directory for the installation destination, ID 155, before any other
		// default child is added.
		getGhostDirectoryFromIndex(155);

		InstallSet minimal = new InstallSet();
		InstallSet typical = new InstallSet();
		typical.setDescription("This will install all files for this application.");
		typical.setImagePath("com/zerog/ia/installer/images/");
		typical.setImageName("typicalIcon.gif");
		typical.setImageAbsolute(true);
		typical.setVisualName("Typical Install");
		typical.setShortName("Typical");
		minimal.setDescription("This will only install the required files for this application.");
		minimal.setImagePath("com/zerog/ia/installer/images/");
		minimal.setImageName("minimalIcon.gif");
		minimal.setImageAbsolute(true);
		minimal.setVisualName("Minimal Install");
		minimal.setShortName("Minimal");

		// Typical is added first, so with defaultInstallSetIndex at its default of 0,
		// getDefaultInstallSet resolves to it.
		addVisualChild(typical);
		addVisualChild(minimal);
		// Install sets are added both as visual children, for display, and as install children,
		// for the inherited install traversal.
		addInstallChild(typical);
		addInstallChild(minimal);

		// Add some of the default InstallBundles
		InstallBundle appFiles = new InstallBundle();
		InstallBundle helpFiles = new InstallBundle();
		appFiles.setVisualName("Application");
		appFiles.setDescription("This installs the application");
		appFiles.setShortName("Appl.");
		helpFiles.setVisualName("Help");
		helpFiles.setDescription("This installs the help files");
		helpFiles.setShortName("Help");

		addVisualChild(appFiles);
		addVisualChild(helpFiles);

		// Default billboard
		Billboard b = new Billboard();
		b.setImagePath("com/zerog/ia/installer/images/");
		b.setImageName("BillboardGen.gif");
		b.setImageAbsolute(true);
		b.setVisualName("(default)");

		addVisualChild(b);

		// The one default billboard is an install child of both bundles.
		appFiles.addInstallChild(b);
		helpFiles.addInstallChild(b);

		// Typical installs both bundles; Minimal, below, installs only the application bundle.
		typical.addInstallChild(appFiles);
		typical.addInstallChild(helpFiles);

		minimal.addInstallChild(appFiles);

		// Default destinations: the install goes under ID 159, the programs folder; Windows
		// shortcuts go under ID 2, Mac OS shortcuts under 16, the desktop, and Solaris shortcuts
		// under 994.
		setInstallationDestinationRelativeTo(159);
		setShortcutDestinationRelativeToWin32(2);
		setMakeShortcutForExecutablesWin32(true);
		setShortcutDestinationRelativeToMacOS(16);
		setMakeShortcutForExecutablesMacOS(true);
		setShortcutDestinationRelativeToSolaris(994);
		setMakeShortcutForExecutablesSolaris(true);
		setMungeNamesSolaris(true);

		installerIcon =
				new BindingWin32(
				"",
				"com/zerog/ia/installer/images/",
				"installIcon.gif", true,
				"com/zerog/ia/installer/images/",
				"installIconSmall.gif", true);

		// The icon's reference name is derived from the installer's own, with "Icon" appended.
		installerIcon.setReferenceName(getReferenceName() + "Icon");
		installerIcon.setInstaller(this);

		BindingWin32 exeBinding =
				new BindingWin32(
				"exe",
				"com/zerog/ia/designer/images/",
				"winExeLarge.gif", true,
				"com/zerog/ia/designer/images/",
				"winExeSmall.gif", true
		);
		exeBinding.setReferenceName("exeBinding");
		exeBinding.setDescription("Default binding for applications");
		exeBinding.setInstaller(this);
		// The exe binding is added directly, without going through addBindingWin32's
		// replace-by-extension step.
		bindingsWin32.addElement(exeBinding);

		// Step background image
		setStepBackgroundImagePath("com/zerog/ia/installer/images/");
		setStepBackgroundImageName("Bkgd.gif");
		setStepBackgroundImageAbsolute(true);


		// Each step is handed the shared StepMaster before being added to the project.
		Intro intro = new Intro();
		intro.setStepMaster(stepMaster);
		intro.setReferenceName("intro");

		LicenseAgr license = new LicenseAgr();
		license.setStepMaster(stepMaster);
		license.setReferenceName("license");
		// The license step starts enabled and agreed by default. The note, shortcut, VM and
		// install-set steps start disabled.
		license.setEnabled(true);
		license.setAgreeWithLicenseByDefault(true);
		license.setPath("com/zerog/ia/installer/images/");
		license.setFileName("jreLicense.txt");


		ImportantNote note = new ImportantNote();
		note.setStepMaster(stepMaster);
		note.setReferenceName("note");
		note.setEnabled(false);

		InstallDir sdir = new InstallDir();
		sdir.setStepMaster(stepMaster);
		sdir.setReferenceName("setDir");

		ShortcutLoc swinLoc = new ShortcutLoc();
		swinLoc.setStepMaster(stepMaster);
		swinLoc.setReferenceName("shortcut");
		swinLoc.setEnabled(false);

		ChooseJavaVM jvm = new ChooseJavaVM();
		jvm.setStepMaster(stepMaster);
		jvm.setReferenceName("vm");
		jvm.setEnabled(false);

		ChooseInstallSet chooseInstallSet = null;
		chooseInstallSet = new ChooseInstallSet();
		chooseInstallSet.setStepMaster(stepMaster);
		chooseInstallSet.setReferenceName("chooseSet");
		chooseInstallSet.setEnabled(false);

		InstallProgress prog = new InstallProgress();
		prog.setStepMaster(stepMaster);
		prog.setReferenceName("progress");

		InstallComplete complete = new InstallComplete();
		complete.setStepMaster(stepMaster);
		complete.setReferenceName("complete");

		// The order of these calls is the wizard's page order, because addVisualChild links each
		// step after the one added before it.
		addVisualChild(intro);
		addVisualChild(license);
		addVisualChild(note);
		addVisualChild(sdir);
		addVisualChild(swinLoc);
		addVisualChild(jvm);

		if (chooseInstallSet != null) {
			addVisualChild(chooseInstallSet);
		}

		addVisualChild(prog);
		addVisualChild(complete);

		useProjectPathAsRoot = true;

		// New projects ask for an uninstaller, which go sets up after the main install.
		setWantUnInstaller(true);

	}

	public boolean getWantUnInstaller() {
		return this.wantUnInstaller;
	}

	public void setWantUnInstaller(boolean newWantUnInstaller) {
		wantUnInstaller = newWantUnInstaller;
	}

	private void setUpUnInstaller() {

		// Returns at once when runningOnPlatformX(32) holds and runningOnPlatformX(2) does not.
		if (ZGUtil.runningOnPlatformX(32) && !ZGUtil.runningOnPlatformX(2))
			return;

		// Buffer size used when copying the InstallScript.
		int bufsize = 80 * 1024;

		String sep = ZGUtil.FILE_SEPARATOR_AS_STRING;

		// Share of the progress taken by setting up the uninstaller.
		float percentUI = 500.0f / (size - 500.0f);

		DuringEvent de = new DuringEvent(this, 1.0f - percentUI);
		processEvent(de);

		String unInstallSeparator = ZGUtil.FILE_SEPARATOR_AS_STRING;

		File dataFolder = null;
		// Platform 2 uses an underscore in the data folder name; other platforms use a space. unDo
		// and the template writer use the same two spellings.
		if (ZGUtil.runningOnPlatform(2))
			dataFolder = new File(getFullInstallationDestination() + unInstallSeparator + "Uninstaller_Data");
		else
			dataFolder = new File(getFullInstallationDestination() + unInstallSeparator + "Uninstaller Data");

		dataFolder.mkdirs();

		OutputStream fos = null;
		try {

			// The log is written with writeUTF, so each entry carries a two-byte length prefix and
			// must be read back with readUTF in the same order.
			fos = new BufferedOutputStream(new FileOutputStream(dataFolder.getPath() + unInstallSeparator + "log"));


			DataOutputStream dos = new DataOutputStream(fos);

			String windowsDir = null;
			// Don't do the Windows entries if we're in pure Java mode.
			if (!ZGUtil.getRunningPure()) {

				// Windows 95 keeps its temp folder in the Windows folder; every later Windows version
				// gets the one at the drive root, as with msvcrt.dll below.
				if (System.getProperty("os.name").equals("Windows 95")) {

					windowsDir = installer.getPathFromSpecialID(157) + "\\Windows\\Temp";

				} else if (ZGUtil.runningOnPlatform(4)) {
					windowsDir = installer.getPathFromSpecialID(157) + "\\Temp";
				}

				// The entries are, in order: the destination, the temp folder, the uninstaller
				// executable's name, and the shortcut destination for platform 4 or 2. In pure
				// Java mode the log holds only the destination.
				dos.writeUTF(getFullInstallationDestination() + "\n");
				// On native platforms other than Windows, windowsDir stays null and is written as
				// the text "null".
				dos.writeUTF(windowsDir + "\n");
				dos.writeUTF("Uninstall " + getProductName() + ".exe" + "\n");

				if (ZGUtil.runningOnPlatform(4))
					dos.writeUTF(getFullShortcutDestinationWin32() + "\n");
				else if (ZGUtil.runningOnPlatform(2))
					dos.writeUTF(getFullShortcutDestinationSolaris() + "\n");
			} else {
				dos.writeUTF(getFullInstallationDestination() + "\n");
			}
			dos.flush();

			dos.close();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (ThreadDeath death) {
			// On ThreadDeath the stream is closed and the error rethrown, so the thread still
			// stops.
			try {
				fos.close();
			} catch (Exception e) {
			}
			throw death;
		}

		// Copy the InstallScript classes.
		if (ZGUtil.getRunningPure()) {
			// In pure Java mode the first class path entry ending in "nstall.zip" is filtered into
			// the data folder's uninstall.zip, keeping only the listed class entries.
			String classPath = ZGUtil.CLASS_PATH;

			StringTokenizer strTok = new StringTokenizer(classPath, ZGUtil.PATH_SEPARATOR);
			String zipPath = null;
			while (strTok.hasMoreElements()) {
				zipPath = (String) strTok.nextElement();
				if (zipPath.endsWith("nstall.zip")) {
					break;
				}
			}

			Vector dataInclude = new Vector();
			dataInclude.addElement("com/zerog");
			dataInclude.addElement("uninstall.class");
			dataInclude.addElement("UnInstall.class");
			dataInclude.addElement("Install.class");
			dataInclude.addElement("install.class");
			dataInclude.addElement("InstallScript.class");

			ZipEngine.filterZip(dataFolder.getPath() + sep + "uninstall.zip", dataInclude, zipPath);
		} else {

			// Copy InstallScript to the Data folder.
			File iDataDir = getCommonDirectory();
			InputStream is = null;
			OutputStream fos2 = null;
			try {
				is = ZGUtil.getInputStream("InstallScript.class");
				fos2 = new BufferedOutputStream(new FileOutputStream(dataFolder.getPath() + unInstallSeparator + "InstallScript.class"));


				// The script class is copied in 80 KB chunks until read returns -1.
				byte[] buf = new byte[bufsize];
				int amt = is.read(buf);
				while (amt != -1) {
					fos2.write(buf, 0, amt);
					fos2.flush();
					amt = is.read(buf);
				}
				is.close();
				fos2.flush();
				fos2.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ThreadDeath death) {
				try {
					is.close();
				} catch (Exception e) {
				}
				try {
					fos2.flush();


					fos2.close();
				} catch (Exception e) {
				}
				throw death;
			}

			// Copy IAClasses.zip, sp.exe and the DLLs.
			InstallPiece iA, iA2, iA3, iA4, iA5;
			// All five copy actions become children of the installer on every platform. Only the
			// IAClasses.zip copy runs everywhere; the other four run only on Windows.
			iA = new CopyFile(iDataDir.getPath() + unInstallSeparator + "IAClasses.zip", dataFolder.getPath() + unInstallSeparator + "IAClasses.zip");

			iA2 = new CopyFile(iDataDir.getPath() + "\\..\\Windows\\resource\\sp.exe", dataFolder.getPath() + unInstallSeparator + "sp.exe");

			iA3 = new CopyFile(iDataDir.getPath() + "\\..\\Windows\\resource\\win32.dll", dataFolder.getPath() + unInstallSeparator + "win32.dll");
			iA4 = new CopyFile(iDataDir.getPath() + "\\..\\Windows\\resource\\iawin32.dll", dataFolder.getPath() + unInstallSeparator + "iawin32.dll");
			iA5 = new CopyFile(iDataDir.getPath() + "\\..\\Windows\\resource\\iacontext.dll", dataFolder.getPath() + unInstallSeparator + "iacontext.dll");

			addVisualChild(iA);
			addInstallChild(iA);

			addVisualChild(iA2);
			addInstallChild(iA2);

			addVisualChild(iA3);
			addInstallChild(iA3);


			addVisualChild(iA4);

			addInstallChild(iA4);

			addVisualChild(iA5);

			addInstallChild(iA5);

			try {
				de.setPercentDone(de.getPercentDone() + (float) (percentUI * 0.2));
				processEvent(de);

				de.setPercentDone(de.getPercentDone() + (float) (percentUI * 0.1));
				processEvent(de);


				try {
					// If IAClasses.zip cannot be found, it is rebuilt instead by filtering the
					// class path's Installer.zip down to the com/zerog entries.
					iA.go();
				} catch (FileNotFoundException ioe) {

					// Build IAClasses.zip from Installer.zip instead.
					File iaClassesZip = null;
					if (ZGUtil.runningOnPlatform(2)) {
						iaClassesZip = new File(getFullInstallationDestination() + "/Uninstaller_Data/IAClasses.zip");
					} else {
						iaClassesZip = new File(getFullInstallationDestination() + sep + "Uninstaller Data" + sep + "IAClasses.zip");
					}

					iaClassesZip.delete();
					String classPath = ZGUtil.CLASS_PATH;

					StringTokenizer strTok = new StringTokenizer(classPath, ZGUtil.PATH_SEPARATOR);
					String zipPath = null;
					while (strTok.hasMoreElements()) {
						zipPath = (String) strTok.nextElement();
						if (zipPath.endsWith("Installer.zip")) {
							break;
						}
					}

					Vector dataInclude = new Vector();
					dataInclude.addElement("com/zerog");

					if (ZGUtil.runningOnPlatform(2))
						ZipEngine.filterZip(getFullInstallationDestination() + "/Uninstaller_Data/IAClasses.zip", dataInclude, zipPath);
					else
						ZipEngine.filterZip(getFullInstallationDestination() + sep + "Uninstaller Data" + sep + "IAClasses.zip", dataInclude, zipPath);
				}

				de.setPercentDone(de.getPercentDone() + (float) (percentUI * 0.5));
				processEvent(de);

				if (ZGUtil.runningOnPlatform(4)) {
					iA2.go();
					iA3.go();
					iA4.go();
					iA5.go();
				}

				de.setPercentDone(de.getPercentDone() + (float) (percentUI * 0.1));
				processEvent(de);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (ZGUtil.runningOnPlatform(4)) {

				// The uninstaller's file information is built from the installer name and fixed
				// version and vendor values.
				AppInfo ai =
						new AppInfo(
						getInstallerName(),
						new Version(1, 1, 1, 3, 1),
						"Acme Widgets Co.", "1998", "", "Acme Widgets Co.");

				FileInfo fi = null;
				IconGroup ig = null;

				String uninstallPath = getFullInstallationDestination() + "\\Uninstall " + getProductName() + ".exe";
				try {

					fi =
							new FileInfo(new FilePn(uninstallPath),
							new Date(),
							new Date(), ai);

					// The return value is discarded; the call only refreshes the icon's reference
					// to this installer.
					getInstallerIcon();

					ig = new IconGroup();
					// A two-icon group is built from the large and small install icons.
					ig.makeTwoIconGroup(0,
							new FilePn("com/zerog/ia/installer/images/installIcon.gif"), (short) 1,
							new FilePn("com/zerog/ia/installer/images/installIconSmall.gif"), (short) 2,
							(short) 101);

				} catch (IOException ioe) {
					ioe.printStackTrace();
				}

				// The uninstaller's class path names its entries relative to the installation
				// folder, separated by semicolons.
				String classList = "Uninstaller Data;Uninstaller Data\\IAClasses.zip;Uninstaller Data\\template.zip";

				// ig stays null if the IOException above fired; the wrapper is then not made.
				if (ig != null && ig.icons != null) {

					Vector createImg = new Vector(1);
					createImg.addElement(ig);

					com.zerog.ia.platform.VM vmToUse = null;

					try {

						// With no VM selected, the wrapper runs a bundled JRE. If jre.exe is
						// missing it is copied from InstallerData\..\Windows\resource\jre,
						// msvcrt.dll is copied into the system folder if absent, and rt.jar joins
						// the class list.
						if (getVm() == null) {

							vmToUse = new VM(0, new FilePn("jre\\bin\\jre.exe"), "Sun JRE 1.1.5");

							// If no VM is set, make sure a bundled jre is present in the
							// installation destination.

							File jreDir = new File(getFullInstallationDestination() + "\\jre");
							File jreExe = new File(getFullInstallationDestination() + "\\jre\\bin\\jre.exe");
							if (!jreExe.exists()) {

								File jreSource = new File(commonDirectory + "\\..\\Windows\\resource\\jre");
								InstallPiece copy = new CopyDirectory(jreSource, jreDir);
								try {
									copy.go();
								} catch (Exception e4) {
									e4.printStackTrace();
								}

							}

							// Windows 95 keeps msvcrt.dll in System, later versions in System32.
							String sysDir = "";
							if (System.getProperty("os.name").equals("Windows 95")) {
								sysDir = "System";
							} else {
								sysDir = "System32";
							}

							// Folder 255 is the one initializeVariableManager registers as
							// WIN_WINDOWS.
							File msvcrtDll = new File(StandardFolder.getPathFromNumber(255) + "\\" + sysDir + "\\msvcrt.dll");

							if (!msvcrtDll.exists()) {

								InstallPiece copy = new CopyFile(new File(getInstaller().getCommonDirectory().getPath() + sep + "..\\Windows\\msvcrt.dll"), msvcrtDll);

								try {
									copy.go();
								} catch (Exception e4) {
								}
							}

							classList += ";jre\\lib\\rt.jar";

						} else {
							vmToUse = getVm();

							String vmPath = vmToUse.path;
							// Two components are cut from the VM path. For example,
							// "C:\jdk\bin\java.exe" becomes "C:\jdk", which adds
							// "C:\jdk\lib\classes.zip;C:\jdk\lib\rt.jar".
							String vmClassPath = vmPath.substring(0, vmPath.lastIndexOf('\\'));
							vmClassPath = vmClassPath.substring(0, vmClassPath.lastIndexOf('\\'));
							vmClassPath = vmClassPath + "\\lib\\classes.zip;" + vmClassPath + "\\lib\\rt.jar";
							classList += ";" + vmClassPath;
						}

					} catch (Exception e2) {
						e2.printStackTrace();
					}

					String uninstallerName = "Un-Installer";

					WrapperInfo wi = new WrapperInfo(fi,
							"com.zerog.ia.installer.UnInstaller",
							vmToUse,
							uninstallerName,
							createImg, classList, false);

					try {
						// The uninstaller executable is produced from the wrapper.exe template in
						// the Windows resource folder; any failure is printed and the install
						// continues.
						Wrapper.generateUnencapsulatedWrapper(wi,
								new FilePn(commonDirectory + "\\..\\windows\\resource\\wrapper.exe"));
					} catch (Throwable avm) {
						avm.printStackTrace();
					}
				}

				// Register the uninstaller with Add/Remove Programs.
				String REG_DIR = "Software\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + getProductName();

				// The registry key is named after the product, so two products with the same name
				// share one entry.
				int key = Registry.createSubkey(-2147483646, REG_DIR, true);

				try {
					Registry.setValue(key, "DisplayName", getProductName());
					Registry.setValue(key, "UninstallString", uninstallPath);
					Registry.closeKey(key);
				} catch (Win32Exception e4) {
				}

			} else if (ZGUtil.runningOnPlatform(2)) {

				// Script name example: product "My App" installed to /opt/My_App gives
				// /opt/My_App/Uninstall_My_App.
				String command = getFullInstallationDestination() + "/Uninstall_" + getProductName().replace(' ', '_');

				PrintStream ps1 = null;

				try {

					ps1 = new PrintStream(new BufferedOutputStream(new FileOutputStream(command)));
					ps1.println("#! /bin/sh");
					ps1.println("# This executable was automatically generated by Acme Widgets Co.'s InstallAnywhere");
					ps1.println("");

					String classList = "./Uninstaller_Data:./Uninstaller_Data/IAClasses.zip:./Uninstaller_Data/template.zip";

					if (getVm() == null) {

						File jreDir = new File(getFullInstallationDestination() + "/jre");
						File jreExe = new File(getFullInstallationDestination() + "/jre/bin/jre");
						if (!jreExe.exists()) {

							File jreSource = new File(commonDirectory + "/../Solaris/resource/jre");
							InstallPiece copy = new CopyDirectory(jreSource, jreDir);
							try {
								copy.go();
							} catch (Exception e4) {
								e4.printStackTrace();
							}
						}
					}
					if (getVm() != null) {

						String vmPath = getVm().path;
						// Four characters are cut from the VM path, for example
						// "/usr/jdk/bin/java" to "/usr/jdk/bin/", and then "../lib/classes.zip" is
						// appended.
						String vmClassPath = vmPath.substring(0, vmPath.length() - 4);


						if (vmClassPath.endsWith("/")) {
							vmClassPath = vmClassPath + "../lib/classes.zip";
						} else {
							vmClassPath = vmClassPath + "/../lib/classes.zip";
						}


						ps1.println(getVm().path + " -classpath " + classList + ":" + vmClassPath + " " + "com.zerog.ia.installer.UnInstaller");

					} else {
						ps1.println("jre/bin/jre" + " -classpath " + classList + ":" + "jre/lib/rt.jar" + " " + "com.zerog.ia.installer.UnInstaller");

					}


					// After the uninstaller exits, the script leaves the folder and removes it
					// with rmdir, which succeeds only if the folder is empty.
					ps1.println("cd ..");

					ps1.println("rmdir " + getFullInstallationDestination());

					ps1.flush();
					ps1.close();
					// chmod 755 makes the generated script executable.
					Runtime.getRuntime().exec(new String[] {"chmod", "755", command});

				} catch (IOException e) {
					e.printStackTrace();
				} catch (ThreadDeath death) {
					try {
						ps1.close();
					} catch (Exception e) {
					}
					throw death;
				}

			}
		}

		// Write template.zip, holding empty entries named like those of the installer archive.
		String classPath = ZGUtil.CLASS_PATH;

		// template.zip reuses the entry names of the installer archive. The uninstall path in
		// getZipFile opens this file.
		StringTokenizer strTok = new StringTokenizer(classPath, ZGUtil.PATH_SEPARATOR);
		String zipPath = null;
		String nameSuffix = null;
		if (ZGUtil.getRunningPure()) {
			nameSuffix = "nstall.zip";
		} else {
			nameSuffix = "nstaller.zip";
		}
		while (strTok.hasMoreElements()) {
			zipPath = (String) strTok.nextElement();
			if (zipPath.endsWith(nameSuffix)) {
				break;
			}
		}

		ZipFile ztmp = null;

		ZipOutputStream zo = null;
		try {
			// If either archive cannot be opened, the error is printed, whichever archive did open
			// is closed, and the method returns.
			try {
				ztmp = new ZipFile(zipPath);

				if (ZGUtil.runningOnPlatform(2))
					zo = new ZipOutputStream(new FileOutputStream(getFullInstallationDestination() + "/Uninstaller_Data/template.zip"));
				else
					zo = new ZipOutputStream(new FileOutputStream(getFullInstallationDestination() + sep + "Uninstaller Data" + sep + "template.zip"));
			} catch (IOException ea) {
				ea.printStackTrace();
				// Without both archives there is nothing to write; the one opened is closed.
				try { if (ztmp != null) ztmp.close(); } catch (IOException ec) { }
				return;
			}

			ZipEntry ze = null;
			ZipEntry z = null;
			Enumeration e = ztmp.entries();
			while (e.hasMoreElements()) {
				ze = (ZipEntry) e.nextElement();
				z = new ZipEntry(ze.getName());
				// A STORED entry needs its size and CRC set before putNextEntry. Zero for both is
				// correct for an empty entry, so only the names are recorded.
				z.setMethod(ZipEntry.STORED);
				z.setSize(0);
				z.setCrc(0);

				try {
					zo.putNextEntry(z);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			try {
				ztmp.close();
				zo.close();
				return;
			} catch (IOException ea) {
				ea.printStackTrace();
				return;
			}
		} catch (ThreadDeath death) {
			try {
				ztmp.close();
			} catch (IOException ea) {
			}

			try {
				zo.close();
			} catch (IOException ea) {
			}
			throw death;
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	public void go(boolean dooap) throws Exception {
		// The counter rises before the installedAlready check, so it counts repeat calls as well.
		timesInstallerGoCalled++;
		installing = true;

		// Each instance installs at most once; later calls return without firing events.
		if (installedAlready) {
			return;
		}

		// Start and end events fire only when dooap is true. super.go receives false so that the
		// inherited install does not fire a second pair.
		if (dooap) {
			processEvent(new StartEvent(this));
		}

		if (checkRules()) {

			// Go ahead and install the pieces
			super.go(false);

			// Set up the uninstaller
			if (wantUnInstaller) {
				com.zerog.ia.platform.VM vm = getVm();

				// No uninstaller is made on Mac OS or when the selected VM's type is 1.
				if (ZGUtil.runningOnPlatform(1) ||
					(vm != null && vm.getVmType() == 1)) {

					System.err.println("Uninstaller not supported on Mac OS or Microsoft Windows VM yet.");
					System.err.println("Uninstaller was not installed.");

				// Otherwise we'll want the uninstaller.
				} else {
					setUpUnInstaller();
				}
			}

			if (ZGUtil.runningOnPlatform(32)) {

				System.out.println();
				System.out.println("Installation complete.  You may need to type \"rehash\" (without the");
				System.out.println("quotes) to run new software.");
			}
		}

		if (dooap)
			processEvent(new EndEvent(this));


		// Set even when the rules failed, so a failed rule check also prevents a later install
		// from this instance.
		installedAlready = true;

	}

	public void unDo(boolean dooap) throws Exception {
		// First, undo the Installer pieces
		if (dooap)
			processEvent(new StartEvent(this));

		if (checkRules()) {
			// The inherited undo runs first; then, if an uninstaller was wanted, its data,
			// launcher and folder are removed.
			super.unDo(false);

			// Remove the uninstaller data and the directory that contains it.
			if (wantUnInstaller) {

				String fid = getFullInstallationDestination();
				File dir = new File(fid);
				if (ZGUtil.runningOnPlatform(4)) {

					// Remove both the Data folder and the JRE.
					DeleteDirectory dd = new DeleteDirectory();
					// On Windows both the uninstaller data folder and the bundled jre folder are
					// deleted. A failure on one does not stop the other.
					DeleteDirectory dd1 = new DeleteDirectory();
					dd.setFileToDelete(fid + "/Uninstaller Data");
					dd1.setFileToDelete(fid + "/jre");

					try {
						dd.go();
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {

						dd1.go();
					} catch (Exception e) {
						e.printStackTrace();

					}

					// Lastly remove the uninstaller shortcut
					CreateShortcut cs = new CreateShortcut();
					// A CreateShortcut with the uninstaller's name and target is made and attached
					// as a child, and its unDo removes the shortcut that was made for it.
					addInstallChild(cs);
					addVisualChild(cs);
					cs.setShortcutName("Uninstall " + getProductName());
					cs.setTarget(getFullInstallationDestination() + "\\Uninstall " + getProductName() + ".exe");

					try {
						cs.unDo();
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (ZGUtil.runningOnPlatform(2)) {

					try {

						// Awaited, so the folder is gone before dir.delete() below runs.
						Runtime.getRuntime().exec(new String[] {"rm", "-rf", getFullInstallationDestination() + "/Uninstaller_Data"}).waitFor();
						String[] listed = dir.list();
						int i = 0;
						for (i = 0; i < listed.length; i++) {
							if (listed[i].indexOf("Uninstall_") != -1)
								break;
						}
						if (i < listed.length) {
							new File(dir, listed[i]).delete();
						}

					} catch (IOException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					new File(fid + "/Uninstaller_Data/template.zip").delete();
				}

				// Also tries the space-named data folder's template.zip; where that folder is
				// already gone, the delete just fails.
				new File(fid + File.separator +
						"Uninstaller Data" + File.separator + "template.zip").delete();

				// File.delete removes a directory only when it is empty, and a failure here is
				// ignored.
				dir.delete();

			}
		}

		if (dooap)
			processEvent(new EndEvent(this));


	}
	public MakeExecutable getWizardME() {
		return wizardME;
	}

	public void setWizardME(MakeExecutable newWizardME) {
		// Swaps the target listener from the old wizard executable to the new one, so that
		// targetChanged can clear it when it goes away.
		if (wizardME != null) {
			wizardME.removeTargetListener(this);
		}
		wizardME = newWizardME;
		if (wizardME != null) {
			wizardME.addTargetListener(this);
		}
	}
	public boolean getWantSolaris() {
		return wantSolaris;
	}
	public boolean getWantSolarisVM() {
		return wantSolarisVM;
	}
	public void setWantSolaris(boolean b) {
		wantSolaris = b;
	}
	public void setWantSolarisVM(boolean b) {
		wantSolarisVM = b;
	}
	public boolean getWantMacOS() {
		return wantMacOS;
	}
	public boolean getWantMacOSVM() {
		return wantMacOSVM;
	}
	public void setWantMacOS(boolean b) {
		wantMacOS = b;
	}
	public void setWantMacOSVM(boolean b) {
		wantMacOSVM = b;
	}
	public boolean getWantWindows() {
		return wantWindows;
	}
	public boolean getWantWindowsVM() {
		return wantWindowsVM;
	}
	public void setWantWindows(boolean b) {
		wantWindows = b;
	}
	public void setWantWindowsVM(boolean b) {
		wantWindowsVM = b;
	}
	public boolean getWantPureJava() {
		return wantPureJava;
	}
	public void setWantPureJava(boolean b) {
		wantPureJava = b;
	}
	public boolean getWantCdRom() {
		return wantCdRom;
	}
	public void setWantCdRom(boolean b) {
		wantCdRom = b;
	}
	public boolean getWantWeb() {
		return wantWeb;
	}
	public void setWantWeb(boolean b) {
		wantWeb = b;
	}

	public boolean getSaveDirty() {
		return saveDirty;
	}
	public void setSaveDirty(boolean b) {
		// The flag is only assigned; no event is fired when it changes.
		if (this.saveDirty != b) {
			this.saveDirty = b;
		}
	}
	public boolean getBuildDirty() {
		return buildDirty;
	}
	public void setBuildDirty(boolean b) {
		if (this.buildDirty != b) {
			this.buildDirty = b;
		}
	}
	public static String getScriptBuildInfo() {
		return scriptBuildInfo;
	}

	public static void setScriptBuildInfo(String scriptBuildInfo) {
		Installer.scriptBuildInfo = scriptBuildInfo;
	}

	public void targetChanged(TargetEvent e) {

		InstallPiece ip = (InstallPiece) e.getSource();

		// When the wizard executable goes away, the field is cleared through setWizardME, which
		// also drops its listener.
		if (ip == wizardME) {
			setWizardME(null);

			// The default install set went away
		} else if (ip == defaultInstallSet) {

			// Make another List element the new default.
			if (installSets.size() > 0) {

				// Is the first in the list the default install set removed?
				if (defaultInstallSet == installSets.elementAt(0)) {

					// If it isn't the only element, use the next one.
					if (installSets.size() > 1) {

						// When the first set was the default, the second becomes the new default.
						// If the first was the only set, the default is left as it was.
						setDefaultInstallSet((InstallSet) installSets.elementAt(1));
					}

				} else {

					// Set the default install set to be the first element in the vector.
					setDefaultInstallSet((InstallSet) installSets.elementAt(0));
				}
			}

		// Must be something in the classpath that is going away.
		} else {

			// Anything else reporting a change is taken to be a classpath entry and removed from
			// the classpath.
			classpath.removeElement(ip);
		}
	}

	public StepMaster getStepMaster() {
		return stepMaster;
	}

	//-----------------------------
	//	REGISTRATION METHODS
	//----------------------------

	/**
	Fetch information about the registration state of the current Installer.
	The result is computed once and cached.
	*/
	public static final String getKeyInfo() {

		// The result is computed once and cached in the static info field, so edition changes made
		// during the first call persist for the whole process.
		if (info != null) {
			return info;
		}

		if (Beans.isDesignTime()) {

			try {

				// At design time a checking class, named by the string decoded from path4, is
				// loaded and its methods, named by other decoded strings, are called reflectively
				// with the license ID.
				Class checkClass = Class.forName(formatPath(path4));
				Object checkObject = checkClass.newInstance();

				String name = (String) checkClass.getMethod(formatPath(path6),
						new Class[]{String.class}).invoke(checkObject, new Object[]{licenseID});

				String details =
						(String) checkClass.getMethod(formatPath(path14),
						new Class[]{String.class}).invoke(checkObject, new Object[]{licenseID});

				String version = (String) checkClass.getMethod(formatPath(path7),
						new Class[]{String.class}).invoke(checkObject, new Object[]{licenseID});

				// licenseID is replaced by the value this method returns.
				licenseID = (String) checkClass.getMethod(formatPath(path25),
						new Class[]{String.class}).invoke(checkObject, new Object[]{licenseID});

				// The last non-blank character of the version is the edition.
				if (version.length() > 0) {

					// Trailing spaces are skipped to find the edition character, which must be a
					// lowercase letter; otherwise an alert is shown and a SecurityException
					// thrown.
					int actualPos = version.length() - 1;
					char lastTok;

					do {
						lastTok = version.charAt(actualPos--);
					}
					while (lastTok == ' ');

					if (lastTok < 'a' || lastTok > 'z') {
						ZGAlert imposterAlert = new ZGAlert(null, formatPath(path32) + System.
								getProperty("line.separator") + formatPath(path33));
						imposterAlert.show();
						throw new SecurityException();
					}
					iaEdition = (byte) lastTok;

					// If the file named by path31 exists, the build's edition is set to the
					// license's edition.
					File regTest = new File(formatPath(path31));

					if (regTest.exists()) {

						iaEditionBuild = iaEdition;
					}

					// A license whose edition ranks below the build's edition is refused after an
					// alert. Ranks: Commercial 20, Standard 15, Express 10, Lite 5.
					if (rankEdition(iaEdition) < rankEdition(iaEditionBuild)) {

						ZGAlert downgradeAlert = new ZGAlert(null, formatPath(path28) +
								getEditionString(iaEditionBuild) + formatPath(path29) +
								getEditionString(iaEdition) + formatPath(path30));
						downgradeAlert.show();
						throw new SecurityException();
					}
				}

				String bN = "";

				try {
					bN = (String) checkClass.getMethod(formatPath(path22),
							new Class[]{String.class}).invoke(checkObject, new Object[]{licenseID});

				} catch (Exception e) {
					// If the method named by path22 fails, "00" is used, which selects the plain
					// text form below.
					bN = "00";
				}

				// A null name, or a version that does not start with the major version number, for
				// example "2", is refused.
				if (name == null || !version.startsWith(getMajorVersionString()))

					throw new SecurityException();

				if (bN.equals("00")) {

					info = formatPath(path13);

				} else {

					info = formatPath(path23) + bN + formatPath(path24);
				}

				info += "\n  " + name;

				if (details.length() > 0) {

					info += "\n  " + details;
				}
			} catch (Exception e) {

				// Any failure above, including the SecurityExceptions thrown in this method,
				// caches the text decoded from path12.
				info = formatPath(path12);
			}

		} else {

			// Outside the designer no check runs and the text decoded from path11 is cached.
			info = formatPath(path11);
		}


		return info;
	}

	public static final String getExtendedKeyInfo() {
		return getKeyInfo();
	}

	/**
	Generates a license ID: three random bytes, the release number, a
	checksum byte and five bytes of the current time shifted right by 24
	bits, nibble-swapped and written out five bits per character.
	*/
	public static final String generateLicenseID() {

		// Byte layout: 0 to 2 random, 3 the release number, 4 a checksum, 5 to 9 the current time.
		byte[] tempHolder = new byte[10];
		byte[] rVal = new byte[3];
		new Random().nextBytes(rVal);
		System.arraycopy(rVal, 0, tempHolder, 0, 3);

		tempHolder[3] = IAReleaseNumber;

		// The time is shifted right by 24 bits, so it counts in units of 2^24 ms, about 4.7 hours.
		// Bytes 5 to 9 then hold its low 40 bits, most significant first.
		long ts = System.currentTimeMillis() >>> 24;
		tempHolder[9] = (byte) (ts & 0xFF);
		tempHolder[8] = (byte) ((ts & 0xFF00) >> 8);
		tempHolder[7] = (byte) ((ts & 0xFF0000) >> 16);
		tempHolder[6] = (byte) ((ts & 0xFF000000) >> 24);
		tempHolder[5] = (byte) ((ts & 0xFF00000000L) >> 32);
		//checksum
		long sum = 0;
		for (int i = 0; i < 10; i++) {

			if (i != 4) {
				sum += tempHolder[i];
			}
		}

		// The checksum adds the signed bytes other than byte 4. Java's % keeps the sign, so a sum
		// of 300 gives 45 and a sum of -10 gives -10.
		tempHolder[4] = (byte) (sum % 255);

		// Byte swapping.
		for (int i = 0; i < tempHolder.length; i++) {
			// The same nibble transform as formatPath.
			tempHolder[i] = (byte) ((tempHolder[i] & 0xF0) |
					(tempHolder[tempHolder.length - 1 - i] & 0x0F));
		}
		// Create the string.
		String id = new String();

		// 10 bytes times 8 bits, divided by 5, gives 16 characters, each indexing a 32-character
		// alphabet decoded from path10.
		for (int i = 0; i < tempHolder.length * 8 / 5; i++) {

			// Map each 5-bit group to a character.
			id += validChars.charAt(BitTwiddle.getBits(tempHolder, i * 5, 5));
		}

		return id;
	}

	/**
	Checks a license ID's checksum and release number.
	*/
	private static final boolean verifyLicenseID(String toTest) {

		// Rebuilds 10 bytes from 5-bit characters, then requires the checksum to match byte 4 and
		// the release byte to be at most IAReleaseNumber. Any throwable gives false.
		try {

			byte[] tempHolder = new byte[10];
			boolean retVal = true;
			// Convert the string back to a set of bits.
			try {
				for (int i = 0; i < tempHolder.length * 8 / 5; i++) {

					BitTwiddle.setBits(tempHolder, i * 5, 5, validChars.indexOf(toTest.substring(i, i)));
				}
			} catch (Exception e) {
				e.printStackTrace();
				retVal = false;

			}
			// checkSum
			long sum = 0;
			for (int i = 0; i < 10; i++) {

				if (i != 4) {
					sum += tempHolder[i];
				}
			}
			if (sum != tempHolder[4] % 255 || tempHolder[3] > IAReleaseNumber) {
				retVal = false;

			}
			return retVal;
		} catch (Throwable t) {
			return false;
		}
	}

	public static final String getLicenseID() {
		return licenseID;
	}

	public static final void verifyLicense() {
	}

	public static final String getIACopyright() {
		return formatPath(path19);
	}

	public static final String getVersionString() {

		String ret = Integer.toString(Installer.major);
		ret += ".";
		ret += Integer.toString(Installer.minor);
		ret += ".";
		ret += Integer.toString(Installer.revision);
		ret += Installer.devStatus;
		ret += " ";
		ret += getEditionString(iaEditionBuild);
		return ret;
	}

	public static final String getEditionString() {
		return getEditionString(iaEditionBuild);
	}

	private static final String getEditionString(byte build) {

		String returnValue;

		// Maps the four edition codes to names; any other value produces an error string rather
		// than throwing.
		switch (build) {

			case 99:
				returnValue = "Commercial";
				break;
			case 101:
				returnValue = "Express";
				break;
			case 108:
				returnValue = "Lite";
				break;
			case 115:
				returnValue = "Standard";
				break;
			default:
				returnValue = "The iaEditionBuild variable is incorrect";
		}

		return returnValue;
	}

	public static final String getMajorVersionString() {

		return Integer.toString(Installer.major);
	}

	public static final java.lang.String getDateString() {
		// Calendar months count from 0, hence the +1. The result has the form month/day/year and
		// comes from the fixed static calendar.
		String ret = Integer.toString(calendar.get(calendar.MONTH) + 1);
		ret += "/";
		ret += Integer.toString(calendar.get(calendar.DATE));
		ret += "/";
		ret += Integer.toString(calendar.get(calendar.YEAR));
		return ret;
	}

	/**
	Creates the installation authorization as Java source text
	("new byte[] {...}"). Layout before nibble swapping:
	bytes 0-7 creation time, 8-16 a 9-byte marker, 17-32 the license ID,
	33 the timeout value, 34-37 the visual descendant count, 38 the edition.
	*/
	public final String generateAuthorization() {
		// Bytes 0 to 7 hold the creation time, most significant first.
		byte[] tempData = new byte[39];

		long td = System.currentTimeMillis();

		tempData[7] = (byte) (td & 0xFF);
		tempData[6] = (byte) ((td & 0xFF00) >> 8);
		tempData[5] = (byte) ((td & 0xFF0000) >> 16);
		tempData[4] = (byte) ((td & 0xFF000000) >> 24);
		tempData[3] = (byte) ((td & 0xFF00000000L) >> 32);
		tempData[2] = (byte) ((td & 0xFF0000000000L) >> 40);
		tempData[1] = (byte) ((td & 0xFF000000000000L) >> 48);
		tempData[0] = (byte) ((td & 0xFF00000000000000L) >> 56);

		// The timeout stays "3" if the checking class fails before its path22 method is reached.
		// That method's failure alone gives "00".
		String expVal = "3";
		try {

			Class checkClass = Class.forName(formatPath(path4));
			Object checkObject = checkClass.newInstance();

			String name
					= (String) checkClass.getMethod(formatPath(path6),
					new Class[]{String.class}).invoke(checkObject, new Object[]{licenseID});

			String version = (String) checkClass.getMethod(formatPath(path7),
					new Class[]{String.class}).invoke(checkObject, new Object[]{licenseID});

			try {

				expVal = (String) checkClass.getMethod(formatPath(path22),
						new Class[]{String.class}).invoke(checkObject, new Object[]{licenseID});

			} catch (Exception e) {

				expVal = "00";
			}

			if (name == null || !version.startsWith(getMajorVersionString())) {

				throw new SecurityException();
			}
			// On success the 9-byte prefs1Name marker is stored; after any failure, 9 bytes of the
			// string decoded from path5 are stored instead.
			System.arraycopy(prefs1Name, 0, tempData, 8, 9);
		} catch (Exception e) {

			System.arraycopy(new String(formatPath(path5)).getBytes(), 0, tempData, 8, 9);
		}

		// The license ID's bytes must number at least 16, or this copy throws.
		System.arraycopy(licenseID.getBytes(), 0, tempData, 17, 16);

		// Byte.parseByte reads a decimal value from -128 to 127: "00" becomes 0 and "3" becomes 3.
		tempData[33] = Byte.parseByte(expVal);

		int vcCount = countVisualDescendance();

		// Store the number of visual descendants.
		tempData[37] = (byte) (vcCount & 0xFF);
		tempData[36] = (byte) ((vcCount & 0xFF00) >> 8);
		tempData[35] = (byte) ((vcCount & 0xFF0000) >> 16);
		tempData[34] = (byte) ((vcCount & 0xFF000000) >> 24);

		tempData[38] = iaEditionBuild;

		// Byte swapping.
		byte[] stringVal = new byte[tempData.length];
		for (int i = 0; i < tempData.length; i++) {
			stringVal[i] = (byte) ((tempData[i] & 0xF0) |
					(tempData[tempData.length - 1 - i] & 0x0F));
		}

		// The result is Java source text. For example, bytes 12 and -3 give "new byte[] {12, -3}".
		String dataString = "new byte[] {";

		for (int i = 0; i < stringVal.length; i++) {

			dataString += Byte.toString((byte) (stringVal[i] & 0xFF));
			if (i + 1 < stringVal.length) {

				dataString += ", ";
			}
		}
		dataString += "}";

		return dataString;
	}

	/**
	Stores the installation authorization. Only the first call has any effect.
	*/
	public final void setAuthorization(byte[] x) {

		// Only the first call stores a value, and the bytes are copied so that later changes to
		// the caller's array have no effect.
		if (installAuthorization != null) {
			return;
		}

		installAuthorization = new byte[x.length];
		System.arraycopy(x, 0, installAuthorization, 0, x.length);
	}

	/**
	Checks the stored installation authorization.
	@return 0 if it is invalid,
			1 if it is accepted with a warning,
			2 if it checked out fine
	*/
	public final int checkAuthorization() {
		try {
			boolean alert = false;

			// Swap the bytes back
			byte[] tempData = new byte[installAuthorization.length];
			for (int i = 0; i < installAuthorization.length; i++) {
				tempData[i] = (byte) ((installAuthorization[i] & 0xF0) |
						(installAuthorization[installAuthorization.length - 1 - i] & 0x0F));
			}

			byte[] licBytes = new byte[16];
			System.arraycopy(tempData, 17, licBytes, 0, 16);

			String license = new String(licBytes);

			if (!verifyLicenseID(license)) {

				System.out.println(formatPath(path3));
				return 0;
			}

			// Any mismatch with the prefs1Name marker at bytes 8 to 16 raises the alert flag.
			for (int i = 0; i < prefs1Name.length; i++) {

				if (tempData[8 + i] != prefs1Name[i]) {
					alert = true;
				}
			}

			if (tempData.length > 34) {

				// Remove the actions if the stored edition ranks above this build's.
				if (rankEdition(tempData[38]) > rankEdition(iaEditionBuild)
						&& getLicenseIDFromAuthorization().equals(formatPath(path27))) {
					Enumeration objs = getActions();
					while (objs.hasMoreElements()) {
						removeVisualChild((InstallPiece) objs.nextElement());
					}
					ZGAlert mess = new ZGAlert(null, formatPath(path26));
					mess.show();
					alert = true;
				}

				// The descendant count stored at bytes 34 to 37 is reassembled most significant
				// byte first and compared with the current count.
				int storedVCs
						= (tempData[37] & 0xFF) +
						((tempData[36] & 0xFF) << 8) +
						((tempData[35] & 0xFF) << 16) +
						((tempData[34] & 0xFF) << 24);

				int diffVCs = Math.abs(countVisualDescendance() - storedVCs);

				if (storedVCs != 0 && diffVCs / storedVCs > 0.10) {
					alert = true;
				}
			}
			// Check the timeout value stored in the authorization code.
			if (tempData[33] != 0) {
				alert = true;
			}

			if (alert) {
				// Reassembles the 8-byte creation time, most significant byte first.
				long createTime = (((((((long) (tempData[0] & 0xFF) << 8 |
						tempData[1] & 0xFF) << 8 |
						tempData[2] & 0xFF) << 8 |
						tempData[3] & 0xFF) << 8 |
						tempData[4] & 0xFF) << 8 |
						tempData[5] & 0xFF) << 8 |
						tempData[6] & 0xFF) << 8 |
						tempData[7] & 0xFF;

				long curTime = System.currentTimeMillis();
				// With an alert, the result is 1 only from one day before creation up to the
				// timeout in days after it; 86400000 ms is one day. For example, a timeout of 3
				// accepts until 3 days after creation and returns 0 after that.
				if (curTime <= createTime + 86400000L * tempData[33] && curTime >= createTime - 86400000L) {
					return 1;
				}
				return 0;
			}

			return 2;
		} catch (Throwable t) {

			return 0;
		}
	}

	private static int rankEdition(byte toRank) {

		// Unknown codes rank 15, the same as Standard.
		switch (toRank) {

			case 99:
				return 20;
			case 101:
				return 10;
			case 108:
				return 5;
			case 115:
				return 15;
			default:
				return 15;
		}
	}

	/**
	Extracts the license ID stored in the installation authorization.
	*/
	public final static String getLicenseIDFromAuthorization() {

		// Swap the bytes back
		byte[] tempData = new byte[installAuthorization.length];
		// setAuthorization must have been called first, or installAuthorization is null and this
		// throws.
		for (int i = 0; i < installAuthorization.length; i++) {
			tempData[i] = (byte) ((installAuthorization[i] & 0xF0) |
					(installAuthorization[installAuthorization.length - 1 - i] & 0x0F));
		}

		byte[] licBytes = new byte[16];
		System.arraycopy(tempData, 17, licBytes, 0, 16);

		String licCand = new String(licBytes);

		if (!verifyLicenseID(licCand)) {

			// A license ID that fails verification is returned with the text decoded from path2 in
			// front of it.
			licCand = formatPath(path2) + licCand;
		}

		return licCand;
	}

	public static final boolean isRegistered() {

		// getKeyInfo may throw, so treat any failure as unregistered.
		try {

			// Registration is judged by whether the cached key info starts with the text decoded
			// from path1.
			return (getKeyInfo().startsWith(formatPath(path1)));
		} catch (Throwable t) {
			return false;
		}
	}

	public final void prepareInstaller(Frame frame) {
		int result = checkAuthorization();
		// Result 0 shows an alert and exits the process, 1 shows a warning and continues, and 2
		// continues silently.
		if (result == 0) {
			new ZGAlert(frame, formatPath(path15)).setVisible(true);
			System.exit(0);
		} else if (result == 1) {
			new ZGAlert(frame, formatPath(path16)).setVisible(true);
		}
	}

	public static final void checkVM(Frame frame) {
		// Unless runningOnPlatformX(32768) holds, java.version must start with "1.1" or the
		// process exits. It warns when the fifth character is below '3': "1.1.2" warns, while
		// "1.1.8" passes.
		if (!ZGUtil.runningOnPlatformX(32768)) {
			String javaVersion = System.getProperty("java.version");
			if (!javaVersion.startsWith("1.1")) {
				new ZGAlert(frame, formatPath(path20)).setVisible(true);
				System.exit(0);
			} else if (javaVersion.length() < 5 || javaVersion.charAt(4) < '3') {
				new ZGAlert(frame, formatPath(path21)).setVisible(true);
			}
		}
	}

	public static boolean featureIsEnabled(int feature) {
		// Each edition has a bit mask of enabled features. Express and Lite masks are 0, so every
		// feature is off for them, and for this build's default edition.
		switch (iaEditionBuild) {
			case 99:
				return (feature & commercialFeatures) != 0;
			case 101:
				return (feature & expressFeatures) != 0;
			case 108:
				return (feature & lightFeatures) != 0;
			case 115:
				return (feature & standardFeatures) != 0;
			default:
				return false;
		}
	}

	static {
		// In the designer, the class is registered with ClassInfoManager as "Installer" when it is
		// loaded.
		if (Beans.isDesignTime()) {
			ClassInfoManager.registerClass(Installer.class, "Installer", null);
		}
	}

	/**
	 * Written into byte 3 of generated license IDs; verifyLicenseID rejects IDs carrying a larger
	 * number.
	 */
	public static final byte IAReleaseNumber = 22;
	public static final int major = 2;
	public static final int minor = 0;
	public static final int revision = 2;
	public static final String devStatus = ".2";
	public static final int build = -1;
	/**
	 * Not final: getKeyInfo can replace it with the license's edition, which then changes
	 * getVersionString, getEditionString and featureIsEnabled.
	 */
	private static byte iaEditionBuild = 101;

	public static Calendar calendar;

	static {
		// The static calendar is set once to a fixed date, which getDateString formats.
		calendar = Calendar.getInstance();
		calendar.set(98, 4, 29);
	}

	/**
	 * The name of the marker file that makeInstallerDoneFile creates beside InstallerData.
	 */
	public static transient String INSTALLER_DONE_FILENAME = "InstallerDone";
	public static boolean haveNativeCodeForWindows = false;
	public static boolean haveNativeCodeForMac = false;

	/**
	 * If an Installer is restored by Java serialization, transient fields such as these come back
	 * null, false or 0 and must be rebuilt.
	 */
	public transient StepMaster stepMaster;
	public transient VM vm;
	public transient boolean installing = false;
	transient boolean built = false;
	transient VariableManager variableMGR;
	transient NameManager nameManager;
	transient Object pcManager;
	transient File resourceDirectory;
	transient File commonDirectory;
	public transient boolean initSteps = true;
	private transient int timesInstallerGoCalled = 0;
	transient boolean saveDirty;
	transient boolean buildDirty;
	transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	/**
	 * Set by addVisualChild and removeVisualChild, cleared by getVisualChildrenVector. Because it
	 * starts false, that method returns null until a child is first added or removed.
	 */
	public transient boolean visualChildrenDirty = false;
	public transient ZipFile zipFile;
	public transient String zipFilePath;
	public transient File destDir;
	public transient Vector installSets;
	public transient Vector installBundles;
	public transient Vector actions;
	public transient Vector steps;
	public transient Vector billboards;
	public transient File projectFile;
	transient InstallSet setToInstall;
	public transient Thread backgroundBuilder;
	transient InstallSet defaultInstallSet;

	private static byte[] path27 = {54, 53, 61, 57, 52, 64, 105, 112, 112, 113, 40, 84, 99, 98, 49, 48};
	/**
	 * Static initializers run in text order, so path27 must be declared above this line for
	 * formatPath to receive a non-null array. checkAuthorization compares against this same
	 * decoded default.
	 */
	private static transient String licenseID = formatPath(path27);
	static transient Installer lastInstaller;
	private static final transient byte[] prefsName = {35, 101, 99, 126, 101, 82, 117, 118, 101, 98, 96, 127, 97, 102, 97, 106, 126};
	/**
	 * The 9-byte marker that generateAuthorization writes at bytes 8 to 16 and checkAuthorization
	 * compares against.
	 */
	private static final transient byte[] prefs1Name = {82, 117, 119, 111, 80, 101, 114, 101, 112};
	public static transient boolean firstTime = false;
	/**
	 * Static and write-once, so every Installer in the process shares one authorization.
	 */
	private static byte[] installAuthorization;
	private static byte iaEdition;
	private boolean openingFileFromBetterIA = false;
	static transient String scriptBuildInfo;
	public int minTimeForBillboards = 5;
	public int billboardStrategy = 2;
	String basePath = null;
	boolean useProjectPathAsRoot;
	Vector bindingsWin32 = new Vector();
	/**
	 * Holds both "ID/path" Strings and FileAction objects; getClasspathString renders each kind
	 * differently.
	 */
	public Vector classpath = new Vector();
	BindingWin32 installerIcon;
	public static String defaultUserSplashPath = "com/zerog/ia/installer/images/";
	public static String defaultUserSplashName = "Splash.jpg";
	public static final String preInstallerProperties = "preinstaller.properties";
	String userSplashPath = Installer.defaultUserSplashPath;
	String userSplashName = Installer.defaultUserSplashName;
	public boolean stepBackgroundImageAbsolute;
	public String stepBackgroundImagePath;
	public String stepBackgroundImageName;
	public boolean installationDestinationAbsolute;
	public String installationDestinationPath;
	public int installationDestinationRelativeTo;
	public boolean installationDestinationAbsoluteWin32;
	public boolean installationDestinationAbsoluteSolaris;
	public boolean shortcutDestinationAbsoluteWin32;
	public String shortcutDestinationPathWin32;
	public int shortcutDestinationRelativeToWin32;
	boolean makeShortcutForExecutablesWin32;
	public boolean shortcutDestinationAbsoluteSolaris;
	public String shortcutDestinationPathSolaris;
	public int shortcutDestinationRelativeToSolaris;
	boolean makeShortcutForExecutablesSolaris;
	boolean mungeNamesSolaris = true;
	public boolean shortcutDestinationAbsoluteMacOS;
	public String shortcutDestinationPathMacOS;
	/**
	 * Matches the desktop ID that setDefaults sets for Mac OS shortcuts.
	 */
	public int shortcutDestinationRelativeToMacOS = 16;
	boolean makeShortcutForExecutablesMacOS = true;
	String productName;
	boolean displayProductName;
	String installerName;
	MakeExecutable wizardME;
	String companyName = "";
	String copyright = "";
	boolean allowCustomizeInstallSets;
	boolean wantUnInstaller = true;
	boolean wantCdRom = false;
	boolean wantWeb = true;
	boolean wantSolaris = true;
	boolean wantWindows = true;
	boolean wantMacOS = true;
	boolean wantSolarisVM = true;
	boolean wantWindowsVM = true;
	boolean wantMacOSVM = true;
	boolean wantSolarisSelfExtractor = true;
	boolean wantWindowsSelfExtractor = true;
	boolean wantMacOSSelfExtractor = true;
	boolean wantPureJava = true;
	private boolean db = true;
	public static boolean installOnAnyUNIX = true;
	int defaultInstallSetIndex;

	// Encoded strings; decode them with formatPath().
	private static byte[] path11 = {94, 101, 109, 121, 36, 112, 108, 108, 113, 100, 99, 46, 121, 96, 100, 113, 32, 127, 102,
			110, 105, 112, 126, 127, 105, 116, 97, 98, 100, 35, 105, 103, 101, 98, 32, 103, 127, 40, 99, 96, 116,
			124, 101, 111, 104, 35, 112, 99, 105, 104, 36};
	private static byte[] path12 = {84, 101, 114, 101, 100, 99, 121, 119, 101, 114, 110, 101};
	private static byte[] path13 = {74, 111, 100, 96, 100, 117, 99, 110, 37, 115, 105, 60};
	private static byte[] path14 = {101, 109, 113, 78, 105, 110, 113, 96, 109, 127, 67, 100, 101, 103};
	private static byte[] path23 = {80, 114, 101, 100, 102, 33, 96, 101, 98, 105, 96, 120, 101, 32, 36, 97, 104, 100, 96, 115,
			98, 117, 108, 124, 33, 100, 99, 126, 121, 96, 99, 101, 100, 113, 114, 37, 126, 101, 103, 120, 32, 101,
			115, 126, 101, 115, 105, 44, 96, 108, 113, 105, 114, 36};
	private static byte[] path24 = {42, 105, 99, 121, 113, 36, 48};
	private static byte[] path25 = {100, 105, 117, 67, 110, 101, 99, 105, 124, 100, 69, 71};
	private static byte[] path28 = {80, 101, 104, 36, 112, 99, 121, 112, 103, 110, 105, 35, 101, 96, 37, 66, 97, 112, 117, 111,
			105, 96, 69, 98, 117, 120, 103, 105, 126, 97, 44, 124, 97, 116, 35, 110, 121, 96, 38, 127, 112, 110,
			111, 105, 35, 98, 117, 38, 112, 101, 104, 36};
	private static byte[] path29 = {32, 101, 104, 100, 112, 98, 111, 102, 32, 35, 89, 96, 101, 35, 101, 96, 127, 36, 112, 103,
			126, 41, 116, 96, 45, 101, 116, 116, 97, 96, 117, 114, 103, 101, 111, 41, 112, 105, 37, 123, 112, 101,
			40, 100, 112, 46, 110, 111, 121, 36, 121, 100, 101, 32};
	private static byte[] path30 = {46, 105, 101, 107, 112, 101, 100, 97, 41, 34, 80, 111, 98, 96, 112, 97, 32, 101, 104, 116,
			32, 116, 101, 103, 32, 101, 115, 113, 117, 108, 112, 112, 110, 110, 127, 105, 36, 105, 100, 117, 32};
	private static byte[] path31 = {117, 100, 105, 114, 114, 101, 118, 127, 105, 116, 105, 114, 117, 99, 101, 99};
	private static byte[] path32 = {78, 105, 101, 107, 96, 117, 99, 46, 69, 99, 121, 124, 32, 100, 110, 101, 109, 117, 99, 113,
			108, 96, 37, 98, 96, 117, 37, 114, 102, 112, 113, 96, 100, 101, 118, 41, 101, 99, 37, 66, 96, 117, 118,
			97, 104, 96, 68, 108, 117, 127, 104, 99, 112, 101, 47, 121, 112, 110, 100, 121, 44, 113, 102, 32, 50,
			37, 55, 46, 63, 44, 96, 127, 110, 32, 101, 98, 33, 96, 98, 110, 96, 110, 114, 32, 127, 100, 96, 98, 111,
			41, 34, 80, 96, 117, 34, 117, 104, 103, 121, 110, 97, 44, 108, 97, 116, 99, 46, 121, 96, 102, 111, 96,
			115, 110, 111, 41, 99, 34, 101, 118, 96, 98, 47, 118, 96, 116, 101, 100, 97, 98, 101, 110, 101, 119, 32,
			99, 105, 101, 107, 96, 117, 99, 46, 101, 99, 121, 44};
	private static byte[] path33 = {93, 111, 99, 110, 119, 111, 34, 101, 106, 96, 115, 101, 108, 113, 35, 112, 100, 99, 97, 116,
			78, 127, 99, 112, 101, 99, 33, 101, 108, 96};
	private static String info = null;
	/**
	 * Holds 32 entries, one for each 5-bit value used in license IDs.
	 */
	private static byte[] path10 = {73, 72, 71, 70, 69, 68, 67, 66, 74, 73, 72, 71, 70, 85, 84, 83, 82, 81, 80, 94, 93, 92, 91,
			90, 56, 55, 54, 53, 52, 51, 50, 49};
	/**
	 * Must follow path10 in the text, since static initializers run in order and formatPath needs
	 * the array already set.
	 */
	private static final String validChars = formatPath(path10);
	private static byte[] path8 = {68, 96, 101, 98, 98, 127, 99, 64, 68, 41, 101, 99, 126, 117, 115, 121, 124};
	private static byte[] path9 = {117, 125, 111, 120, 46, 98, 101, 99, 101};
	private static byte[] path17 = {101, 109, 127, 104, 46, 97, 102, 97, 106};
	private static byte[] path18 = {98, 105, 108};
	private static byte[] path19 = {78, 99, 126, 121, 112, 108, 101, 98, 113, 39, 52, 54, 63, 51, 32, 55, 32, 95, 98, 117, 106,
			32, 72, 45, 87, 105, 105, 113, 112, 100, 120, 103, 41, 34, 73, 96, 111, 35};
	private static byte[] path4 = {73, 69, 75, 97, 121};
	private static byte[] path5 = {76, 108, 65, 100, 115, 126, 105, 111, 110};
	private static byte[] path6 = {101, 109, 113, 94, 114, 101, 115, 69, 100, 101, 103};
	private static byte[] path7 = {101, 109, 113, 94, 116, 99, 101, 116, 111, 114, 64, 100, 101, 103};
	private static byte[] path22 = {100, 105, 124, 65, 102, 114, 117, 108, 108, 97, 100, 115, 94, 105, 100, 101, 103};
	private static byte[] path3 = {68, 105, 117, 99, 110, 101, 99, 41, 108, 96, 100, 105, 108, 113, 102, 78, 73};
	private static byte[] path26 = {94, 100, 115, 37, 122, 127, 98, 96, 96, 37, 120, 100, 32, 109, 127, 98, 102, 32, 100, 37,
			118, 127, 109, 101, 98, 96, 117, 34, 117, 103, 96, 115, 37, 124, 105, 118, 32, 108, 124, 97, 96, 126,
			100, 101, 36, 98, 127, 32, 96, 101, 35, 112, 100, 111, 110, 96, 99, 105, 112, 99, 105, 40, 100, 96, 110,
			97, 105, 112, 38, 111, 96, 110, 127, 105, 100, 105, 36, 101, 96, 34, 69, 72, 39, 41, 88, 96, 100, 117,
			35, 110, 117, 35, 105, 108, 126, 37, 112, 126, 113, 112, 105, 114, 112, 100, 101, 36, 33, 69, 98, 99,
			32, 99, 97, 103, 96, 116, 33, 120, 100, 112, 100, 35, 117, 106, 111, 98, 112, 96, 97, 32, 110, 117, 96,
			111, 32, 127, 100, 96, 36, 117, 121, 98, 100, 96, 101, 127, 41};
	static byte[] path2 = {64, 106, 116, 105, 101, 99, 110, 37, 99, 105, 108, 96, 100, 121, 108, 65, 70, 62, 41};
	private static byte[] path1 = {68, 101, 99, 110, 101, 115, 105, 108};
	private static byte[] path15 = {94, 103, 110, 121, 35, 110, 101, 115, 121, 108, 96, 100, 101, 127, 34, 113, 96, 125, 47, 99,
			126, 103, 111, 114, 101, 106, 32, 114, 101, 116, 99, 41, 103, 101, 34, 112, 100, 99, 97, 100, 110, 111,
			115, 96, 101, 35, 113, 101, 124, 112, 96, 96, 110, 36, 101, 98, 41, 64, 104, 117, 112, 99, 97, 104, 64,
			100, 127, 121, 98, 101, 112, 96, 46, 47, 41, 84, 97, 101, 44, 97, 118, 101, 96, 117, 104, 116, 96, 96,
			110, 37, 114, 101, 120, 103, 105, 110, 33, 108, 108, 113, 36, 99, 126, 121, 96, 118, 111, 96, 46, 47,
			41, 83, 98, 101, 102, 112, 100, 37, 99, 110, 101, 115, 105, 108, 126, 37, 112, 110, 97, 96, 120, 116,
			105, 119, 64, 84, 101, 116, 97, 69, 34, 99, 96, 99, 33, 103, 96, 98, 117, 124, 44, 97, 100, 99, 110,
			105, 112, 99, 105, 104, 36};
	private static byte[] path16 = {94, 103, 110, 121, 35, 110, 101, 115, 121, 108, 96, 100, 101, 127, 34, 113, 96, 125, 47, 99,
			126, 103, 111, 114, 101, 106, 32, 114, 101, 116, 99, 41, 103, 101, 34, 112, 100, 99, 97, 100, 110, 111,
			115, 96, 101, 35, 113, 101, 124, 112, 96, 110, 101, 34, 101, 104, 39, 73, 110, 113, 124, 108, 97, 100,
			67, 110, 121, 112, 102, 111, 112, 110, 47, 41, 83, 98, 101, 102, 112, 100, 37, 99, 110, 101, 115, 105,
			108, 126, 37, 112, 110, 97, 96, 120, 116, 105, 119, 64, 84, 101, 116, 97, 69, 34, 99, 96, 99, 33, 103,
			96, 98, 117, 124, 44, 97, 100, 99, 110, 105, 112, 99, 105, 104, 36};
	private static byte[] path20 = {94, 100, 105, 120, 37, 96, 103, 127, 126, 96, 108, 108, 105, 119, 32, 114, 101, 124, 44, 97,
			116, 99, 110, 121, 96, 101, 40, 116, 96, 126, 104, 46, 97, 46, 113, 96, 113, 118, 97, 106, 96, 40, 100,
			105, 39, 64, 110, 127, 121, 100, 97, 98, 69, 96, 127, 112, 98, 111, 118, 96, 36, 117, 99, 110, 117, 35,
			121, 108, 112, 41, 108, 110, 111, 112, 35, 97, 103, 96, 100, 97, 120, 100, 96, 37, 98, 101, 120, 39,
			105, 126, 97, 124, 108, 113, 100, 99, 110, 41, 112, 102, 127, 96, 46, 79, 105, 115, 98, 37, 54, 32, 49,
			32, 120, 36, 41, 87, 96, 100, 37, 100, 97, 117, 114, 99, 96, 99, 97, 119, 32, 114, 101, 108, 108, 33,
			100, 99, 126, 41, 96, 115, 105, 120, 36};
	private static byte[] path21 = {89, 108, 101, 36, 65, 105, 114, 112, 111, 98, 96, 64, 97, 112, 123, 98, 111, 119, 96, 36,
			79, 110, 112, 116, 104, 103, 105, 109, 112, 40, 115, 105, 120, 39, 112, 108, 126, 127, 105, 99, 34, 117,
			102, 112, 98, 37, 73, 108, 114, 97, 37, 48, 46, 49, 32, 55, 46, 105, 110, 110, 37, 98, 96, 117, 98, 119,
			37, 47, 89, 96, 126, 34, 117, 100, 33, 124, 112, 100, 110, 97, 96, 99, 46, 97, 110, 33, 96, 97, 118, 97,
			106, 96, 120, 36, 121, 103, 112, 116, 101, 100, 99, 37, 36, 112, 99, 97, 103, 96, 34, 101, 108, 108, 97,
			116, 35, 110, 105, 112, 37, 114, 101, 120, 103, 41, 110, 113, 124, 124, 97, 116, 115, 110, 105, 112,
			101, 104, 116};

	/**
	 * Twelve single-bit feature flags that together fill 0xfff, so a mask of 0xfff enables every
	 * feature.
	 */
	public static final int FEATURE_BUNDLES = 0x00000001;
	public static final int FEATURE_INSTALL_SETS = 0x00000002;
	public static final int FEATURE_RULES = 0x00000004;
	public static final int FEATURE_CHOOSE_VM = 0x00000008;
	public static final int FEATURE_BILLBOARDS = 0x00000010;
	public static final int FEATURE_MULTIPLE_INSTALL_DIRS = 0x00000020;
	public static final int FEATURE_MULTIPLE_LAUNCHERS = 0x00000040;
	public static final int FEATURE_SHORTCUT_ACTION = 0x00000080;
	public static final int FEATURE_LAX_ACTION = 0x00000100;
	public static final int FEATURE_GUI = 0x00000200;
	public static final int FEATURE_EXTENSIONS = 0x00000400;
	public static final int FEATURE_EDIT_SCRIPT = 0x00000800;

	/**
	 * Per-edition masks tested by featureIsEnabled: Lite and Express enable nothing, Standard and
	 * Commercial enable all twelve flags.
	 */
	private static final int lightFeatures = 0;
	private static final int expressFeatures = 0;
	private static final int standardFeatures = 0xfff;
	private static final int commercialFeatures = 0xfff;
}
