package com.zenvemex.ldifclient;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPEntry;
import com.zenvemex.ldap.datastruct.LDAPRDN;
import com.zenvemex.ldap.datastruct.LDAPSearchConstraints;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * This class represents the InternalTree.It holds the entries within itself. Each operation's
 * thread, and save, hold the tree's lock while they walk or change it.
 */
public class InternalTree {
	LDAPDN dn;
	Hashtable entries = new Hashtable();
	Hashtable treeNodes;
	int maxRdnCount;
	protected DefaultMutableTreeNode rootNode;
	protected DefaultTreeModel treeModel;
	LDIFSource ldifsource;
	BufferedEntryReader bufferedReader;

	/**
     * Constructs an instance of the InternalTree class.
     * 
     * @param ber    a buffered entry reader 
*/
	public InternalTree(BufferedEntryReader ber) {
		bufferedReader = ber;

		// The root holds an entry with an empty DN; search treats an empty base DN as this root.
		rootNode = new DefaultMutableTreeNode(new LDAPEntry(new String(), null));
		treeModel = new DefaultTreeModel(rootNode);
	}

	/**
     * Reads the data from the input stream.
     * 
     * @param suffix      the base 
     * @param searchKey   unused
     *
     * @exception LDAPException if there is an error processing the ldap request.
     
*/
	public void readData(String suffix, String searchKey) throws LDAPException {
		LDAPEntry entry;
		try {
			int i=0;
			while ((entry = bufferedReader.readLdapEntry()) != null) {
				i++;
				LDAPDN dn = new LDAPDN(entry.getDN());

				
				if(suffix!=null)
				{
					if(!dn.toString().endsWith(suffix))
					continue;
				}
				
				int rdns = dn.countRDNs();
				// maxRdnCount bounds the depth loop in buildTree and the check in delete.
				if (rdns > maxRdnCount)
					maxRdnCount = rdns;

				entries.put(dn, entry);
			}
		} catch (Exception exp) {
			throw new LDAPException("file not found", 1);
		}
		// The reader can only be consumed once; a second call throws NullPointerException,
		// reported as "file not found".
		bufferedReader = null;
	}

	/**
     * Adds the tree node to the internal tree.
*/
	public void buildTree() {
		treeNodes = new Hashtable();
		for (int rdns = 1; rdns <= maxRdnCount; rdns++) {
			for (Enumeration e = entries.keys(); e.hasMoreElements();) {
				LDAPDN tempDN = (LDAPDN) e.nextElement();
				if (tempDN.countRDNs() == rdns) {
					addToInternalTree(tempDN);
				}
			}
		}
		treeNodes = null;
		entries = null;
		System.gc();
	}

	private void showInternalTree() {
		JTree tree = new JTree(treeModel);
		JFrame frm = new JFrame();
		frm.getContentPane().add(tree);
		frm.pack();
		frm.setVisible(true);
	}

	private void addToInternalTree(LDAPDN dn) {
		String localDnStr = dn.toString();

		for (Enumeration e = treeNodes.keys(); e.hasMoreElements();) {
			LDAPDN rDN = (LDAPDN) e.nextElement();
			// A parent is any node one RDN shorter whose DN ends this DN after a comma, so
			// "cn=x,dc=us,dc=com" is not put under "c=us,dc=com".
			if ((dn.countRDNs() == rDN.countRDNs() + 1)
				&& (localDnStr.endsWith(rDN.toString()))
				&& (localDnStr.substring(0, localDnStr.length() - rDN.toString().length()).trim().endsWith(","))) {
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) treeNodes.get(rDN);
				DefaultMutableTreeNode aNode = addObject(parentNode, entries.get(dn), true);
				treeNodes.put(dn, aNode);
			}
		}

		// Single-RDN DNs hang directly under the root.
		if (dn.countRDNs() == 1) {
			DefaultMutableTreeNode aNode = addObject(null, entries.get(dn));
			treeNodes.put(dn, aNode);
		}
	}

	/**
     * Adds the child under the parent, or under the root if the parent is null.
     * 
     * @param child 	The child to be added
     * @param parent  The object thats the parent of the child
*/
	private DefaultMutableTreeNode addObject(
		DefaultMutableTreeNode parent,
		Object child) {

		return addObject(parent, child, false);
	}

	private DefaultMutableTreeNode addObject(
		DefaultMutableTreeNode parent,
		Object child,
		boolean shouldBeVisible) {

		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);

		if (parent == null) {
			parent = rootNode;

		}
		treeModel.insertNodeInto(childNode, parent, parent.getChildCount());

		return childNode;
	}
	/**
     * Searches the tree for the specified criteria. Does nothing.
     * 
     * @param baseDN    the baseDN
     * @param scope     the scope
     * @param deref     the deref
     * @param msLimit   the search size limit
     * @param itLimit   the search time limit
     * @param typesOnly the search types only
     * @param filter    the filter
     * @param attrs     the attributes to search for
*/
	public void search(LDAPDN baseDN,int scope,int deref,int msLimit,int itLimit,boolean typesOnly,String filter,String[] attrs)
	{
	}
	
	
	/**
     * Performs a serch operation on the server object.
     * 
     * @param messgId   the message ID.
     * @param baseDN    the baseDN
     * @param scopeOfSearch     the scope
*/

	public void search(int messgId, LDAPDN baseDN, int scopeOfSearch) {
		Runnable searchop = new Runnable() {
			public void run() {
				synchronized (InternalTree.this) {
				DefaultMutableTreeNode root =(DefaultMutableTreeNode) treeModel.getRoot();
				
				if(baseDN.toString().equals(""))
				{
					searchedNode(messgId,root,scopeOfSearch);
					return;
				}
				
				Enumeration enumeration = root.children();
				Enumeration tempEnum = null;
				String currentLookPathStr = "";
				Vector vectBasePaths = baseDN.getRDNs();
				for (int i = vectBasePaths.size() - 1; i >= 0; i--) {
					LDAPRDN currentLookPath = (LDAPRDN) vectBasePaths.elementAt(i);
					currentLookPathStr =
						currentLookPath.toString() + currentLookPathStr;
					while (enumeration != null && enumeration.hasMoreElements()) {

						DefaultMutableTreeNode currentNode =
							(DefaultMutableTreeNode) enumeration.nextElement();
						LDAPEntry entryeach = (LDAPEntry) currentNode.getUserObject();
						String entryeachDN = entryeach.getDN().toString();

						if(entryeach.getDN().toString().equals(baseDN.toString()))
						{
							searchedNode(messgId,currentNode,scopeOfSearch);
							return;
						}
						
						if (entryeachDN.equals(currentLookPathStr.trim())) {
							tempEnum = currentNode.children();
							break;
						}
					}
					enumeration = tempEnum;
					currentLookPathStr = "," + currentLookPathStr;
				}
				// The base is not in the tree.
				matchedNode(messgId,32);
			}
			}
		};
		Thread th = new Thread(searchop);
		th.start();
	}
	
	/**
     * Performs a delete operation on the server object.
     * 
     * @param messgId   the message ID
     * @param baseDN    the DN to delete
     *
     * @exception LDAPException if there is an error in processing ldap request.
*/

	public void delete(final int messgId, final LDAPDN baseDN)
		throws LDAPException {
		if (baseDN.toString().equals(""))
			throw new LDAPException("Cannot delete null dn");
		int rdns = baseDN.countRDNs();
		// A DN deeper than any DN that was loaded or added cannot be in the tree, so it is rejected
		// before starting the thread.
		if (rdns > maxRdnCount) {
			throw new LDAPException("This dn is not available",52,"Value corrupted",baseDN.toString());
		}

		Runnable deleteop = new Runnable() {
			public void run() {
				synchronized (InternalTree.this) {
				boolean deletedobjFound = false;

				Enumeration enumeration =
					((DefaultMutableTreeNode) treeModel.getRoot()).children();
				Enumeration tempEnum = null;
				String currentLookPathStr = "";
				Vector vectBasePaths = baseDN.getRDNs();
				for (int i = vectBasePaths.size() - 1; i >= 0; i--) {
					LDAPRDN currentLookPath = (LDAPRDN) vectBasePaths.elementAt(i);
					currentLookPathStr =currentLookPath.toString() + currentLookPathStr;
					while (enumeration != null && enumeration.hasMoreElements()) {
						
						DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) enumeration.nextElement();
						LDAPEntry entryeach = (LDAPEntry) currentNode.getUserObject();
						if (entryeach.getDN().toString().equals(baseDN.toString())) {
							deletedobjFound = true;
							if (currentNode.isLeaf()) {
								treeModel.removeNodeFromParent(currentNode);
								matchedNode(messgId,0);
								return;
							} else {
								matchedNode(messgId,66);
								return;
							}
						}
						String entryeachDN = entryeach.getDN().toString();
						if (entryeachDN.equals(currentLookPathStr)) {
							tempEnum = currentNode.children();
							break;
						}
					}
					enumeration = tempEnum;
					currentLookPathStr = "," + currentLookPathStr;
				}

				if (!deletedobjFound) {
					matchedNode(messgId,32);
					return;
				}

			}
			}
		};
		Thread th = new Thread(deleteop);
		th.start();
	}

	/**
     * Performs an add operation on the server object.
     * 
     * @param messgId     the message ID.
     * @param dnToAdd     the dn to add.
     * @param attrsForDN  the attributes for the added DN.
     *
     * @exception LDAPException if there is an error in processing the ldap result.
*/
	
	public void add(final int messgId,final LDAPDN dnToAdd,LDAPAttributeSet attrsForDN)throws LDAPException {
		final LDAPDN parentDN = new LDAPDN(dnToAdd.getParent().toRFCString());
		Runnable addop = new Runnable() {
			public void run() {
				synchronized (InternalTree.this) {
				boolean parentFound = false;
				int checkEntryExists = 0;
				
				Enumeration enumeration = ((DefaultMutableTreeNode) treeModel.getRoot()).breadthFirstEnumeration();
				
				DefaultMutableTreeNode parentAdNode = null;
				
				while (enumeration.hasMoreElements()) {
					DefaultMutableTreeNode currentNode =
						(DefaultMutableTreeNode) enumeration.nextElement();
					LDAPEntry entryeach = (LDAPEntry) currentNode.getUserObject();

					if (entryeach.getDN().toString().equals(parentDN.toString())) {
						parentAdNode = currentNode;
						parentFound = true;

						Enumeration children = currentNode.children();
						while(children.hasMoreElements())
						{
							DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
							LDAPEntry ent = (LDAPEntry)child.getUserObject();
							if(ent.getDN().toString().equals(dnToAdd.toString()))
								checkEntryExists=1;
						}
					}
				}

				//Found a parent
				if (parentFound == true && checkEntryExists==0) {
					DefaultMutableTreeNode addNode = 
					new DefaultMutableTreeNode(new LDAPEntry(dnToAdd.toString(), attrsForDN));
					treeModel.insertNodeInto(
						addNode,
						parentAdNode,
						parentAdNode.getChildCount());
					if (dnToAdd.countRDNs() > maxRdnCount)
						maxRdnCount = dnToAdd.countRDNs();
					matchedNode(messgId,0);
				}
				else if(checkEntryExists!=0)
				matchedNode(messgId,68);
				else
				matchedNode(messgId,32);
			}
			}
		};
		Thread th = new Thread(addop);
		th.start();
	}

	/**
     * Performs a modifyRDN operation on the server object.
     * 
     * @param messgId      the message ID.
     * @param entryToModify   the entry to be modified
     * @param newRDN          the new RDN for the entry.
     * @param deleteOld       to indicate if the old entry should be deleted
     *
     * @exception LDAPException if there is an error processing the ldap request.
*/
	public void modifyRDN(final int messgId,final LDAPDN entryToModify,final LDAPRDN newRDN,final boolean deleteOld) throws LDAPException {
		Runnable modifyRDNop = new Runnable() {
			public void run() {
				synchronized (InternalTree.this) {
				boolean entryFound = false;
				Enumeration enumeration =((DefaultMutableTreeNode) treeModel.getRoot()).breadthFirstEnumeration();
				DefaultMutableTreeNode currentNode = null;
				while (enumeration.hasMoreElements()) {
					DefaultMutableTreeNode currentNodeTemp =(DefaultMutableTreeNode) enumeration.nextElement();

					LDAPEntry entryeach = (LDAPEntry) currentNodeTemp.getUserObject();
					if (entryeach.getDN().toString().equals(entryToModify.toString())) {
						currentNode = currentNodeTemp;

						entryFound = true;
						//Replace old one by new one, keeping the attributes
						LDAPAttributeSet set = entryeach.getAttributeSet();
						if (deleteOld) {
							// deleteOld removes only the old RDN's value
							LDAPRDN oldRDN = (LDAPRDN) entryToModify.getRDNs().elementAt(0);
							deleteValues(set, new LDAPAttribute(oldRDN.getType(), oldRDN.getValue()));
						}
						// The new RDN's value is added when missing; removing it first keeps one copy.
						LDAPAttribute newattr = set.getAttribute(newRDN.getType());
						if (newattr == null) {
							newattr = new LDAPAttribute(newRDN.getType());
							set.add(newattr);
						}
						newattr.removeValue(newRDN.getValue());
						newattr.addValue(newRDN.getValue());
						// A top-level entry's new DN is its new RDN alone.
						String newDN = newRDN.toString();
						if (entryToModify.countRDNs() > 1)
							newDN = newDN +"," +entryToModify.getParent().toRFCString();
						// The entries below it keep their own RDNs in front of the new DN.
						Enumeration below = currentNode.breadthFirstEnumeration();
						below.nextElement();
						while (below.hasMoreElements()) {
							DefaultMutableTreeNode belowNode = (DefaultMutableTreeNode) below.nextElement();
							LDAPEntry belowEntry = (LDAPEntry) belowNode.getUserObject();
							String belowDN = belowEntry.getDN();
							belowNode.setUserObject(new LDAPEntry(belowDN.substring(0, belowDN.length() - entryToModify.toString().length()) + newDN, belowEntry.getAttributeSet()));
						}
						currentNode.setUserObject(new LDAPEntry(newDN,set));
					}
				}
				if (entryFound) {
					matchedNode(messgId,0);
				}

				else
					matchedNode(messgId,32);

				if (currentNode != null) {
					treeModel.nodeChanged(currentNode);
					treeModel.reload(currentNode.getParent());
				}
			}
			}
		};
		Thread th = new Thread(modifyRDNop);
		th.start();
	}

	/**
     * Performs a modify operation on the server object.
     * 
     * @param messgId      the message ID.
     * @param entryToModify   the entry to be modified
     * @param op              the operation
     * @param attrs           the attributesset for the added DN..
     *
     * @exception LDAPException if there is an error processing the ldap request.
*/

	public void modify(final int messgId, final LDAPDN entryToModify,final int op, final LDAPAttributeSet attrs) throws LDAPException {
		Runnable modifyop = new Runnable() {
			public void run() {
				synchronized (InternalTree.this) {

				Enumeration enumeration =((DefaultMutableTreeNode) treeModel.getRoot()).breadthFirstEnumeration();
				DefaultMutableTreeNode currentNode = null;
				boolean entryFound = false;
				LDAPEntry entryeach;
				while (enumeration.hasMoreElements()) {
					DefaultMutableTreeNode currentNodeTemp =(DefaultMutableTreeNode) enumeration.nextElement();
					
					entryeach = (LDAPEntry) currentNodeTemp.getUserObject();
					if (entryeach.getDN().toString().equals(entryToModify.toString())) {

						currentNode = currentNodeTemp;
						LDAPAttributeSet setFromTree =
							((LDAPEntry) currentNode.getUserObject()).getAttributeSet();
						entryFound = true;
						if (op == LDAPConstants.OPERATION_ADD) {
							for (int i = 0; i < attrs.size(); i++) {
								LDAPAttribute attrToAdd = attrs.elementAt(i);
								LDAPAttribute finattr =	setFromTree.getAttribute(attrToAdd.getName());
								if (finattr != null) {
									for (int j = 0; j < attrToAdd.size(); j++) {
										finattr.addValue(attrToAdd.attributeValue(j));
									}
								} else {
									setFromTree.add(new LDAPAttribute(attrToAdd));
								}
							}
						} else if (op == LDAPConstants.OPERATION_DELETE) {
							for (int i = 0; i < attrs.size(); i++) {
								deleteValues(setFromTree, attrs.elementAt(i));
							}
						} else if (op == LDAPConstants.OPERATION_REPLACE) {
							for (int i = 0; i < attrs.size(); i++) {
								LDAPAttribute attrToReplace = attrs.elementAt(i);
								setFromTree.remove(attrToReplace.getName());
								setFromTree.add(new LDAPAttribute(attrToReplace));
							}
						}
					}
				}
				//FireEvent depending on sucess or failure
				if (entryFound) {
					matchedNode(messgId,0);
				}

				else
					matchedNode(messgId,32);

				if (currentNode != null) {
					treeModel.nodeChanged(currentNode);
					treeModel.reload(currentNode.getParent());
				}
			}
			}
		};
		Thread th = new Thread(modifyop);
		th.start();
	}
	
	/**
     * Removes the given values from the set's attribute of that name, and the attribute itself
     * once it has no values left or when no values are given.
     */
	private void deleteValues(LDAPAttributeSet set, LDAPAttribute attrToDelete) {
		LDAPAttribute finattr = set.getAttribute(attrToDelete.getName());
		if (finattr != null) {
			for (int j = 0; j < attrToDelete.size(); j++) {
				finattr.removeValue(attrToDelete.attributeValue(j));
			}
			if (finattr.size() == 0 || attrToDelete.size() == 0)
				set.remove(finattr.getName());
		}
	}

	/**
     * Saves the output to a file
     * 
     * @param filename      the file name.
     *
     * @exception LDAPException if there is an error processing the ldap entry.
*/
		public synchronized void save(String filename)throws LDAPException 	{
		BufferedEntryWriter writer = null;
		try{
		// Entries are written breadth first, so parents come before their children.
		FileWriter fw = new FileWriter(filename, StandardCharsets.UTF_8);
			
		writer = new BufferedEntryWriter(fw);
		Enumeration enumeration = ((DefaultMutableTreeNode) treeModel.getRoot()).breadthFirstEnumeration();
		
		while (enumeration.hasMoreElements()) {
			DefaultMutableTreeNode currentNode =(DefaultMutableTreeNode) enumeration.nextElement();
			// The root holds no entry of the file and has no attributes, so it is not written.
			if(currentNode.isRoot())
				continue;
			writer.writeLdapEntry((LDAPEntry) currentNode.getUserObject());
		}
		writer.close();
		}catch(IOException exp)
		{
		throw new LDAPException("could not write to file");	
		}
		finally
		{
		// After a failed write the file is closed here; closing it again does nothing.
		try{
		if(writer!=null)
			writer.close();
		}catch(IOException exp){}
		}
		
		return;
	}
	
	/**
     * Sets the source that receives the responses.
     * 
     * @param ll      the LDIF source.
*/

		public void setFileListener(LDIFSource ll) {
			ldifsource = ll;
		}

	    /**
     * Posts a response with the given result code.
     * 
     * @param messageId msgID    the message ID.
     * @param resultCode    the result code.
*/
		public void matchedNode(int messageId,int resultCode) {
			LDIFResponse ldifrsp=new LDIFResponse();
			ldifrsp.setMessageID(messageId);
			ldifrsp.setResultCode(resultCode);
			ldifsource.postResponse(ldifrsp);
		}

		/**
		 * Posts the search results for the node, followed by the end of the search.
		 * 
		 * @param messageId msgID    the message ID.
		 * @param currentNode    	the node searched
		 * @param scopeOfSearch    	0 for the node itself, otherwise its children
		*/

		public void searchedNode(int messageId,DefaultMutableTreeNode currentNode,int scopeOfSearch)
		{

			if(scopeOfSearch==LDAPSearchConstraints.BASE_OBJECT)
			{
				LDAPEntry ldapEntry = (LDAPEntry) currentNode.getUserObject();
				LDIFResponse ldifresponse=new LDIFResponse();
				ldifresponse.setMessageID(messageId);
				ldifresponse.setObjectName(ldapEntry.getDN().toString());
				ldifresponse.setAttributeSet(ldapEntry.getAttributeSet());
				ldifresponse.setOperationType(LDAPConstants.SEARCH_RESPONSE);
				ldifresponse.setSearchResponseType(1);
				ldifsource.postResponse(ldifresponse);
			}
			else
			{
				Enumeration enumeration = currentNode.children();
		
				while (enumeration.hasMoreElements()) 
				{
					DefaultMutableTreeNode childNode =(DefaultMutableTreeNode) enumeration.nextElement();
					LDAPEntry ldapEntry = (LDAPEntry) childNode.getUserObject();
					LDIFResponse ldifresponse=new LDIFResponse();
					ldifresponse.setMessageID(messageId);
					ldifresponse.setObjectName(ldapEntry.getDN().toString());
					ldifresponse.setSearchResponseType(1);
					ldifresponse.setOperationType(LDAPConstants.SEARCH_RESPONSE);
					ldifsource.postResponse(ldifresponse);
				}

			
			}
			LDIFResponse endResponse=new LDIFResponse();
			endResponse.setMessageID(messageId);
			endResponse.setSearchResponseType(2);
			ldifsource.postResponse(endResponse);
		}
}
