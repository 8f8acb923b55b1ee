package com.zenvemex.visioldap.ldapnode;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.LDAPSource;
import com.zenvemex.ldap.ResponseEvent;
import com.zenvemex.ldap.ResponseListener;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPRDN;
import com.zenvemex.ldap.datastruct.LDAPSearchConstraints;
import com.zenvemex.visioldap.LDAPTreeNode;
import com.zenvemex.visioldap.VisioLDAP;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.EventObject;
import java.util.Vector;

/**
 * Represents any Node on an LDAP Server.
 * Generally holds some data related to the DN in question, and 
 * a vector of child LDAPNode objects.
 *
 * The GUI elements, namely the LDAPTreeNode object, operate on this object.
 *
 */
public class LDAPNode implements ResponseListener {
	private LDAPSource ldapSource;
	private String dn = new String();

	private LDAPAttributeSet attributes = null;
	private Vector children         = null;
	// Set by the source's thread and read by the waiting one, so they are volatile.
	private volatile boolean childrenSearchOver, attributeSearchOver;
	private volatile boolean modifyOver, deleteOver, addOver, modifyRDNOver;
	private volatile boolean nodeCheck;
	/**
	 * Each id holds the message id of the latest request of its kind. gotResponse compares
	 * incoming ids against these fields in a fixed order: child search, attribute search, node
	 * check, modify, delete, add, modify RDN.
	 */
	private int     currChildSearchId, currAttrSearchId, currModifyId, currDeleteId, currAddId, currModifyRDNId;
	private int     nodeCheckId, nodeCheckResultCode;
	private int     currDeleteResponse, currAddResponse, currModifyResponse, currModifyRDNResponse;
	private LDAPTreeNode listeningNode;
	private LDAPNode parent = null;
	/**
	 * This always holds the id of the most recent request of any kind, and it is the only one
	 * abandonCurrentRequest cancels.
	 */
	private int currentMessageId;
	private boolean isExpanded;
	private Vector heldResponses = new Vector();
	private int sending;
	
	public LDAPNode(LDAPSource ldapSource)
	{
		super();
		this.ldapSource = ldapSource;
		currentMessageId = 0;
		isExpanded = false;
	}

	public LDAPNode(LDAPSource ldapSource, LDAPNode parent) {
		this(ldapSource);
		this.parent = parent;
	}

	public LDAPNode(LDAPSource ldapSource, LDAPNode parent, String dn) {
		this(ldapSource, parent);
		this.dn = dn;
	}
    
   /**
	 * refreshes the child node vector - all the child nodes will be deleted 
	 * by the garbage collector.
	 */
	public void refreshChildren() {
		children = null;
	}

	public void refreshAttributes() {
		attributes = null;
		isExpanded = false;
	}

	/**
	 * This abandons only the latest request. Any error is printed and swallowed, so the caller
	 * cannot tell whether the abandon reached the server.
	 */
	public void abandonCurrentRequest() {
		try {
			ldapSource.abandon(0, currentMessageId);
		} catch (Exception e) {
			System.out.println("Abandon error : " + e);
		}
	}
/**
 * checks with the Directory Server to see if a particulare dn exists, and 
 * if so, if it satisfies the LDAP filter passed.
 * Returns the result code received from the Server.
 * @param filter A RFC2254 string filter, for example (objectclass=*)
 * @return the result code received from the Server
 * @exception LDAPException
 */

	public int checkNode(String filter) throws LDAPException {
		// We need to synchronize so that the results of the call do get returned
		try {
			// The flag must be cleared before the search is sent. Otherwise a value left over from
			// an earlier check would end the wait loop at once.
			nodeCheck = false;
			ldapSource.addResponseListener(this);

			LDAPSearchConstraints cons = new LDAPSearchConstraints();
			// Base object scope limits the search to this entry itself, so the result code only tells
			// whether this dn matches the filter.
			cons.setScope(LDAPSearchConstraints.BASE_OBJECT);
			cons.setTimeLimit(0);
			cons.setMaxResults(0);
			
			holdResponses();
			try {
				nodeCheckId = ldapSource.search(0, new LDAPDN(dn), cons, filter, null);
			} finally {
				releaseResponses();
			}
			currentMessageId = nodeCheckId;
			// Wait around until the search results come back.
			
			while (!nodeCheck)
			{
				Thread.currentThread().sleep(100);
			}

		}

		catch (InterruptedException e) {
			// On interrupt, the internal error code 2 is returned, as by the other operations,
			// not the code an earlier check left behind, and the interrupt is kept.
			ldapSource.removeResponseListener(this);
			Thread.currentThread().interrupt();
			return 2;
		}
		return nodeCheckResultCode;
	}

	/**
	* Returns the children of a given node, and caches child node details.
	* This is the method to use if you want to traverse the DIT.
	*
	* @exception LDAPException Thrown when the attempt to retrieve the children nodes of the current node fails.
	* @return Vector - extremely big Vector - potential memory drain.
	*/
	public Vector getChildren() throws LDAPException {

		// When nothing is cached, this method sends the search and returns null at once. The
		// children arrive asynchronously through gotResponse and are posted one by one to
		// listeningNode, so setNodeListener must be called first.
		if( ((children == null)& (dn != null)) & (dn != null) ) {
		// the children are not cached yet, so ask the server for them.
		try {

			childrenSearchOver = false;

			ldapSource.addResponseListener(this);
			
			LDAPSearchConstraints cons = new LDAPSearchConstraints();
			// Single level scope returns only the immediate children of this entry.
			cons.setScope(LDAPSearchConstraints.SINGLE_LEVEL);
			cons.setTimeLimit(0);
			cons.setMaxResults(0);

			String[] attrs ={"objectclass"}; // just to keep message size down.
			
			holdResponses();
			try {
				currChildSearchId = ldapSource.search(0, new LDAPDN(dn), cons, "objectclass=*", attrs);
			} finally {
				releaseResponses();
			}

			currentMessageId = currChildSearchId;

		// The actual population of the children will be handled by ResponseListener methods.

		} catch (Exception e) {
			e.printStackTrace();
			ldapSource.removeResponseListener(this);
			// No end of results will come for a request that failed, so the caller is told.
			if (e instanceof LDAPException)
				throw (LDAPException) e;
		}
		
		// A null return means the request was only started. Callers must wait for the listening
		// node to receive a null result, which marks the end of the children.
		return null;
		} else {
			// isExpanded is set only when the cached vector is returned. refreshAttributes clears
			// it again.
			isExpanded = true;
			return children;
		}
	}

	/**
	* Returns the attributes belong to a particular DN.
	* The Server is only asked when no attributes are cached;
	* the cached object is returned otherwise.
	*
	* @exception com.zenvemex.ldap.LDAPException Thrown if something went wrong
	* at the Server, or communication with the Server was broken.
	* @return LDAPAttributeSet
	*/
	public LDAPAttributeSet getAttributes() throws LDAPException {

		// The server is asked only when nothing is cached. A cached empty set is never fetched
		// again until refreshAttributes runs.
		if(attributes == null) {
		// The attribute set is updated only when /explicitly/ asked.

		try {

			attributeSearchOver = false;

			ldapSource.addResponseListener(this); 

			LDAPSearchConstraints cons = new LDAPSearchConstraints();
			cons.setScope(LDAPSearchConstraints.BASE_OBJECT);
			cons.setTimeLimit(0);
			cons.setMaxResults(0);

			holdResponses();
			try {
				currAttrSearchId = ldapSource.search(0, new LDAPDN(dn),
					cons, VisioLDAP.filter, null);
			} finally {
				releaseResponses();
			}

			currentMessageId = currAttrSearchId;

			// This wait is synchronous, unlike getChildren. gotResponse fills attributes on each
			// entry response and sets the flag on the final one.
			while (!attributeSearchOver) {
				Thread.currentThread().sleep(100);
			}

		}

		catch(InterruptedException e) {
			ldapSource.removeResponseListener(this);
		 }
		}

		return attributes;	// just do what is says on the tin.
	}

	/**
	* Sets the LDAPTreeNode which is notified of search results for this LDAPNode.
	*
	* @param theNode LDAPTreeNode that receives the results.
	*/
	public void setNodeListener(LDAPTreeNode theNode)
	{
		this.listeningNode = theNode;
	}

	/**
	 * Returns the attributes of the current node as a bunch of Objects. The number of rows is equal to the number of attributes and the variable number
	 * of values. The number of columns is two. One for the attribute name, and the other for the attribute's value.
	 *
	 * @exception com.zenvemex.ldap.LDAPException
	 * @return A set of attribute names and values as objects.
	 */
	public Object[][] getAttributeObjects() throws LDAPException
	{
		int numRows = 0, rowCursor = 0;

		// A null after the fetch below means the server returned no entry for this dn. A single
		// blank row is returned so that tables always have at least one row.
		if (attributes == null)
		{
			getAttributes();
		}

		if (attributes == null) // in case of Blank DNs
			{	
			Object[][] objects = new Object[1][2];
			objects[0][0] = " ";
			objects[0][1] = " ";
			return objects;
			}

		// The first pass counts the rows so the array can be sized exactly. An attribute with no
		// values still takes one row. For example, cn with 2 values plus mail with 0 values gives
		// 3 rows.
		for(int i = 0; i < attributes.size(); i++) {
			LDAPAttribute attr = attributes.elementAt(i);
				if (attr.size() == 0)
					numRows++;
				else
					numRows += attr.size();
		}

		Object[][] objects = new Object[numRows][];
		
		for(int i = 0; i < attributes.size(); i++) {

			LDAPAttribute attr = attributes.elementAt(i);

			if(attr.size() == 0) {	// attributeValue(0) will return null for this attribute.
				objects[rowCursor] = new String[2];
				objects[rowCursor][0] = new String(attr.getName());
				objects[rowCursor][1] = new String("");
				rowCursor++;
			}

		// rowCursor advances here for every value and advances above for an empty attribute, so it
		// ends equal to numRows.
		for (int j = 0; j < attr.size(); j++, rowCursor++)
			{
			objects[rowCursor] = new String[2];
			objects[rowCursor][0] = new String(attr.getName());

			if(attr.attributeValue(j) == null) {
				objects[rowCursor][1] = new String("Blank");
			} else {
				objects[rowCursor][1] = new String(attr.attributeValue(j));
			}
		
			} /* end of for j */

		} /* end of for i */

		return objects;
	}

	public void setAttributes(LDAPAttributeSet aset)
	{
		attributes = aset;
	}

	/**************************method definitions from the ResponseListener interface***********************/
	/**
	* Processes the search results that were asked for as a result of the Expand Node call.
	* The model is sent an insert node event to enable the tree to be updated correctly.
	**/

	public void gotResponse(EventObject e)
	{
		synchronized (heldResponses) {
			if (sending > 0) {
				heldResponses.addElement(e);
				return;
			}
		}
		handleResponse(e);
	}

	/**
	 * A source may answer on its own thread before the call that sent the request has returned,
	 * so before the request's id is set here. While a request is sent, answers are held in the
	 * order they came.
	 */
	private void holdResponses() {
		synchronized (heldResponses) {
			sending++;
		}
	}

	/**
	 * Hands on the answers held while the request was sent, once its id is set. The last of
	 * overlapping sends hands them on, and answers are held until none are left.
	 */
	private void releaseResponses() {
		while (true) {
			Vector held;
			synchronized (heldResponses) {
				if (sending > 1 || heldResponses.isEmpty()) {
					sending--;
					return;
				}
				held = (Vector) heldResponses.clone();
				heldResponses.removeAllElements();
			}
			for (int i = 0; i < held.size(); i++)
				handleResponse((EventObject) held.elementAt(i));
		}
	}

	private void handleResponse(EventObject e)
	{
		ResponseEvent event = (ResponseEvent) e;

		if(event.getMessageID() == currChildSearchId)
		{
			// children search method receiver.

			if(event.getResponse().getOperationType() == LDAPConstants.SEARCH_RESPONSE)
			{
				// translate this result into an LDAPNode and put it on the child vector set.

				LDAPNode n = new LDAPNode(ldapSource, this, event.getDN());

				// The child search requests only objectclass, so each child's cached attribute set
				// contains only that attribute.
				n.setAttributes(event.getAttributeSet());

				// After refreshChildren, the vector is rebuilt from scratch, one entry at a time,
				// as results arrive.
				if(children == null) {
					children = new Vector();
				}

				children.addElement(n);
				listeningNode.postResult(n);

			} else {
				
				childrenSearchOver = true;	// on this message, listening node wont actually try to pick up anything
				// A null posted to the listener marks the end of the results.
				listeningNode.postResult(null);

				ldapSource.removeResponseListener(this);
			}
		}

		else if(event.getMessageID() == currAttrSearchId)
		{
			// attribute search method receiver
			if(event.getResponse().getOperationType() == LDAPConstants.SEARCH_RESPONSE) // resultset
			{
				attributes = event.getAttributeSet();
			} 
			else
			{
				attributeSearchOver = true;
				ldapSource.removeResponseListener(this);
			}
		}
		else if(event.getMessageID() == nodeCheckId)
		{
			// node check method responder
			nodeCheckResultCode = event.getResultCode();
			// The node check takes the result code from the first response it receives for its id,
			// whatever that response's type is.
			nodeCheck = true;
			ldapSource.removeResponseListener(this);
		}

		else if(event.getMessageID() == currModifyId)
		{
			// modify method receiver

			if(event.getResultCode() == 0)
			{
				// A successful modify drops the cached attributes so the next getAttributes call
				// reads the new values from the server.
				refreshAttributes();
			}

			currModifyResponse = event.getResultCode();

			modifyOver = true;
			ldapSource.removeResponseListener(this);
		}
		else if(event.getMessageID() == currDeleteId)
		{
			// delete method receiver

			if(event.getResultCode() == 0)
			{
				// After a successful delete, the cached children are dropped so the next
				// getChildren call lists them again from the server.
				refreshChildren();
			}

			currDeleteResponse = event.getResultCode();

			deleteOver = true;
			ldapSource.removeResponseListener(this);
		}
		else if(event.getMessageID() == currAddId)
		{
			// add method receiver
			if(event.getResultCode() == 0)
			{
				// Nothing is done here: the new child is not in this node's children vector, so the
				// caller reads the children again.
			}

			currAddResponse = event.getResultCode();

			addOver = true;
			ldapSource.removeResponseListener(this);
		}
		else if(event.getMessageID() == currModifyRDNId)
		{
			// modify RDN method receiver
			if(event.getResultCode() == 0)
			{
				// also something that can only be handled upwards.
			}
			currModifyRDNResponse = event.getResultCode();
			modifyRDNOver = true;
			ldapSource.removeResponseListener(this);
		}

	}

	/******************** remote operational methods **************************/

	/**
	 * Deletes the given DN on the Server. Does *not* remove the child node on the VISIO Tree, that has to be done by the caller.
	 * @param dn DN that is to be deleted from the Server.
	 * @return A return code which is the return code of the Delete Operation on the server, or the internal error code 2.
	 * @exception com.zenvemex.ldap.LDAPException Will be thrown if something very wrong happened with the operation on the Server.
	 */

	public int deleteNode(LDAPDN dn) throws LDAPException
	{
		// -1 is the value returned if no response has been recorded. 2 is returned on interrupt.
		currDeleteResponse = -1;

		try {
			deleteOver = false;
			ldapSource.addResponseListener(this);
	
			holdResponses();
			try {
				currDeleteId = ldapSource.delete(0, dn);
			} finally {
				releaseResponses();
			}

			currentMessageId = currDeleteId;
	
			while (!deleteOver) {
				Thread.currentThread().sleep(100); 
			}
		}
		catch(InterruptedException e) {
			ldapSource.removeResponseListener(this);
			return 2;
		}
		
		return currDeleteResponse;
	}

	/**
	 * Performs an LDAPadd from the current LDAPNode. Does *not* do anything to the VISIO Tree in order to add the node.
	 * @param newEntryDN DN of the node that is to be created.
	 * @param attrs Attribute set that is used in the addition.
	 * @exception com.zenvemex.ldap.LDAPException Will be thrown if something very wrong happened with the operation on the Server.
	 * @return The return code of the add operation, or the internal error code 2
	 */


	public int addNode(String newEntryDN, LDAPAttributeSet attrs) throws LDAPException
	{
		currAddResponse = -1;

		try {
			addOver = false;
			ldapSource.addResponseListener(this);
	
			// The string is used as the full DN of the new entry. It is not combined with this
			// node's dn.
			LDAPDN newDN = new LDAPDN(newEntryDN);

			holdResponses();
			try {
				currAddId = ldapSource.add(0, newDN, attrs);
			} finally {
				releaseResponses();
			}
			currentMessageId = currAddId;

			while(!addOver) { 
				Thread.currentThread().sleep(100); 
			}
		}
		catch(InterruptedException e) {
			// an exception occurs if the thread sleep fails.
			ldapSource.removeResponseListener(this);
			return 2;
		}

		return currAddResponse;
	}

	/** 
	 * Performs an LDAPModifyRDN operation on the current LDAPNode. Does *not* perform anything on the upstream
	 * node tree.
	 * @param newRdn RDN to be changed to.
	 * @param deleteOldRdn A Boolean Flag that signifies if the old, local RDN is to be preserved or not.
	 * @return Value of the modify RDN operation on the Server, or the internal error code 2.
	 * @exception com.zenvemex.ldap.LDAPException Will be thrown if something very wrong happened with the operation on the Server.
	 */

	public int modifyRDN(String newRdn, boolean deleteOldRdn) throws LDAPException
	{
		currModifyRDNResponse = -1;

		try {
			modifyRDNOver = false;
			ldapSource.addResponseListener(this);

   			// The rename applies to this node's own dn.
   			LDAPRDN nrdn = new LDAPRDN(newRdn);
			holdResponses();
			try {
				currModifyRDNId = ldapSource.modifyRDN(0, new LDAPDN(dn), nrdn, deleteOldRdn);
			} finally {
				releaseResponses();
			}
			 
			currentMessageId = currModifyRDNId;

			while(!modifyRDNOver) { 
				Thread.currentThread().sleep(100);
			}
		}
		catch(InterruptedException e) {
			// an exception occurs if the thread sleep fails.
			ldapSource.removeResponseListener(this);
			return 2;
		}
		return currModifyRDNResponse;

	}

	/**
	 * Performs an LDAPModify operation on the current LDAPNode. The cached attribute set is cleared when the operation succeeds.
	 * @param name Name of the attribute to be added, deleted or replaced.
	 * @param value Attribute Value to be used.
	 * @param operation The modify operation code passed on to the Server.
	 * @return The result code of the modify operation.
	 */

	public int updateAttributes(String name, String value, int operation) throws LDAPException
	{
		// This stays -1 if the wait is interrupted before a response arrives, because that case
		// returns the field unchanged.
		currModifyResponse  = -1;
		try {
			modifyOver = false;
			ldapSource.addResponseListener(this);

	 		LDAPAttributeSet set = new LDAPAttributeSet();
			// Only one attribute with one value is sent per call.
			set.add(new LDAPAttribute(name, value));

			holdResponses();
			try {
				currModifyId = ldapSource.modify(0, new LDAPDN(dn), operation, set);
			} finally {
				releaseResponses();
			}
			currentMessageId = currModifyId;
			 
			while(!modifyOver) {
				Thread.currentThread().sleep(100);
			}
		}
		catch(InterruptedException e) {
			ldapSource.removeResponseListener(this);
		}
		return currModifyResponse;
	}

	/*********************** suporting methods/accessor methods ****************************/

	public String getDN()
	{
		if(dn == null)
			return "";
		else
			return dn;
	}

	/**
	 * This removes everything up to the first comma. A dn with no comma returns itself, since
	 * indexOf gives -1. For example, "cn=a,o=b" gives "o=b".
	 */
	public String getParentDN()
	{
		 // get the first index of a ',' 
		int firstComma = dn.indexOf(',');
		
		return dn.substring(firstComma + 1);
	}

	public String toString()
	{
		if( dn.equals("") )
		{
			return "Root           ";
		} else {
			return dn;
		}
	}

	/**
	 * Writes the attributes on the Node to a steam.
	 * @param os An OutputStream - usually some form of the file writing class.
	 * @param writeInvisibles 0 skips nodes without cached attributes, 1 writes only the dn of such nodes, any other value fetches their attributes from the Server.
	 * @exception com.zenvemex.ldap.LDAPException will be thrown by any method called by this method - like getAttributes for instance.
	 * @exception java.io.IOException Thrown by operations on the OutputStream
	 */
	public void writeToStream(OutputStream os, int writeInvisibles) throws IOException, LDAPException
	{
        // A writeInvisibles value of 0 skips nodes with no cached attributes before anything is
        // written.
        if((writeInvisibles == 0) && (attributes == null) ) {
            return;	// nothing to write for this one.
        }

		if(dn == null)
			return;
		// The root, with an empty dn, is never written.
		if(dn.equals(""))
			return;

		os.write(("dn: " + dn + "\r\n").getBytes(StandardCharsets.UTF_8));

		if(attributes == null)
		{
			if(writeInvisibles == 1)
			{
				// A writeInvisibles value of 1 writes the dn line and a blank line, without
				// contacting the server.
				os.write("\r\n".getBytes());
				return; // little point in actually getting attributes from the server.
			}

			getAttributes();

			if(attributes == null) {
			    // The dn line has already been written, so the blank separator line ends it.
			    os.write("\r\n".getBytes());
			    return; // can never write anything for this object.
			}
		}

		for(int i = 0; i < attributes.size() ; i++)
		{
			LDAPAttribute attribute = attributes.elementAt(i);
			for (int j = 0; j < attribute.size(); j ++)
			{
				// Each value is written on its own line as "name: value", with CRLF line endings
				// and in UTF-8, as LDIF files are read.
				os.write((attribute.getName() + ": " + attribute.attributeValue(j) + "\r\n").getBytes(StandardCharsets.UTF_8));
			}
		}

		// A blank line ends each entry, as LDIF separates entries by blank lines.
		os.write("\r\n".getBytes());
	}
}
