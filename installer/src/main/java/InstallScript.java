/*
 * Builds a complete installer description in memory from the com.zerog.ia library types and
 * returns it from one static entry point. loadScript first registers its progress step count. It
 * then creates every install set, bundle, file action, directory, launcher and wizard step, and
 * fills each with names, source locations, icons and flags. Next it wires the objects into two
 * separate trees through addVisualChild and addInstallChild, restores the help directory action's
 * contents, stores authorization bytes and build info, and returns the Installer. Nothing is kept
 * between calls: each call builds new objects, and any failure yields null.
 */
import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.actions.InstallZipfile;
import com.zerog.ia.installer.actions.MakeExecutable;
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
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ia.installer.util.PropertyData;

import java.util.Vector;

/**
 * Holds only static members, so it is used without creating an instance; loadScript is the entry
 * point and the two static fields feed it.
 */
public class InstallScript {
    /**
     * Public, static and not final, so any code can change it before loadScript runs; its current
     * value is joined with a build suffix to form the script build info near the end of
     * loadScript.
     */
    public static String scriptVersion = "2.0.2.2 Express";

    /**
     * Builds the whole installer model and returns it. Any Throwable thrown while building is
     * caught, reported (a heading on standard output, the stack trace on standard error), and
     * turned into a null return, so callers must check for null before using the result.
     */
    public static Installer loadScript(){
        try {
            // Registers numIncrements with the progress monitor before any work, so the two
            // updateScriptIncrement calls later in this method are counted against it. The field
            // is declared below the method, but static fields are initialized when the class is
            // initialized, before this static method can run. The value read here is therefore 9
            // unless other code has changed it.
            ProgressMonitor.setScriptNumIncrements(numIncrements);
        
            // All locals are declared first and assigned in the block below; each one is given a
            // new object before any setter touches it, so no setter call is made on a null
            // reference.
            InstallProgress progress;
            Billboard billboard;
            MakeExecutable executable;
            Installer installer;
            FileAction run_bat_file, license_file, readme_file;
            ShortcutLoc shortcut;
            Vector elements, prop_list;
            InstallDir set_dir;
            LicenseAgr license;
            InstallZipfile ldif_client_zip, ldap_client_zip, swing_zip, ldap_source_zip, visual_ldap_zip;
            ImportantNote note;
            ChooseJavaVM vm;
            InstallDirectory install_directory;
            ChooseInstallSet choose_set;
            GhostDirectory ghost_directory;
            PropertyData property;
            InstallSet typical_set, minimal_set;
            Intro intro;
            InstallComplete complete;

            // The Installer is created before the Win32 bindings further down, because each
            // binding receives this instance through setInstaller.
            installer = new Installer();
            typical_set = new InstallSet();
            minimal_set = new InstallSet();
            InstallBundle app_bundle = new InstallBundle();
            InstallBundle help_bundle = new InstallBundle();
            ghost_directory = new GhostDirectory();
            executable = new MakeExecutable();
            run_bat_file = new InstallFile();
            ldif_client_zip = new InstallZipfile();
            ldap_client_zip = new InstallZipfile();
            license_file = new InstallFile();
            swing_zip = new InstallZipfile();
            readme_file = new InstallFile();
            ldap_source_zip = new InstallZipfile();
            visual_ldap_zip = new InstallZipfile();
            install_directory = new InstallDirectory();
            intro = new Intro();
            license = new LicenseAgr();
            note = new ImportantNote();
            set_dir = new InstallDir();
            shortcut = new ShortcutLoc();
            vm = new ChooseJavaVM();
            choose_set = new ChooseInstallSet();
            progress = new InstallProgress();
            complete = new InstallComplete();
            billboard = new Billboard();
            // The launcher action is registered as the wizard executable before it is configured.
            // The same object reference is passed, so the settings applied to it later in this
            // method land on the object the installer holds.
            installer.setWizardME(executable);
            // Platform flags: Windows, CD-ROM, Solaris and Mac OS are turned off here and below,
            // while web and pure Java are on, and the VM flags for Windows, Mac OS and Solaris are
            // set true.
            installer.setWantWindows(false);
            installer.setWantCdRom(false);
            // The five jar actions go into the classpath list in this order: LDIF client, LDAP
            // client, swing, main application jar, LDAP source. Their names, paths and timestamps
            // are set later, on the same objects.
            elements = new Vector();
            elements.addElement(ldif_client_zip);
            elements.addElement(ldap_client_zip);
            elements.addElement(swing_zip);
            elements.addElement(visual_ldap_zip);
            elements.addElement(ldap_source_zip);
            installer.setClasspath(elements);
            installer.setCopyright("");
            // The destination is a bare folder name with no drive or root;
            // setInstallationDestinationAbsolute(false) further down marks it relative, and
            // setInstallationDestinationRelativeTo supplies the base.
            installer.setInstallationDestinationPath("Visual LDAP");
            installer.setWantSolaris(false);
            installer.setInstallerName("install");
            installer.setProductName("Visual LDAP");
            installer.setUseProjectPathAsRoot(true);
            installer.setShortcutDestinationRelativeToSolaris(994);
            installer.setInstallationDestinationAbsoluteSolaris(false);
            installer.setWantWeb(true);
            installer.setMinTimeForBillboards(5);
            installer.setShortcutDestinationRelativeToMacOS(16);
            // A new Vector is created instead of clearing the one just passed to setClasspath, so
            // the bindings list is a different object and the classpath list keeps its five
            // entries.
            elements = new Vector();
            // This is the only binding added to the Win32 bindings list; it maps the exe extension
            // to icon files under the designer images path and is named exeBinding.
            BindingWin32 new_binding = new BindingWin32();
            new_binding.setInstaller(installer);
            new_binding.setLargeIconAbsolute(true);
            new_binding.setSmallIconAbsolute(true);
            new_binding.setExtension("exe");
            new_binding.setSmallIconName("winExeSmall.gif");
            new_binding.setLargeIconName("winExeLarge.gif");
            new_binding.setReferenceName("exeBinding");
            new_binding.setDescription("Default binding for applications");
            new_binding.setSmallIconPath("com/zerog/ia/designer/images/");
            new_binding.setLargeIconPath("com/zerog/ia/designer/images/");
            elements.addElement(new_binding);
            installer.setBindingsWin32(elements);
            installer.setInstallationDestinationAbsolute(false);
            installer.setWantWindowsVM(true);
            installer.setMakeShortcutForExecutablesMacOS(true);
            installer.setVisualName("Visual LDAP");
            installer.setShortcutDestinationPathWin32("Visual LDAP");
            installer.setWantPureJava(true);
            installer.setShortcutDestinationRelativeToWin32(2);
            installer.setMakeShortcutForExecutablesSolaris(true);
            installer.setUserSplashPath("com/zerog/ia/installer/images/");
            installer.setWantUnInstaller(true);
            installer.setShortcutDestinationAbsoluteWin32(false);
            installer.setDisplayProductName(false);
            installer.setShortcutDestinationAbsoluteMacOS(false);
            installer.setMungeNamesSolaris(true);
            installer.setWantMacOSVM(true);
            installer.setStepBackgroundImagePath("com/zerog/ia/installer/images/");
            installer.setStepBackgroundImageName("Bkgd.gif");
            installer.setWantMacOS(false);
            installer.setShortcutDestinationPathMacOS("");
            installer.setUserSplashName("Splash.jpg");
            installer.setWantSolarisVM(true);
            installer.setBillboardStrategy(2);
            installer.setAllowCustomizeInstallSets(false);
            installer.setCompanyName("");
            // Built like the first binding but with an empty extension, and not added to the
            // bindings list; it is passed only as the installer's own icon.
            BindingWin32 new_binding_1 = new BindingWin32();
            new_binding_1.setInstaller(installer);
            new_binding_1.setLargeIconAbsolute(true);
            new_binding_1.setSmallIconAbsolute(true);
            new_binding_1.setExtension("");
            new_binding_1.setSmallIconName("installIconSmall.gif");
            new_binding_1.setLargeIconName("installIcon.gif");
            new_binding_1.setReferenceName("installerIcon");
            new_binding_1.setSmallIconPath("com/zerog/ia/installer/images/");
            new_binding_1.setLargeIconPath("com/zerog/ia/installer/images/");
            installer.setInstallerIcon(new_binding_1);
            installer.setShortcutDestinationAbsoluteSolaris(false);
            installer.setShortcutDestinationPathSolaris("");
            // If the library numbers install sets in the order they are added with
            // addInstallChild, index 0 is typical_set, which is added before minimal_set.
            installer.setDefaultInstallSetIndex(0);
            installer.setMakeShortcutForExecutablesWin32(true);
            installer.setInstallationDestinationRelativeTo(159);

            // Both install sets use absolute image paths into the installer images folder; only
            // the description, icon file and names tell them apart.
            typical_set.setImagePath("com/zerog/ia/installer/images/");
            typical_set.setImageAbsolute(true);
            typical_set.setDescription("This will install all files for this application.");
            typical_set.setImageName("typicalIcon.gif");
            typical_set.setShortName("Typical");
            typical_set.setVisualName("Typical Install");
            minimal_set.setImagePath("com/zerog/ia/installer/images/");
            minimal_set.setImageAbsolute(true);
            minimal_set.setDescription("This will only install the required files for this application.");
            minimal_set.setImageName("minimalIcon.gif");
            minimal_set.setShortName("Minimal");
            minimal_set.setVisualName("Minimal Install");
            // The two bundles have text descriptions and no images; their contents come from the
            // addInstallChild calls at the end of the try block.
            app_bundle.setImageAbsolute(false);
            app_bundle.setDescription("This installs the application");
            app_bundle.setShortName("Appl.");
            app_bundle.setVisualName("Application");
            app_bundle.setDescriptionIsText(true);
            app_bundle.setDescriptionIsImage(false);
            help_bundle.setImageAbsolute(false);
            help_bundle.setDescription("This installs the help files");
            help_bundle.setShortName("Help");
            help_bundle.setVisualName("Help");
            help_bundle.setDescriptionIsText(true);
            help_bundle.setDescriptionIsImage(false);
            // The ghost directory has empty source and destination names and only a visual name;
            // in the visual tree, every file action, the launcher and the help directory are
            // placed under it.
            ghost_directory.setDestinationFolder(155);
            ghost_directory.setModified(0L);
            ghost_directory.setSourceName("");
            ghost_directory.setVisualName("Install Folder");
            ghost_directory.setSourcePath("");
            ghost_directory.setDestinationName("");
            // Launcher configuration: the jar and any-UNIX wrapper source paths use escaped
            // Windows backslashes, while the Windows and Mac wrapper paths are left empty.
            executable.setModified(0L);
            executable.setLaxJarSourcePath("c:\\program files\\installanywhere-express\\resource");
            // Mac icon binding for the launcher; like the installer icon it has an empty extension
            // and is attached to the executable rather than to a bindings list.
            BindingWin32 new_binding_2 = new BindingWin32();
            new_binding_2.setInstaller(installer);
            new_binding_2.setLargeIconAbsolute(true);
            new_binding_2.setSmallIconAbsolute(true);
            new_binding_2.setExtension("");
            new_binding_2.setSmallIconName("macExeSmall.gif");
            new_binding_2.setLargeIconName("macExeLarge.gif");
            new_binding_2.setReferenceName("Visual_LDAPmac_icon");
            new_binding_2.setSmallIconPath("com/zerog/ia/designer/images");
            new_binding_2.setLargeIconPath("com/zerog/ia/designer/images");
            executable.setExecutableIconMac(new_binding_2);
            executable.setSourceName("");
            executable.setWinWrapperSourcePath("");
            executable.setAnyUNIXWrapperSourcePath("c:\\program files\\installanywhere-express\\resource");
            executable.setVisualName("Visual LDAP");
            executable.setSourcePath("");
            executable.setMacWrapperSourcePath("");
            // Twelve launcher properties follow, each with a reference name numbered 1 to 12, a
            // property name, a value and a comment. Dollar-delimited values such as the command
            // line and install dir tokens are stored verbatim.
            prop_list = new Vector();
            // A new PropertyData is created before each block of setters. Reusing one instance
            // would put the same object into the list twelve times, and every entry would show
            // only the last values set.
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata1");
            property.setPropertyValue("Visual LDAP");
            property.setPropertyName("LAX.application.name");
            property.setPropertyComment("Name given the Native Launcher");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata2");
            property.setPropertyValue("$CMD_LINE_ARGUMENTS$");
            property.setPropertyName("LAX.command.line.args");
            property.setPropertyComment("Arguments passed to the main.method.\nBe sure to quote values with spaces");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata3");
            property.setPropertyValue("$IA_CLASSPATH$");
            property.setPropertyName("LAX.class.path");
            property.setPropertyComment("The Java classpath necessary to run this application");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata4");
            property.setPropertyValue("");
            property.setPropertyName("LAX.stderr.redirect");
            property.setPropertyComment("null to suppress, console to pipe to a console window,\nand any file name to pipe to a file");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata5");
            property.setPropertyValue("No Virtual Machine could be found to run this application.");
            property.setPropertyName("LAX.NL.message.VM.not.loaded");
            property.setPropertyComment("Text to show the user in a dialog if NO VM can be found.");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata6");
            property.setPropertyValue("none");
            property.setPropertyName("LAX.java.compiler");
            property.setPropertyComment("Set to the name of the JIT you want to be used.");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata7");
            property.setPropertyValue("");
            property.setPropertyName("LAX.stdout.redirect");
            property.setPropertyComment("null to suppress, console to pipe to a console window,\nand any file name to pipe to a file");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata8");
            // The valid VM list is one space separated string, not a list object.
            property.setPropertyValue("JDK JRE MSJ MRJ");
            property.setPropertyName("LAX.NL.valid.VM.list");
            property.setPropertyComment("A string containing one or more of JDK JRE MSJ MRJ delimited by spaces or commas.\nIf the native launcher cannot find the current vm,\nit will search for ones in this list");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata9");
            // Together with the main method property below, this names the class and method the
            // launcher starts.
            property.setPropertyValue("com.zenvemex.visioldap.VisioLDAP");
            property.setPropertyName("LAX.main.class");
            property.setPropertyComment("This class must contain the\nmain method for the installed application");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata10");
            property.setPropertyValue("main");
            property.setPropertyName("LAX.main.method");
            property.setPropertyComment("This method must be in the main class,\nand start the installed application");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata11");
            property.setPropertyValue(".");
            property.setPropertyName("LAX.set.user.dir");
            property.setPropertyComment("Left blank, this property will cause the native launcher to not\nalter the platform default behavior for setting the user dir.\nTo override this you may set this property to a relative or absolute path");
            prop_list.addElement(property);
            property = new PropertyData();
            property.setReferenceName("Visual_LDAPdata12");
            property.setPropertyValue("$USER_INSTALL_DIR$");
            property.setPropertyName("LAX.application.install.dir");
            property.setPropertyComment("Path to root directory of the installed application");
            prop_list.addElement(property);

            // Attached only after all twelve entries are added, so the launcher gets the complete
            // list in reference number order.
            executable.setPropertyList(prop_list);
            executable.setDestinationName("Visual LDAP");
            // Windows icon binding for the launcher; it reuses the small and large icon files of
            // exeBinding but has its own reference name.
            BindingWin32 new_binding_3 = new BindingWin32();
            new_binding_3.setInstaller(installer);
            new_binding_3.setLargeIconAbsolute(true);
            new_binding_3.setSmallIconAbsolute(true);
            new_binding_3.setExtension("");
            new_binding_3.setSmallIconName("winExeSmall.gif");
            new_binding_3.setLargeIconName("winExeLarge.gif");
            new_binding_3.setReferenceName("Visual_LDAPicon");
            new_binding_3.setSmallIconPath("com/zerog/ia/designer/images");
            new_binding_3.setLargeIconPath("com/zerog/ia/designer/images");
            executable.setExecutableIcon(new_binding_3);
            // Each file and jar action gets a modification time, a source name and folder, and a
            // destination name. The times are long literals and need the L suffix: 911294430000,
            // for example, is far above the int limit of 2147483647. All of these actions read
            // from the same absolute source folder.
            run_bat_file.setModified(911294430000L);
            run_bat_file.setSourceName("run.bat");
            run_bat_file.setVisualName("run.bat");
            run_bat_file.setSourcePath("D:\\Visual LDAP Demo\\");
            run_bat_file.setDestinationName("run.bat");
            ldif_client_zip.setModified(911217368000L);
            ldif_client_zip.setSourceName("LDIFClient.jar");
            // Each of the five jar actions is set with setSingleItem(false), the same as the help
            // directory action.
            ldif_client_zip.setSingleItem(false);
            ldif_client_zip.setVisualName("LDIFClient.jar");
            ldif_client_zip.setSourcePath("D:\\Visual LDAP Demo\\");
            ldif_client_zip.setDestinationName("LDIFClient.jar");
            ldap_client_zip.setModified(908275152000L);
            ldap_client_zip.setSourceName("LDAPClient.jar");
            ldap_client_zip.setSingleItem(false);
            ldap_client_zip.setVisualName("LDAPClient.jar");
            ldap_client_zip.setSourcePath("D:\\Visual LDAP Demo\\");
            ldap_client_zip.setDestinationName("LDAPClient.jar");
            license_file.setModified(914828084000L);
            license_file.setSourceName("License.txt");
            license_file.setVisualName("License.txt");
            license_file.setSourcePath("D:\\Visual LDAP Demo\\");
            license_file.setDestinationName("License.txt");
            swing_zip.setModified(907064430000L);
            swing_zip.setSourceName("swingall.jar");
            swing_zip.setSingleItem(false);
            swing_zip.setVisualName("swingall.jar");
            swing_zip.setSourcePath("D:\\Visual LDAP Demo\\");
            swing_zip.setDestinationName("swingall.jar");
            readme_file.setModified(914827770000L);
            readme_file.setSourceName("Readme.txt");
            readme_file.setVisualName("Readme.txt");
            readme_file.setSourcePath("D:\\Visual LDAP Demo\\");
            readme_file.setDestinationName("Readme.txt");
            ldap_source_zip.setModified(909558138000L);
            ldap_source_zip.setSourceName("LDAPSource.jar");
            ldap_source_zip.setSingleItem(false);
            ldap_source_zip.setVisualName("LDAPSource.jar");
            ldap_source_zip.setSourcePath("D:\\Visual LDAP Demo\\");
            ldap_source_zip.setDestinationName("LDAPSource.jar");
            visual_ldap_zip.setModified(914826640000L);
            visual_ldap_zip.setSourceName("VisualLDAP.jar");
            visual_ldap_zip.setSingleItem(false);
            visual_ldap_zip.setVisualName("VisualLDAP.jar");
            visual_ldap_zip.setSourcePath("D:\\Visual LDAP Demo\\");
            visual_ldap_zip.setDestinationName("VisualLDAP.jar");
            // Directory action for the help folder; its modification time is 0L, like the ghost
            // directory and the launcher, and its contents are filled by restoreContents after the
            // trees are wired.
            install_directory.setModified(0L);
            install_directory.setSourceName("Help");
            install_directory.setSingleItem(false);
            install_directory.setVisualName("Help");
            install_directory.setSourcePath("D:\\Visual LDAP Demo\\");
            install_directory.setDestinationName("Help");
            // Wizard steps follow. The intro, license, note, install folder, shortcut location,
            // progress and completion steps are enabled; the VM chooser and install set chooser
            // are disabled, but both are still configured and added to the visual tree.
            intro.setEnabled(true);
            intro.setTitle("Introduction");
            intro.setDisplayText("InstallAnywhere will guide you through the installation of your application.\n\nUse the \"Next\" button to proceed to the next screen. If you want to change something in a previous screen, click the \"Previous\" button. You may quit the installer at any time by clicking the \"Exit Install\" buttton.");
            intro.setReferenceName("intro");
            intro.setVisualName("Introduction");
            // The license step reads License.txt from the same absolute folder that license_file
            // copies from, and setAgreeWithLicenseByDefault(true) preselects agreement.
            license.setPath("D:\\Visual LDAP Demo\\");
            license.setAgreeWithLicenseByDefault(true);
            license.setEnabled(true);
            license.setTitle("License Agreement");
            license.setAbsolute(true);
            license.setReferenceName("license");
            license.setVisualName("License Agreement");
            license.setAgreeText("Do you agree with the terms of the license?");
            license.setFileName("License.txt");
            license.setHeader("Please read before installing:");
            // The note step shows Readme.txt from that folder, which is the same file readme_file
            // installs.
            note.setPath("D:\\Visual LDAP Demo\\");
            note.setEnabled(true);
            note.setTitle("Important Information");
            note.setAbsolute(true);
            note.setReferenceName("note");
            note.setVisualName("Important Information");
            note.setFileName("Readme.txt");
            note.setHeader("Please read before continuing:");
            set_dir.setEnabled(true);
            set_dir.setTitle("Choose Install Folder");
            set_dir.setReferenceName("setDir");
            set_dir.setVisualName("Choose Install Folder");
            shortcut.setEnabled(true);
            // Separate titles are set for each platform; the generic title matches the Win32 one.
            shortcut.setSolarisTitle("Choose Link Location");
            shortcut.setTitle("Choose Shortcut Location");
            shortcut.setWin32Title("Choose Shortcut Location");
            shortcut.setReferenceName("shortcut");
            shortcut.setVisualName("Choose Shortcut Location");
            shortcut.setMacOSTitle("Choose Alias Location");
            // Although this step is disabled, it allows the JRE and JDK and excludes the Microsoft
            // VM.
            vm.setEnabled(false);
            vm.setUserHasVMChoice(true);
            vm.setTitle("Choose Java Virtual Machine");
            vm.setCanUseJRE(true);
            vm.setCanUseMicrosoft(false);
            vm.setCanUseJDK(true);
            vm.setReferenceName("vm");
            vm.setVisualName("Choose Java Virtual Machine");
            choose_set.setEnabled(false);
            choose_set.setTitle("Choose Install Set");
            choose_set.setReferenceName("chooseSet");
            choose_set.setVisualName("Choose Install Set");
            // The progress step sets its own billboard timing and strategy values, separate from
            // the installer-wide values set earlier.
            progress.setEnabled(true);
            progress.setTitle("Visual LDAP");
            progress.setMinTimePerBillboard(2);
            progress.setReferenceName("progress");
            progress.setBillboardStrategy(0);
            progress.setVisualName("Visual LDAP");
            complete.setEnabled(true);
            complete.setTitle("Install Complete");
            complete.setDisplayText("Congratulations! The installation is\ncomplete. Press \"Done\" to quit\nthe installer.");
            complete.setReferenceName("complete");
            complete.setVisualName("Install Complete");
            // The one billboard uses the generic billboard image; it is later placed in the visual
            // tree and under both bundles.
            billboard.setImagePath("com/zerog/ia/installer/images/");
            billboard.setImageAbsolute(true);
            billboard.setImageName("BillboardGen.gif");
            billboard.setVisualName("(default)");
            // Visual tree: the sets, bundles, ghost directory, each wizard step and the billboard
            // become direct children of the installer, in this order.
            installer.addVisualChild(typical_set);
            installer.addVisualChild(minimal_set);
            installer.addVisualChild(app_bundle);
            installer.addVisualChild(help_bundle);
            installer.addVisualChild(ghost_directory);
            installer.addVisualChild(intro);
            installer.addVisualChild(license);
            installer.addVisualChild(note);
            installer.addVisualChild(set_dir);
            installer.addVisualChild(shortcut);
            installer.addVisualChild(vm);
            installer.addVisualChild(choose_set);
            installer.addVisualChild(progress);
            installer.addVisualChild(complete);
            installer.addVisualChild(billboard);
            // The ghost directory gets the launcher, the three plain files, the five jar actions
            // and the help directory action.
            ghost_directory.addVisualChild(executable);
            ghost_directory.addVisualChild(run_bat_file);
            ghost_directory.addVisualChild(ldif_client_zip);
            ghost_directory.addVisualChild(ldap_client_zip);
            ghost_directory.addVisualChild(license_file);
            ghost_directory.addVisualChild(swing_zip);
            ghost_directory.addVisualChild(readme_file);
            ghost_directory.addVisualChild(ldap_source_zip);
            ghost_directory.addVisualChild(visual_ldap_zip);
            ghost_directory.addVisualChild(install_directory);
            // Install tree: typical_set holds both bundles, and minimal_set holds only app_bundle.
            // The same action objects are added to both bundles, so each action has two install
            // parents, and app_bundle itself has two.
            installer.addInstallChild(typical_set);
            installer.addInstallChild(minimal_set);
            typical_set.addInstallChild(app_bundle);
            typical_set.addInstallChild(help_bundle);
            minimal_set.addInstallChild(app_bundle);
            app_bundle.addInstallChild(billboard);
            app_bundle.addInstallChild(executable);
            app_bundle.addInstallChild(run_bat_file);
            app_bundle.addInstallChild(ldif_client_zip);
            app_bundle.addInstallChild(ldap_client_zip);
            app_bundle.addInstallChild(license_file);
            app_bundle.addInstallChild(swing_zip);
            app_bundle.addInstallChild(readme_file);
            app_bundle.addInstallChild(ldap_source_zip);
            app_bundle.addInstallChild(visual_ldap_zip);
            app_bundle.addInstallChild(install_directory);
            help_bundle.addInstallChild(billboard);
            help_bundle.addInstallChild(executable);
            help_bundle.addInstallChild(run_bat_file);
            help_bundle.addInstallChild(ldif_client_zip);
            help_bundle.addInstallChild(ldap_client_zip);
            help_bundle.addInstallChild(license_file);
            help_bundle.addInstallChild(swing_zip);
            help_bundle.addInstallChild(readme_file);
            help_bundle.addInstallChild(ldap_source_zip);
            help_bundle.addInstallChild(visual_ldap_zip);
            help_bundle.addInstallChild(install_directory);

            // Restore ghost items' contents if needed
            ProgressMonitor.updateScriptIncrement();

            // Runs after install_directory has been configured and attached to the ghost directory
            // and both bundles, between the two progress increments.
            install_directory.restoreContents();

            ProgressMonitor.updateScriptIncrement();

            // Placeholder: the installer authorization key (39 bytes) goes here
            byte[] data = new byte[39];
            // The array is passed as it is; its length is fixed at 39 by the allocation above.
            installer.setAuthorization(data);

            // Update the installer's build info
            Installer.setScriptBuildInfo(scriptVersion+" Build 42");

            // Reached only when every step above finished without throwing, so the caller receives
            // the fully wired trees.
            return installer;
        }
        catch(Throwable e){
            // The heading goes to standard output and the stack trace to standard error, and then
            // null is returned instead of rethrowing.
            System.out.println("Error or exception in the Script: ");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Read once at the top of loadScript; a change made before a call sets the count registered
     * for that call.
     */
    public static int numIncrements = 9;
}
