package com.zenvemex.ldapclient;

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
import com.zenvemex.ldap.datastruct.LDAPUrl;
import com.zenvemex.ldapclient.operation.LDAPResponse;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.Vector;

/**
 * Client facade that hands out integer connection ids; an id is the index of its LDAPConnection in
 * connections, and every request method returns the message id assigned by the connection stream.
 */
public class LDAPClient implements LDAPConnectionResponseListener, Serializable, LDAPSource {
	
	/**
	 * Used only when the caller gives no port; a "host:port" string passed to makeNewConnection
	 * still overrides it.
	 */
	private int DEFAULT_PORT = 389;
	private static final String defaultFilter = "(objectClass=*)";
	private Vector connections;
	protected Vector responseListeners;
	
	// --------- constructor ---------

	public LDAPClient() {
		super();
		
		connections = new Vector();
		responseListeners = new Vector();
	}
	
	// establish connection to server
	public int makeNewConnection(String host) throws LDAPException {
		return makeNewConnection(host, DEFAULT_PORT);
	}
	
	public int makeNewConnection(String host, int port) throws LDAPException {
		// Empty dn and password are non-null, so connect() still sends a bind request with them.
		return makeNewConnection(host, port, "", "");
	}
	
	/**
	 * Returns the new connection's index; if connect or bind throws, nothing is added and no id is
	 * handed out.
	 */
	public int makeNewConnection(String host, int port, String dn, String passwd) throws LDAPException {
		LDAPConnection conn = new LDAPConnection();
		// The client registers itself so every response from this connection is forwarded to its
		// ResponseListeners, and the connection takes its index, before the bind is sent, since
		// the bind's response may come before connect returns.
		conn.addResponseListener(this);
		
		connections.addElement(conn);
		try {
			conn.connect(host, port, dn, passwd);
		} catch (LDAPException e) {
			connections.removeElement(conn);
			throw e;
		}
		// Ids grow with each connection and are never reused, because entries handed out are never
		// removed from connections.
		return connections.indexOf(conn);
	}
	
	// --------- access methods ---------
	
	// bind 
	public int bind(int connectionID) throws LDAPException {
		return bind(connectionID, "", "");
	}
	
	/**
	 * Always binds with protocol version 2, whatever version the connection used before.
	 */
	public int bind(int connectionID, String dn, String passwd) throws LDAPException {
		LDAPConnection conn = getConnectionObject(connectionID);
		// protocol version 2
		return conn.authenticate(LDAPConstants.DEFAULT_PROTOCOL, dn, passwd);
	}
	
	// unbind 
	public void unbind(int connectionID) throws LDAPException {
		LDAPConnection conn = getConnectionObject(connectionID);
		conn.disconnect();
	}

	//	compare entries
	public int compare(int connectionID, String dn,	LDAPAttribute attr) throws LDAPException {
		return this.compare(connectionID, new LDAPDN(dn), attr);
	}

	public int compare(int connectionID, LDAPDN dn,	LDAPAttribute attr) throws LDAPException {
		LDAPConnection conn = getConnectionObject(connectionID);
		return conn.compare(dn, attr);
	}
	
	// add entries
	public int add(int connectionID, String dn) throws LDAPException {
		return this.add(connectionID, new LDAPDN(dn));
	}

	public int add(int connectionID, LDAPDN dn) throws LDAPException {
		return this.add(connectionID, dn, new LDAPAttributeSet());
	}

	public int add(int connectionID, String dn, LDAPAttributeSet set) throws LDAPException {
		return this.add(connectionID, new LDAPDN(dn), set);
	}

	public int add(int connectionID, LDAPDN dn, LDAPAttributeSet set) throws LDAPException {
		LDAPConnection conn = getConnectionObject(connectionID);
		return conn.add(dn, set);
	}

	//	rename entries
	public int modifyRDN(int connectionID, String oldDN, String newRDN, boolean deleteOldRDN) throws LDAPException {
		return this.modifyRDN(connectionID, new LDAPDN(oldDN), new LDAPRDN(newRDN), deleteOldRDN);
	}

	public int modifyRDN(int connectionID, LDAPDN dn, LDAPRDN newRdn, boolean deleteOldRDN) throws LDAPException {
		LDAPConnection conn = getConnectionObject(connectionID);
		return conn.modifyRDN(dn, newRdn, deleteOldRDN);
	}

	//	modify entries
	public int modify(int connectionID, String dN, int modOp, LDAPAttributeSet set) throws LDAPException {
		return this.modify(connectionID, new LDAPDN(dN), modOp, set);
	}

	public int modify(int connectionID, LDAPDN dN, int modOp, LDAPAttributeSet set) throws LDAPException {
		LDAPConnection conn = getConnectionObject(connectionID);
		return conn.modify(dN, modOp, set);
	}

	//	search directory
	public int search(int connectionID, String baseDN) throws LDAPException {
		// The default filter "(objectClass=*)" matches every entry under baseDN; a null attrs
		// becomes an empty array further down.
		return this.search(connectionID, new LDAPDN(baseDN), defaultFilter, null);
	}

	public int search(int connectionID, String baseDN, String filter) throws LDAPException {
		return this.search(connectionID, new LDAPDN(baseDN), filter, null);
	}

	public int search(int connectionID, LDAPDN baseDN, String filter, String[] attrs) throws LDAPException {
		LDAPConnection conn = getConnectionObject(connectionID);
		return conn.search(baseDN, filter, attrs);
	}
	
	public int search(int connectionID, LDAPDN baseDN, LDAPSearchConstraints cons, String filter, String[] attrs) throws LDAPException {
		LDAPConnection conn = getConnectionObject(connectionID);
		return conn.search(baseDN, cons, filter, attrs);
	}
	
	/**
	 * Opens a new connection for each call, using the host and port from the URL, and only then
	 * searches it with the URL's scope, so the id passed to listeners belongs to that new
	 * connection.
	 */
	public int search(String ldapURL) throws LDAPException {
		try {
			LDAPUrl url = new LDAPUrl(ldapURL);
			int id = this.makeNewConnection(url.getHost(), url.getPort());
			LDAPSearchConstraints cons = new LDAPSearchConstraints();
			cons.setScope(url.getScope());
			return this.search(id, new LDAPDN(url.getDN()), cons, url.getFilter(), url.getAttributeArray());
		} catch(MalformedURLException mue) {
			throw new LDAPException("URL Exception");
		}
	}

	//	delete entries
	public int delete(int connectionID, String dn) throws LDAPException {
		return this.delete(connectionID, new LDAPDN(dn));
	}

	public int delete(int connectionID, LDAPDN dn) throws LDAPException {
		LDAPConnection conn = getConnectionObject(connectionID);
		return conn.delete(dn);
	}

	//	abandon a pending request
	public int abandon(int connectionID, int messageID) throws LDAPException {

		LDAPConnection conn = getConnectionObject(connectionID);
		return conn.abandon(messageID);
	}

	// --------- internal methods ---------

	// returns the LDAPConnection object for the specified connectionID
	private synchronized LDAPConnection getConnectionObject(int connectionID) throws LDAPException {
		// Ids at or past the end are rejected here; a negative id is not checked here and fails
		// inside Vector.elementAt.
		if (connections.size() <= connectionID) {
			throw new LDAPException("Invalid Connection");
		}

		// A null slot is reported as terminated; unbind disconnects but leaves its connection in
		// the list.
		if (connections.elementAt(connectionID) == null) {
			throw new LDAPException("Connection terminated");
		}

		return (LDAPConnection) connections.elementAt(connectionID);
	}

	// --------- event handling ---------

	public synchronized void addResponseListener(ResponseListener listener) {
		this.responseListeners.addElement(listener);
	}
	
	public synchronized void removeResponseListener(ResponseListener listener) {
		this.responseListeners.removeElement(listener);
	}

	/**
	 * Called on the stream's reader thread; each listener gets its own event, and the id is -1 if
	 * conn is not in connections. The listeners are taken from a copy, since a listener may remove
	 * itself, or another thread remove one, while the response is handed on.
	 */
	public void postResponse(LDAPResponse response, LDAPConnection conn) {
		ResponseListener m_listener;
		Vector listeners = (Vector) this.responseListeners.clone();
		for (int i = 0; i < listeners.size(); i++) {
			m_listener = (ResponseListener) listeners.elementAt(i);
			m_listener.gotResponse(new ResponseEvent(this, connections.indexOf(conn), response));
		}
	}
}
