package com.zenvemex.visioldap.ui;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.visioldap.LDAPTreeNode;
import com.zenvemex.visioldap.VisioLDAP;
import com.zenvemex.visioldap.ldapnode.LDAPNode;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;

/**
 * Shows the directory below a base node as a tree, beside a table of the attributes of the
 * entry selected in it.
 */
public class DirectoryDataPanel extends JPanel implements TreeExpansionListener, TreeSelectionListener {

    /**
     * The tree's model. Its root is an LDAPTreeNode over the base node; the tree nodes add and
     * remove their children through it.
     */
    public DefaultTreeModel treeModel;

    JTree tree;
    JTable table;
    String[] headers = {"Attribute", "Value"};

    /**
     * Builds the tree over baseNode and loads the root's children at once.
     */
    public DirectoryDataPanel(LDAPNode baseNode) {
	setLayout(new BorderLayout());

	// The panel is passed in so tree nodes can reach treeModel.
	LDAPTreeNode root = new LDAPTreeNode(baseNode, this);
	// An entry is no leaf, so the tree keeps it open while its "Loading entries..." line is
	// swapped for its children.
	treeModel = new DefaultTreeModel(root) {
	    public boolean isLeaf(Object node) {
		// Anything that is not an LDAPTreeNode, such as the "Loading entries..." line, is a leaf
		// and shows no expand handle.
		return !(node instanceof LDAPTreeNode);
	    }
	};
	tree = new JTree(treeModel);
	tree.setShowsRootHandles(true);
	tree.addTreeExpansionListener(this);
	tree.addTreeSelectionListener(this);

	table = new JTable();
	JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JScrollPane(table));
	split.setDividerLocation(280);
	add(split, BorderLayout.CENTER);

	// The tree shows its root open without an expansion event, so its children are asked for here.
	root.expand();
    }

    public void setStatus(String text) {
	VisioLDAP.setStatus(text);
    }

    /**
     * The entry selected in the tree, or null when none (or the "Loading entries..." line) is.
     */
    public LDAPTreeNode getSelectedNode() {
	Object node = tree.getLastSelectedPathComponent();
	if (node instanceof LDAPTreeNode)
	    return (LDAPTreeNode) node;
	return null;
    }

    /**
     * The attribute name in the selected row of the table, or null when no row is selected.
     */
    public String getSelectedAttribute() {
	int row = table.getSelectedRow();
	if (row == -1)
	    return null;
	// Column 0 is the "Attribute" column.
	return (String) table.getValueAt(row, 0);
    }

    /**
     * Fills the table with the selected entry's attributes, read in the background.
     */
    public void showAttributes() {
	final LDAPTreeNode node = getSelectedNode();
	new SwingWorker() {
	    public Object construct() {
		try {
		    // With no entry selected, or after an LDAPException, the table is emptied rather than
		    // left showing the previous entry.
		    if (node != null)
			return node.getNode().getAttributeObjects();
		} catch (LDAPException e) {
		    setStatus("Error in retrieving attributes:" + e);
		}
		return new Object[0][];
	    }
	    public void finished() {
		// A new read-only model replaces the old one on every selection.
		table.setModel(new DefaultTableModel((Object[][]) get(), headers) {
		    public boolean isCellEditable(int row, int col) {
			return false;
		    }
		});
	    }
	};
    }

    /**
     * Writes every entry the tree has loaded, parents first, as LDIF. Entries whose attributes
     * are not cached are read from the source.
     */
    public void writeLdif(OutputStream os) throws IOException, LDAPException {
	Enumeration e = ((LDAPTreeNode) treeModel.getRoot()).breadthFirstEnumeration();
	while (e.hasMoreElements()) {
	    Object node = e.nextElement();
	    // The instanceof test skips the "Loading entries..." lines of nodes still expanding.
	    if (node instanceof LDAPTreeNode)
		((LDAPTreeNode) node).getNode().writeToStream(os, 2);
	}
    }

    public void treeExpanded(TreeExpansionEvent event) {
	((LDAPTreeNode) event.getPath().getLastPathComponent()).expand();
    }

    public void treeCollapsed(TreeExpansionEvent event) {
	((LDAPTreeNode) event.getPath().getLastPathComponent()).collapse();
    }

    public void valueChanged(TreeSelectionEvent event) {
	// Also fires when the selection is cleared, which empties the table.
	showAttributes();
    }
}
