package com.zenvemex.visioldap;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.visioldap.ldapnode.LDAPNode;
import com.zenvemex.visioldap.ui.AddAttributeDialog;
import com.zenvemex.visioldap.ui.AddDialog;
import com.zenvemex.visioldap.ui.DirectoryDataPanel;
import com.zenvemex.visioldap.ui.LogonDialog;
import com.zenvemex.visioldap.ui.ModifyDialog;
import com.zenvemex.visioldap.ui.ReplaceAttributeDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The main window: the menus, the directory of the last logon and a status line at its foot.
 */
public class VisioLDAP extends JFrame implements ActionListener {

    /**
     * The filter LDAPNode.getAttributes searches with; a logon sets it from its dialog.
     */
    public static String filter = "(objectclass=*)";

    /**
     * Static so that setStatus can be called without a reference to the window. Every window
     * shares this one label.
     */
    private static JLabel statusLine = new JLabel(" ");

    private DirectoryDataPanel dataPanel;

    /**
     * The menus, each a title and its items; an item's text is its action command.
     */
    static final String[][] MENUS = {
	{"File", "Connect...", "Save As LDIF...", "Exit"},
	{"Entry", "Add Entry...", "Delete Entry", "Rename Entry...", "Add Attribute...", "Replace Attribute..."},
	{"View", "Refresh", "Stop"},
	{"Help", "About..."}};

    public VisioLDAP() {
	setTitle("Visual LDAP JavaClient");
	setSize(700, 480);
	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(statusLine, BorderLayout.SOUTH);
	addWindowListener(new ExitOnWindowClosing(this));

	JMenuBar menuBar = new JMenuBar();
	// Index 0 of each row is the menu title, so the items start at 1. actionPerformed and onEntry
	// match these exact strings, so an item renamed here must be renamed there too.
	for (int i = 0; i < MENUS.length; i++) {
	    JMenu menu = new JMenu(MENUS[i][0]);
	    for (int j = 1; j < MENUS[i].length; j++) {
		JMenuItem item = new JMenuItem(MENUS[i][j]);
		item.addActionListener(this);
		menu.add(item);
	    }
	    menuBar.add(menu);
	}
	setJMenuBar(menuBar);
    }

    /**
     * Callers read the dialog's result as soon as this returns, so this depends on the dialog
     * being modal.
     */
    private void showModal(JDialog dialog) {
	dialog.setLocationRelativeTo(this);
	dialog.setVisible(true);
    }

    public static void main(String[] args) {
	VisioLDAP window = new VisioLDAP();
	// The window is shown first so that the logon dialog is centred on it rather than on the
	// screen.
	window.setVisible(true);
	window.logon();
    }

    public static void setStatus(String text) {
	statusLine.setText(text);
    }

    /**
     * Shows the logon dialog. It is modal, so this goes on once it is hidden; after a logon that
     * succeeded, the directory of its source replaces the one shown.
     */
    void logon() {
	LogonDialog dialog = new LogonDialog(this);
	showModal(dialog);
	if (!dialog.dialogSuccess())
	    return;

	// This field is static and read on every attribute fetch, so it also applies to nodes from any
	// earlier logon.
	filter = dialog.getSearchFilter();
	setTitle(dialog.getWindowTitle());
	// The old panel is removed so that only one panel is in CENTER. validate lays the window out
	// again after the add.
	if (dataPanel != null)
	    getContentPane().remove(dataPanel);
	dataPanel = new DirectoryDataPanel(dialog.getBaseNode());
	getContentPane().add(dataPanel, BorderLayout.CENTER);
	validate();
    }

    /**
     * Hears the menus, and also the logon dialog's Ok button, before the dialog has connected:
     * logon() takes the dialog's result when it returns, so that event is let pass.
     */
    public void actionPerformed(ActionEvent e) {
	String command = e.getActionCommand();
	try {
	    // Connect, Exit and About need no directory, so they are tested before the null check on
	    // dataPanel. Every later branch uses dataPanel.
	    if (command.equals("Connect..."))
		logon();
	    else if (command.equals("Exit"))
		System.exit(0);
	    else if (command.equals("About..."))
		showModal(new AboutDialog(this));
	    else if (dataPanel == null)
		return;	// nothing is open yet
	    else if (command.equals("Save As LDIF..."))
		saveAsLdif();
	    else if (dataPanel.getSelectedNode() != null)
		showResult(onEntry(command, dataPanel.getSelectedNode()));
	} catch (Exception ex) {
	    // Any exception from a dialog or an LDAP call ends up here. A null message is shown as
	    // "Error: null".
	    JOptionPane.showMessageDialog(this, "Error: " + ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     * Carries out an Entry or View menu item on the selected entry and returns the result code.
     */
    int onEntry(String command, LDAPTreeNode selected) throws LDAPException {
	// parent stays null when the tree parent is not an LDAPTreeNode. Delete is then ignored, and
	// Rename refreshes nothing.
	LDAPNode node = selected.getNode();
	LDAPTreeNode parent = null;
	if (selected.getParent() instanceof LDAPTreeNode)
	    parent = (LDAPTreeNode) selected.getParent();
	int result = 0;

	if (command.equals("Add Entry...")) {
	    AddDialog dialog = new AddDialog(this, node.getDN());
	    showModal(dialog);
	    if (dialog.okClicked() && dialog.getRDN() != null) {
		// For example, RDN "cn=a" under "o=b" gives "cn=a,o=b". Under the root, whose DN is empty,
		// the RDN alone is the full DN that addNode expects.
		String dn = node.getDN().equals("") ? dialog.getRDN() : dialog.getRDN() + "," + node.getDN();
		result = node.addNode(dn, dialog.getAttributeSet());
		if (result == 0)
		    selected.refreshChildren();
	    }
	} else if (command.equals("Delete Entry") && parent != null) {
	    // The delete is sent through the parent's LDAPNode, so a success clears that parent's
	    // cached children in its response handler.
	    result = parent.getNode().deleteNode(new LDAPDN(node.getDN()));
	    // A delete drops the parent's cached children, so they are read again, as after a
	    // rename; else the next expansion would add them once more beside those shown.
	    if (result == 0) {
		dataPanel.treeModel.removeNodeFromParent(selected);
		parent.refreshChildren();
	    }
	} else if (command.equals("Rename Entry...")) {
	    ModifyDialog dialog = new ModifyDialog(this, node.getDN());
	    dialog.setAttributes(node.getAttributeObjects());
	    showModal(dialog);
	    if (dialog.okClicked() && dialog.getRDN() != null) {
		// The check box is passed as deleteOldRdn. This node's dn is not changed, so only the
		// refreshed parent shows the new name.
		result = node.modifyRDN(dialog.getRDN(), dialog.checkBoxSelected());
		if (result == 0 && parent != null)
		    parent.refreshChildren();
	    }
	} else if (command.equals("Add Attribute...")) {
	    AddAttributeDialog dialog = new AddAttributeDialog(this);
	    showModal(dialog);
	    // An empty name sends nothing and result stays 0, so no error is shown. The attributes are
	    // redrawn either way.
	    if (dialog.getAttribute().length() > 0)
		result = node.updateAttributes(dialog.getAttribute(), dialog.getValue(), LDAPConstants.OPERATION_ADD);
	    dataPanel.showAttributes();
	} else if (command.equals("Replace Attribute...") && dataPanel.getSelectedAttribute() != null) {
	    String name = dataPanel.getSelectedAttribute();
	    ReplaceAttributeDialog dialog = new ReplaceAttributeDialog(this);
	    dialog.setName(name);
	    showModal(dialog);
	    if (dialog.getValue().length() > 0)
		result = node.updateAttributes(name, dialog.getValue(), LDAPConstants.OPERATION_REPLACE);
	    dataPanel.showAttributes();
	} else if (command.equals("Refresh")) {
	    selected.refreshChildren();
	} else if (command.equals("Stop")) {
	    selected.abandonCurrentRequest();
	}
	// Refresh, Stop and cancelled dialogs return 0, and showResult stays silent for 0.
	return result;
    }

    /**
     * Writes the loaded tree to the file chosen in the save dialog.
     */
    void saveAsLdif() throws IOException, LDAPException {
	SaveLdifDialog dialog = new SaveLdifDialog(this);
	if (dialog.getStatus() != 2)
	    return;
	// FileOutputStream replaces any file already at this path.
	FileOutputStream os = new FileOutputStream(dialog.getFileName());
	try {
	    dataPanel.writeLdif(os);
	} finally {
	    // Closed in finally, so the file is released even when a write fails. The exception still
	    // reaches the message box in actionPerformed.
	    os.close();
	}
	setStatus("Saved to " + dialog.getFileName());
    }

    /**
     * Shows a result code other than 0 with its description.
     */
    void showResult(int code) {
	// The -1 and 2 that LDAPNode returns without a server answer are shown here too.
	if (code != 0)
	    JOptionPane.showMessageDialog(this, "Error Code " + code + "\n" + DescriptiveEnumToString.ErrorToString(code),
		getTitle(), JOptionPane.ERROR_MESSAGE);
    }
}
