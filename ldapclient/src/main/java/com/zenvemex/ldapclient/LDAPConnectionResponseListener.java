/*
 * Receives decoded LDAP responses together with the connection that produced them.
 */
package com.zenvemex.ldapclient;

import com.zenvemex.ldapclient.operation.LDAPResponse;

interface LDAPConnectionResponseListener {
	public void postResponse(LDAPResponse response, LDAPConnection conn);
}
