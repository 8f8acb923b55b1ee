/*
 * Wraps an LDAPNode as a Swing tree node whose children load lazily. A new node holds a single
 * placeholder child, so the tree shows it as expandable. expand() starts a background thread that
 * registers this node as the source's listener and asks for its children. The source then calls
 * postResult once per child, and once with null to signal the end. Every insertion and removal
 * goes through the panel's treeModel, so the visible tree stays in step with the nodes.
 */
package com.zenvemex.visioldap;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.visioldap.ldapnode.LDAPNode;
import com.zenvemex.visioldap.ui.DirectoryDataPanel;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class LDAPTreeNode extends DefaultMutableTreeNode {

    public LDAPTreeNode(LDAPNode source, DirectoryDataPanel sourcePanel) {
	super();
        this.sourcePanel = sourcePanel;
        this.source = source;

	// The placeholder exists only so the node shows an expand handle before any child is known;
	// postResult removes it.
	defaultDummy = new DefaultMutableTreeNode("Loading entries...");
	add(defaultDummy);
	isFirstTime = true;
    }

    public void expand() {
	// Each call starts a new thread, so the directory request does not block the caller.
	new Thread(new Runnable() {
	    public void run() {
		try {
		    // The listener is set before the children are asked for, as they may come at once.
		    source.setNodeListener(LDAPTreeNode.this);
		    source.getChildren();
		} catch (NullPointerException npe) {
		} catch (LDAPException lde) {
		    // With a null parent, the message dialog is not tied to any window.
		    JOptionPane.showMessageDialog(null, "Error in retrieving children", "Error", JOptionPane.ERROR_MESSAGE);
		}
	    }
	}).start();
    }

    public void collapse() {}

    public void postResult(LDAPNode child) {
	if (isFirstTime) {
	    // drop the "Loading entries..." placeholder before the first real child
	    // The first child is removed each time until none remain. Removal goes
	    // through the tree model so the view is notified.
	    while (getChildCount() > 0) {
	    	sourcePanel.treeModel.
		    removeNodeFromParent(((DefaultMutableTreeNode)(getChildAt(0))));
	    }
	
	    isFirstTime = false;
	}
        // A null child signals that the search has ended; it marks the node complete and adds
        // nothing.
        if (child == null) {
	    sourcePanel.setStatus("Search complete");
	    searchComplete = true;
	    return;
	}
        sourcePanel.setStatus("Found : " + child.getDN());
	// The child's attributes are refreshed before its tree node is created.
	child.refreshAttributes();

        // The new child node gets its own placeholder, so it can be expanded in turn.
        LDAPTreeNode childTreeNode = new LDAPTreeNode(child, this.sourcePanel);
        (sourcePanel.treeModel).
	    insertNodeInto(childTreeNode, this, getChildCount());
    }

    public void abandonCurrentRequest() {
        source.abandonCurrentRequest();
    }

    public boolean searchComplete() {
	return searchComplete;
    }

    /**
     * Every current child is removed through the model before the source reloads and expand()
     * fetches again. isFirstTime is already false by then, so postResult does no second clearing
     * pass.
     */
    public void refreshChildren() {
        while (getChildCount() > 0) {
            sourcePanel.treeModel.
                removeNodeFromParent(((DefaultMutableTreeNode)(getChildAt(0))));
        }
        source.refreshChildren();
	sourcePanel.setStatus("Reloading...");
	this.expand();
    }

    public void refreshAttributes() {
        source.refreshAttributes();
    }

    public LDAPNode getNode() {
        return source;
    }

    public LDAPAttributeSet getAttributes() {
	try {
	    // Any exception from the source is swallowed and an empty attribute set is returned, so
	    // callers never receive null here.
	    return source.getAttributes();
	} catch (Exception e) {
	    return new LDAPAttributeSet();
	}
    }

    public String toString() {
        // The text the tree displays for this node comes from the wrapped LDAPNode.
        return source.toString();
    }

    private boolean isFirstTime = true;
    private LDAPNode source;
    private DirectoryDataPanel sourcePanel;
    private boolean searchComplete = false;
    private DefaultMutableTreeNode defaultDummy;
}
