/*
 * Receives raw message bodies from the stream reader; ignore asks the receiver to skip one.
 */
package com.zenvemex.ldapclient;

interface LDAPResponseListener {
	public void postResponse(byte[] response, boolean ignore);
	
}
