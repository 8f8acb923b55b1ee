package com.zenvemex.ldifclient;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.LDAPSource;
import com.zenvemex.ldap.ResponseEvent;
import com.zenvemex.ldap.ResponseListener;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPRDN;
import com.zenvemex.ldap.datastruct.LDAPSearchConstraints;

import java.io.Serializable;
import java.util.Vector;

/**
 * This client represents an Implementation for LDIF server
 */

public class LDIFClient implements LDAPSource, LDIFSourceListener,
		Serializable {

	private Vector registeredLdifSources = new Vector();
	private static final String defaultFilter = "(objectClass=*)";
	protected Vector responseListeners = new Vector();

	/**
	 * Make a new connection to the server.
	 * 
	 * @param host      the host
	 * @param bindDN    the bind DN
	 * @param password  the password
	 * 
	 * @return the connection ID.
	 * 
	 * @exception LDAPException if there is an error processing the ldap request.
	 */
	public synchronized int makeNewConnection(String host, String bindDN, String password) throws LDAPException {
		LDIFSource newConnection = new LDIFSource();
		newConnection.connect(host);
		newConnection.authenticate(bindDN, password);
		newConnection.addResponseListener(this);
		registeredLdifSources.addElement(newConnection);
		return registeredLdifSources.indexOf(newConnection);
	}

	/**
	  * Make a new connection to the server. The port is ignored.
	  * 
	  * @param host      the host
	  * @param port      the port
	  * @param bindDN    the bind DN
	  * @param password  the password
	  * 
	  * @return the connection ID.
	  * 
	  * @exception LDAPException if there is an error processing the ldap request.
	*/
	
	public synchronized int makeNewConnection(String host, int port, String bindDN, String password) throws LDAPException {
		return this.makeNewConnection(host, bindDN, password);
	}

	/**
	   * Unbinds from the server.
	   * 
	   * @param id   the connection ID.
	   * 
	   * @exception LDAPException if there is an error processing the ldap request.
	 */
	public void unbind(int id) throws LDAPException {
		// A negative id is not caught here and throws ArrayIndexOutOfBoundsException in
		// getConnectionObject.
		if (id >= registeredLdifSources.size())
			throw new LDAPException("connectionId mismatch");
		LDIFSource tempSrc = getConnectionObject(id);
		tempSrc.disconnect();
		// The slot is cleared, not removed, so every later connection keeps its ID, and
		// getConnectionObject reports this one as terminated.
		registeredLdifSources.setElementAt(null, id);
	}

	/**
	  * Adds a DN to the server.
	  * 
	  * @param id   the connection ID.
	  * @param dn   the DN to be added.
	  * @param set  the attributes for the DN.
	  * 
	  * @exception LDAPException if there is an error processing the ldap request.
	*/
	public int add(int id, LDAPDN dn, LDAPAttributeSet set)throws LDAPException {
		return (getConnectionObject(id)).add(dn, set);
	}

	/**
	     * Modifies the RDN for the object on the server.
	     * 
	     * @param id   the connection ID.
	     * @param dn   the DN of the object.
	     * @param rdn  the new RDN for the DN.
	     * @param deleteold  whether the old entry should be deleted.
	     * 
	     * @exception LDAPException if there is an error processing the ldap request.
	 */
	public int modifyRDN(int id, String dn, String rdn, boolean deleteold)throws LDAPException {
		return modifyRDN(id, new LDAPDN(dn), new LDAPRDN(rdn), deleteold);

	}

	/**
	       * Modifies the RDN for the object on the server.
	       * 
	       * @param id   the connection ID.
	       * @param dn   the DN of the object.
	       * @param rdn  the new RDN for the DN.
	       * @param deleteold  whether the old entry should be deleted.
	       * 
	       * @exception LDAPException if there is an error processing the ldap request.
	 */
	public int modifyRDN(int id, LDAPDN dn, LDAPRDN rdn, boolean deleteold)	throws LDAPException {
		return (getConnectionObject(id)).modifyRDN(dn, rdn, deleteold);
	}

	/**
	       * Modifies the attributes for the object on the server.
	       * 
	       * @param id   the connection ID.
	       * @param dn    the DN of the object.
	       * @param op    the operation to be performed.
		   * @param attrs  the  attributes.
	       * 
	       * @exception LDAPException if there is an error processing the ldap request.
	 */
	public int modify(int id, String dn, int op, LDAPAttributeSet attrs) throws LDAPException {
		return modify(id, new LDAPDN(dn), op, attrs);
	}

	/**
	       * Modifies the attributes for the object on the server.
	       * 
	       * @param id   the connection ID.
	       * @param dn    the DN of the object.
	       * @param op    the operation to be performed.
	       * @param attrs  the  attributes.
	       * 
	       * @exception LDAPException if there is an error processing the ldap request.
	 */

	public int modify(int id, LDAPDN dn, int op, LDAPAttributeSet attrs) throws LDAPException {
		return (getConnectionObject(id)).modify(dn, op, attrs);
	}
	
	/**
	       * Preforms the search operation.
	       * 
	       * @param id   the connection ID.
	       * @param baseDN    the baseDN.
	       * @param cons		search constraints
	       * @param filter   the filter.
	       * @param attrs	attributes
	       * 
	       * @exception LDAPException if there is an error processing the ldap request.
	 */
	public int search(int id, LDAPDN baseDN, LDAPSearchConstraints cons,
		String filter, String[] attrs) throws LDAPException {
		return (getConnectionObject(id)).search(baseDN, cons, filter, attrs);
	}
	
	public int save(int id,String filename) throws LDAPException
	{
		return (getConnectionObject(id)).save(filename);
	}

	/**
	       * deletes a DN from the server.
	       * 
	       * @param id   the connection ID.
	       * @param dn 	 DN of the object.
	       * @exception LDAPException if there is an error processing the ldap request.
	 */
	public int delete(int id, String dn) throws LDAPException {
		return delete(id, new LDAPDN(dn));
	}

	/**
	       * deletes a DN from the server.
	       * 
	       * @param id   the connection ID.
	       * @param dn 	 DN of the object.
	       * 
	       * @exception LDAPException if there is an error processing the ldap request.
	 */

	public int delete(int id, LDAPDN dn) throws LDAPException {
		return (getConnectionObject(id)).delete(dn);
	}

	/**
	 * Abandon does nothing and always returns 0.
	 */
	public int abandon(int id, int requestID) throws LDAPException {

		return 0;

	}

	private synchronized LDIFSource getConnectionObject(int id)
		throws LDAPException {
		if (registeredLdifSources.size() <= id)
			throw (new LDAPException("Invalid Connection"));
		if (registeredLdifSources.elementAt(id) == null)
			throw new LDAPException("Connection terminated");
		return (LDIFSource) registeredLdifSources.elementAt(id);
	}

	public synchronized void addResponseListener(ResponseListener listener) {
		responseListeners.addElement(listener);
	}

	public synchronized void removeResponseListener(ResponseListener listener) {
		responseListeners.removeElement(listener);
	}

	/**
	 * Called by a connection for each response; the response is forwarded to every listener,
	 * tagged with that connection's current index.
	 */
	public void handleLdifEvent(LDIFResponse ldifResponse, LDIFSource src) {
		postResponse(ldifResponse, src);
	}

	public void postResponse(LDIFResponse ldifResponse, LDIFSource src) {
		// A copy of the listener list is read, so a listener removed meanwhile cannot shift it.
		Vector listeners = (Vector) responseListeners.clone();
		for (int i = 0; i < listeners.size(); i++)
			(
				(ResponseListener) listeners.elementAt(i))
					.gotResponse(
					new ResponseEvent(
						this,
						registeredLdifSources.indexOf(src),
						ldifResponse));

	}
}
