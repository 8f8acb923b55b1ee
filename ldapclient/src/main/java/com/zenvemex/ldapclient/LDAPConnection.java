/*
 * Manages one LDAP session over an LDAPConnStream. The public connect parses the host and an
 * optional ':port', opens the stream, registers itself as the stream's listener and sends a bind
 * when credentials are given. Each request method builds a request operation, calls the private
 * connect (which reopens a dropped stream) and returns the message id the stream assigned, without
 * waiting for a reply. The stream's reader thread calls postResponse with each message body, which
 * is decoded and passed to the registered connection listeners. The public connect must run once
 * before any request, since it sets the host and port.
 */
package com.zenvemex.ldapclient;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPRDN;
import com.zenvemex.ldap.datastruct.LDAPSearchConstraints;
import com.zenvemex.ldap.datastruct.LDAPString;
import com.zenvemex.ldapclient.operation.LDAPAbandonRequest;
import com.zenvemex.ldapclient.operation.LDAPAddRequest;
import com.zenvemex.ldapclient.operation.LDAPBindRequest;
import com.zenvemex.ldapclient.operation.LDAPCompareRequest;
import com.zenvemex.ldapclient.operation.LDAPDeleteRequest;
import com.zenvemex.ldapclient.operation.LDAPModifyRDNRequest;
import com.zenvemex.ldapclient.operation.LDAPModifyRequest;
import com.zenvemex.ldapclient.operation.LDAPResponse;
import com.zenvemex.ldapclient.operation.LDAPSearchRequest;
import com.zenvemex.ldapclient.operation.LDAPSearchResponse;
import com.zenvemex.ldapclient.operation.LDAPUnbindRequest;

import java.util.Vector;

class LDAPConnection implements LDAPResponseListener {

	/**
	 * Port used when the host passed to connect has no ':port' suffix.
	 */
	private transient int defaultPort;

	private transient String boundDN;

	private transient String boundPasswd;

	/**
	 * Version sent in the next bind; authenticate(dn, passwd) reuses the last version given to
	 * authenticate(version, ...).
	 */
	private transient int protocolVersion = LDAPConstants.DEFAULT_PROTOCOL;

	private transient String currentHost;

	/**
	 * Stays -1 until the public connect runs, so the private connect throws code 82 before then.
	 */
	private transient int currentPort = -1;

	private transient LDAPConnStream connectionStream = null;

	/**
	 * Set when a bind request is written, not when the server accepts it; while it is set, the
	 * next bind first drops and reopens the stream.
	 */
	private transient boolean bound;

	/**
	 * Default constraints used by the three-argument search.
	 */
	private transient LDAPSearchConstraints defaultConstraints = new LDAPSearchConstraints();

	private transient Vector responseListeners = new Vector();

	/**
	 * Runs at garbage collection; it throws if the connection was never opened or is already
	 * closed, and the JVM ignores exceptions thrown from finalize.
	 */
	public void finalize() throws LDAPException {
		try {
			this.disconnect();
		} catch(LDAPException e) {
			throw e;
		}
	}
	
	public String getHost() {
		return currentHost;
	}

	public int getPort() {
		return currentPort;
	}

	public String getAuthenticationDN() {
		return boundDN;
	}

	public String getAuthenticationPassword() {
		return boundPasswd;
	}

	/**
	 * True while a stream object is held, even after its reader thread has ended because the
	 * server closed the socket; the private connect then does not reopen it.
	 */
	public boolean isConnected() {
		if (connectionStream == null)
			return false;
		else
			return true;
	}

	public void connect(String host, int defaultPort, String dn, String passwd) throws LDAPException {
		if (connectionStream != null) {
			try {
				this.disconnect();
			} catch (LDAPException e) {
				throw e;
			}
		}

		if (host == null) {
			throw new LDAPException("No host for connection", 82);
		}

		this.defaultPort = defaultPort;
		// Only a colon after the first character splits host from port: "srv:1389" gives host
		// "srv" and port 1389, while a colon at index 0 keeps the whole string as the host with
		// defaultPort. A non-numeric port makes parseInt throw NumberFormatException.
		int colon = host.indexOf(':');
		if (colon > 0) {
			this.currentHost = host.substring(0, colon);
			this.currentPort = Integer.parseInt(host.substring(colon + 1));
		} else {
			this.currentHost = host;
			this.currentPort = this.defaultPort;
		}

		try {
			this.connect();
		} catch (LDAPException e) {
			throw e;
		}

		// Empty strings, as LDAPClient passes, are not null, so a bind is still sent; its message
		// id is not returned to the caller.
		if (dn != null && passwd != null) {
			try {
				this.authenticate(dn, passwd);
			} catch (LDAPException e) {
				throw e;
			}
		}
	}

	/**
	 * Does nothing while a stream exists; any failure opening the stream, including the stream's
	 * own code 83, is reported as code 52.
	 */
	private synchronized void connect() throws LDAPException {
		if (connectionStream != null) {
			return;
		}

		if (currentHost == null || currentPort < 0) {
			throw new LDAPException("No connection parameters", 82);
		}

		try {
			connectionStream = new LDAPConnStream(currentHost, currentPort);
			
			connectionStream.addResponseListener(this);
		} catch (Exception e) {
			throw new LDAPException("unable to establish connection", 52);
		}
	}

	public int authenticate(String dn, String passwd) throws LDAPException {
		int id = -1;
		
		try {
			id = this.authenticate(protocolVersion, dn, passwd);
		} catch (LDAPException e) {
			throw e;
		}
		
		return id;
	}

	public int authenticate(int version, String dn, String passwd) throws LDAPException {
		if (connectionStream == null) {
			try {
				this.connect();
			} catch (LDAPException e) {
				throw e;
			}
		}

		int id = -1;
		
		// The credentials are stored before bind reads them, and stay stored even if sending
		// fails.
		boundDN = dn;
		boundPasswd = passwd;
		
		try {
			id = this.bind(version);
		} catch (LDAPException e) {
			throw e;
		}
		
		return id;
	}

	private int bind(int version) throws LDAPException {
		if (connectionStream == null) {
			try {
				this.connect();
			} catch (LDAPException e) {
				throw e;
			}
		}

		// A repeated bind goes out on a new stream: disconnect sends an unbind, and the new stream
		// numbers its messages from 1 again.
		if (bound) {
			try {
				this.disconnect();
				this.connect();
			} catch (LDAPException e) {
				throw e;
			}
		}
		protocolVersion = version;

		// If either value is null, no request is sent, bound is cleared and -1 is returned.
		if (boundDN != null && boundPasswd != null) {
			int id = -1;
			LDAPBindRequest r = new LDAPBindRequest(new LDAPString(boundDN), new LDAPString(boundPasswd));
			r.setProtocolNumber(protocolVersion);

			bound = true;
			try {
				id = connectionStream.sendRequest(r);
			} catch (LDAPException e) {
				throw e;
			}

			return id;
		} else {
			bound = false;
			return -1;
		}
	}

	public synchronized void disconnect() throws LDAPException {
		if (connectionStream == null) {
			// Also thrown on a second disconnect, since deregisterConnection sets the stream to
			// null.
			throw new LDAPException("unable to disconnect() without connecting", 80);
		}
		
		try {
			this.deregisterConnection();
		} catch(Exception e) {
			throw e;
		}
	}
	
	// detaches from the stream, sends an unbind request and closes the stream
	synchronized void deregisterConnection() {
		// Removing this listener first means responses that arrive from here on, such as any reply
		// to the unbind, are not posted.
		connectionStream.removeResponseListener(this);
		
		LDAPUnbindRequest unbind = new LDAPUnbindRequest();
		int id = -1;
		
		try {
			id = connectionStream.sendRequest(unbind);
		} catch (LDAPException e) {
			unbind = null;
			id = -1;
		}
		// The stream is closed and dropped even if the unbind could not be sent, which ends its
		// reader thread.
		connectionStream.disconnect();
		connectionStream = null;
		// Cleared so that a bind on the reopened stream does not disconnect it again.
		bound = false;
	}

	public int compare(LDAPDN dn, LDAPAttribute attr) throws LDAPException {
		LDAPCompareRequest c = new LDAPCompareRequest(dn, attr);
		int id = -1;
		// Request methods connect first, which opens the stream again after a disconnect, and
		// throws when connect was never called.
		try {
			this.connect();
			// The returned id is the one the stream put in the message envelope; the first request
			// on a new stream gets 1, because its counter starts at 0 and is incremented before
			// use.
			id = connectionStream.sendRequest(c);
		} catch (LDAPException e) {
			throw e;
		}
		return id;
	}

	public int add(LDAPDN dn, LDAPAttributeSet set) throws LDAPException {
		LDAPAddRequest a = new LDAPAddRequest(dn, set);
		int id = -1;
		try {
			this.connect();
			id = connectionStream.sendRequest(a);
		} catch (LDAPException e) {
			throw e;
		}
		return id;
	}

	public int modifyRDN(LDAPDN dn, LDAPRDN rdn, boolean deleteOldRDN) throws LDAPException {
		LDAPModifyRDNRequest mrdn = new LDAPModifyRDNRequest(dn, rdn, deleteOldRDN);
		int id = -1;
		try {
			this.connect();
			id = connectionStream.sendRequest(mrdn);
		} catch (LDAPException e) {
			throw e;
		}
		return id;
	}

	public int modify(LDAPDN dn, int modOp, LDAPAttributeSet set) throws LDAPException {
		LDAPModifyRequest m = new LDAPModifyRequest(dn, modOp, set);
		int id = -1;
		try {
			this.connect();
			id = connectionStream.sendRequest(m);
		} catch (LDAPException e) {
			throw e;
		}
		return id;
	}

	public int search(LDAPDN baseObject, String filter, String[] attrs) throws LDAPException {
		if (attrs == null) {
			attrs = new String[0];
		}

		int id = -1;
		
		try {
			// Uses this connection's defaultConstraints for scope, dereferencing and limits.
			id = this.search(baseObject, defaultConstraints, filter, attrs);
		} catch (LDAPException e) {
			throw e;
		}
		
		return id;
	}
	
	public int search(LDAPDN baseObject, LDAPSearchConstraints cons, String filter, String[] attrs) throws LDAPException {
		if (attrs == null) {
			attrs = new String[0];
		}
		
		int id = -1;
		
		try {
			// cons must be non-null, since its getters are called directly; its attrs flag becomes
			// the request's typesOnly argument.
			id = this.search(baseObject, cons.getScope(), cons.getDereference(), cons.getMaxResults(), cons.getTimeLimit(), cons.getAttrsFlag(), filter, attrs);
		} catch (LDAPException e) {
			throw e;
		}
		
		return id;
	}

	private int search(LDAPDN baseObject, int scope, int deref, int size, int time, boolean typesOnly, String filter, String[] attrs) throws LDAPException {
		LDAPSearchRequest s = new LDAPSearchRequest(baseObject, scope, deref, size, time, typesOnly, filter, attrs);
		int id = -1;
		try {
			this.connect();
			id = connectionStream.sendRequest(s);
		} catch (LDAPException e) {
			throw e;
		}
		return id;
	}

	public int delete(LDAPDN dn) throws LDAPException {
		LDAPDeleteRequest d = new LDAPDeleteRequest(dn);
		int id = -1;
		try {
			this.connect();
			id = connectionStream.sendRequest(d);
		} catch (LDAPException e) {
			throw e;
		}
		return id;
	}

	public int abandon(int id) throws LDAPException {
		// The argument is the message id of the request to abandon; the returned id is the abandon
		// request's own id.
		LDAPAbandonRequest abandon = new LDAPAbandonRequest(id);
		int rID = -1;
		try {
			this.connect();
			rID = connectionStream.sendRequest(abandon);
		} catch (LDAPException e) {
			throw e;
		}
		return rID;
	}
	
	/**
	 * Runs on the stream's reader thread while holding this connection's lock, so listeners are
	 * called under it. If the first call throws ArrayIndexOutOfBoundsException, the stream calls
	 * again with ignore set to true, and that call returns at once.
	 */
	public synchronized void postResponse(byte[] response, boolean ignore) {
		if (ignore) {
			return;
		}
		
		// the protocol op tag follows the message id; SEARCH_RESPONSE marks a search entry
		byte idLength = response[1];
		if (response[idLength + 2] == LDAPConstants.SEARCH_RESPONSE) {
			try {
				LDAPSearchResponse searchResponse = new LDAPSearchResponse(response);
				for (int i = 0; i < responseListeners.size(); i++) {
					((LDAPConnectionResponseListener) responseListeners.elementAt(i)).postResponse(searchResponse, this);
				}
				return;
			} catch(ArrayIndexOutOfBoundsException aioobe) {
				return;
			} catch(LDAPException le) {
				return;
			}
		}
		
		try {
			// Any message whose tag is not SEARCH_RESPONSE is decoded as a generic LDAPResponse;
			// any exception while decoding or posting drops it.
			LDAPResponse ldapResponse = new LDAPResponse(response);
			for (int i = 0; i < responseListeners.size(); i++) {
				((LDAPConnectionResponseListener) responseListeners.elementAt(i)).postResponse(ldapResponse, this);
			}
		} catch(Exception e) {
			return;
		}
	}

	public synchronized void addResponseListener(LDAPConnectionResponseListener listener) {
		// Duplicates are ignored, so a listener added twice gets each response once.
		if (!responseListeners.contains(listener)) {
			responseListeners.addElement(listener);
		}
	}

	public synchronized void removeResponseListener(LDAPConnectionResponseListener listener) {
		responseListeners.removeElement(listener);
	}
}
